package com.netease.eplay.widget;

/**
 * What TopicPopup tells the page that owns its anchor.
 */
public interface TopicPopupListener {
    /**
     * The popup has closed, so its anchor may offer to show it again.
     */
    void onPopupDismissed();

    /**
     * A topic was picked: the topic shown until now, the picked one and its name.
     */
    void onTopicChanged(int currentId, int topicId, String topicName);

    /**
     * The topic list has loaded: its size and the name of the topic shown, null if not listed.
     */
    void onTitleChanged(int childrenCount, String title);
}
