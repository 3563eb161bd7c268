package com.netease.eplay.popup;

import android.view.View;

/**
 * Told when PageNavigator removes the page it was pushed with.
 */
public interface PageCallback {
	void onPageRemoved(View page);
}
