/*
 * Turns the loaded post and replies of a PostContentView into list rows: position 0 is the post
 * and each later position is a reply. Replies that carry images use their own layout. getView
 * dispatches on getItemViewType to getPostView or getReplyView. Each of these inflates or recycles
 * a row, skips rebinding when the holder's cache key already matches, and otherwise fills text,
 * counters, author badges, images and click listeners. The adapter holds no data of its own and
 * reads postView.post and postView.replies directly, so the page must call notifyDataSetChanged
 * after changing them. Post images are sized through bindPostImage on tablets and
 * bindPostImageBottom elsewhere, and both go through applyLayoutParams.
 */
package com.netease.eplay.friend;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.content.PostImage;
import com.netease.eplay.content.ReplyContent;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.device.ColorResIds;
import com.netease.eplay.device.DeviceUtils;
import com.netease.eplay.device.DimenIds;
import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.ScreenLayout;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.util.TimeFormatter;
import com.netease.eplay.view.LikeView;
import com.netease.eplay.view.ReplyView;
import com.netease.eplay.view.ReportView;

/**
 * 帖子内容Adapter
 */
class PostContentAdapter extends BaseAdapter {

    //view类型的数量
    private static final int VIEW_TYPE_COUNT = 4;

    //表示item是Post
    private static final int VIEW_TYPE_POST = 0;

    //表示item是带有图片的回复
    private static final int VIEW_TYPE_REPLY_IMAGE = 2;

    //表示item是无图的回复
    private static final int VIEW_TYPE_REPLY_TEXT = 3;

    //所属的帖子内容页面
    final PostContentView postView;
    /**
     * Name color read from the first row this adapter turns orange, taken before the orange is
     * applied, so that plain rows can be set back to it. The value 0 means it has not been
     * captured yet.
     */
    private int defaultTextColor = 0;

    public PostContentAdapter(PostContentView view) {
        super();
        this.postView = view;
    }

    /**
     * Binds position 0. A new row is inflated and its child views are cached in a PostViewHolder,
     * along with the row's left plus right padding, which is later subtracted from the screen
     * content width to size images. A recycled row whose holder already carries this post's cache
     * key is returned untouched.
     */
    private View getPostView(int position, View convertView, ViewGroup parent) {
        PostContent post = (PostContent) getItem(position);
        String cacheKey = post.getCacheKey();

        PostViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(postView.getContext()).inflate(LayoutResources.l_post_content_post, parent, false);
            holder = new PostViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(IdResources.imageUserPhoto);
            holder.nameView = (TextView) convertView.findViewById(IdResources.textUserName);
            holder.timeView = (TextView) convertView.findViewById(IdResources.textPassTime);
            holder.reportView = (ReportView) convertView.findViewById(IdResources.showReportView);
            holder.replyView = (ReplyView) convertView.findViewById(IdResources.replyView);
            holder.likeView = (LikeView) convertView.findViewById(IdResources.likeView);
            holder.contentView = (TextView) convertView.findViewById(IdResources.textContent);
            holder.imagesLayout = (LinearLayout) convertView.findViewById(IdResources.layoutImages);

            holder.horizontalPadding = convertView.getPaddingLeft() + convertView.getPaddingRight();
            convertView.setTag(holder);
        } else {
            // cacheKey is only assigned at the end of a full bind, so a matching key means every
            // field below was already bound for this same item.
            holder = (PostViewHolder) convertView.getTag();
            if (holder.cacheKey.equals(cacheKey)) {
                return convertView;
            }
        }

