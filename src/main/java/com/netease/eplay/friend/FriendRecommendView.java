/*
 * Lists recommended users to tick and send friend requests to, with an optional search by name. On
 * creation it requests recommendations and appends each reply to the list given to the adapter;
 * ticked users collect in selectedUsers and move to sentUsers when the send button fires. Add and
 * search results, whether replies or receive failures, become toasts keyed on codes 11 and 19, and
 * a failed recommendation request offers a retry. Add replies are listened for only while the view
 * is attached.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.response.FriendRecommendResponse;
import com.netease.eplay.response.FriendAddResponse;
import com.netease.eplay.response.FriendSearchResponse;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.request.FriendRecommendRequest;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.SearchFriendRequest;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.view.MyListView;
import com.netease.eplay.view.MySearchView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

/**
 * 推荐朋友界面<br>
 */
public class FriendRecommendView extends BaseView
{
	/**
	 * Tags this page's title in pageHost.updateTitle.
	 */
	public static final int PAGE_ID = 32;

	MySearchView searchView;
	private MyListView listView;
	private Button sendButton;
	/**
	 * Read once in initViews: true hides the search view, false wires its search button instead.
	 */
	private boolean searchHidden;

	FriendRecommendAdapter adapter;
	/**
	 * Passed to the adapter at construction; replies are only appended here, never replaced.
	 */
	private ArrayList recommendList;

	/**
	 * Users ticked for the next send; sentUsers accumulates every user already sent.
	 */
	HashSet selectedUsers;
	HashSet sentUsers;

	public FriendRecommendView(Context context, PageHost pageHost)
	{
		super(context);
		this.pageHost = pageHost;
		this.recommendList = new ArrayList();
		this.selectedUsers = new HashSet();
		this.sentUsers = new HashSet();

		this.searchHidden = true;

		initViews(context);
	}

	private void initViews(Context context)
	{
		View view = LayoutInflater.from(context).inflate(LayoutResources.l_friend_recommend, this);
		this.searchView = (MySearchView)view.findViewById(IdResources.mySearchView1);
		this.listView = (MyListView)view.findViewById(IdResources.listView);
		this.listView.setFooterViewType(6);
		this.sendButton = (Button)view.findViewById(IdResources.buttonSendAddFriend);

		this.adapter = new FriendRecommendAdapter(this, recommendList);
		this.listView.setAdapter(adapter);

		this.sendButton.setOnClickListener(new SendRequestClickListener(this));

		if (searchView != null) {
			if (this.searchHidden) {
				searchView.setVisibility(View.GONE);
			} else {
				searchView.setSearchButtonOnClickListener(new SearchClickListener(this));
			}
		}

		// Loading stays up until the first recommendation reply, which hides it even when that
		// reply carries no list.
		this.showLoading();

		sendRequest(new FriendRecommendRequest());
	}

	/**
	 * Drops the ticked users before a search by name, which sends its own request.
	 */
	void clearSelection()
	{
		selectedUsers.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void OnMessageReceived(int type, ServerMessage msg)
	{
		switch (type) {
			case FriendAddResponse.TYPE:
				FriendAddResponse addResponse = (FriendAddResponse)msg;
                // Result code 11 gets the already-friend toast; any other result marks the user
                // invited in FriendStore.
                if (addResponse.resultCode == 11) {
                    showToast(StringIds.etoast_friends_already_friend);
                } else {
                    FriendStore.markInvited(addResponse.userId);
				}
				break;

			case FriendRecommendResponse.TYPE:
				ArrayList recommendations = ((FriendRecommendResponse)msg).recommendations;
				if (recommendations != null) {
					recommendList.addAll(recommendations);
					adapter.notifyDataSetChanged();
				}
				hideLoading();
				break;

			case FriendSearchResponse.TYPE:
				FriendSearchResponse searchResponse = (FriendSearchResponse)msg;
                // Code 19 gets the not-found toast, quoting the keyword when the reply carries
                // one, so a search for abc shows "abc" followed by the not-exist text. Any other
                // code counts as sent and clears the search box.
                if (searchResponse.resultCode == 19) {
                    String searchString = searchResponse.searchKeyword;
                    if (searchString != null) {
                        showToast("\"" + searchString + "\"" + getString(
                                StringIds.etoast_friends_user_not_exist));
                    } else {
                        showToast(StringIds.etoast_friends_user_not_exist);
                    }
                } else {
                    showToast(StringIds.etoast_friends_already_sent);
                    if (searchView != null) {
                        searchView.clearSearchString();
                    }
				}
				break;

			default:
				break;
		}

		super.OnMessageReceived(type, msg);
	}

	@Override
	public void OnMessageRecvFailed(Request request, ErrorInfo info)
	{
		// Receive failures reuse the replies' toasts; the quoted keyword comes from the request,
		// and only a search request has one.
		switch (info.getCode()) {
			case 11:
				showToast(StringIds.etoast_friends_already_friend);
				break;

			case 19:
				String searchString = null;
				if (request instanceof SearchFriendRequest) {
					searchString = ((SearchFriendRequest)request).keyword;
				}

				if (searchString != null) {
					showToast("\"" + searchString + "\"" + getString(
							StringIds.etoast_friends_user_not_exist));
				} else {
					showToast(StringIds.etoast_friends_user_not_exist);
				}

				break;

			default:
				break;
		}

		super.OnMessageRecvFailed(request, info);
	}

	@Override
	public void OnMessageSendFailed(Request request, ErrorCode errCode)
	{
		// Only a failed recommendation request offers a retry.
		switch (request.getType()) {
			case FriendRecommendRequest.TYPE:
				showRetry(new RefreshRecommendClickListener(this));
				break;

			default:
				break;
		}
		super.OnMessageSendFailed(request, errCode);

	}

	@Override
	protected void onAttachedToWindow()
	{
		String fmt = getString(StringIds.etext_title_friend_recommend);
		String title = String.format(Locale.getDefault(), fmt);
		pageHost.updateTitle(PAGE_ID, title);

		listView.restoreScrollPosition();

		MessageManager msgMgr = MessageManager.getInstance();
		msgMgr.addListener(FriendAddResponse.TYPE, this);
		super.onAttachedToWindow();
	}


	@Override
	protected void onDetachedFromWindow()
	{
		MessageManager msgMgr = MessageManager.getInstance();
		msgMgr.removeListener(this);

		super.onDetachedFromWindow();
	}

}
