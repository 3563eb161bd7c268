/*
 * Builds my user-center page from the user-info layout, labels its buttons and sends every click
 * to one handler. Each time the page is attached it sets the title and reloads my name, gender,
 * photo and post and like counts from FriendStore, so it shows what is stored at that moment.
 * Clicks are told apart by view id and open pages through PageNavigator. The discuss and like
 * entries need my SelfInfo for its userId and do nothing while it is null.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.content.SelfInfo;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.open.EPlayConfiguration;
import com.netease.eplay.popup.PageNavigator;

/**
 * The user center: my photo, name and gender, the way to my posts, likes and news, to editing my
 * info (while EPlayConfiguration leaves my name or photo to change) and to the settings.
 */
public class UserCenterView extends BaseView implements View.OnClickListener {

	/**
	 * Passed with the title to pageHost.updateTitle on every attach.
	 */
	public static final int PAGE_ID = 44;

	private ImageView photo;
	private ImageView genderImage;
	private TextView nameText;
	private Button discussButton;
	private Button likeButton;

	public UserCenterView(Context context, PageHost pageHost) {
		super(context);
		this.pageHost = pageHost;
		View view = LayoutInflater.from(context).inflate(LayoutResources.l_user_info, this);
		photo = (ImageView) view.findViewById(IdResources.userPhoto);
		nameText = (TextView) view.findViewById(IdResources.userName);
		genderImage = (ImageView) view.findViewById(IdResources.imageGender);
		discussButton = (Button) view.findViewById(IdResources.myDiscuss);
		likeButton = (Button) view.findViewById(IdResources.myLike);
		Button newsButton = (Button) view.findViewById(IdResources.myNews);
		// The edit button uses the btn_add_friend id, and onClick matches on that same id.
		Button editButton = (Button) view.findViewById(IdResources.btn_add_friend);
		// The settings entry is the textView1 view, which onClick also matches by id.
		TextView settingsText = (TextView) view.findViewById(IdResources.textView1);
		// INVISIBLE hides the picture view but keeps its space in the layout.
		view.findViewById(IdResources.myPic).setVisibility(INVISIBLE);

		EPlayConfiguration config = AppConfig.getInstance().getConfig();
		editButton.setText(getString(StringIds.etext_user_center_edit));
		// Hidden only when both are disabled; for example, with name changes disabled but photo
		// changes allowed, the button stays visible because the photo can still be edited.
		editButton.setVisibility(config.disableUserNameModify && config.disablePhotoModify ? INVISIBLE : VISIBLE);
		newsButton.setText(getString(StringIds.etext_user_info_user_news));
		settingsText.setText(getString(StringIds.etext_title_settings));
		// All five views share this listener, so onClick must compare view ids to know which was
		// tapped.
		for (View v : new View[] { discussButton, likeButton, newsButton, editButton, settingsText }) {
			v.setOnClickListener(this);
		}
	}

	/**
	 * Shows my info as it is now, so changes made on the edit page are seen on return.
	 */
	@Override
	protected void onAttachedToWindow() {
		pageHost.updateTitle(PAGE_ID, getString(StringIds.etext_title_user_center));
		// While SelfInfo is null, the views keep whatever they showed before.
		SelfInfo self = FriendStore.getSelfInfo();
		if (self != null) {
			nameText.setText(self.name);
			// A sex of 0 shows the woman icon and 1 the man icon; any other value, for example 2,
			// falls to sex_unknown.
			genderImage.setImageDrawable(getResources().getDrawable(
					self.sex == 0 ? DrawableIds.sex_woman : self.sex == 1 ? DrawableIds.sex_man : DrawableIds.sex_unknown));
			// Option code 0 selects the display options and thumbnail size that ImageLoader maps
			// to 0.
			ImageLoader.displayImage(0, self.avatarUrl, photo);
			// The count is on the first line and its label on the line below.
			discussButton.setText(self.talkCount + "\n" + getString(StringIds.etext_user_info_user_discuss));
			likeButton.setText(self.likeCount + "\n" + getString(StringIds.etext_user_info_user_like));
		}
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		SelfInfo self = FriendStore.getSelfInfo();
		if (id == IdResources.myNews) {
			PageNavigator.pushPage(false);
		} else if (id == IdResources.btn_add_friend) {
			PageNavigator.showUserEditPage();
		} else if (id == IdResources.textView1) {
			PageNavigator.showSettingsPage();
		} else if (self != null && id == IdResources.myDiscuss) {
			PageNavigator.pushUserPostListPage(self.userId);
		} else if (self != null && id == IdResources.myLike) {
			PageNavigator.pushUserLikeListPage(self.userId);
		}
	}
}
