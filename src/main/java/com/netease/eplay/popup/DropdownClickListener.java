/*
 * Handles taps on the dialog's right title button. When TopicPopup.isAvailable() is true, it drops
 * topicPopup centered under the button and sets the button's end icon to the hide icon, which
 * TopicListener swaps back on dismiss. Otherwise it calls setExpanded(false) on the popup.
 */
package com.netease.eplay.popup;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.widget.TopicPopup;

class DropdownClickListener implements View.OnClickListener {

	final MainDialog dialog;
	
	DropdownClickListener(MainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (TopicPopup.isAvailable()) {
			// Centering offset: a 300-pixel popup under a 100-pixel button gives -100, shifting
			// the popup 100 pixels left.
			int xoff = -1 * (dialog.topicPopup.getWidth() - dialog.rightButton.getWidth()) / 2;
			dialog.topicPopup.showAsDropDown(dialog.rightButton, xoff, 0);
			Drawable hideIcon = ResourceUtil.getDrawable(DrawableIds.topic_hide);
			// setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
			// size is set first.
			hideIcon.setBounds(0, 0, hideIcon.getIntrinsicWidth(), hideIcon.getIntrinsicHeight());
			dialog.rightButton.setCompoundDrawables(null, null, hideIcon, null);
		} else {
			dialog.topicPopup.setExpanded(false);
		}
	}
}
