/*
 * Types the callback to LoginServerDialog, so a listener can read its path, server, user and
 * password directly.
 */
package cn.pedant.SweetAlert;

/**
 * Confirm and cancel callback of LoginServerDialog.
 */
public interface LoginServerDialog$OnSweetClickListener extends BaseSweetDialog.SweetClickListener<LoginServerDialog> {
    public void onClick(LoginServerDialog dialog);
}
