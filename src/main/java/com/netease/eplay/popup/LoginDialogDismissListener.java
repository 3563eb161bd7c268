/*
 * Opens the user center page when the FirstLoginDialog set up by MainDialog.showFirstLoginDialog
 * is dismissed after being confirmed; other dismissals do nothing.
 */
package com.netease.eplay.popup;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener {

	final MainDialog dialog;
	
	LoginDialogDismissListener(MainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (dialogInterface instanceof FirstLoginDialog) {
			if (((FirstLoginDialog)dialogInterface).isConfirmed()) {
				PageNavigator.showUserCenterPage();
			}
		}
	}
}
