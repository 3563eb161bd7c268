/*
 * Keeps the pages shown in the dialog's content area as static state. attach binds a host and a
 * container and creates two parallel stacks, one of views and one of their optional PageCallback,
 * and every push and pop changes both together. Only the top page is in the container: each push
 * swaps it in, and popPage swaps the previous one back. Board, home and friend list pushes clear
 * the stack first, as does a message list push when asked; new post or reply, post content, user
 * edit and user center pushes replace a page of the same type on top; the rest stack.
 */
package com.netease.eplay.popup;

import android.view.View;
import android.view.ViewGroup;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.friend.AgreementView;
import com.netease.eplay.friend.BaseView;
import com.netease.eplay.friend.BbsView;
import com.netease.eplay.friend.FriendListView;
import com.netease.eplay.friend.FriendRecommendView;
import com.netease.eplay.friend.FriendRequestView;
import com.netease.eplay.friend.FriendSearchView;
import com.netease.eplay.friend.HomePageView;
import com.netease.eplay.friend.MessageListView;
import com.netease.eplay.friend.PostContentView;
import com.netease.eplay.friend.NewPostReplyView;
import com.netease.eplay.friend.SettingsView;
import com.netease.eplay.friend.TopicView;
import com.netease.eplay.friend.UserCenterView;
import com.netease.eplay.friend.UserEditView;
import com.netease.eplay.friend.UserInfoView;
import com.netease.eplay.friend.UserLikeListView;
import com.netease.eplay.friend.UserPostListView;
import com.netease.eplay.device.ResourceUtil;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 主页面导航器
 */
public class PageNavigator {
	/**
	 * Passed into every page created here.
	 */
	private static PageHost host;
	/**
	 * Holds only the top page's view at any time.
	 */
	private static ViewGroup container;
	/**
	 * Same size as callbackStack; the callback at each index belongs to the page at that index and
	 * may be null.
	 */
	private static Stack<View> pageStack;
	private static Stack<PageCallback> callbackStack;

	/**
	 * Called from MainDialog.onStop; afterwards popPage and the query methods treat the stack as
	 * empty, and pushes need a new attach.
	 */
	public static void reset() {
		host = null;
		container = null;
		pageStack = null;
		callbackStack = null;
	}

	public static void pushPage(int topicId) {
		pushPage(topicId, null);
	}

	public static void pushPage(int topicId, PageCallback callback) {
		// clearStack releases every old page and notifies its callback, newest first, before the
		// BbsView becomes the only page.
		clearStack();
		
		BbsView topicPage = new BbsView(ResourceUtil.getAppContext(), host, topicId);
		pageStack.push(topicPage);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(topicPage);
	}

	public static void pushPage(long replyToId, int forumId) {
		pushPage(replyToId, forumId, null);
	}
	
	/**
	 * A new post or reply page already on top is replaced, not stacked. The replaced one is dropped
	 * without release or onPageRemoved.
	 */
	public static void pushPage(long replyToId, int forumId, PageCallback callback) {
		if (getTopPage() instanceof NewPostReplyView) {
			pageStack.pop();
			callbackStack.pop();
		}
		
		NewPostReplyView page = new NewPostReplyView(ResourceUtil.getAppContext(), host, replyToId, forumId);
		pageStack.push(page);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(page);
	}

	public static void pushPage(long postId, boolean showRichText) {
		pushPage(postId, showRichText, null);
	}
	
	/**
	 * Same replace-on-top rule as new post and reply pages.
	 */
	public static void pushPage(long postId, boolean showRichText, PageCallback callback) {
		if (getTopPage() instanceof PostContentView) {
			pageStack.pop();
			callbackStack.pop();
		}
		
		PostContentView postView = new PostContentView(ResourceUtil.getAppContext(), host, postId, showRichText);
		pageStack.push(postView);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(postView);
	}

	public static void pushPage(PageCallback callback) {
		// Home always becomes the sole root page.
		clearStack();
		
		HomePageView homePage = new HomePageView(ResourceUtil.getAppContext(), host);
		pageStack.push(homePage);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(homePage);
	}

	public static void pushPage(PageCallback callback, ArrayList<?> data) {
		// Stacks on top without clearing.
		FriendRequestView requestPage = new FriendRequestView(ResourceUtil.getAppContext(), host, data);
		pageStack.push(requestPage);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(requestPage);
	}

	public static void pushPage(PageCallback callback, boolean clear) {
		// With clear false the message list stacks on the current pages; with true it becomes the
		// root.
		if (clear) {
			clearStack();
		}
		
		MessageListView msgListPage = new MessageListView(ResourceUtil.getAppContext(), host);
		pageStack.push(msgListPage);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(msgListPage);
	}

	public static void attach(PageHost pageHost, ViewGroup pageContainer) {
		host = pageHost;
		container = pageContainer;
		// Each attach starts new, empty stacks.
		pageStack = new Stack<View>();
		callbackStack = new Stack<PageCallback>();
	}

	public static void pushPage(ArrayList<?> data) {
		pushPage(null, data);
	}

	public static void pushPage(boolean clear) {
		pushPage(null, clear);
	}

	public static void showDefaultPage() {
		// The cast selects pushPage(PageCallback); a bare null would match both that and
		// pushPage(ArrayList) and not compile.
		pushPage((PageCallback)null);
	}

	public static void pushUserInfoPage(int userId) {
		pushUserInfoPage(userId, null);		
	}
	
	public static void pushUserInfoPage(int userId, PageCallback callback) {
		// User info, topic, like list, post list, settings, recommend, search, agreement and
		// friend request pages all stack on top like this.
		UserInfoView infoPage = new UserInfoView(ResourceUtil.getAppContext(), host, userId);
		pageStack.push(infoPage);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(infoPage);
	}
	
