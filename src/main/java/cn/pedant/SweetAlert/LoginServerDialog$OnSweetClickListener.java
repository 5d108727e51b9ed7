package cn.pedant.SweetAlert;

/**
 * Confirm and cancel callback of LoginServerDialog.
 */
public interface LoginServerDialog$OnSweetClickListener {
    public void onClick(LoginServerDialog dialog);
}
