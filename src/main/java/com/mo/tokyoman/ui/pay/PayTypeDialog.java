/*
 * Shows a modal dialog with two payment-choice buttons and animates it in when shown and out when
 * closed. The constructor loads the in and out animation sets and hands this dialog to the
 * out-animation's listener and to the button fade. onCreate inflates the layout and routes both
 * buttons to this dialog's onClick, and onStart plays the in-animation. Every close goes through
 * animateDismiss, which records whether it was a cancel before starting the out-animation. The
 * static accessors give the helper objects the content view, that flag and the base-class cancel
 * and dismiss.
 */
package com.mo.tokyoman.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;

import cn.pedant.SweetAlert.OptAnimationLoader;
import cn.pedant.SweetAlert.R;

import unnamed.ButtonFadeAnimation;
import unnamed.DismissAnimationListener;

public class PayTypeDialog extends Dialog implements View.OnClickListener {
    
	public static final int ERROR_TYPE = 1;
	public static final int SUCCESS_TYPE = 2;
	public static final int WARNING_TYPE = 3;
	public static final int PROGRESS_TYPE = 5;
	private View contentView;
	private AnimationSet modalInAnimation;
	private AnimationSet modalOutAnimation;
	private Animation buttonFadeAnimation;
	private Button aliButton;
	private Button wechatButton;
	private OnSweetClickListener aliListener;
	private OnSweetClickListener wechatListener;
	/**
	 * Set by animateDismiss before the out-animation starts: true when the close came from
	 * cancel(), false when it came from dismissWithAnimation().
	 */
	private boolean cancelled;

	// Accessors used by the animation helpers, which live in another package
	public static View getContentView(PayTypeDialog dialog) {
		return dialog.contentView;
	}

	public static boolean isCancelled(PayTypeDialog dialog) {
		return dialog.cancelled;
	}

	/**
	 * Reaches Dialog.cancel directly, because calling the overridden cancel would only start the
	 * out-animation again instead of closing.
	 */
	public static void callSuperCancel(PayTypeDialog dialog) {
		dialog.superCancel();
	}

	public static void callSuperDismiss(PayTypeDialog dialog) {
		dialog.superDismiss();
	}

	public PayTypeDialog(Context context) {
		super(context, R.style.alert_dialog);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		this.modalInAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
		this.modalOutAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
		// The listener is attached once here, so every out-animation, from either cancel or
		// dismissWithAnimation, reports to this dialog.
		this.modalOutAnimation.setAnimationListener(new DismissAnimationListener(this));

		this.buttonFadeAnimation = new ButtonFadeAnimation(this);
		this.buttonFadeAnimation.setDuration(120L);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_type_dialog);
		// The window's content frame, not the inflated layout root, is animated so the whole
		// dialog body moves; it must be set here because onStart runs after onCreate and uses it.
		contentView = getWindow().getDecorView().findViewById(android.R.id.content);
		aliButton = (Button) findViewById(R.id.payByali);
		wechatButton = (Button) findViewById(R.id.payBywechat);
		aliButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
	}

	/**
	 * Returns this so setup can be chained, e.g. new
	 * PayTypeDialog(ctx).setAliClickListener(a).setWechatClickListener(b).
	 */
	public PayTypeDialog setAliClickListener(OnSweetClickListener listener) {
		this.aliListener = listener;
		return this;
	}
	
	public PayTypeDialog setWechatClickListener(OnSweetClickListener listener) {
		this.wechatListener = listener;
		return this;
	}

	/**
	 * Runs on each show, after onCreate, so the in-animation replays every time the dialog
	 * appears.
	 */
	protected void onStart() {
		this.contentView.startAnimation(this.modalInAnimation);
	}

	/**
	 * Back press and outside touch, both enabled in the constructor, call cancel, so they animate
	 * out instead of closing at once.
	 */
	public void cancel() {
		animateDismiss(true);
	}

	public void dismissWithAnimation() {
		animateDismiss(false);
	}

	/**
	 * Needs onCreate to have run first, since it uses the button and the content view set there.
	 */
	private void animateDismiss(boolean isCanceled) {
		this.cancelled = isCanceled;
		this.aliButton.startAnimation(this.buttonFadeAnimation);
		this.contentView.startAnimation(this.modalOutAnimation);
	}

	/**
	 * When a listener is set, it decides whether the dialog closes; the dialog stays open unless
	 * the listener closes it.
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.payByali) {
			if (this.aliListener != null)
				this.aliListener.onClick(this);
			else
				dismissWithAnimation();
			
		}else if (view.getId() == R.id.payBywechat) {
			if (this.wechatListener != null)
				this.wechatListener.onClick(this);
			else
				dismissWithAnimation();
		}
	}

	private void superCancel() {
		super.cancel();
	}

	private void superDismiss() {
		super.dismiss();
	}
    
	public interface OnSweetClickListener {
		public abstract void onClick(PayTypeDialog sweetAlertDialog);
	}
}
