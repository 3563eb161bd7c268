/*
 * Opens the post behind a tapped banner slot by pushing its id, read at tap time from the owning
 * home page's bannerPosts list.
 */
package com.netease.eplay.friend;

import android.view.View;
import android.widget.AdapterView;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.popup.PageNavigator;

class BannerClickListener implements AdapterView.OnItemClickListener {
    final HomePageView owner;

    BannerClickListener(HomePageView page) {
        this.owner = page;
    }

    /**
     * A tap at a position that is not below bannerPosts.size() opens nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // push post page
        if (position < this.owner.bannerPosts.size()) {
            PageNavigator.pushPage(
                    ((PostContent) this.owner.bannerPosts.get(position)).id, false);
        }
    }
}
