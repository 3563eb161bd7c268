/*
 * Shows the users who liked something for one userId, loading pages of results from the server.
 * Each response is merged into a TreeSet, which drops duplicates and keeps the entries ordered,
 * and the whole set is then copied into the adapter's list. UserLikeLoadMoreListener advances the
 * page counter before each request, and this view steps it back when a page comes back empty. The
 * retry listener and the next load-more then reuse that page number.
 */
package com.netease.eplay.friend;

import android.content.Context;

import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.callback.PageHost;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.UserLikeListRequest;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.UserLikeListResponse;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.view.MyListView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

public class UserLikeListView extends BaseView {

	public static final int USER_LIKE_PAGE = 43;

	/**
	 * A response with at least this many entries counts as a full page, so more may follow.
	 */
	private static final int PAGE_SIZE = 10;

	int page;
	int userId;

	private MyListView listView;
	/**
	 * A raw TreeSet with no comparator, so elements follow their natural ordering and entries that
	 * compare equal are kept once.
	 */
	private TreeSet likes;
	/**
	 * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
	 * reference.
	 */
	private ArrayList items;
	UserLikeAdapter adapter;

	public UserLikeListView(Context context, PageHost pageHost, int userId) {
		super(context);
		this.pageHost = pageHost;
		this.userId = userId;
		likes = new TreeSet();
		items = new ArrayList();
		page = 0;
		initViews(context);
	}

	private void initViews(Context context) {
		listView = new MyListView(context);
		addView(listView);
		listView.setOnItemClickListener(new UserLikeItemClickListener(this));
		listView.setLoadingListener(new UserLikeLoadMoreListener(this));
		adapter = new UserLikeAdapter(this, items);
		listView.setAdapter(adapter);
		showLoading();
		sendRequest(new UserLikeListRequest(userId, page));
	}

	@Override
	public void OnMessageReceived(int whatMsg, ServerMessage content) {
		switch (whatMsg) {
		case UserLikeListResponse.TYPE:
			UserLikeListResponse response = (UserLikeListResponse) content;
			ArrayList likeList = response.likes;
			if (likeList == null || likeList.size() == 0) {
				// An empty page undoes the load-more increment; e.g. page 2 returning nothing sets
				// page back to 1, so the next load-more asks for page 2 again.
				page--;
			} else {
				likes.addAll(likeList);

				items.clear();
				items.addAll(likes);
				adapter.notifyDataSetChanged();
			}
			// Example: 10 entries select footer type 4, while 7 entries or a null list select type
			// 2.
			if (likeList != null && likeList.size() >= PAGE_SIZE) {
				listView.setFooterViewType(4);
			} else {
				listView.setFooterViewType(2);
			}
			listView.onFootLoadingComplete();
			// Empty is judged on everything loaded so far, so an empty later page still leaves
			// earlier rows on screen.
			if (items.isEmpty()) {
				showEmpty();
			} else {
				hideLoading();
			}
			break;
		default:
			break;
		}
		super.OnMessageReceived(whatMsg, content);
	}

	@Override
	public void OnMessageSendFailed(Request message, ErrorCode errorCode) {
		switch (message.getType()) {
		case UserLikeListRequest.TYPE:
			showRetry(new UserLikeRetryClickListener(this));
			break;
		default:
			break;
		}
		super.OnMessageSendFailed(message, errorCode);
	}

	@Override
	protected void onAttachedToWindow() {
		String title = String.format(Locale.getDefault(),
				getString(StringIds.etext_title_user_liked));
		pageHost.updateTitle(USER_LIKE_PAGE, title);
		super.onAttachedToWindow();
	}

}
