/*
 * Shows the signed-in user's friends and pending friend requests, driven by server messages. The
 * constructor asks for the friend list when user info is known, otherwise it shows a toast. Each
 * reply or push updates FriendStore, and the view copies the store's friends and requests into its
 * own lists, which the adapter and the click listeners read directly. Request pushes and the block
 * and ignore buttons collapse the expanded row before the adapter is notified. Listening for
 * request-list pushes is registered on attach and dropped on detach.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.content.Friend;
import com.netease.eplay.content.SelfInfo;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.response.FriendListResponse;
import com.netease.eplay.response.FriendRequestListMessage;
import com.netease.eplay.response.FriendRequestMessage;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.request.FriendListRequest;
import com.netease.eplay.request.Request;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;

import java.util.ArrayList;
import java.util.Locale;

public class FriendListView extends BaseView
{
	/**
	 * Passed to pageHost.updateTitle to tag this page's title.
	 */
	public static final int PAGE_ID = 30;

	SelfInfo userInfo;
	ListView listView;
	/**
	 * Refilled with clear and addAll rather than replaced, so the adapter, the request button
	 * listeners and the request page, which receives this requests list from the summary row, all
	 * keep seeing the same objects.
	 */
	ArrayList friends;
	ArrayList requests;
	FriendListAdapter adapter;

	public FriendListView(Context context, PageHost pageHost)
	{
		super(context);
		this.pageHost = pageHost;
		this.friends = new ArrayList();
		this.requests = new ArrayList();
		this.userInfo = FriendStore.getSelfInfo();

		initViews(context);
	}

	private void initViews(Context context)
	{
		View view = LayoutInflater.from(context).inflate(LayoutResources.l_friend_list, this);
		listView = (ListView)view.findViewById(IdResources.listView);

		adapter = new FriendListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FriendItemClickListener(this));

		showLoading();

		// Without user info no friend list can be requested, so only the toast is shown.
		if (userInfo != null) {
			showLoading();

			FriendListRequest request = new FriendListRequest(userInfo.userId);
			sendRequest(request);

		} else {
			showToast(getString(StringIds.etext_friends_no_user_info));
		}
	}


	/**
	 * The type picks the handler; every message still reaches BaseView afterwards.
	 */
	@Override
	public void OnMessageReceived(int type, ServerMessage msg)
	{
		switch (type) {
			case FriendListResponse.TYPE:
				// The lists are rebuilt from FriendStore after updating it, not taken from the
				// response itself.
				ArrayList friendList = ((FriendListResponse)msg).friends;
				if (friendList != null) {
					FriendStore.updateFriends(friendList);

					friends.clear();
					friends.addAll(FriendStore.getFriends());

					requests.clear();
					requests.addAll(FriendStore.getRequests());
					adapter.notifyDataSetChanged();
				}
				// The empty state appears only when no friends came back and no requests are held.
				// A null list skips the refresh, so the decision rests on the requests already
				// held.
				if (friendList == null || friendList.isEmpty()) {
					if (requests.isEmpty()) {
						showEmpty();
					} else {
						hideLoading();
					}
				} else {
					hideLoading();
				}
				break;

			case FriendRequestListMessage.TYPE:
				// A request-list push changes only requests; the expanded row is collapsed since
				// its position may now belong to another request.
				hideLoading();
				requests.clear();
				requests.addAll(FriendStore.getRequests());
				adapter.collapseExpanded();
				adapter.notifyDataSetChanged();
				break;

			case FriendRequestMessage.TYPE:
				// Adding the friend to the store can change both lists, so both are refilled.
				Friend curFriend = ((FriendRequestMessage)msg).friend;
				FriendStore.addFriend(curFriend);

				friends.clear();
				friends.addAll(FriendStore.getFriends());
				requests.clear();
				requests.addAll(FriendStore.getRequests());

				adapter.collapseExpanded();
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
		}
		super.OnMessageReceived(type, msg);

	}

	@Override
	public void OnMessageSendFailed(Request request, ErrorCode error)
	{
		// Only a failed friend-list request offers a retry, which resends it for the same user.
		switch (request.getType()) {
			case FriendListRequest.TYPE:
				showRetry(new RetryFriendListClickListener(this));
				break;

			default:
				break;
		}

		super.OnMessageSendFailed(request, error);
	}

	@Override
	protected void onAttachedToWindow()
	{
		String fmt = getString(StringIds.etext_title_friends);
		String title = String.format(Locale.getDefault(), fmt);
		pageHost.updateTitle(PAGE_ID, title);

		MessageManager msgMgr = MessageManager.getInstance();
		msgMgr.addListener(FriendRequestListMessage.TYPE, this);
		// The indicator stays on while attached and is turned off in onDetachedFromWindow.
		pageHost.updateIndicator(true);

		// Friends are reloaded from the store on each attach; a null store list leaves the list
		// empty until a response fills it. The request page may have changed the shared requests
		// list meanwhile, so the adapter is told either way.
		friends.clear();
		ArrayList arr = FriendStore.getFriends();
		if (arr != null) {
			friends.addAll(arr);
		}
		adapter.notifyDataSetChanged();

		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		MessageManager.getInstance().removeListener(this);
		pageHost.updateIndicator(false);

		super.onDetachedFromWindow();
	}
}
