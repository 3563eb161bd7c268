/*
 * Page view that lists pending friend requests, using a FriendRequestAdapter and the list the
 * caller passes in. While attached to a window it sets the host's title and registers with
 * MessageManager for friend-request-list messages, and detaching unregisters it. Each handled
 * message refills the list from FriendStore, collapses the adapter and then asks it to redraw.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.netease.eplay.data.FriendStore;
import com.netease.eplay.callback.PageHost;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.response.FriendRequestListMessage;
import com.netease.eplay.response.FriendRequestMessage;
import com.netease.eplay.response.ServerMessage;

import java.util.ArrayList;
import java.util.Locale;

public class FriendRequestView extends BaseView
{
	public static final int REQUEST_TITLE_TYPE = 33;
	private ListView listView;
	FriendRequestAdapter adapter;
	/**
	 * Held by reference, not copied, so clearing and refilling it in OnMessageReceived also
	 * changes the caller's list.
	 */
	ArrayList requests;
	
	public FriendRequestView(Context context, PageHost callback, ArrayList items)
	{
		super(context);
		pageHost = callback;
		requests =  items;
		initView(context);
	}
	
    private void initView(Context context)
    {
    	LayoutInflater inflater = LayoutInflater.from(context);
    	inflater.inflate(LayoutResources.l_friend_request_list, this);
    	
    	listView = (ListView)findViewById(IdResources.listView);
        // ListView on older Android releases rejects addHeaderView after setAdapter, so this empty
        // zero-height header is added before the adapter is set.
        View headerview = new View(context);
        headerview.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(headerview);
        
    	adapter = new FriendRequestAdapter(this);
        listView.setAdapter(adapter);
    }
	
	@Override
	public void OnMessageReceived(int what, ServerMessage msg)
	{
		
		switch(what)
		{
			case FriendRequestListMessage.TYPE:
				// Clearing and then calling addAll keeps the same list object instead of replacing
				// it, so other holders of the reference see the new contents.
				requests.clear();
				requests.addAll(FriendStore.getRequests());
				// collapse runs before notifyDataSetChanged, so the redraw happens with the
				// adapter already collapsed.
				adapter.collapse();
				adapter.notifyDataSetChanged();
				break;
			case FriendRequestMessage.TYPE:
				// The friend carried by the message is stored in FriendStore first, so the
				// refreshed request list reflects it.
				FriendStore.addFriend(((FriendRequestMessage) msg).friend);
				requests.clear();
				requests.addAll(FriendStore.getRequests());
				adapter.collapse();
				adapter.notifyDataSetChanged();
				break;
		}
		// Every message type is passed on to BaseView, including types not handled above.
		super.OnMessageReceived(what, msg);
	}
	
	protected void onAttachedToWindow()
	{
		// With no format arguments, String.format only resolves escapes such as %% in the resource
		// string.
		String title = String.format(Locale.getDefault(), getString(StringIds.etext_title_friend_request));
		pageHost.updateTitle(REQUEST_TITLE_TYPE, title);
		// Registering here and unregistering in onDetachedFromWindow means messages arrive only
		// while the view is attached.
		MessageManager.getInstance().addListener(FriendRequestListMessage.TYPE, this);
		super.onAttachedToWindow();
	}
	
	protected void onDetachedFromWindow()
	{
		MessageManager.getInstance().removeListener(this);
		super.onDetachedFromWindow();
	}
	
}
