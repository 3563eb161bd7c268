/*
 * Edits my name and photo, starting from my SelfInfo in FriendStore. The name field is held to 16
 * bytes, and it is disabled when name changes are off. The photo can be tapped only when both
 * photo changes and local photo selection are allowed. Save trims the name, refuses an empty one,
 * shows loading, and goes to send either with the current avatar URL or by way of uploadPhoto. A
 * reply with Ret 0 writes the saved name and avatar into the same SelfInfo, reloads the host's
 * avatar and closes the page. A bad reply or a failed send or receive hides the loading and shows
 * a failure toast.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.content.SelfInfo;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.open.EPlayConfiguration;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.SetSelfInfoRequest;
import com.netease.eplay.response.ServerMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits my name and my photo, each unless EPlayConfiguration disables it (the photo also needs
 * local photos to be allowed). Saving uploads a newly chosen photo, then sends SetSelfInfoRequest.
 */
public class UserEditView extends PhotoPageView implements View.OnClickListener {

	public static final int PAGE_ID = 45;
	/**
	 * Counted in TextBytes bytes, not characters.
	 */
	private static final int MAX_NAME_BYTES = 16;

	private ImageView photo;
	private EditText nameEdit;
	/**
	 * These keep the values that were sent, so the reply handler can copy them into SelfInfo only
	 * when the save succeeds.
	 */
	private String name, avatar;

	public UserEditView(Context context, PageHost pageHost) {
		super(context);
		this.pageHost = pageHost;
		View view = LayoutInflater.from(context).inflate(LayoutResources.l_user_info_edit, this);
		photo = (ImageView) view.findViewById(IdResources.imageUserPhoto);
		nameEdit = (EditText) view.findViewById(IdResources.editText1);
		view.findViewById(IdResources.save).setOnClickListener(this);

		EPlayConfiguration config = AppConfig.getInstance().getConfig();
		SelfInfo self = FriendStore.getSelfInfo();
		if (self != null) {
			nameEdit.setText(self.name);
			ImageLoader.displayImage(0, self.avatarUrl, photo);
		}
		// A null counter means no remaining-bytes count is shown; any text past 16 bytes is cut
		// off as it is typed or pasted.
		nameEdit.addTextChangedListener(new TextLimitWatcher(MAX_NAME_BYTES, null));
		// A disabled field still shows the current name, which is sent back unchanged on save.
		nameEdit.setEnabled(!config.disableUserNameModify);
		// For example, if photo changes are allowed but local selection is disabled, the photo
		// gets no listener and cannot be tapped.
		if (!config.disablePhotoModify && !config.disableLocalPhotoSelect) {
			photo.setOnClickListener(this);
		}
	}

	@Override
	void onPhotoSelected() {
		showPhoto(photoPath, photo);
	}

	@Override
	public void onClick(View v) {
		// Read at click time; when it is null a save tap does nothing, but a photo tap still opens
		// selection.
		SelfInfo self = FriendStore.getSelfInfo();
		if (v.getId() == IdResources.imageUserPhoto) {
			selectPhoto();
		} else if (self != null) {
			// Trimming makes a name of only spaces empty, so it gets the empty-name toast instead
			// of being sent.
			name = nameEdit.getText().toString().trim();
			if (name.length() == 0) {
				showToast(StringIds.etoast_user_name_empty);
			} else {
				showLoading();
				// A null photoPath means no new photo was chosen, so the current avatar URL is
				// sent unchanged.
				if (photoPath == null) {
					send(self.avatarUrl);
				} else {
					uploadPhoto();
				}
			}
		}
	}

	@Override
	void send(String avatar) {
		this.avatar = avatar;
		sendRequest(new SetSelfInfoRequest(name, avatar, 0));
	}

	@Override
	public void OnMessageReceived(int type, ServerMessage msg) {
		if (type == SetSelfInfoRequest.TYPE) {
			hideLoading();
			int ret;
			try {
				// A reply without a readable integer Ret becomes -1 and is handled as a failure.
				ret = new JSONObject(msg.toJson()).getInt("Ret");
			} catch (JSONException e) {
				ret = -1;
			}
			SelfInfo self = FriendStore.getSelfInfo();
			// SelfInfo is updated in place, so UserCenterView shows the new name and photo when it
			// is attached again.
			if (ret == 0 && self != null) {
				self.name = name;
				self.avatarUrl = avatar;
				pageHost.loadAvatar();
				showToast(StringIds.etoast_user_info_saved);
				closeDelayed(false, 200);
			} else {
				showToast(StringIds.etoast_send_failed);
			}
		}
		// Called for every type, so the base class still handles messages this page ignores.
		super.OnMessageReceived(type, msg);
	}

	@Override
	public void OnMessageRecvFailed(Request request, ErrorInfo error) {
		// Both failure callbacks hide the loading shown on save, so the page is not left waiting.
		hideLoading();
		showToast(StringIds.etoast_send_failed);
		super.OnMessageRecvFailed(request, error);
	}

	@Override
	public void OnMessageSendFailed(Request request, ErrorCode code) {
		hideLoading();
		showToast(StringIds.etoast_send_failed);
		super.OnMessageSendFailed(request, code);
	}

	@Override
	protected void onAttachedToWindow() {
		// Runs on every attach, so the title comes back after returning from another page.
		pageHost.updateTitle(PAGE_ID, getString(StringIds.etext_title_user_edit));
		super.onAttachedToWindow();
	}
}
