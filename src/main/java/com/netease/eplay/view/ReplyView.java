package com.netease.eplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.netease.eplay.device.DimenIds;
import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.ResourceUtil;

/**
 * The reply count of a post or reply beside the reply icon. The row's adapter sets the click
 * listener that opens the reply page.
 */
public class ReplyView extends TextView {

    public ReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(DrawableIds.reply), null, null, null);
        setCompoundDrawablePadding(ResourceUtil.getDimenPixels(DimenIds.post_list_widget_drawable_padding));
    }

    public void setReplyCount(long id, int replyCount) {
        setText(String.valueOf(Math.max(replyCount, 0)));
    }
}
