package com.netease.eplay.image;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * The type of ImageScanner's MediaStore observer field; nothing registers one yet.
 */
class ChangeObserver extends ContentObserver {

    ChangeObserver(Handler handler) {
        super(handler);
    }
}
