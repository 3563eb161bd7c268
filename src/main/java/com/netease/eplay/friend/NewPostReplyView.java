/*
 * Composes a reply or a new topic, keeping at most one photo through PhotoPageView. Sending first
 * checks that there is text or a photo and, for a topic, a forum. It then uploads any photo and
 * calls send with the file id, or calls send with null. A successful reply is rebuilt as a
 * ReplyContent, numbered from the post page underneath, and left in PendingReplyStore before the
 * page closes. share stores its text or image in static fields that the next new-topic page
 * consumes once.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.content.ReplyContent;
import com.netease.eplay.content.SelfInfo;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.data.PendingReplyStore;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.popup.PageNavigator;
import com.netease.eplay.request.PostReplyRequest;
import com.netease.eplay.request.PostThemeRequest;
import com.netease.eplay.request.Request;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.PostIdResponse;
import com.netease.eplay.response.ThemeIdResponse;
import com.netease.eplay.view.ToastHelper;
import com.netease.eplay.widget.TopicPopup;
import com.netease.eplay.widget.TopicPopupListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The page that writes: a reply to the post or reply of id, or, when id is 0, a new topic in the
 * forum forumId (chosen here when that is 0), each with at most one photo. A sent reply is left in
 * PendingReplyStore for the post page below; either way the page then closes.
 */
public class NewPostReplyView extends PhotoPageView implements View.OnClickListener, TopicPopupListener {

	/**
	 * Page ids passed to updateTitle, chosen by whether id is 0.
	 */
	public static final int REPLY_PAGE = 22;
	public static final int NEW_POST_PAGE = 23;
	/**
	 * Limits handed to TextLimitWatcher; only the content limit has a remaining-count view.
	 */
	private static final int MAX_TITLE_BYTES = 60;
	private static final int MAX_CONTENT_BYTES = 2000;

	/**
	 * What ShareWithEplay gives the next new post page.
	 */
	private static String sharedTitle, sharedText, sharedImage;

	/**
	 * 0 means a new topic; any other value is the post or reply being answered.
	 */
	long id;
	/**
	 * 0 means no forum is chosen yet; onTopicChanged sets it from the popup.
	 */
	int forumId;
	/**
	 * content is captured when send is clicked so the request and newReply use the same text
	 * during a photo upload; imageId is set in send.
	 */
	private String content, imageId;
	private EditText titleEdit, contentEdit;
	private ImageView photoView;
	private View deleteButton;
	private Button topicButton;
	private TopicPopup topicPopup;

	public NewPostReplyView(Context context, PageHost pageHost, long id, int forumId) {
		super(context);
		this.pageHost = pageHost;
		this.id = id;
		this.forumId = forumId;

		View view = LayoutInflater.from(context).inflate(LayoutResources.l_new_post_reply, this);
		titleEdit = (EditText) view.findViewById(IdResources.editText1);
		contentEdit = (EditText) view.findViewById(IdResources.editText2);
		photoView = (ImageView) view.findViewById(IdResources.image);
		deleteButton = view.findViewById(IdResources.btnImageDelete);
		topicButton = (Button) view.findViewById(IdResources.button1);
		View addButton = view.findViewById(IdResources.btnAddImage);
		titleEdit.addTextChangedListener(new TextLimitWatcher(MAX_TITLE_BYTES, null));
		contentEdit.addTextChangedListener(new TextLimitWatcher(MAX_CONTENT_BYTES,
				(TextView) view.findViewById(IdResources.textRemainCount)));
		addButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		topicButton.setOnClickListener(this);
		view.findViewById(IdResources.buttonSend).setOnClickListener(this);

		// The config can hide photo picking from local files.
		addButton.setVisibility(AppConfig.getInstance().getConfig().disableLocalPhotoSelect ? GONE : VISIBLE);
		titleEdit.setVisibility(id == 0 ? VISIBLE : GONE);
		// topicPopup is created only when this button shows, which is also the only time its click
		// can reach topicPopup.
		topicButton.setVisibility(id == 0 && forumId == 0 ? VISIBLE : GONE);
		if (topicButton.getVisibility() == VISIBLE) {
			topicPopup = new TopicPopup(context);
			topicPopup.setListener(this);
		}
		// The shared values are read once and cleared, so a later new-topic page starts empty;
		// reply pages leave them untouched.
		if (id == 0) {
			titleEdit.setText(sharedTitle);
			contentEdit.setText(sharedText);
			photoPath = sharedImage;
			sharedTitle = sharedText = sharedImage = null;
		}
		// Brings the photo and delete views in line with photoPath, hiding both when there is no
		// photo.
		onPhotoSelected();
	}

	/**
	 * A user may post or reply once forbidUntil (seconds) is past, and never while it is -1.
	 */
	static boolean canPost() {
		SelfInfo self = FriendStore.getSelfInfo();
		// The check is strictly greater: with forbidUntil 100 it fails at 100 seconds and passes
		// at 101. A missing self or -1 always fails.
		return self != null && self.forbidUntil != -1 && System.currentTimeMillis() / 1000 > self.forbidUntil;
	}

	/**
	 * EPlay.ShareWithEplay's page: a new post holding the shared text, or the image at that path,
	 * and the title, pushed over the dialog's page. A user who may not post is told so instead.
	 */
	public static void share(boolean isText, String imagePathOrText, String postTitle) {
		if (!canPost()) {
			ToastHelper.make(ResourceUtil.getAppContext(), ResourceUtil.getString(StringIds.etoast_send_post_or_reply_forbid),
					Toast.LENGTH_SHORT).show();
			return;
		}
		sharedTitle = postTitle;
		// Exactly one of text or image is kept, according to isText.
		sharedText = isText ? imagePathOrText : null;
		sharedImage = isText ? null : imagePathOrText;
		// Id 0 and forum 0 open the new-topic page, which reads the shared fields and offers a
		// topic choice.
		PageNavigator.pushPage(0L, 0);
	}

