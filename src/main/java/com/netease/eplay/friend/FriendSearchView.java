/*
 * Builds the friend search page and turns server replies about searching for and adding friends
 * into toasts and navigation. The constructor sets comingSoon before inflating, and initView reads
 * it to hide the neighbor entry and the search box; the game entry opens the friend recommendation
 * page. While the page is attached, it listens to MessageManager for FriendAddResponse messages.
 * Result code 11 is shown as "already friends" and code 19 as "user not found", both in replies
 * and in receive failures.
 */
package com.netease.eplay.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.eplay.data.FriendStore;
import com.netease.eplay.callback.PageHost;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.request.SearchFriendRequest;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.popup.PageNavigator;
import com.netease.eplay.request.Request;
import com.netease.eplay.response.FriendAddResponse;
import com.netease.eplay.response.FriendSearchResponse;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.view.MySearchView;

import java.util.Locale;

/**
 * Page for search for friends.
 */
public class FriendSearchView extends BaseView implements
        View.OnClickListener {
    public static final int PAGE_FRIEND_SEARCH = 31;

    MySearchView searchView;

    private FrameLayout findFromGameLayout;
    private FrameLayout findFromNeighborLayout;

    /**
     * initView reads this flag, so it must be assigned before initView runs, as the constructor
     * does.
     */
    private boolean comingSoon;

    public FriendSearchView(Context context, PageHost host) {
        super(context);
        this.pageHost = host;
        comingSoon = true;
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutResources.l_friend_search, this);

        searchView = (MySearchView) view.findViewById(IdResources.mySearchView1);

        findFromGameLayout = (FrameLayout) view.findViewById(IdResources.findFromGame);
        findFromNeighborLayout = (FrameLayout) view.findViewById(IdResources.findFromNeighbor);
        findFromGameLayout.setOnClickListener(this);

        if (comingSoon) {
            findFromNeighborLayout.setVisibility(View.GONE);
        } else {
            findFromNeighborLayout.setOnClickListener(new ComingSoonListener(this));
        }

        if (comingSoon) {
            searchView.setVisibility(View.GONE);
        } else {
            searchView.setSearchButtonOnClickListener(new SearchButtonListener(this));
        }
    }

    /**
     * Clears the search box before a new search; the search's outcome comes as a toast or the
     * found user's page.
     */
    void clearSearchText() {
        searchView.clearSearchString();
    }

    /**
     * Handles both message types, then passes every message on to BaseView's handler.
     */
    @Override
    public void OnMessageReceived(int type, ServerMessage msg) {
        switch (type) {
            case FriendSearchResponse.TYPE:
                // check searched result (not exist)
                FriendSearchResponse searchResponse = (FriendSearchResponse) msg;
                // Only code 19 produces a toast here; other search results give no feedback from
                // this method.
                if (searchResponse.resultCode == 19) {
                    // not exist
                    if (searchResponse.searchKeyword != null) {
                        // The keyword is quoted ahead of the message, e.g. a search for abc shows
                        // "abc" followed by the not-exist text.
                        showToast("\"" + searchResponse.searchKeyword + "\"" + getString(
                                StringIds.etoast_friends_user_not_exist));
                    } else {
                        showToast(StringIds.etoast_friends_user_not_exist);
                    }
                }
                break;
            case FriendAddResponse.TYPE:
                // check result of adding friend
                final FriendAddResponse addResponse = (FriendAddResponse) msg;

                // Any code other than 11 counts as a sent request, and the user is marked invited
                // in FriendStore. In both cases the box is then cleared and the user's info page
                // is pushed.
                if (addResponse.resultCode == 11) {
                    // already friends
                    showToast(StringIds.etoast_friends_already_friend);
                } else {
                    showToast(StringIds.etoast_friends_already_sent);

                    // mark request as sent
                    FriendStore.markInvited(addResponse.userId);
                }

                searchView.clearSearchString();

                PageNavigator.pushUserInfoPage(addResponse.userId);
                break;
        }

        super.OnMessageReceived(type, msg);
    }

    /**
     * Failures are told apart by error code, not by request type. For code 19 the keyword is taken
     * only from a SearchFriendRequest, so other requests fall back to the plain message.
     */
    @Override
    public void OnMessageRecvFailed(Request req, ErrorInfo info) {
        switch (info.getCode()) {
            case 11:
                // already friends
                showToast(StringIds.etoast_friends_already_friend);
                break;
            case 19:
                // not exist
                String keyword = null;
                if (req instanceof SearchFriendRequest) {
                    keyword = ((SearchFriendRequest) req).keyword;
                }
                if (keyword != null) {
                    showToast("\"" + keyword + "\"" + getString(StringIds.etoast_friends_user_not_exist));
                } else {
                    showToast(StringIds.etoast_friends_user_not_exist);
                }
                break;
        }


        super.OnMessageRecvFailed(req, info);
    }

    /**
     * The addListener call here is matched by removeListener(this) in onDetachedFromWindow, so add
     * results are listened for only while the page is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        // set page title
        String title = String.format(Locale.getDefault(), getString(
                        StringIds.etext_title_friend_search));
        pageHost.updateTitle(PAGE_FRIEND_SEARCH, title);

        // listen for friend add results
        MessageManager.getInstance().addListener(FriendAddResponse.TYPE, this);

        super.onAttachedToWindow();
    }

    /**
     * Only the game entry is checked, since it is the only view that initView gives this page as
     * click listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.findFromGame) {
            PageNavigator.showFriendRecommendPage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        MessageManager.getInstance().removeListener(this);

        super.onDetachedFromWindow();
    }
}
