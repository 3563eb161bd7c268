package com.netease.eplay.friend;

import android.view.View;

/**
 * Click on a page's retry view: the page shows loading again, then the retry action runs.
 */
class RetryViewListener implements View.OnClickListener {

	final BaseView owner;
	private final View.OnClickListener retry;

	RetryViewListener(BaseView owner, View.OnClickListener retry) {
		this.owner = owner;
		this.retry = retry;
	}

	@Override
	public void onClick(View v) {
		owner.showLoading();
		retry.onClick(v);
	}
}
