/*
 * A BaseView page for one topic that keeps the PageHost it is given.
 */
package com.netease.eplay.friend;

import android.content.Context;

import com.netease.eplay.callback.PageHost;

/**
 * Page of one topic.
 */
public class TopicView extends BaseView {

	public TopicView(Context context, PageHost pageHost, int topicId) {
		super(context);
		this.pageHost = pageHost;
	}
}
