/*
 * Opens the post captured at construction by pushing its id to the page navigator when that post's
 * home page tile is tapped.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.popup.PageNavigator;

class PostClickListener implements View.OnClickListener {
    private final PostContent post;
    final HomePageView owner;

    PostClickListener(HomePageView page, PostContent post) {
        this.owner = page;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        PageNavigator.pushPage(
                this.post.id, false);
    }
}