        holder.nameView.setText(post.authorName);
        if (post.isAdmin()) {
            /**
             * 版主在名字右侧显示管理员图标，并改变名字颜色
             */
            Drawable[] drawables = holder.nameView.getCompoundDrawables();
            // Index 2 of getCompoundDrawables is the right-hand drawable. The badge is added only
            // when that slot is empty, so binding an already badged row again does no work.
            if (drawables != null && drawables.length == 4 && drawables[2] == null) {
                Drawable drawable = ResourceUtil.getDrawable(DrawableIds.post_administrator);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.nameView.setCompoundDrawables(null, null, drawable, null);
                holder.nameView.setCompoundDrawablePadding(ResourceUtil.getDimenPixels(DimenIds.post_content_post_author_padding));

                // The original color is read once, before any row turns orange, so that non-admin
                // rows can return to it.
                if (defaultTextColor == 0) {
                    defaultTextColor = holder.nameView.getTextColors().getDefaultColor();
                }
                holder.nameView.setTextColor(ResourceUtil.getColor(ColorResIds.orange2));
            }
        } else {
            Drawable[] drawables = holder.nameView.getCompoundDrawables();
            // Only rows that still carry a right-hand badge from an earlier admin bind are reset:
            // the badge is cleared and the captured color is restored.
            if (drawables != null && drawables.length == 4 && drawables[2] != null) {
                holder.nameView.setCompoundDrawables(null, null, null, null);
                holder.nameView.setTextColor(defaultTextColor);
            }
        }
        holder.timeView.setText(TimeFormatter.formatRelativeTime(post.lastReplyTime));

        // Rich text places the image tag for top_post_inner and two spaces in front of the
        // content. The whole string goes through Html.fromHtml, so any markup in the content is
        // interpreted as well.
        if (postView.showRichText) {
            String htmlText = String.format("<img src='%s'/>", DrawableIds.top_post_inner)
                    + "  "
                    + post.content;
            // A new getter is made on each bind because its size comes from this row's content
            // view line height.
            Html.ImageGetter imgGetter = new HtmlImageGetter(this, holder.contentView.getLineHeight());

            CharSequence spanned = Html.fromHtml(htmlText, imgGetter, null);
            holder.contentView.setText(spanned);
        } else {
            holder.contentView.setText(post.content);
        }

        holder.replyView.setReplyCount(post.id, post.replyCount);
        holder.likeView.setLikeCount(post.id, post.likeCount);
        holder.likeView.enableLike();

        // A new like listener on each bind ties the LikeView to the post now shown, so a recycled
        // row does not raise the count of the post it showed before.
        holder.likeView.setOnLikeSuccessListener(new PostLikeListener(this, post));

        holder.reportView.setReportObject(0, post.id);
        ImageLoader.displayImage(0, post.avatarUrl, holder.avatar);

        // Image views are rebuilt on each full bind. The old ones are removed, then one ImageView
        // per post image is added in list order, and each opens the preview at its own index.
        holder.imagesLayout.removeAllViews();
        for (int i = 0; i < post.images.size(); i++) {
            ImageView imageView = new ImageView(ResourceUtil.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Width left for images is the screen content width minus this row's horizontal
            // padding. isLastImage drops the trailing margin on the final image.
            int availbleWidth = ScreenLayout.getContentWidth() - holder.horizontalPadding;
            boolean isLastImage = i == post.images.size() - 1;
            // Tablets give each image a standard size with a right margin (bindPostImage). Other
            // devices keep each image's own size, scaled down to fit, with a bottom margin
            // (bindPostImageBottom).
            if (DeviceUtils.isTablet(postView.getContext())) {
                bindPostImage((PostImage) post.images.get(i), imageView, availbleWidth, isLastImage);
            } else {
                bindPostImageBottom((PostImage) post.images.get(i), imageView, availbleWidth, isLastImage);
            }

            imageView.setOnClickListener(new ImagePreviewClickListener(this, post, i));
            holder.imagesLayout.addView(imageView);
        }

        // The avatar and the name share one listener built from the post. The reply counter opens
        // the reply page for this post.
        PostContentClickListener contentListener = new PostContentClickListener(postView, post);
        holder.avatar.setOnClickListener(contentListener);
        holder.nameView.setOnClickListener(contentListener);
        holder.replyView.setOnClickListener(new PostReplyItemClickListener(this, post));
        holder.cacheKey = cacheKey;
        return convertView;
    }

