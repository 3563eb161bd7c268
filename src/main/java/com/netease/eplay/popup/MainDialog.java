/*
 * Hosts the main overlay dialog: a header with title, return and close buttons, four tabs with
 * badges, and a content area whose pages PageNavigator manages. showPage shows the window, where
 * onCreate builds the views and sends a session request and onStart registers listeners and
 * attaches PageNavigator, then selects the requested tab. Server messages and connection readiness
 * update the friend and user badges, the avatar and the one-time first-login welcome. The listener
 * classes in this package read and write the dialog's package-private fields, and onStop
 * unregisters listeners and resets PageNavigator.
 */
package com.netease.eplay.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.eplay.data.FriendStore;
import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.callback.PageHost;
import com.netease.eplay.callback.RefreshCallback;
import com.netease.eplay.callback.SessionListener;
import com.netease.eplay.content.SelfInfo;
import com.netease.eplay.device.DeviceUtils;
import com.netease.eplay.device.DimenIds;
import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.ScreenLayout;
import com.netease.eplay.device.Size;
import com.netease.eplay.device.StyleIds;
import com.netease.eplay.friend.AgreementView;
import com.netease.eplay.friend.BbsView;
import com.netease.eplay.friend.FriendListView;
import com.netease.eplay.friend.FriendRecommendView;
import com.netease.eplay.friend.FriendRequestView;
import com.netease.eplay.friend.MessageListView;
import com.netease.eplay.friend.NewPostReplyView;
import com.netease.eplay.friend.SettingsView;
import com.netease.eplay.friend.UserEditView;
import com.netease.eplay.friend.UserLikeListView;
import com.netease.eplay.friend.UserPostListView;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.widget.TopicPopup;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.SessionRequest;
import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.messaging.ConnectionManager;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.messaging.HomeDataCache;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.response.FriendRequestListMessage;
import com.netease.eplay.response.FriendUpdateMessage;
import com.netease.eplay.response.IndicatorMessage;
import com.netease.eplay.response.ServerMessage;

public class MainDialog extends BaseDialog implements View.OnClickListener, PageHost, MessageCallback {
	/**
	 * Tab and entry ids for showPage; 21 and 31 open inside the BBS and friend tabs, and getTab
	 * knows only 1 to 4, so PAGE_NONE and the sub-entries never map to a tab view themselves.
	 */
	public final static int PAGE_NONE = -1;
	public final static int PAGE_HOME = 1;
	public final static int PAGE_BBS = 2;
	public final static int PAGE_BBS_LIST = 21;
	public final static int PAGE_FRIEND = 3;
	public final static int PAGE_FRIEND_LIST = 31;
	public final static int PAGE_USER = 4;

	/**
	 * Read by BackKeyListener as a second timestamp; a back press within 500 ms of it is
	 * swallowed.
	 */
	long lastBackTime;
	/**
	 * While true, back presses are consumed without navigating and any touch only hides the soft
	 * keyboard.
	 */
	boolean inputActive;
	/**
	 * Non-null only while onStart waits for the connection to become ready; InfoRefreshCallback
	 * clears it once it has run.
	 */
	RefreshCallback refreshCallback;
	/**
	 * topicPopup and rightButton are package-private so DropdownClickListener and TopicListener
	 * can drive the popup and the button's icon and label.
	 */
	TopicPopup topicPopup;
	Button rightButton;

	/**
	 * currentPage is the selected tab id, starting at PAGE_NONE; currentTitleMode is the last mode
	 * given to updateTitle and decides what a tap on the title icon opens.
	 */
	private int currentPage, currentTitleMode;
	private Activity activity;
	private SessionListener sessionListener;
	private FrameLayout contentContainer;
	private FrameLayout homeTab, bbsTab, friendTab, userTab;
	private ImageButton returnButton, closeButton;
	private ImageView userAvatar, titleIcon, friendBadge, userBadge;
	private TextView titleText, titleLeftText;
	private View headDivider;

	public MainDialog(Context context) {
		super(context);
		
		init(context);
	}

	public MainDialog(Context context, int theme) {
		super(context, theme);
		
		init(context);
	}

	private void init(Context context) {
		setCanceledOnTouchOutside(false);
		
		// The context must be an Activity or this cast throws; onCreate inflates from it and
		// TopicPopup is built with it.
		activity = (Activity)context;
		currentPage = PAGE_NONE;
		
		inputActive = false;
		sessionListener = new SessionChangeListener(this);
	}

