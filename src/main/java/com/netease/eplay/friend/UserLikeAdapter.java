/*
 * Adapts the list of users who liked something into rows showing each user's nickname, relative
 * like time and photo. A row is inflated only when none is recycled, and its child views are
 * cached in a UserLikeViewHolder stored as the view's tag. Recycled rows therefore only rebind
 * their text and image.
 */
package com.netease.eplay.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.eplay.content.UserLike;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.util.TimeFormatter;

import java.util.ArrayList;

class UserLikeAdapter extends ArrayAdapter {

	final UserLikeListView owner;

	public UserLikeAdapter(UserLikeListView userLikeListView, ArrayList list) {
		// Resource id 0 is passed because getView inflates its own layout instead of using
		// ArrayAdapter's default views.
		super(ResourceUtil.getContext(), 0, list);
		owner = userLikeListView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserLike user = (UserLike) getItem(position);
		
		View view;
		UserLikeViewHolder holder;
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(LayoutResources.l_user_like_list_item, parent, false);
			holder = new UserLikeViewHolder(this);
			holder.photo = (ImageView) view.findViewById(IdResources.imageUserPhoto);
			holder.nameText = (TextView) view.findViewById(IdResources.textUserName);
			holder.timeText = (TextView) view.findViewById(IdResources.textPassTime);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (UserLikeViewHolder) view.getTag();
		}
		holder.nameText.setText(user.nickname);
		holder.timeText.setText(TimeFormatter.formatRelativeTime(user.likeTime));
		ImageLoader.displayImage(0, user.photoUrl, holder.photo);
		return view;
	}
}