    /**
     * Binds a reply row. normal is true for replies with at least one image, which use the layout
     * that holds replyImageView, and false for the text-only layout. Recycling and the early
     * return on a matching cache key work as in getPostView.
     */
    private View getReplyView(int position, View convertView, ViewGroup parent, boolean normal) {
        ReplyContent reply = (ReplyContent) getItem(position);
        String cacheKey = reply.getCacheKey();

        ReplyViewHolder holder = null;
        if (convertView == null) {
            if (normal) {
                convertView = LayoutInflater.from(postView.getContext()).inflate(LayoutResources.l_post_content_replys_normal, parent, false);
            } else {
                convertView = LayoutInflater.from(postView.getContext()).inflate(LayoutResources.l_post_content_replys_no_image, parent, false);
            }

            holder = new ReplyViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(IdResources.imageUserPhoto);
            holder.nameView = (TextView) convertView.findViewById(IdResources.textUserName);
            holder.reportView = (ReportView) convertView.findViewById(IdResources.showReportView);
            holder.replyView = (ReplyView) convertView.findViewById(IdResources.replyView);
            holder.likeView = (LikeView) convertView.findViewById(IdResources.likeView);
            holder.indexView = (TextView) convertView.findViewById(IdResources.textReplyIndex);
            holder.timeView = (TextView) convertView.findViewById(IdResources.textReleaseTime);
            holder.replyToView = (TextView) convertView.findViewById(IdResources.textReplyToFloor);
            holder.contentView = (TextView) convertView.findViewById(IdResources.textContent);

            if (normal) {
                // Only the image layout has replyImageView, so it stays null in text-only holders.
                holder.replyImageView = ((ImageView) convertView.findViewById(IdResources.replyImageView));
            }
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
            if (holder.cacheKey.equals(cacheKey)) {
                return convertView;
            }
        }

        holder.nameView.setText(reply.authorName);
        // Badges are chosen in this order. When the reply's author id equals the post's author id
        // and the author is an admin, the post_author_administrator badge and an orange name are
        // used. Any other admin gets post_administrator and orange. A matching author who is not
        // an admin gets post_author. Everyone else has a right-hand badge removed. Unlike the post
        // row, the first three cases set the badge even when one is already there, replacing it.
        boolean isLandLord = reply.authorId == postView.post.authorId;
        if (isLandLord && reply.isAdmin()) {
            Drawable[] drawables = holder.nameView.getCompoundDrawables();
            if (drawables != null && drawables.length == 4) {
                Drawable drawable = ResourceUtil.getDrawable(DrawableIds.post_author_administrator);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.nameView.setCompoundDrawables(null, null, drawable, null);
                holder.nameView.setCompoundDrawablePadding(ResourceUtil.getDimenPixels(DimenIds.post_content_post_author_padding));

                if (defaultTextColor == 0) {
                    defaultTextColor = holder.nameView.getTextColors().getDefaultColor();
                }
                holder.nameView.setTextColor(ResourceUtil.getColor(ColorResIds.orange2));
            }
        } else if (reply.isAdmin()) {
            Drawable[] drawables = holder.nameView.getCompoundDrawables();
            if (drawables != null && drawables.length == 4) {
                Drawable drawable = ResourceUtil.getDrawable(DrawableIds.post_administrator);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.nameView.setCompoundDrawables(null, null, drawable, null);
                holder.nameView.setCompoundDrawablePadding(ResourceUtil.getDimenPixels(DimenIds.post_content_post_author_padding));

                if (defaultTextColor == 0) {
                    defaultTextColor = holder.nameView.getTextColors().getDefaultColor();
                }
                holder.nameView.setTextColor(ResourceUtil.getColor(ColorResIds.orange2));
            }
        } else if (isLandLord) {
            Drawable[] drawables = holder.nameView.getCompoundDrawables();
            if (drawables != null && drawables.length == 4) {
                Drawable drawable = ResourceUtil.getDrawable(DrawableIds.post_author);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.nameView.setCompoundDrawables(null, null, drawable, null);
                holder.nameView.setCompoundDrawablePadding(ResourceUtil.getDimenPixels(DimenIds.post_content_post_author_padding));

                // defaultTextColor is still 0 only if no row has ever been turned orange, so there
                // is no orange to undo.
                if (defaultTextColor != 0) {
                    holder.nameView.setTextColor(defaultTextColor);
                }
            }
        } else {
            Drawable[] drawables = holder.nameView.getCompoundDrawables();
            if (drawables != null && drawables.length == 4 && drawables[2] != null) {
                holder.nameView.setCompoundDrawables(null, null, null, null);
                if (defaultTextColor != 0) {
                    holder.nameView.setTextColor(defaultTextColor);
                }
            }
        }

        holder.replyView.setReplyCount(reply.id, reply.replyCount);
        holder.likeView.setLikeCount(reply.id, reply.likeCount);
        holder.likeView.enableLike();
        holder.likeView.setOnLikeSuccessListener(new PostReplyLikeListener(this, reply));

        // The floor label is a string resource filled in with reply.getFloor().
        String indexText = String.format(postView.getString(StringIds.etext_post_floor), reply.getFloor());
        holder.indexView.setText(indexText);
        holder.timeView.setText(TimeFormatter.formatFullTime(reply.releaseTime));

        // A floor above 0 shows the reply-to label. A floor of 0 or less clears the label, which
        // also removes text left behind by a recycled row.
        int ReplyToFloor = reply.getReplyToFloor();
        if (ReplyToFloor > 0) {
            String replyToText = String.format(postView.getString(StringIds.etext_reply_to_floor), ReplyToFloor);
            holder.replyToView.setText(replyToText);
        } else {
            holder.replyToView.setText("");
        }

        holder.contentView.setText(reply.content);
        // The report view is checked for null before the reply's report target is set on it.
        if (holder.reportView != null) {
            holder.reportView.setReportObject(1, reply.id);
        }

        /**
         * 加载头像和内容中的图片
         */
        ImageLoader.displayImage(0, reply.avatarUrl, holder.avatar);
        // Image replies show only their first image. getItemViewType sends a reply here only when
        // its images list is non-empty, so index 0 exists.
        if (normal) {
            if (DeviceUtils.isTablet(postView.getContext())) {
                ImageLoader.displayImage(11, ((PostImage) reply.images.get(0)).url, holder.replyImageView);
            } else {
                ImageLoader.displayImage(10, ((PostImage) reply.images.get(0)).url, holder.replyImageView);
            }
            // The click listener is bound again with the current reply so that a recycled row
            // opens this reply's image.
            holder.replyImageView.setOnClickListener(new ReplyImageClickListener(this, reply));
        }

        PostContentClickListener contentListener = new PostContentClickListener(postView, reply);
        holder.avatar.setOnClickListener(contentListener);
        holder.nameView.setOnClickListener(contentListener);
        holder.replyView.setOnClickListener(new ReplyItemClickListener(this, reply));
        holder.cacheKey = cacheKey;
        return convertView;
    }