	/**
	 * Selects the tab, then has PageNavigator show the entry page. Every entry except
	 * PAGE_FRIEND_LIST rebuilds the stack from a new root, while PAGE_FRIEND_LIST stacks the
	 * search page on whatever is shown. Unknown ids fall back to home.
	 */
	private void switchPage(int pageId) {
		switch (pageId) {
		case PAGE_HOME:
			selectTab(PAGE_HOME);
			// 首页
			PageNavigator.showDefaultPage();
			break;
		case PAGE_BBS:
			selectTab(PAGE_BBS);
			// Only the plain BBS entry calls setExpanded(true) on the popup; PAGE_BBS_LIST pushes
			// the same topic-0 BbsView without it.
			topicPopup.setExpanded(true);
			PageNavigator.pushPage(0);
			break;
		case PAGE_BBS_LIST:
			selectTab(PAGE_BBS);
			PageNavigator.pushPage(0);
			break;
		case PAGE_FRIEND:
			selectTab(PAGE_FRIEND);
			// 好友列表
			PageNavigator.showFriendListPage();
			break;
		case PAGE_FRIEND_LIST:
			selectTab(PAGE_FRIEND);
			PageNavigator.showFriendSearchPage();
			break;
		case PAGE_USER:
			selectTab(PAGE_USER);
			// pushPage(true) clears the stack and shows a MessageListView as the user tab's root.
			PageNavigator.pushPage(true);
			break;
		default:
			selectTab(PAGE_HOME);
			PageNavigator.showDefaultPage();
		}
	}
	
	/**
	 * Moves the selected state from the old tab view to the new one, and the same id is a no-op.
	 * Coming from PAGE_NONE, getTab returns null, so only the new tab is selected.
	 */
	private void selectTab(int page) {
		if (page != currentPage) {
			FrameLayout tab = getTab(currentPage);
			if (tab != null) {
				tab.setSelected(false);
			}
			tab = getTab(page);
			if (tab != null) {
				tab.setSelected(true);
			}
			currentPage = page;
		}
	}

	private FrameLayout getTab(int pageId) {
		FrameLayout tab = null;
		
		switch (pageId) {
		case PAGE_HOME:
			tab = homeTab;
			break;
		case PAGE_BBS:
			tab = bbsTab;
			break;
		case PAGE_FRIEND:
			tab = friendTab;
			break;
		case PAGE_USER:
			tab = userTab;
			break;
		}

		return tab;
	}

	/**
	 * Shows the welcome at most once per user id as recorded in HomeDataCache. It needs self info
	 * to be known and this dialog to be showing and not busy. It is called from showPage and
	 * InfoRefreshCallback.
	 */
	final void showFirstLoginDialog() {
		SelfInfo self = FriendStore.getSelfInfo();
		if (self != null && !HomeDataCache.isFirstLoginShown(self.userId) && isShowing() && !isBusy()) {
			FirstLoginDialog firstDialog = new FirstLoginDialog(getContext(), StyleIds.dialog_first_login);
			Window firstDialogWindow = firstDialog.getWindow();
			firstDialogWindow.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams lp = firstDialogWindow.getAttributes();
			lp.x = 0; // 新位置X坐标
			lp.y = 0; // 新位置Y坐标
			lp.width = ResourceUtil.getDimenPixels(DimenIds.first_login_dialog_weight); // 宽度
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
			firstDialogWindow.setAttributes(lp);
			
			// The dismiss listener opens the user center if the welcome was confirmed.
			firstDialog.setOnDismissListener(new LoginDialogDismissListener(this));
			firstDialog.show();
			// Marked right after show, so a later call while the welcome is still open does not
			// add a second one.
			HomeDataCache.markFirstLoginShown(self.userId);
		}
	}

