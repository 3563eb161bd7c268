/*
 * Builds a search bar by inflating its layout into this LinearLayout. The view only forwards
 * button clicks to the listener set on it. The page then reads the trimmed query with
 * getSearchString and may reset the field with clearSearchString.
 */
package com.netease.eplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;

/**
 * A search bar: a text field and a search button whose clicks go to the page's listener.
 */
public class MySearchView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the clicked button view, unchanged.
     */
    public interface OnSearchButtonClickListener {
        void onClick(View v);
    }

    private EditText editText;
    private OnSearchButtonClickListener listener;

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached as children of this view, so the findViewById calls below search
        // it.
        LayoutInflater.from(context).inflate(LayoutResources.view_search_bar, this);
        editText = (EditText) findViewById(IdResources.editText1);
        // This view is the button's click listener and forwards each click.
        findViewById(IdResources.button1).setOnClickListener(this);
    }

    public void setSearchButtonOnClickListener(OnSearchButtonClickListener listener) {
        this.listener = listener;
    }

    public String getSearchString() {
        // Leading and trailing whitespace is removed, so a query of only spaces comes back as an
        // empty string.
        return editText.getText().toString().trim();
    }

    public void clearSearchString() {
        editText.setText("");
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped.
        if (listener != null)
            listener.onClick(v);
    }
}