	@Override
	void onPhotoSelected() {
		showPhoto(photoPath, photoView);
		photoView.setVisibility(photoPath == null ? GONE : VISIBLE);
		deleteButton.setVisibility(photoPath == null ? GONE : VISIBLE);
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == IdResources.btnAddImage) {
			selectPhoto();
		} else if (vid == IdResources.btnImageDelete) {
			photoPath = null;
			onPhotoSelected();
		} else if (vid == IdResources.button1) {
			// The dialog loads the topics when the BBS tab opens; if that failed, this loads them.
			if (TopicPopup.isAvailable()) {
				topicPopup.showAsDropDown(v);
			} else {
				topicPopup.setExpanded(true);
			}
		} else if (vid == IdResources.buttonSend) {
			content = contentEdit.getText().toString();
			// Whitespace-only text with no photo is refused, while a photo alone or text alone
			// passes.
			if (content.trim().length() == 0 && photoPath == null) {
				showToast(StringIds.etoast_post_empty);
			} else if (id == 0 && forumId == 0) {
				showToast(StringIds.etoast_post_no_topic);
			} else {
				showLoading();
				// With a photo, uploadPhoto calls send with the file id once the upload succeeds,
				// or hides loading after a failure.
				if (photoPath == null) {
					send(null);
				} else {
					uploadPhoto();
				}
			}
		}
	}

	@Override
	void send(String fileId) {
		// Kept for newReply, which needs the image after the response arrives.
		imageId = fileId;
		// A topic also sends the title; a reply sends only content and image.
		sendRequest(id == 0 ? new PostThemeRequest(forumId, titleEdit.getText().toString(), content, imageId)
				: new PostReplyRequest(id, content, imageId));
	}

	/**
	 * The sent reply as the post page shows it. Its floor follows the post's reply count there.
	 */
	private ReplyContent newReply(long replyId) throws Exception {
		SelfInfo self = FriendStore.getSelfInfo();
		JSONObject json = new JSONObject().put("ID", replyId).put("UID", self.userId).put("Name", self.name)
				.put("UserPhoto", self.avatarUrl).put("Content", content).put("ReplyToID", id)
				.put("ReleaseTime", System.currentTimeMillis() / 1000)
				.put("Images", imageId == null ? new JSONArray() : new JSONArray().put(new JSONObject().put("ID", imageId)));
		View page = PageNavigator.getPreviousPage();
		// Floors are known only when the page below is a loaded post page. For example, 12 replies
		// give the new reply floor 13.
		if (page instanceof PostContentView && ((PostContentView) page).post != null) {
			PostContentView postView = (PostContentView) page;
			json.put("Floor", postView.post.replyCount + 1);
			// ReplyToFloor is set only when the target reply is among the loaded replies; a reply
			// to the post itself gets none.
			for (Object reply : postView.replies) {
				if (((ReplyContent) reply).id == id) {
					json.put("ReplyToFloor", ((ReplyContent) reply).getFloor());
				}
			}
		}
		return ReplyContent.fromJson(json);
	}

	@Override
	public void OnMessageReceived(int type, ServerMessage msg) {
		if (type == ThemeIdResponse.TYPE || type == PostIdResponse.TYPE) {
			int ret = type == ThemeIdResponse.TYPE ? ((ThemeIdResponse) msg).ret : ((PostIdResponse) msg).ret;
			hideLoading();
			// A nonzero ret leaves the page open with its text for another try.
			if (ret != 0) {
				showToast(StringIds.etoast_send_failed);
			} else {
				// Only replies go to PendingReplyStore; a new topic is not stored.
				if (type == PostIdResponse.TYPE) {
					try {
						PendingReplyStore.put(newReply(((PostIdResponse) msg).id));
					} catch (Exception e) {
						// If building the reply fails, the error is logged and the page still
						// reports success and closes.
						Logger.logException(e);
					}
				}
				showToast(StringIds.etoast_post_sent);
				closeDelayed(false, 200);
			}
		}
		super.OnMessageReceived(type, msg);
	}

	@Override
	public void OnMessageRecvFailed(Request request, ErrorInfo error) {
		hideLoading();
		// Error code 27 gets the post-not-exist toast; every other error gets the generic failure.
		showToast(error.getCode() == 27 ? StringIds.etoast_post_not_exist : StringIds.etoast_send_failed);
		super.OnMessageRecvFailed(request, error);
	}

	@Override
	public void OnMessageSendFailed(Request request, ErrorCode code) {
		hideLoading();
		showToast(StringIds.etoast_send_failed);
		super.OnMessageSendFailed(request, code);
	}

	@Override
	public void onPopupDismissed() {
	}

	@Override
	public void onTopicChanged(int currentId, int topicId, String topicName) {
		// The chosen topic becomes the forum used by the send check and by PostThemeRequest.
		forumId = topicId;
		topicButton.setText(topicName);
	}

	@Override
	public void onTitleChanged(int childrenCount, String title) {
	}

	@Override
	protected void onAttachedToWindow() {
		// The title follows the same id test as the page id.
		pageHost.updateTitle(id == 0 ? NEW_POST_PAGE : REPLY_PAGE,
				getString(id == 0 ? StringIds.etext_title_new_post : StringIds.etext_title_new_reply));
		super.onAttachedToWindow();
	}
}
