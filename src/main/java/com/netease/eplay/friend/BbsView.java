/*
 * Shows one topic's post list. Each attach sets the title and sends a ThemeListRequest; the reply
 * rebuilds posts from the pinned list, then the regular one, and refreshes the adapter. Failed
 * requests put up the retry overlay only while nothing is listed, and its clicks come back to
 * onClick, which sends the request again.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.content.PostContent;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.popup.PageNavigator;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.ThemeListRequest;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.ThemeListResponse;
import com.netease.eplay.util.TimeFormatter;
import com.netease.eplay.view.ReplyView;

import java.util.ArrayList;

/**
 * The BBS tab: the pinned, then all posts of one topic; at topic 0 the topics themselves. A tap
 * opens the post, or the topic; the new post button opens the page that writes one in this topic.
 */
public class BbsView extends BaseView implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Passed with the title to PageHost.updateTitle on each attach.
	 */
	public static final int PAGE_ID = 20;

	int topicId;
	/**
	 * PostContent rows with status 0; pinned ones (top) first.
	 */
	ArrayList posts = new ArrayList();
	private PostAdapter adapter = new PostAdapter();

	public BbsView(Context context, PageHost pageHost, int topicId) {
		super(context);
		this.pageHost = pageHost;
		this.topicId = topicId;
		View view = LayoutInflater.from(context).inflate(LayoutResources.l_post_list, this);
		ListView listView = (ListView) view.findViewById(IdResources.listView);
		// The list's own empty view shows once a load leaves posts empty; the overlay state views
		// of BaseView are separate from it.
		listView.setEmptyView(view.findViewById(IdResources.textView1));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		view.findViewById(IdResources.newPostButton).setOnClickListener(this);
		// The loading overlay stays until a ThemeListResponse hides it, or until a failure while
		// the list is empty replaces it with retry.
		showLoading();
	}

	/**
	 * The list loads each time the page shows, so a topic just posted is there on return.
	 */
	@Override
	protected void onAttachedToWindow() {
		pageHost.updateTitle(PAGE_ID, getString(StringIds.etext_title_bbs));
		sendRequest(new ThemeListRequest(topicId));
		super.onAttachedToWindow();
	}

	/**
	 * The new post button, or the retry view.
	 */
	@Override
	public void onClick(View v) {
		// Any other view is the retry view: showRetry(this) routes its clicks here, and loading is
		// shown before the request is sent again.
		if (v.getId() != IdResources.newPostButton) {
			sendRequest(new ThemeListRequest(topicId));
		} else if (NewPostReplyView.canPost()) {
			PageNavigator.pushPage(0L, topicId);
		} else {
			showToast(StringIds.etoast_send_post_or_reply_forbid);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PostContent post = (PostContent) parent.getItemAtPosition(position);
		if (topicId == 0) {
			// At topic 0 the rows are topics, and the row id narrowed to int picks the topic page
			// to push.
			PageNavigator.pushPage((int) post.id);
		} else {
			PageNavigator.pushPage(post.id, false);
		}
	}

	@Override
	public void OnMessageReceived(int type, ServerMessage msg) {
		if (type == ThemeListResponse.TYPE) {
			ThemeListResponse response = (ThemeListResponse) msg;
			// Cleared before the refill, so each reload replaces the rows instead of appending. If
			// both lists are null the list stays empty and its empty view shows.
			posts.clear();
			// topPosts go first so pinned rows lead; a null list is skipped.
			for (ArrayList list : new ArrayList[] { response.topPosts, response.themes }) {
				for (int i = 0; list != null && i < list.size(); i++) {
					// Only status 0 is kept. Example: 3 pinned and 10 regular posts, 2 of them
					// with non-zero status, give 11 rows.
					if (((PostContent) list.get(i)).status == 0) {
						posts.add(list.get(i));
					}
				}
			}
			adapter.notifyDataSetChanged();
			hideLoading();
		}
		super.OnMessageReceived(type, msg);
	}

	@Override
	public void OnMessageRecvFailed(Request request, ErrorInfo error) {
		// A failed reload keeps rows already shown and adds no overlay; only an empty list gets
		// retry.
		if (posts.isEmpty()) {
			showRetry(this);
		}
		super.OnMessageRecvFailed(request, error);
	}

	@Override
	public void OnMessageSendFailed(Request request, ErrorCode code) {
		if (posts.isEmpty()) {
			showRetry(this);
		}
		super.OnMessageSendFailed(request, code);
	}

	private class PostAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return posts.size();
		}

		@Override
		public Object getItem(int position) {
			return posts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Pinned and normal rows use different layouts, so recycled views stay within their
			// type. getView relies on this when it reuses a view without checking its layout.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return ((PostContent) posts.get(position)).top ? 1 : 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			PostContent post = (PostContent) posts.get(position);
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(
						post.top ? LayoutResources.l_post_list_top : LayoutResources.l_post_list_normal, parent, false);
			}
			((TextView) view.findViewById(IdResources.textTitle)).setText(post.title);
			// Pinned rows fill only the title; author, content, time, reply count and avatar are
			// set for normal rows alone.
			if (!post.top) {
				((TextView) view.findViewById(IdResources.textContent)).setText(post.content);
				((TextView) view.findViewById(IdResources.textUserName)).setText(post.authorName);
				((TextView) view.findViewById(IdResources.textPassTime)).setText(TimeFormatter.formatRelativeTime(post.lastReplyTime));
				((ReplyView) view.findViewById(IdResources.replyView)).setReplyCount(post.id, post.replyCount);
				ImageLoader.displayImage(0, post.avatarUrl, (ImageView) view.findViewById(IdResources.imageUserPhoto));
			}
			return view;
		}
	}
}
