package com.netease.eplay.callback;

/**
 * The dialog that hosts the pages: its title bar and the badges of its tabs.
 */
public interface PageHost {
    /**
     * Shows the page's title; mode is the page id and picks the title bar's icon and buttons.
     */
    void updateTitle(int mode, String title);

    /**
     * Shows the friend tab's badge while requests are pending, or hides it when forceHide.
     */
    void updateIndicator(boolean forceHide);

    /**
     * Shows the user tab's badge while there are unread messages.
     */
    void refreshBadge();

    /**
     * Shows the signed-in user's photo.
     */
    void loadAvatar();
}
