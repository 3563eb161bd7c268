/*
 * Reacts to the topic popup. On dismiss it puts the show icon back on the right button, undoing
 * the hide icon DropdownClickListener set. On a topic change it relabels the button and rebuilds
 * the navigator stack around that topic, and on a title change it copies the title onto the
 * button.
 */
package com.netease.eplay.popup;

import android.graphics.drawable.Drawable;

import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.widget.TopicPopupListener;

class TopicListener implements TopicPopupListener {

	final MainDialog dialog;
	
	TopicListener(MainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPopupDismissed() {
		// 调整按钮图示
		Drawable showIcon = ResourceUtil.getDrawable(DrawableIds.topic_show);
		showIcon.setBounds(0, 0, showIcon.getIntrinsicWidth(), showIcon.getIntrinsicHeight());
		dialog.rightButton.setCompoundDrawables(null, null, showIcon, null);
	}

	@Override
	public void onTopicChanged(int previousId, int topicId, String topicName) {
		// Picking the topic already shown is ignored. Otherwise the stack is rebuilt around the
		// picked topic's BbsView.
		if (previousId != topicId) {
			dialog.rightButton.setText(topicName);
			PageNavigator.pushPage(topicId);
		}
	}

	@Override
	public void onTitleChanged(int childrenCount, String title) {
		// A null title is ignored, and a label equal to the current one is not set again.
		if (title != null && !dialog.rightButton.getText().equals(title)) {
			dialog.rightButton.setText(title);
		}
	}
}
