/*
 * Shows one user's profile page. On construction it inflates the layout, shows loading and
 * requests the user's info, then fills in the name, gender icon, photo and counters when the
 * UserInfoResponse arrives. The add-friend button reflects FriendStore state and gets a click
 * handler only when the user is neither a friend nor invited; tapping it sends an
 * InviteFriendRequest. Both a FriendAddResponse and a receive failure of that invite mark the user
 * invited and disable the button. The discuss and like buttons push the user's post list or like
 * list page; user stays null until the info arrives, and those clicks do nothing before then.
 */
package com.netease.eplay.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.eplay.content.UserInfo;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.callback.PageHost;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.InviteFriendRequest;
import com.netease.eplay.request.UserInfoRequest;
import com.netease.eplay.response.FriendAddResponse;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.UserInfoResponse;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.popup.PageNavigator;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;

import java.util.Locale;

public class UserInfoView extends BaseView implements View.OnClickListener {

	/**
	 * Id of the profile being shown; UserInfoRetryClickListener also reads it to rebuild the
	 * request.
	 */
	int userId;
	/**
	 * Page id passed to the host when the title is updated.
	 */
	public static final int USER_INFO_PAGE = 41;

	private ImageView photo;
	private TextView nameText;
	private ImageView genderImage;
	private Button addFriendButton;
	private Button discussButton;
	private Button likeButton;
	private Button newsButton;
	private Button picButton;
	private TextView gameText;
	/**
	 * Set to true in the constructor before initViews runs, so the news, picture and game views
	 * start out invisible.
	 */
	private boolean hideExtras;

	/**
	 * Filled from the first UserInfoResponse that carries user info; null until then, which the
	 * click handler checks before navigating.
	 */
	private UserInfo user;

	public UserInfoView(Context context, PageHost pageHost, int userId) {
		super(context);
		this.pageHost = pageHost;
		this.userId = userId;
		// Must be set before initViews, which reads it to hide the extra views.
		hideExtras = true;
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(LayoutResources.l_user_info, this);
		photo = (ImageView) rootView.findViewById(IdResources.userPhoto);
		nameText = (TextView) rootView.findViewById(IdResources.userName);
		genderImage = (ImageView) rootView.findViewById(IdResources.imageGender);
		addFriendButton = (Button) rootView.findViewById(IdResources.btn_add_friend);
		discussButton = (Button) rootView.findViewById(IdResources.myDiscuss);
		likeButton = (Button) rootView.findViewById(IdResources.myLike);
		newsButton = (Button) rootView.findViewById(IdResources.myNews);
		picButton = (Button) rootView.findViewById(IdResources.myPic);
		gameText = (TextView) rootView.findViewById(IdResources.textView1);

		// The add-friend button is not wired here; OnMessageReceived attaches this listener only
		// when an invite is possible.
		discussButton.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		newsButton.setOnClickListener(this);
		picButton.setOnClickListener(this);

		if(hideExtras) {
			newsButton.setVisibility(View.INVISIBLE);
			picButton.setVisibility(View.INVISIBLE);
			gameText.setVisibility(View.INVISIBLE);
		}

		// Loading stays up until OnMessageReceived handles the info response and calls
		// hideLoading.
		showLoading();
		sendRequest(new UserInfoRequest(userId));
	}

