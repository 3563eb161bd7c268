/*
 * Child views of one recommendation row, kept in the row's tag so rebinding skips findViewById;
 * adapter is the adapter that created it.
 */
package com.netease.eplay.friend;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendRecommendViewHolder
{

    LinearLayout infoLayout;
    ImageView photoView;
    TextView nameView;
    CheckBox markCheckBox;
    final FriendRecommendAdapter adapter;

    FriendRecommendViewHolder(FriendRecommendAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
