/*
 * Handles the back key for MainDialog, acting only on the key-up of back. A press is accepted only
 * when no text input is active and more than 500 ms have passed since both this listener's last
 * accepted press and the dialog's lastBackTime. An accepted press first closes a photo selection
 * on a PhotoPageView top page, and otherwise pops one page from PageNavigator.
 */
package com.netease.eplay.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.netease.eplay.friend.PhotoPageView;

class BackKeyListener implements DialogInterface.OnKeyListener {
	
	private static final int BACK_DEBOUNCE_MS = 500;

	private long lastKeyTime;
	final MainDialog dialog;
	
	BackKeyListener(MainDialog dialog) {
		this.dialog = dialog;
		lastKeyTime = 0;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Defaults to true, so the back key's down event is consumed, and so are presses ignored
		// while typing or inside the debounce window.
		boolean isHandled = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			// 避免重复按键
			if (!this.dialog.inputActive) {
				long currentKeyTime = System.currentTimeMillis();
				// Example: with the last accepted press at 700 ms, a press at 1000 ms is 300 ms
				// later and is swallowed, while one at 1300 ms passes, if lastBackTime is also old
				// enough.
				if (currentKeyTime - lastKeyTime > BACK_DEBOUNCE_MS
						&& currentKeyTime - this.dialog.lastBackTime > BACK_DEBOUNCE_MS) {
					lastKeyTime = currentKeyTime;
					
					// A photo grid over the page is closed first.
					// At root depth popPage returns false, so the dialog's own back handling runs.
					View top = PageNavigator.getTopPage();
					isHandled = top instanceof PhotoPageView && ((PhotoPageView) top).closePhotoSelect()
							|| PageNavigator.popPage();
				}
			}
		} else {
			isHandled = false;
		}
		
		return isHandled;
	}

}
