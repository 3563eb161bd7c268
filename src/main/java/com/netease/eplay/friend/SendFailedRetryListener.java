package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.CrossPromotionRequest;
import com.netease.eplay.request.FriendRecommendRequest;
import com.netease.eplay.request.HomeDataRequest;
import com.netease.eplay.messaging.AppConfig;

/**
 * Retry after a failed send. It resends everything and checks the cross promotion setting the same
 * way initView does.
 */
class SendFailedRetryListener implements View.OnClickListener {
    final HomePageView owner;

    SendFailedRetryListener(HomePageView page) {
        this.owner = page;
    }

    @Override
    public void onClick(View v) {
        // Update time 0 is the value initView sends when nothing is cached, so a full refresh is
        // requested.
        HomeDataRequest r = new HomeDataRequest(0L);
        owner.sendRequest(r);

        if (AppConfig.getInstance().getConfig().disableCrossPromotion) {
            FriendRecommendRequest r2 = new FriendRecommendRequest();
            owner.sendRequest(r2);
        } else {
            CrossPromotionRequest r2 = new CrossPromotionRequest(0L);
            owner.sendRequest(r2);
        }
    }
}
