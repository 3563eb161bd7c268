package com.netease.eplay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.eplay.device.LayoutResources;

/**
 * Toasts in the SDK's own look: the text on the toast_bg of the toast layout.
 */
public class ToastHelper {

    public static Toast make(Context context, CharSequence text, int duration) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(LayoutResources.toast, null);
        view.setText(text);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }
}
