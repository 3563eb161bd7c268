/*
 * Lists one user's posts, requesting them from the server page by page and showing them through
 * UserPostAdapter. Each TalkListResponse is merged into a TreeSet, which drops duplicates and
 * keeps the posts ordered. Only posts with status 0 are then copied into visiblePosts, which the
 * adapter reads directly. UserPostLoadMoreListener advances the page counter, and this view steps
 * it back on an empty page. Send and receive failures each show a retry view that re-requests the
 * current page.
 */
package com.netease.eplay.friend;

import android.content.Context;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.messaging.ConnectionManager;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.callback.PageHost;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.UserPostListRequest;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.TalkListResponse;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.view.MyListView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

public class UserPostListView extends BaseView {

	public static final int USER_POST_PAGE = 42;

	/**
	 * A response with at least this many posts counts as a full page, so more may follow.
	 */
	private static final int PAGE_SIZE = 10;

	int page;
	int userId;

	private MyListView listView;
	private TreeSet posts;
	/**
	 * Package-visible so UserPostAdapter can read it; rebuilt from posts on every non-empty
	 * response.
	 */
	ArrayList visiblePosts;
	private UserPostAdapter adapter;

	public UserPostListView(Context context, PageHost pageHost, int userId) {
		super(context);
		this.pageHost = pageHost;
		this.userId = userId;
		posts = new TreeSet();
		visiblePosts = new ArrayList();
		page = 0;
		initViews(context);
	}

	private void initViews(Context context) {
		listView = new MyListView(context);
		addView(listView);
		listView.setOnItemClickListener(new UserPostItemClickListener(this));
		// Load-more is enabled only if the connection is up when the view is built; otherwise only
		// the first page is ever requested.
		if(ConnectionManager.getInstance().isConnected()) {
			listView.setLoadingListener(new UserPostLoadMoreListener(this));
		}
		adapter = new UserPostAdapter(this);
		listView.setAdapter(adapter);
		showLoading();
		sendRequest(new UserPostListRequest(userId, page));
	}

	@Override
	public void OnMessageReceived(int whatMsg, ServerMessage content) {
		switch (whatMsg) {
		case TalkListResponse.TYPE:
			TalkListResponse response = (TalkListResponse) content;
			ArrayList talkList = response.talks;
			if (talkList == null || talkList.size() == 0) {
				// Undoes the load-more increment so the same page is requested next time; e.g. an
				// empty page 3 sets page back to 2.
				page--;
			} else {
				posts.addAll(talkList);
				visiblePosts.clear();
				for (Object postObj : posts) {
					PostContent post = (PostContent)postObj;
					// Only status 0 posts are shown; the others stay in posts but are not
					// displayed.
					if (post.status == 0)
						visiblePosts.add(post);

				}
				adapter.notifyDataSetChanged();
			}
			listView.onFootLoadingComplete();
			if (talkList != null && talkList.size() >= PAGE_SIZE) {
				listView.setFooterViewType(4);
			} else {
				listView.setFooterViewType(2);
			}
			// Emptiness is judged on visible posts, so if every loaded post has a nonzero status
			// the empty view is still shown.
			if (visiblePosts.isEmpty()) {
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
	public void OnMessageRecvFailed(Request message, ErrorInfo errorInfo) {
		switch (message.getType()) {
		case UserPostListRequest.TYPE:
			showRetry(new UserPostErrorRetryListener(this));
			break;
		default:
			break;
		}
		super.OnMessageRecvFailed(message, errorInfo);
	}

	@Override
	public void OnMessageSendFailed(Request message, ErrorCode errorCode) {
		switch (message.getType()) {
		case UserPostListRequest.TYPE:
			showRetry(new UserPostSendRetryListener(this));
			break;
		default:
			break;
		}
		super.OnMessageSendFailed(message, errorCode);
	}

	@Override
	protected void onAttachedToWindow() {
		String title = String.format(Locale.getDefault(),
				getString(StringIds.etext_title_user_discuss));
		pageHost.updateTitle(USER_POST_PAGE, title);
		super.onAttachedToWindow();
	}

}
