/*
 * Registered by MainDialog.onStart while the connection is not ready; it loads the avatar, offers
 * the first-login welcome, then clears the dialog's reference.
 */
package com.netease.eplay.popup;

import com.netease.eplay.callback.RefreshCallback;

class InfoRefreshCallback implements RefreshCallback {
	
	final MainDialog dialog;
	
	InfoRefreshCallback(MainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onRefresh() {
		dialog.loadAvatar();
		dialog.showFirstLoginDialog();
		// 获取成功后清除回调接口引用
		dialog.refreshCallback = null;
	}
}
