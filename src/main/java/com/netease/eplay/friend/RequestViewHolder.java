package com.netease.eplay.friend;

import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Child views of one request row, kept as the row view's tag so recycled rows skip
 * findViewById. hideLayout is the part the expand button shows or hides. Both the friend list
 * and the request list bind this row.
 */
class RequestViewHolder {
    ImageView avatar;
    TextView nameView;
    Button acceptButton;
    Button blockButton;
    Button ignoreButton;
    ImageButton expandButton;
    RelativeLayout hideLayout;

    final BaseAdapter adapter;

    RequestViewHolder(BaseAdapter adapter) {
        this.adapter = adapter;
    }
}
