/*
 * Supplies the drawable for the one image tag that PostContentAdapter puts in front of rich post
 * text, sized to the text's line height. getDrawable returns null for any source other than the
 * string form of top_post_inner.
 */
package com.netease.eplay.friend;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.ResourceUtil;

class HtmlImageGetter implements Html.ImageGetter {

    final PostContentAdapter adapter;
    private final float lineHeight;

    HtmlImageGetter(PostContentAdapter adapter, float lineHeight) {
        this.adapter = adapter;
        this.lineHeight = lineHeight;
    }

    @Override
    public Drawable getDrawable(String source) {
        // img 标签的 src 是 drawable 资源 id
        if (source == null || !source.equals(String.valueOf(DrawableIds.top_post_inner))) {
            return null;
        }
        int resId = Integer.parseInt(source);
        Drawable drawable = ResourceUtil.getDrawable(resId);
        // Height is the line height cut to an int, and width keeps the drawable's aspect ratio.
        // Example: a 60x30 drawable with a line height of 40.7 gets height 40 and width 60 / 30 *
        // 40 = 80.
        int height = (int) lineHeight;
        drawable.setBounds(0, 0, (int) ((float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight() * height), height);
        return drawable;
    }
}
