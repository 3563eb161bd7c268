/*
 * Answers any click by having its search page show the under-development toast; no request is
 * sent.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.device.StringIds;

class ComingSoonListener implements View.OnClickListener {
    final FriendSearchView owner;

    ComingSoonListener(FriendSearchView page) {
        this.owner = page;
    }

    @Override
    public void onClick(View v) {
        owner.showToast(StringIds.etoast_developing);
    }
}
