package com.netease.eplay.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Dialog shown over the game's activity.
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
		init(context);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	private void init(Context context) {
		if (context instanceof Activity) {
			setOwnerActivity((Activity)context);
		}
	}

	/**
	 * True while the activity under this dialog is gone or finishing, so no other window may open
	 * over it.
	 */
	public boolean isBusy() {
		Activity owner = getOwnerActivity();
		return owner == null || owner.isFinishing();
	}
}
