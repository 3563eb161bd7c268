/*
 * Shows the BBS topics in a focusable dropdown and reports picks to a TopicPopupListener.
 * setExpanded(true) resets the shown topic to 0 and asks MessageManager for the themes of topic 0.
 * The reply lands in OnMessageReceived, which replaces the static topics list that the adapter and
 * onItemClick both read, refreshes the rows and tells the listener the count and the shown title.
 * A row tap records the picked id, reports the old and new ids, then dismisses, which also reports
 * the dismissal.
 */
package com.netease.eplay.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.content.PostContent;
import com.netease.eplay.device.DimenIds;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.PopDrawables;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.ThemeListRequest;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.ThemeListResponse;
import com.netease.eplay.view.LimitHeightListView;

import java.util.ArrayList;

/**
 * The BBS topic dropdown. The topics (the themes of topic 0) come from the server and are kept
 * for the process; picking one tells the listener and closes the popup.
 */
public class TopicPopup extends PopupWindow implements AdapterView.OnItemClickListener,
        PopupWindow.OnDismissListener, MessageCallback {
    /**
     * Static, so every TopicPopup reads and replaces one list, and isAvailable reflects whichever
     * load last succeeded; elements are PostContent, cast on each read.
     */
    private static ArrayList topics = new ArrayList();
    private final LimitHeightListView listView;
    private final TopicAdapter adapter = new TopicAdapter();
    private TopicPopupListener listener;
    /**
     * Id of the topic shown, whose row the adapter paints grey; 0 after each expand.
     */
    private int currentId;

    public TopicPopup(Context context) {
        // The fourth argument makes the popup focusable; the height wraps the list, which
        // setMaxHeight can bound.
        super(LayoutInflater.from(context).inflate(LayoutResources.pop_post_type, null),
                ResourceUtil.getDimenPixels(DimenIds.post_types_popup_window_width),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        listView = (LimitHeightListView) getContentView().findViewById(IdResources.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setOnDismissListener(this);
    }

    public static boolean isAvailable() {
        return !topics.isEmpty();
    }

    /**
     * Expanding starts the BBS at topic 0 and reloads the topics; collapsing closes the popup.
     */
    public void setExpanded(boolean expanded) {
        if (expanded) {
            currentId = 0;
            // The popup itself is the callback, so the reply arrives in OnMessageReceived; this
            // call does not show the popup.
            MessageManager.getInstance().sendRequest(new ThemeListRequest(0), this);
        } else {
            dismiss();
        }
    }

    public void setMaxHeight(int maxHeight) {
        listView.setMaxHeight(maxHeight);
    }

    public void setListener(TopicPopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PostContent topic = (PostContent) topics.get(position);
        // The old id is kept so the listener gets both: picking id 7 while 0 is shown reports (0,
        // 7, its title).
        int previousId = currentId;
        currentId = (int) topic.id;
        if (listener != null)
            listener.onTopicChanged(previousId, currentId, topic.title);
        // PopupWindow.dismiss runs onDismiss, so the listener hears onTopicChanged before
        // onPopupDismissed.
        dismiss();
    }

    @Override
    public void onDismiss() {
        if (listener != null)
            listener.onPopupDismissed();
    }

    @Override
    public void OnMessageReceived(int type, ServerMessage msg) {
        ThemeListResponse response = (ThemeListResponse) msg;
        // A reply without themes keeps the previous list and tells the listener nothing.
        if (response.themes == null)
            return;
        topics = response.themes;
        adapter.notifyDataSetChanged();
        // After an expand currentId is 0, so the title is that of the topic with id 0, or null
        // when no listed topic has it.
        if (listener != null)
            listener.onTitleChanged(topics.size(), titleOf(currentId));
    }

    @Override
    public void OnMessageSendFailed(Request request, ErrorCode code) {
    }

    @Override
    public void OnMessageRecvFailed(Request request, ErrorInfo error) {
    }

    /**
     * Linear search of the shared list; the first match wins and null means no topic has the id.
     */
    private static String titleOf(int topicId) {
        for (Object topic : topics) {
            if (((PostContent) topic).id == topicId)
                return ((PostContent) topic).title;
        }
        return null;
    }

    /**
     * One row per topic, on the pop background of its place in the list; the shown topic's is grey.
     */
    private class TopicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return topics.size();
        }

        @Override
        public Object getItem(int position) {
            return topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, not topic ids; onItemClick reads the topic from the list
            // itself.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so the row layout's root must be a TextView.
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(LayoutResources.pop_post_type_item, parent, false));
            PostContent topic = (PostContent) topics.get(position);
            view.setText(topic.title);
            // The place picks the row's background shape: with 3 topics, position 0 is top, 1
            // middle and 2 bottom; a lone topic is single.
            int place = getCount() == 1 ? PopDrawables.singlePosition : position == 0 ? PopDrawables.topPosition
                    : position == getCount() - 1 ? PopDrawables.bottomPosition : PopDrawables.middlePosition;
            view.setBackgroundDrawable(PopDrawables.getPopDrawable(place,
                    topic.id == currentId ? PopDrawables.grey : PopDrawables.white));
            return view;
        }
    }
}