	public static void pushFriendListPage(PageCallback callback) {
		// The friend list becomes the sole root page.
		clearStack();
		
		FriendListView friendListPage = new FriendListView(ResourceUtil.getAppContext(), host);
		pageStack.push(friendListPage);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(friendListPage);
	}
	
	public static void showFriendListPage() {
		pushFriendListPage(null);
	}

	public static void pushTopicPage(int topicId) {
		pushTopicPage(topicId, null);
	}
	
	public static void pushTopicPage(int topicId, PageCallback callback) {
		TopicView topicPage = new TopicView(ResourceUtil.getAppContext(), host, topicId);
		pageStack.push(topicPage);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(topicPage);
	}

	public static void pushUserEditPage(PageCallback callback) {
		// Replaces a user edit page already on top, as pushUserCenterPage does for the user
		// center; the replaced one is dropped without release or onPageRemoved.
		if (getTopPage() instanceof UserEditView) {
			pageStack.pop();
			callbackStack.pop();
		}
		
		UserEditView editPage = new UserEditView(ResourceUtil.getAppContext(), host);
		pageStack.push(editPage);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(editPage);
	}
	
	public static void showUserEditPage() {
		pushUserEditPage(null);
	}
	
	public static void pushUserLikeListPage(int userId) {
		pushUserLikeListPage(userId, null);
	}
	
	public static void pushUserLikeListPage(int userId, PageCallback callback) {
		UserLikeListView likePage = new UserLikeListView(ResourceUtil.getAppContext(), host, userId);
		pageStack.push(likePage);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(likePage);
	}

	public static void pushUserCenterPage(PageCallback callback) {
		if (getTopPage() instanceof UserCenterView) {
			pageStack.pop();
			callbackStack.pop();
		}
		
		UserCenterView centerPage = new UserCenterView(ResourceUtil.getAppContext(), host);
		pageStack.push(centerPage);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(centerPage);
	}
	
	public static void showUserCenterPage() {
		pushUserCenterPage(null);
	}

	public static void pushUserPostListPage(int userId) {
		pushUserPostListPage(userId, null);
	}
	
	public static void pushUserPostListPage(int userId, PageCallback callback) {
		UserPostListView postListView = new UserPostListView(ResourceUtil.getAppContext(), host, userId);
		pageStack.push(postListView);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(postListView);
	}

	public static void pushSettingsPage(PageCallback callback) {
		SettingsView setView = new SettingsView(ResourceUtil.getAppContext(), host);
		pageStack.push(setView);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(setView);
	}
	
	public static void showSettingsPage() {
		pushSettingsPage(null);
	}

	public static void pushFriendRecommendPage(PageCallback callback) {
		FriendRecommendView recommendView = new FriendRecommendView(ResourceUtil.getAppContext(), host);
		pageStack.push(recommendView);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(recommendView);
	}
	
	public static void showFriendRecommendPage() {
		pushFriendRecommendPage(null);
	}

	public static void pushFriendSearchPage(PageCallback callback) {
		FriendSearchView searchView = new FriendSearchView(ResourceUtil.getAppContext(), host);
		pageStack.push(searchView);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(searchView);
	}
	
	public static void showFriendSearchPage() {
		pushFriendSearchPage(null);
	}
	
	public static void pushAgreementPage(PageCallback callback) {
		AgreementView agrView = new AgreementView(ResourceUtil.getAppContext(), host);
		pageStack.push(agrView);
		callbackStack.push(callback);
		container.removeAllViews();
		container.addView(agrView);
	}
	
	public static void showAgreementPage() {
		pushAgreementPage(null);
	}
	
	/**
	 * Never pops the root: with one page or none it returns false, which BackKeyListener passes on
	 * so the dialog handles back itself. For example, [Home, Post] pops Post, releases it, tells
	 * its callback, shows Home and returns true, and a second call returns false.
	 */
	public static boolean popPage() {
		boolean isHandled = false;
		
		if (pageStack != null && pageStack.size() > 1) {
			View topPage = pageStack.pop();
			if (topPage instanceof BaseView) {
				((BaseView)topPage).release();
			}
			PageCallback callback = callbackStack.pop();
			// 释放弹出页面资源
			if (callback != null) {
				callback.onPageRemoved(topPage);
			}
			// The new top is put back as the container's only child.
			View prevPage = pageStack.lastElement();
			container.removeAllViews();
			container.addView(prevPage);
			
			isHandled = true;
		}
		
		return isHandled;
	}

	public static int getDepth() {
		// 0 when detached, which callers compare the same way as root depth.
		return pageStack != null ? pageStack.size() : 0;
	}

	public static View getTopPage() {
		return pageStack != null && pageStack.size() >= 1 ? pageStack.lastElement() : null;
	}

	public static View getPreviousPage() {
		// The page just under the top, or null with fewer than two pages.
		return pageStack != null && pageStack.size() >= 2 ? pageStack.get(pageStack.size() - 2) : null;
	}

	/**
	 * Pops both stacks top-down until empty, releasing each BaseView and then telling its
	 * callback; pageStack must not be null, so attach must come first.
	 */
	private static void clearStack() {
		while (!pageStack.empty()) {
			View topPage = pageStack.pop();
			if (topPage instanceof BaseView) {
				((BaseView)topPage).release();
			}
			PageCallback callback = callbackStack.pop();
			// 释放弹出页面资源
			if (callback != null) {
				callback.onPageRemoved(topPage);
			}
		}
	}
}
