package com.netease.eplay.popup;

import com.netease.eplay.callback.SessionListener;

/**
 * Another user logging in makes every open page stale, so the dialog closes; it opens again for
 * the new user.
 */
class SessionChangeListener implements SessionListener {

	final MainDialog dialog;

	SessionChangeListener(MainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSessionChanged() {
		// Dialog.dismiss may be called from any thread; it runs on the dialog's own.
		dialog.dismiss();
	}
}