	/**
	 * Unknown types are ignored. Type 100 can only make userBadge visible here; refreshBadge is
	 * what hides it.
	 */
	@Override
	public void OnMessageReceived(int type, ServerMessage msg) {
		switch (type) {
		case IndicatorMessage.TYPE:
			if (((IndicatorMessage)msg).state == 1) {
				userBadge.setVisibility(View.VISIBLE);
			}
			break;
		// A friend request list re-reads pending requests from FriendStore to show or hide the
		// friend badge.
		case FriendRequestListMessage.TYPE:
			updateIndicator(false);
			break;
		case FriendUpdateMessage.TYPE:
			// The count is stored first because refreshBadge reads it back from FriendStore.
			FriendStore.setUnreadCount(((FriendUpdateMessage) msg).count);
			refreshBadge();
			break;
		}
	}

	@Override
	public void OnMessageRecvFailed(Request request, ErrorInfo errorInfo) {
		// Failures, including those of the SessionRequest sent in onCreate, are only logged.
		Logger.log(Log.INFO, "Recv message failed (" + request.getName() + ")");
	}

	@Override
	public void OnMessageSendFailed(Request request, ErrorCode errorCode) {
		Logger.log(Log.INFO, "Send message failed (" + request.getName() + ")");
	}

	public void showPage(int pageId) {
		// show() must come first: on the first call it runs onCreate, which builds the views and
		// topicPopup, then onStart, which attaches PageNavigator; switchPage needs both.
		super.show();
		
		switchPage(pageId);
		// The dialog counts as showing only once show() returns, which the welcome needs.
		if (ConnectionManager.getInstance().isReady()) {
			showFirstLoginDialog();
		}
	}

