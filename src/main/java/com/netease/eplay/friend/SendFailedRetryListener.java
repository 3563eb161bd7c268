/*
 * Retry action for when the home data request fails to send. It resends home data with update time
 * 0, plus a friend recommendation or game request chosen by the cross promotion setting read at
 * click time.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.CrossPromotionRequest;
import com.netease.eplay.request.FriendRecommendRequest;
import com.netease.eplay.request.HomeDataRequest;
import com.netease.eplay.messaging.AppConfig;

class SendFailedRetryListener implements View.OnClickListener {
    final HomePageView owner;

    SendFailedRetryListener(HomePageView page) {
        this.owner = page;
    }

    @Override
    public void onClick(View v) {
        owner.sendRequest(new HomeDataRequest(0L));

        if (AppConfig.getInstance().getConfig().disableCrossPromotion) {
            owner.sendRequest(new FriendRecommendRequest());
        } else {
            owner.sendRequest(new CrossPromotionRequest(0L));
        }
    }
}
