package com.netease.eplay.friend;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendViewHolder2
{

    LinearLayout infoLayout;
    ImageView photoView;
    TextView nameView;
    CheckBox markCheckBox;
    final FriendListAdapter2 adapter;

    FriendViewHolder2(FriendListAdapter2 friendlistadapter2)
    {
        super();
        adapter = friendlistadapter2;
    }
}