	@Override
	public void updateTitle(int mode, String title) {
		// Any exception is logged, which can leave the header partly updated and currentTitleMode
		// unchanged.
		try {
			// Phones put the BBS title in the left-aligned text view; tablets, and every other
			// mode, use the centered one.
			if (!DeviceUtils.isTablet(getContext()) && mode == BbsView.PAGE_ID) {
				titleLeftText.setText(title);
			} else {
				titleText.setText(title);
			}

			// The return button appears only when popPage can act, that is with two or more pages
			// stacked.
			if (PageNavigator.getDepth() <= 1) {
				returnButton.setVisibility(View.GONE);
			} else {
				returnButton.setVisibility(View.VISIBLE);
			}

			switch (mode) {
			case BbsView.PAGE_ID:
				if (DeviceUtils.isTablet(getContext())) {
					titleText.setVisibility(View.VISIBLE);
					titleLeftText.setVisibility(View.GONE);
				} else {
					titleText.setVisibility(View.GONE);
					titleLeftText.setVisibility(View.VISIBLE);
				}
				titleIcon.setVisibility(View.GONE);
				rightButton.setVisibility(View.VISIBLE);
				break;
			case FriendListView.PAGE_ID:
				titleText.setVisibility(View.VISIBLE);
				titleLeftText.setVisibility(View.GONE);
				titleIcon.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.GONE);
				titleIcon.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.friend_search));
				break;
			case MessageListView.PAGE_ID:
				titleText.setVisibility(View.VISIBLE);
				titleLeftText.setVisibility(View.GONE);
				// The edit icon is hidden only when photo, sex and user name changes are all
				// disabled; any single allowed edit keeps it visible.
				boolean editDisabled = AppConfig.getInstance().getConfig().disablePhotoModify
						&& AppConfig.getInstance().getConfig().disableSexModify
						&& AppConfig.getInstance().getConfig().disableUserNameModify;
				if (editDisabled) {
					titleIcon.setVisibility(View.GONE);
				} else {
					titleIcon.setVisibility(View.VISIBLE);
					titleIcon.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.info_edit));
				}
				rightButton.setVisibility(View.GONE);
				break;
			default:
				titleText.setVisibility(View.VISIBLE);
				titleLeftText.setVisibility(View.GONE);
				titleIcon.setVisibility(View.GONE);
				rightButton.setVisibility(View.GONE);
			}

			// The head divider is changed only on tablets; on phones it keeps whatever visibility
			// it already has.
			if (DeviceUtils.isTablet(getContext())) {
				switch (mode) {
				case BbsView.PAGE_ID:
				case NewPostReplyView.REPLY_PAGE:
				case NewPostReplyView.NEW_POST_PAGE:
				case FriendListView.PAGE_ID:
				case FriendRecommendView.PAGE_ID:
				case FriendRequestView.REQUEST_TITLE_TYPE:
				case UserPostListView.USER_POST_PAGE:
				case UserLikeListView.USER_LIKE_PAGE:
				case UserEditView.PAGE_ID:
				case SettingsView.PAGE_ID:
				case AgreementView.PAGE_AGREEMENT:
					headDivider.setVisibility(View.VISIBLE);
					break;
				default:
					headDivider.setVisibility(View.GONE);
				}
			}

			currentTitleMode = mode;
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	@Override
	public void updateIndicator(boolean forceHide) {
		// INVISIBLE keeps the badge's space in the tab layout, unlike GONE.
		if (forceHide) {
			friendBadge.setVisibility(View.INVISIBLE);
		} else {
			if (FriendStore.hasPendingRequests()) {
				friendBadge.setVisibility(View.VISIBLE);
			} else {
				friendBadge.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void refreshBadge() {
		// Any non-zero unread count, negative included, shows the badge.
		if (FriendStore.getUnreadCount() != 0) {
			userBadge.setVisibility(View.VISIBLE);
		} else {
			userBadge.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void loadAvatar() {
		SelfInfo self = FriendStore.getSelfInfo();
		// Without self info the avatar view is left as it is.
		if (self != null) {
			ImageLoader.displayImage(0, self.avatarUrl, userAvatar);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		try {
			if (id == IdResources.imageReturn) {
				PageNavigator.popPage();
			} else if (id == IdResources.imageClose) {
				dismiss();
			} else if (id == IdResources.homeLayout) {
				// A tab tap is ignored only when that tab is selected at root depth. Deeper in the
				// stack it rebuilds the tab's root: for example, the friend tab with the search
				// page on top (depth 2) goes back to the friend list.
				if (!(currentPage == PAGE_HOME && PageNavigator.getDepth() <= 1)) {
					switchPage(PAGE_HOME);
				}
			} else if (id == IdResources.bbsLayout) {
				if (!(currentPage == PAGE_BBS && PageNavigator.getDepth() <= 1)) {
					switchPage(PAGE_BBS);
				}
			} else if (id == IdResources.friendLayout) {
				if (!(currentPage == PAGE_FRIEND && PageNavigator.getDepth() <= 1)) {
					switchPage(PAGE_FRIEND);
				}
			} else if (id == IdResources.userLayout) {
				if (!(currentPage == PAGE_USER && PageNavigator.getDepth() <= 1)) {
					switchPage(PAGE_USER);
				}
			} else if (id == IdResources.imageTitle) {
				// Nothing happens while disconnected or for any title mode other than 30 and 40.
				if (ConnectionManager.getInstance().isConnected()) {
					if (currentTitleMode == 30) {
						PageNavigator.showFriendSearchPage();
					} else if (currentTitleMode == 40) {
						PageNavigator.showUserCenterPage();
					}
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// With a null root, the root view's layout_ attributes are not applied; setContentView
		// gives it the dialog's own parameters.
		View view = inflater.inflate(LayoutResources.l_eplay, null);
		setContentView(view);

		returnButton = (ImageButton)view.findViewById(IdResources.imageReturn);
		closeButton = (ImageButton)view.findViewById(IdResources.imageClose);
		homeTab = (FrameLayout)view.findViewById(IdResources.homeLayout);
		bbsTab = (FrameLayout)view.findViewById(IdResources.bbsLayout);
		friendTab = (FrameLayout)view.findViewById(IdResources.friendLayout);
		userTab = (FrameLayout)view.findViewById(IdResources.userLayout);
		userAvatar = (ImageView)view.findViewById(IdResources.userView);
		titleText = (TextView)view.findViewById(IdResources.textTitle);
		titleIcon = (ImageView)view.findViewById(IdResources.imageTitle);
		titleLeftText = (TextView)view.findViewById(IdResources.textTitleLeft);
		rightButton = (Button)view.findViewById(IdResources.buttonTitleRight);
		friendBadge = (ImageView)view.findViewById(IdResources.indicatorView1);
		userBadge = (ImageView)view.findViewById(IdResources.indicatorView2);
		headDivider = view.findViewById(IdResources.head_divider);
		contentContainer = (FrameLayout)view.findViewById(IdResources.containerLayout);

		// Both badges get the same margins and small icon size from ScreenLayout, and the avatar
		// gets the regular icon size. The casts require each view's parent to be a FrameLayout.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)friendBadge.getLayoutParams();
		Size marginSize = ScreenLayout.getMarginSize();
		lp.rightMargin = marginSize.getWidth();
		lp.topMargin = marginSize.getHeight();
		Size iconSize = ScreenLayout.getSmallIconSize();
		lp.width = iconSize.getWidth();
		lp.height = iconSize.getHeight();
		friendBadge.setLayoutParams(lp);

		FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams)userBadge.getLayoutParams();
		Size marginSize2 = ScreenLayout.getMarginSize();
		lp2.rightMargin = marginSize2.getWidth();
		lp2.topMargin = marginSize2.getHeight();
		Size iconSize2 = ScreenLayout.getSmallIconSize();
		lp2.width = iconSize2.getWidth();
		lp2.height = iconSize2.getHeight();
		userBadge.setLayoutParams(lp2);
		
		FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams)userAvatar.getLayoutParams();
		Size iconSize3 = ScreenLayout.getIconSize();
		lp3.width = iconSize3.getWidth();
		lp3.height = iconSize3.getHeight();
		userAvatar.setLayoutParams(lp3);

		returnButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		homeTab.setOnClickListener(this);
		bbsTab.setOnClickListener(this);
		userTab.setOnClickListener(this);
		friendTab.setOnClickListener(this);
		titleIcon.setOnClickListener(this);
		// The right button opens the topic popup through its own listener rather than through
		// onClick.
		rightButton.setOnClickListener(new DropdownClickListener(this));
		setOnKeyListener(new BackKeyListener(this));
		
		topicPopup = new TopicPopup(activity);
		// The popup may take at most half the content height.
		topicPopup.setMaxHeight(ScreenLayout.getContentSize().getHeight() / 2);
		topicPopup.setListener(new TopicListener(this));
		
		// 获取会话信息
		SessionRequest request = new SessionRequest(1);
		// The reply, or its failure, comes back through this dialog's MessageCallback methods.
		MessageManager.getInstance().sendRequest(request, this);
	}

	@Override
	protected void onStart() {
		// Listeners are added on each start and removed in onStop, so each showing registers them
		// once.
		AppConfig.getInstance().addListener(sessionListener);
		MessageManager.getInstance().addListener(FriendRequestListMessage.TYPE, this);
		MessageManager.getInstance().addListener(IndicatorMessage.TYPE, this);
		// attach creates fresh, empty stacks, so pages from an earlier showing are not restored;
		// switchPage in showPage fills them.
		PageNavigator.attach(this, contentContainer);
		updateIndicator(false);
		refreshBadge();

		if (!ConnectionManager.getInstance().isReady()) {
			// 尚未拉取用户头像信息，等待会话回调
			if (refreshCallback == null) {
				refreshCallback = new InfoRefreshCallback(this);
			}
			ConnectionManager.getInstance().addListener(refreshCallback);
		} else {
			// 已有缓存用户头像信息，直接显示
			loadAvatar();
		}

		super.onStart();
	}

	@Override
	protected void onStop() {
		AppConfig.getInstance().removeListener(sessionListener);
		MessageManager.getInstance().removeListener(this);
		// Only a callback still waiting is removed; one that already ran has cleared the field.
		if (refreshCallback != null) {
			ConnectionManager.getInstance().removeListener(refreshCallback);
		}
		
		// After reset, getDepth returns 0 and getTopPage returns null until the next attach.
		PageNavigator.reset();

		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isHandled = false;
		if (inputActive) {
			// 出现键盘的情况下阻止关闭对话框，并手工关闭键盘
			InputMethodManager imm = (InputMethodManager)(ResourceUtil.getAppContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
			isHandled = true;
		} else {
			// 如果触摸点在屏幕内则让系统正常处理事件处理，否则不关闭对话框
			int screenX = (int)event.getX();
			int screenY = (int)event.getY();
			Size screenSize = ScreenLayout.getContentSize();
			
			// Bounds are inclusive: with an 800 by 600 content size, a touch at (800, 600) gets
			// the default handling, while one at (810, 50) is consumed so the dialog is not closed
			// by it.
			if (screenX >= 0 && screenX <= screenSize.getWidth()
					&& screenY >= 0 && screenY <= screenSize.getHeight()) {
				isHandled = super.onTouchEvent(event);
			} else {
				isHandled = true;
			}
		}

		return isHandled;
	}
}
