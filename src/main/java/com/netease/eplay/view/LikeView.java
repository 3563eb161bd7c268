/*
 * Like counter shown as a text view with a left icon, which sends a like request on click and
 * updates itself from the server's answer. setLikeCount binds a post id and count and reads
 * whether it is already liked from LikeStore; clicks only act after enableLike and a bound id.
 * Success, an already-liked answer (from either the response or the failure callback) and a
 * missing-post answer each take their own path below.
 */
package com.netease.eplay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.content.Content;
import com.netease.eplay.data.ContentReporter;
import com.netease.eplay.data.LikeStore;
import com.netease.eplay.device.DimenIds;
import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.request.LikePostRequest;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.LikeReplyRequest;
import com.netease.eplay.response.LikePostResponse;
import com.netease.eplay.response.LikeReplyResponse;
import com.netease.eplay.response.ServerMessage;

public class LikeView extends TextView implements View.OnClickListener, MessageCallback {

    /**
     * Counts above this show as "9999+", and negative counts show as 0.
     */
    private static final int MAX_DISPLAY_COUNT = 9999;
    private static final int INVALID_ID = -1;
    /**
     * Icons are shared by every LikeView and loaded once on first construction.
     */
    private static Drawable likeBeforeIcon;
    private static Drawable likeAfterIcon;

    private Context context;
    private long postId;
    private int likeCount;
    private boolean liked;
    private boolean canLike;
    private OnLikeSuccessListener likeListener;

    public LikeView(Context context) {
        super(context);
        initResources(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }

    private void refreshCount() {
        if (likeCount < 0)
            setText(String.valueOf(0));
        else if (likeCount <= MAX_DISPLAY_COUNT)
            setText(String.valueOf(likeCount));
        else
            setText(MAX_DISPLAY_COUNT + "+");
    }

    private void initResources(Context context) {
        postId = INVALID_ID;
        liked = false;
        this.context = context;
        if (likeBeforeIcon == null) {
            likeBeforeIcon = ResourceUtil.getDrawable(DrawableIds.like_before);
            // Bounds are set to the intrinsic size because setCompoundDrawables draws a drawable
            // at its own bounds.
            likeBeforeIcon.setBounds(0, 0, likeBeforeIcon.getIntrinsicWidth(),
                    likeBeforeIcon.getIntrinsicHeight());
        }
        if (likeAfterIcon == null) {
            likeAfterIcon = ResourceUtil.getDrawable(DrawableIds.like_after);
            likeAfterIcon.setBounds(0, 0, likeAfterIcon.getIntrinsicWidth(),
                    likeAfterIcon.getIntrinsicHeight());
        }
    }

    private void updateIcon() {
        if (liked)
            setCompoundDrawables(likeAfterIcon, null, null, null);
        else
            setCompoundDrawables(likeBeforeIcon, null, null, null);
        setCompoundDrawablePadding(ResourceUtil
                .getDimenPixels(DimenIds.post_list_widget_drawable_padding));
    }

    @Override
    public void OnMessageReceived(int type, ServerMessage response) {
        // Only types 16 and 17 yield a code. Any other type or a null response leaves -1 and
        // changes nothing.
        int code = -1;
        switch (type) {
            case LikePostResponse.TYPE:
                LikePostResponse likePostResponse = (LikePostResponse) response;
                if (likePostResponse != null)
                    code = likePostResponse.ret;
                break;
            case LikeReplyResponse.TYPE:
                LikeReplyResponse likeReplyResponse = (LikeReplyResponse) response;
                if (likeReplyResponse != null)
                    code = likeReplyResponse.ret;
                break;
            default:
                break;
        }

        // On success the count and icon change locally and the id is added to LikeStore, so
        // rebinding the same id later still shows it liked.
        if (code == 0) {
            likeCount++;
            liked = true;
            refreshCount();
            LikeStore.getInstance().add(postId);
            updateIcon();
            if (likeListener != null)
                likeListener.onLikeSuccess();
            // Only ids that Content.isLikeable accepts, which also send LikePostRequest, are
            // reported through ContentReporter.
            if (canLike)
                ContentReporter.reportLike(postId);
        } else if (code == 3) {
            // already liked
            liked = true;
            LikeStore.getInstance().add(postId);
            updateIcon();
        } else if (code == 27)
            ToastHelper.make(context,
                    context.getString(StringIds.etoast_like_post_not_exist), Toast.LENGTH_SHORT)
                    .show();
    }

    @Override
    public void OnMessageRecvFailed(Request request, ErrorInfo error) {
        // The failure path handles the same two server codes as a response: 3 marks the item
        // liked, 27 shows the missing-post toast; any other code changes nothing.
        switch (error.getCode()) {
            case 3:
                liked = true;
                LikeStore.getInstance().add(postId);
                updateIcon();
                break;
            case 27:
                ToastHelper.make(context,
                        context.getString(StringIds.etoast_like_post_not_exist), Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnMessageSendFailed(Request request, ErrorCode errorCode) {
    }

    public void disableLike() {
        setOnClickListener(null);
    }

    public void enableLike() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent before setLikeCount binds an id, since postId starts at -1, or once the
        // item is marked liked.
        if (postId != INVALID_ID && !liked)
            if (canLike) {
                MessageManager.getInstance().sendRequest(new LikePostRequest(postId), this);
            } else {
                MessageManager.getInstance().sendRequest(new LikeReplyRequest(postId), this);
            }
    }

    public void setLikeCount(long postId, int likeCount) {
        this.postId = postId;
        this.likeCount = likeCount;
        // Decides both which request a click sends and whether success is reported.
        canLike = Content.isLikeable(postId);
        // Liked state comes from LikeStore rather than the caller, so a value set by a previous
        // like survives rebinding.
        liked = LikeStore.getInstance().isLiked(this.postId);
        refreshCount();
        updateIcon();
    }

    public void setOnLikeSuccessListener(OnLikeSuccessListener listener) {
        likeListener = listener;
    }

}