	@Override
	@SuppressLint("NewApi")
	public void OnMessageReceived(int whatMsg, ServerMessage content) {
		switch (whatMsg) {
		case UserInfoResponse.TYPE:
			UserInfoResponse info = (UserInfoResponse) content;
			if (info.userInfo != null) {
				user = info.userInfo;
				if (user == null) {
					return;
				}
				nameText.setText(user.nickname);
				addFriendButton.setVisibility(View.VISIBLE);
				if (FriendStore.isFriend(user)) {
					// already a friend
					addFriendButton.setText(getString(StringIds.etext_user_info_have_been_friend));
					// Newer SDKs use setBackground and older ones setBackgroundDrawable; the
					// SuppressLint on the method covers the newer call.
					if (Build.VERSION.SDK_INT > 16) {
						addFriendButton.setBackground(ResourceUtil.getDrawable(DrawableIds.btn_bg_gray));
					} else {
						addFriendButton.setBackgroundDrawable(ResourceUtil.getDrawable(DrawableIds.btn_bg_gray));
					}
				} else if(FriendStore.isInvited(user)) {
					addFriendButton.setText(getString(StringIds.etext_user_info_have_invited));
				} else {
					addFriendButton.setText(getString(StringIds.etext_user_info_add_friend));
					addFriendButton.setOnClickListener(this);
				}
				// Gender 0 selects the woman icon, 1 the man icon, and any other value the unknown
				// icon.
				if (user.gender == 0)
					genderImage.setImageDrawable(getResources().getDrawable(DrawableIds.sex_woman));
				else if (user.gender == 1)
					genderImage.setImageDrawable(getResources().getDrawable(DrawableIds.sex_man));
				else
					genderImage.setImageDrawable(getResources().getDrawable(DrawableIds.sex_unknown));

				ImageLoader.displayImage(0, user.photoUrl, photo);

				String text = user.discussCount + "\n" + getString(StringIds.etext_user_info_user_discuss);
				discussButton.setText(text);
				text = user.likeCount + "\n" + getString(StringIds.etext_user_info_user_like);
				likeButton.setText(text);
				// The friend and picture counters are fixed at 0, and while hideExtras is set
				// their buttons stay invisible.
				text = "0\n" + getString(StringIds.etext_user_info_user_friend);
				newsButton.setText(text);
				text = "0\n" + getString(StringIds.etext_user_info_user_pic);
				picButton.setText(text);
				text = getString(StringIds.etext_user_info_user_game);
				gameText.setText(text);
			}
			// Runs even when the response has no user info, so loading is dismissed for every info
			// response.
			hideLoading();
			break;
		case FriendAddResponse.TYPE:
			// A successful invite records the user as invited in FriendStore and removes the click
			// handler, so the invite can't be sent again from this view.
			FriendStore.markInvited(user.userId);
			addFriendButton.setText(getString(StringIds.etext_user_info_have_invited));
			addFriendButton.setOnClickListener(null);
			break;
		default:
			break;
		}
		super.OnMessageReceived(whatMsg, content);
	}

	@Override
	public void OnMessageSendFailed(Request message, ErrorCode errorCode) {
		switch (message.getType()) {
		case UserInfoRequest.TYPE:
			// If the info request fails to send, the retry view sends it again through
			// UserInfoRetryClickListener.
			showRetry(new UserInfoRetryClickListener(this));
			break;
		default:
			break;
		}
		super.OnMessageSendFailed(message, errorCode);
	}

	@Override
	public void OnMessageRecvFailed(Request message, ErrorInfo errorInfo) {
		switch (message.getType()) {
		case InviteFriendRequest.TYPE:
			// A receive failure for the invite is handled the same as success: the user is marked
			// invited and the button stops responding.
			FriendStore.markInvited(user.userId);
			addFriendButton.setText(getString(StringIds.etext_user_info_have_invited));
			addFriendButton.setOnClickListener(null);
			break;
		default:
			break;
		}
		super.OnMessageRecvFailed(message, errorInfo);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The title string is formatted under the default locale with no arguments.
		String title = String.format(Locale.getDefault(),
				getString(StringIds.etext_title_user_info));
		pageHost.updateTitle(USER_INFO_PAGE, title);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Reachable only after OnMessageReceived gave the button this listener; the null check
		// still guards against a missing user.
		if(id == IdResources.btn_add_friend) {
			if(user != null){
				sendRequest(new InviteFriendRequest(user.userId));
			}
		}else if(id == IdResources.myDiscuss){
			if(user != null){
				PageNavigator.pushUserPostListPage(user.userId);
			}
		}
		else if(id == IdResources.myLike){
			if(user != null){
				PageNavigator.pushUserLikeListPage(user.userId);
			}
		}
		else if(id == IdResources.myNews){
			// The news and picture buttons only show a toast.
			showToast(StringIds.etoast_developing);
		}
		else if(id == IdResources.myPic){
			showToast(StringIds.etoast_developing);
		}
		
		
	}

}
