/*
 * A click listener for one recommended game that hands the game's download link to whatever app
 * views that URI.
 */
package com.netease.eplay.friend;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.netease.eplay.content.RecommendGames;
import com.netease.eplay.messaging.Logger;

/**
 * Opens the download link of a recommended game in the browser or store.
 */
class GameClickListener implements View.OnClickListener {
    private final RecommendGames game;
    final HomePageView owner;

    GameClickListener(HomePageView page, RecommendGames game) {
        this.owner = page;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.download));
            // This flag lets startActivity work from a page context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
