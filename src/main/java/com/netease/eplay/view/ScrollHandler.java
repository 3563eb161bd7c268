package com.netease.eplay.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Moves the content of a CustomHorizontalScrollView back to 0 one snapStep per message.
 */
class ScrollHandler extends Handler {
    private static final int STEP_DELAY_MS = 10;
    private final CustomHorizontalScrollView view;

    ScrollHandler(CustomHorizontalScrollView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // A new drag clears needsSnapBack, which stops the return where it is.
        if (!view.needsSnapBack)
            return;
        if (view.snapStep == 0 || Math.abs(view.lastScrollX) <= Math.abs(view.snapStep)) {
            view.lastScrollX = 0;
            view.needsSnapBack = false;
        } else {
            view.lastScrollX -= view.snapStep;
            sendEmptyMessageDelayed(0, STEP_DELAY_MS);
        }
        view.contentView.scrollTo(view.lastScrollX, 0);
    }
}
