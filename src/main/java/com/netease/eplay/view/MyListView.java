package com.netease.eplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;

/**
 * A ListView whose footer loads the next page: reaching the end, or tapping the footer, calls
 * the LoadingListener while the footer type says there is more (4) or the last load failed (5,
 * tap only). Types 2 and 6 hide the footer, 3 says there is no more.
 */
public class MyListView extends ListView implements View.OnClickListener, AbsListView.OnScrollListener {
    private static final int FOOTER_NO_MORE = 3;
    private static final int FOOTER_MORE = 4;
    private static final int FOOTER_FAILED = 5;

    private ProgressBar footProgress;
    private TextView footText;
    private LoadingListener loadingListener;
    private int footerType;
    private boolean loading;
    private int savedPosition;
    private int savedTop;

    public MyListView(Context context) {
        super(context);
        initFooter(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    private void initFooter(Context context) {
        View footView = LayoutInflater.from(context).inflate(LayoutResources.view_list_view_foot, this, false);
        footProgress = (ProgressBar) footView.findViewById(IdResources.progressBarInFootView);
        footText = (TextView) footView.findViewById(IdResources.textViewInFootView);
        // Not selectable, so footer taps never reach the page's item click listener.
        addFooterView(footView, null, false);
        footView.setOnClickListener(this);
        setOnScrollListener(this);
        updateFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * A new type means the last load has answered, so loading ends here too.
     */
    public void setFooterViewType(int type) {
        footerType = type;
        loading = false;
        updateFooter();
    }

    public void onFootLoadingComplete() {
        loading = false;
        updateFooter();
    }

    /**
     * Goes back to the position the list had when it was last detached.
     */
    public void restoreScrollPosition() {
        setSelectionFromTop(savedPosition, savedTop);
    }

    private void updateFooter() {
        String text = null;
        if (loading)
            text = "Loading…";
        else if (footerType == FOOTER_MORE)
            text = "Load more";
        else if (footerType == FOOTER_NO_MORE)
            text = "No more";
        else if (footerType == FOOTER_FAILED)
            text = "Loading failed, tap to retry";
        footProgress.setVisibility(loading ? VISIBLE : GONE);
        footText.setVisibility(text == null ? GONE : VISIBLE);
        footText.setText(text);
    }

    private void loadMore() {
        loading = true;
        updateFooter();
        if (loadingListener != null)
            loadingListener.onLoadMore();
    }

    @Override
    public void onClick(View v) {
        if (!loading && (footerType == FOOTER_MORE || footerType == FOOTER_FAILED))
            loadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && footerType == FOOTER_MORE && firstVisibleItem + visibleItemCount >= totalItemCount)
            loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected void onDetachedFromWindow() {
        savedPosition = getFirstVisiblePosition();
        View first = getChildAt(0);
        savedTop = first == null ? 0 : first.getTop();
        super.onDetachedFromWindow();
    }
}
