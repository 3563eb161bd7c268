package com.netease.eplay.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;

/**
 * Welcome shown at a user's first login. It offers to set up the profile; isConfirmed tells,
 * after dismissal, whether the user accepted.
 */
public class FirstLoginDialog extends BaseDialog implements View.OnClickListener {

	private boolean confirmed;

	public FirstLoginDialog(Context context, int theme) {
		super(context, theme);
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.dialog_first_login);
		findViewById(IdResources.button1).setOnClickListener(this);
		findViewById(IdResources.button2).setOnClickListener(this);
	}

	/**
	 * button1 accepts, button2 declines; either closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		confirmed = v.getId() == IdResources.button1;
		dismiss();
	}
}
