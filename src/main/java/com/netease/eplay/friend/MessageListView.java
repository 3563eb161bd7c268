/*
 * Loads the replies to the user's posts one page at a time through ReplyDynamicListRequest and
 * appends them to news, which NewsAdapter reads directly. The first page is requested from the
 * constructor, and later pages come when the list asks for more or the retry view is tapped. Each
 * successful response also sets the unread count to zero and refreshes the host's badge. A failure
 * shows a full retry view when nothing is loaded yet, and otherwise only changes the list footer.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.content.ReplyContent;
import com.netease.eplay.content.ReplyDynamic;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.popup.PageNavigator;
import com.netease.eplay.request.ReplyDynamicListRequest;
import com.netease.eplay.request.Request;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.ReplyDynamicListResponse;
import com.netease.eplay.util.TimeFormatter;
import com.netease.eplay.view.LoadingListener;
import com.netease.eplay.view.MyListView;

import java.util.ArrayList;

/**
 * The user tab: my news, the replies others made to my posts and replies, newest first, a page at
 * a time. A tap opens the post of the reply. Reading them clears the tab's badge.
 */
public class MessageListView extends BaseView
		implements LoadingListener, AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * The id given to pageHost.updateTitle when this page is attached.
	 */
	public static final int PAGE_ID = 40;
	/**
	 * A response with at least this many items counts as a full page. For example, 10 items moves
	 * page on, while 7 leave it unchanged, so the next load asks for the same page again.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * The next page to ask for; it moves on only after a full page.
	 */
	int page;
	/**
	 * Holds only ReplyDynamic items whose reply.status is 0, in the order the responses deliver
	 * them.
	 */
	ArrayList news = new ArrayList();
	private MyListView listView;
	private NewsAdapter adapter = new NewsAdapter();

	public MessageListView(Context context, PageHost pageHost) {
		super(context);
		this.pageHost = pageHost;
		View view = LayoutInflater.from(context).inflate(LayoutResources.l_my_news, this);
		listView = (MyListView) view.findViewById(IdResources.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setLoadingListener(this);
		// The loading view stays until the first response or failure replaces it.
		showLoading();
		onLoadMore();
	}

	@Override
	public void onLoadMore() {
		// Asks for the current page. The counter only changes in OnMessageReceived, so repeated
		// calls before a reply request the same page.
		sendRequest(new ReplyDynamicListRequest(0, page));
	}

	/**
	 * The retry view.
	 */
	@Override
	public void onClick(View v) {
		onLoadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ReplyDynamic item = (ReplyDynamic) parent.getItemAtPosition(position);
		// A position with no item gives null and is ignored.
		if (item != null) {
			PageNavigator.pushPage(item.postId, false);
		}
	}

	@Override
	public void OnMessageReceived(int type, ServerMessage msg) {
		if (type == ReplyDynamicListResponse.TYPE) {
			ArrayList<ReplyDynamic> list = ((ReplyDynamicListResponse) msg).replyDynamics;
			for (ReplyDynamic item : list) {
				if (item.reply.status == 0) {
					news.add(item);
				}
			}
			// The size is checked before filtering. A full page of 10 in which 3 are filtered out
			// adds 7 rows and still moves page on.
			if (list.size() >= PAGE_SIZE) {
				page++;
				listView.setFooterViewType(4);
			} else {
				listView.setFooterViewType(2);
			}
			adapter.notifyDataSetChanged();
			// A page whose items were all filtered out still shows the empty view when nothing
			// else has been loaded.
			if (news.isEmpty()) {
				showEmpty();
			} else {
				hideLoading();
			}
			// The server counts them read once sent.
			FriendStore.setUnreadCount(0);
			pageHost.refreshBadge();
		}
		// Every message type reaches the base view, including the ones handled here.
		super.OnMessageReceived(type, msg);
	}

	@Override
	public void OnMessageRecvFailed(Request request, ErrorInfo error) {
		failed();
		super.OnMessageRecvFailed(request, error);
	}

	@Override
	public void OnMessageSendFailed(Request request, ErrorCode code) {
		failed();
		super.OnMessageSendFailed(request, code);
	}

	/**
	 * Shared by both failure paths. With no rows, the whole page becomes a retry view whose click
	 * calls onLoadMore again, and otherwise the loaded rows stay visible.
	 */
	private void failed() {
		if (news.isEmpty()) {
			showRetry(this);
		} else {
			listView.setFooterViewType(5);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		pageHost.updateTitle(PAGE_ID, getString(StringIds.etext_title_my_news));
		super.onAttachedToWindow();
	}

	/**
	 * Reads news in place, so rows change only after notifyDataSetChanged.
	 */
	private class NewsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return news.size();
		}

		@Override
		public Object getItem(int position) {
			return news.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Casts each entry, so news must contain only ReplyDynamic objects.
			ReplyContent reply = ((ReplyDynamic) news.get(position)).reply;
			if (view == null) {
				// Only the row view is reused; its child views are looked up on every bind.
				view = LayoutInflater.from(getContext()).inflate(LayoutResources.l_my_news_item, parent, false);
			}
			((TextView) view.findViewById(IdResources.textUserName)).setText(reply.authorName);
			((TextView) view.findViewById(IdResources.textPassTime)).setText(TimeFormatter.formatRelativeTime(reply.releaseTime));
			((TextView) view.findViewById(IdResources.textContent)).setText(reply.content);
			ImageLoader.displayImage(0, reply.avatarUrl, (ImageView) view.findViewById(IdResources.imageUserPhoto));
			return view;
		}
	}
}
