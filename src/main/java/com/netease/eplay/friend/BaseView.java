package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.callback.PageHost;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.request.Request;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.view.ToastHelper;

/**
 * Base of the pages PageNavigator shows. A page inflates its content into this view; loading,
 * retry and empty states are drawn over that content, one at a time. Replies to the requests a
 * page sends come back to its OnMessage* methods, and subclasses call super at the end.
 */
public abstract class BaseView extends FrameLayout implements MessageCallback {

	PageHost pageHost;

	/**
	 * The loading, retry or empty view now over the content, or null.
	 */
	private View stateView;

	public BaseView(Context context) {
		super(context);
	}

	void sendRequest(Request request) {
		MessageManager.getInstance().sendRequest(request, this);
	}

	void showLoading() {
		showState(LayoutResources.g_loading);
	}

	/**
	 * Removes whichever state view is shown, so the content is seen again.
	 */
	void hideLoading() {
		if (stateView != null) {
			removeView(stateView);
			stateView = null;
		}
	}

	/**
	 * A click on the retry view shows loading, then runs listener, which sends the request again.
	 */
	void showRetry(View.OnClickListener listener) {
		showState(LayoutResources.g_loading_failed).setOnClickListener(new RetryViewListener(this, listener));
	}

	void showEmpty() {
		showState(LayoutResources.g_empty);
	}

	private View showState(int layoutId) {
		hideLoading();
		stateView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		addView(stateView);
		return stateView;
	}

	void showToast(int resId) {
		showToast(getString(resId));
	}

	void showToast(String text) {
		ToastHelper.make(getContext(), text, Toast.LENGTH_SHORT).show();
	}

	String getString(int resId) {
		return getContext().getString(resId);
	}

	/**
	 * After delayMs, refreshes the host's badge when refresh is true, and closes this page.
	 */
	void closeDelayed(boolean refresh, int delayMs) {
		new DelayTask(this, delayMs).execute(refresh);
	}

	/**
	 * Called when the page leaves the navigator: replies and pushes no longer reach it.
	 */
	public void release() {
		MessageManager.getInstance().removeCallback(this);
		MessageManager.getInstance().removeListener(this);
	}

	@Override
	public void OnMessageReceived(int type, ServerMessage msg) {
	}

	@Override
	public void OnMessageSendFailed(Request request, ErrorCode code) {
	}

	@Override
	public void OnMessageRecvFailed(Request request, ErrorInfo error) {
	}
}
