/*
 * Adapts the owner's visiblePosts list into rows of two types, posts with images and text-only
 * posts. Each type has its own layout, so recycled views never cross types. Every row shows the
 * author, relative time, content and avatar. Image rows show up to three thumbnails on larger
 * screens, or only the first image on small screens. A UserPostViewHolder stored as each view's
 * tag remembers the cache key of the post it last showed, so a recycled view already showing the
 * same post is returned unchanged. Thumbnail clicks open the image preview dialog.
 */
package com.netease.eplay.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.content.PostImage;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.device.DeviceUtils;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.util.TimeFormatter;
import com.netease.eplay.view.SquareImageView;

class UserPostAdapter extends BaseAdapter {

	private static final int VIEW_TYPE_IMAGE = 0;
	private static final int VIEW_TYPE_TEXT = 1;
	private static final int VIEW_TYPE_COUNT = 2;
	/**
	 * Number of thumbnail slots in the image layout on larger screens.
	 */
	private static final int MAX_IMAGE_COUNT = 3;
	final UserPostListView owner;

	UserPostAdapter(UserPostListView userPostListView) {
		owner = userPostListView;
	}

	private View createOrBindView(int position, View convertView,
			ViewGroup parent, boolean containImage) {
		PostContent post = (PostContent) getItem(position);
		View view;
		// This post's cache key, compared with the holder's lastId to decide whether rebinding can
		// be skipped.
		String lastId = post.getCacheKey();
		UserPostViewHolder holder;
		if (convertView == null) {
			if (containImage) {
				view = LayoutInflater.from(owner.getContext()).inflate(
						LayoutResources.l_user_post_list_normal, parent, false);
			} else {
				view = LayoutInflater.from(owner.getContext()).inflate(
						LayoutResources.l_user_post_list_no_image, parent,
						false);
			}
			holder = new UserPostViewHolder(this);
			if (containImage) {
				// Screen size decides which views the holder keeps: a single image on small
				// screens, three square views otherwise.
				if (DeviceUtils.isSmallScreen(owner.getContext())) {
					holder.singleImage = (ImageView) view.findViewById(IdResources.squareImageView1);
				} else {
					holder.imageViews = new SquareImageView[MAX_IMAGE_COUNT];
					holder.imageViews[0] = (SquareImageView) view.findViewById(IdResources.squareImageView1);
					holder.imageViews[1] = (SquareImageView) view.findViewById(IdResources.squareImageView2);
					holder.imageViews[2] = (SquareImageView) view.findViewById(IdResources.squareImageView3);
					// All three thumbnails get the same size ratio settings, so they share one
					// shape.
					holder.imageViews[0].setSizeRatio(0, 1, 1);
					holder.imageViews[1].setSizeRatio(0, 1, 1);
					holder.imageViews[2].setSizeRatio(0, 1, 1);
				}
			}
			holder.photo = (ImageView) view.findViewById(IdResources.imageUserPhoto);
			holder.nameText = (TextView) view.findViewById(IdResources.textUserName);
			holder.timeText = (TextView) view.findViewById(IdResources.textPassTime);
			holder.contentText = (TextView) view.findViewById(IdResources.textContent);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (UserPostViewHolder) view.getTag();
			// the recycled view already shows this post
			if (holder.lastId.equals(lastId))
				return view;
		}
		holder.nameText.setText(post.authorName);
		holder.timeText.setText(TimeFormatter.formatRelativeTime(post.releaseTime));
		holder.contentText.setText(post.content);
		ImageLoader.displayImage(0, post.avatarUrl, holder.photo);
		if (containImage) {
			if(!DeviceUtils.isSmallScreen(owner.getContext())) {
				// One view per image; images past MAX_IMAGE_COUNT are not shown here.
				for (int i = 0; i < post.images.size() && i < MAX_IMAGE_COUNT; i++) {
					ImageLoader.displayImage(6,
							((PostImage) post.images.get(i)).url,
							holder.imageViews[i]);
					holder.imageViews[i].setOnClickListener(new PostImageClickListener(
							this, post, i));
					holder.imageViews[i].setVisibility(View.VISIBLE);
				}
				// Slots past the post's image count are cleared, unhooked and hidden so a recycled
				// row shows no stale image; e.g. two images leave slot 2 hidden, and five images
				// skip this loop.
				for (int i = post.images.size(); i < MAX_IMAGE_COUNT; i++) {
					holder.imageViews[i].setImageDrawable(null);
					holder.imageViews[i].setOnClickListener(null);
					holder.imageViews[i].setVisibility(View.INVISIBLE);
				}
			} else {
				if(!post.images.isEmpty()) {
					// Only the first image is shown, but the preview listener opens all of the
					// post's images starting at index 0.
					ImageLoader.displayImage(6, ((PostImage) post.images.get(0)).url, holder.singleImage);
					holder.singleImage.setOnClickListener(new PostImagePreviewClickListener(this, post));
				}
			}
		}
		// Recorded last, so the early return above fires only for a view that was fully bound for
		// this post.
		holder.lastId = lastId;
		return view;
	}

	@Override
	public int getCount() {
		// Reads the owner's list directly; a null list counts as empty.
		return owner.visiblePosts != null ? owner.visiblePosts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position past the end yields null instead of throwing.
		return owner.visiblePosts != null && position < owner.visiblePosts.size() ? owner.visiblePosts.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		PostContent post = (PostContent) getItem(position);
		// A post with a non-null, non-empty image list uses the image layout; e.g. one image gives
		// type 0, and no images give type 1.
		return post.images != null && post.images.size() != 0 ? VIEW_TYPE_IMAGE : VIEW_TYPE_TEXT;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns, so the list recycles
		// each layout only into its own type.
		return VIEW_TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View resultView = null;
		int type = getItemViewType(position);
		switch (type) {
		case VIEW_TYPE_IMAGE:
			resultView = createOrBindView(position, convertView, parent, true);
			break;
		case VIEW_TYPE_TEXT:
			resultView = createOrBindView(position, convertView, parent, false);
			break;
		default:
			// Not reached with the two types above; an empty view is the fallback.
			resultView = new View(owner.getContext());
			break;
		}
		return resultView;
	}
}