    /**
     * 设置控件的宽高和外边距，尺寸未变时不做处理
     *
     * @param view   一般控件
     * @param width  控件宽度
     * @param height 控件高度
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    private void applyLayoutParams(View view, int width, int height, int left, int top, int right, int bottom) {
        // A null view is ignored. Before layout, getWidth and getHeight return 0, so a newly
        // created image view is not caught by the size check.
        if (view != null) {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            if (viewWidth == width && viewHeight == height) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                // Margins are set only on LinearLayout params; other param types get just the
                // width and height.
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).setMargins(left, top, right, bottom);
                }
            } else {
                // A new ImageView has no params yet, so LinearLayout params with margins are
                // created for it.
                layoutParams = new LinearLayout.LayoutParams(width, height);
                ((LinearLayout.LayoutParams) layoutParams).setMargins(left, top, right, bottom);
            }

            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 绑定帖子中的图片，有时是以多个图片的形式出现，所以需要设置布局属性
     * 一横行最多放三个图
     *
     * @param image 要绑定的{@link PostImage}对象
     * @param view  要绑定图片的控件
     * @param width 空余的宽度
     * @param last  是否是最后一个控件元素
     */
    private void bindPostImage(PostImage image, ImageView view, int width, boolean last) {
        if (image == null || image.url == null) {
            return;
        }

        int margin = ResourceUtil.getDimenPixels(DimenIds.post_content_post_image_right_margin);

        int standardWidth = ResourceUtil.getDimenPixels(DimenIds.post_content_post_image_width);
        int standardHeight = ResourceUtil.getDimenPixels(DimenIds.post_content_post_image_height);

        int targetWidth = standardWidth;
        int targetHeight = standardHeight;

        // When three standard-width images plus two gaps are wider than the space, the width
        // becomes a third of what is left after the gaps, and the height scales to keep the
        // standard aspect ratio. Example: space 300, standard 100x80, margin 10: 320 > 300, so the
        // width is (300 - 20) / 3 = 93 and the height is round(0.93 * 80) = 74.
        if (standardWidth * 3 + margin * 2 > width) {
            targetWidth = (width - margin * 2) / 3;
            targetHeight = Math.round((float) targetWidth / standardWidth * standardHeight);
        } else {
            targetWidth = standardWidth;
            targetHeight = standardHeight;
        }

        // Every image except the last gets the right margin, so no gap trails the final image.
        applyLayoutParams(view, targetWidth, targetHeight, 0, 0, last ? 0 : margin, 0);

        ImageLoader.displayImage(9, image.url, view);
    }

