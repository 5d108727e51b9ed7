package com.mo.tokyoman.ui.pay;

/**
 * Callback for a pay button. It gets the dialog so the handler can close it, for example with
 * dismissWithAnimation().
 */
public interface PayTypeDialog$OnSweetClickListener {
	public abstract void onClick(PayTypeDialog sweetAlertDialog);
}
