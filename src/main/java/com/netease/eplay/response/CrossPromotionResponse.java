/*
 * Parses the cross-promotion reply into a list of recommended games, ordered by each game's Index.
 * A nonzero Ret stops parsing before any list is built. Any JSON error sets ret to -1 and leaves
 * games null.
 */
package com.netease.eplay.response;

import android.util.SparseArray;

import com.netease.eplay.content.RecommendGames;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

public class CrossPromotionResponse extends ServerMessage {
    public static final int TYPE = 71;
    public int ret;

    public ArrayList games;
    public long updateTime;

    public CrossPromotionResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing Ret counts as 0, so parsing goes on.
            ret = jsonObject.optInt("Ret", 0);
            if (ret != 0) {
                return;
            }
            // Read with optInt, so the value is taken as an int before it is widened into the long
            // field.
            updateTime = jsonObject.optInt("UpdateTime", 0);
            JSONArray jsonGames = jsonObject.getJSONArray("CrossPromotion");
            // Games are keyed by Index. append adds to the end, or falls back to a sorted insert
            // when the key is not larger. A repeated Index replaces the earlier game, so each
            // Index appears once.
            SparseArray recommendGames = new SparseArray();
            for (int i = 0; i < jsonGames.length(); i++) {
                JSONObject theJsonObject = jsonGames.getJSONObject(i);
                RecommendGames game = new RecommendGames();
                game.index = theJsonObject.getInt("Index");
                game.name = theJsonObject.getString("Name");
                game.icon = theJsonObject.getString("Icon");
                game.description = theJsonObject.getString("Description");
                game.download = theJsonObject.getString("Download");
                recommendGames.append(game.index, game);
            }
            games = new ArrayList();
            // valueAt walks the keys in ascending order. For example, Index 3, 1, 2 in the reply
            // come out as 1, 2, 3.
            for (int i = 0; i < recommendGames.size(); i++) {
                RecommendGames game = (RecommendGames) recommendGames.valueAt(i);
                games.add(game);
            }
        } catch (JSONException e) {
            ret = -1;
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