    /**
     * 按图片原始尺寸绑定图片，超出可用宽度时等比缩小，图片纵向排列
     *
     * @param image 要绑定的{@link PostImage}对象
     * @param view  要绑定图片的控件
     * @param width 空余的宽度
     * @param last  是否是最后一个控件元素
     */
    private void bindPostImageBottom(PostImage image, ImageView view, int width, boolean last) {
        if (image == null || image.url == null) {
            return;
        }
        int margin = ResourceUtil.getDimenPixels(DimenIds.post_content_post_image_bottom_margin);
        // Starts from the image's own pixel size as given by image.size.
        int targetWidth = image.size.getWidth();
        int targetHeight = image.size.getHeight();

        // Only images wider than the space are scaled, keeping their aspect ratio; narrower ones
        // keep their size. Example: a 1000x500 image in a space of 600 becomes 600 * 500 / 1000,
        // that is 600x300.
        if (targetWidth > width) {
            targetHeight = (int) ((float) width / targetWidth * targetHeight);
            targetWidth = width;
        }

        // A bottom margin separates stacked images, and the last image has none.
        applyLayoutParams(view, targetWidth, targetHeight, 0, 0, 0, last ? 0 : margin);
        ImageLoader.displayImage(8, image.url, view);
    }

    @Override
    public int getCount() {
        // There are no rows until the post has loaded, even if replies exist. After that there is
        // one row for the post plus one per reply.
        int count = 0;
        if (postView.post != null) {
            count++;
            if (postView.replies != null) {
                count += postView.replies.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the post, and position n maps to index n - 1 of replies.
        return position == 0 ? postView.post : postView.replies.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only 0, 2 and 3 are returned. All of them are below VIEW_TYPE_COUNT, which ListView
        // requires in order to keep a recycle pool for each type.
        if (position == 0) {
            return VIEW_TYPE_POST;
        }

        /**
         * 根据有没有图片加载两种不同的布局
         */
        ReplyContent reply = (ReplyContent) getItem(position);
        if (reply.images != null && reply.images.size() != 0) {
            return VIEW_TYPE_REPLY_IMAGE;
        } else {
            return VIEW_TYPE_REPLY_TEXT;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only passes a convertView that was built for the same view type. That is what
        // lets each branch cast the recycled row's tag to its own holder class.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_POST:
                convertView = getPostView(position, convertView, parent);
                break;

            case VIEW_TYPE_REPLY_TEXT:
                convertView = getReplyView(position, convertView, parent, false);
                break;

            case VIEW_TYPE_REPLY_IMAGE:
                convertView = getReplyView(position, convertView, parent, true);
                break;

            default:
                convertView = new View(postView.getContext());
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
}
