/*
 * Waits off the UI thread, then on the UI thread refreshes the host's badge when the first
 * argument was true and always pops the current page.
 */
package com.netease.eplay.friend;

import android.os.AsyncTask;

import com.netease.eplay.popup.PageNavigator;

class DelayTask extends AsyncTask<Boolean, Object, Boolean>
{
	private static final int DEFAULT_DELAY_MS = 500;
	private static final int MAX_DELAY_MS = 5 * 1000;

	private int delayMs;
	private Boolean needsRefresh = false;

	final BaseView owner;

	public DelayTask(BaseView owner) {
		this.owner = owner;
		this.delayMs = DEFAULT_DELAY_MS;
	}

	/**
	 * Delays outside 1 to 4999 ms fall back to 500; for example 5000 gives 500, while 300 stays
	 * 300.
	 */
	public DelayTask(BaseView owner, int delayMs) {
		this.owner = owner;
		if (delayMs > 0 && delayMs < MAX_DELAY_MS) {
			this.delayMs = delayMs;
		} else {
			this.delayMs = DEFAULT_DELAY_MS;
		}
	}

	@Override
	protected Boolean doInBackground(Boolean... params)
	{
		int paramsLen = (params == null) ? 0 : params.length;
		if (paramsLen != 0) {
			needsRefresh = params[0];
		}

		try {
			Thread.sleep(this.delayMs);
		} catch (Exception e) {
		}

		return null;
	}

	protected void onPostExecute(Boolean result)
	{
		if (needsRefresh) {
			owner.pageHost.refreshBadge();
		}

		PageNavigator.popPage();
	}

}
