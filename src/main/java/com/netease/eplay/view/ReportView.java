/*
 * Lets the user report a post or reply. A tap on the label opens a popup, and the popup's button
 * sends a ReportRequest with the stored type and id through MessageManager, with this view as the
 * callback. A reply shows a done toast; a not-found error shows its own toast.
 */
package com.netease.eplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.device.DimenIds;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.request.ReportRequest;
import com.netease.eplay.request.Request;
import com.netease.eplay.response.ServerMessage;

/**
 * The report mark of a post (type 0) or reply (type 1): a tap opens a popup whose button
 * reports it to the server.
 */
public class ReportView extends TextView implements View.OnClickListener, MessageCallback {
    /**
     * The error code that gets a "not exist" toast; any other code is ignored.
     */
    private static final int NOT_FOUND = 27;
    /**
     * setReportObject must run before the first tap; otherwise type 0 and id 0 are reported.
     */
    private int type;
    private long id;
    private PopupWindow popup;

    public ReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(StringIds.widgets_report);
        setOnClickListener(this);
    }

    public void setReportObject(int type, long id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // Both the label and the popup button use this listener, so the clicked view decides which
        // step runs.
        if (v == this) {
            View content = LayoutInflater.from(getContext()).inflate(LayoutResources.pop_report, null);
            content.findViewById(IdResources.reportButton).setOnClickListener(this);
            // The true flag makes the popup focusable, so it takes touches and the back key.
            popup = new PopupWindow(content, ResourceUtil.getDimenPixels(DimenIds.report_popup_window_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A touch outside the popup closes it.
            popup.setOutsideTouchable(true);
            popup.showAsDropDown(this);
        } else {
            // The button exists only in a popup made in the branch above, so popup is non-null
            // here.
            popup.dismiss();
            MessageManager.getInstance().sendRequest(new ReportRequest(type, id), this);
        }
    }

    @Override
    public void OnMessageReceived(int type, ServerMessage msg) {
        // Any reply counts as done; the message content is not read.
        ToastHelper.make(getContext(), getContext().getString(StringIds.widgets_report_done),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnMessageSendFailed(Request request, ErrorCode code) {
    }

    @Override
    public void OnMessageRecvFailed(Request request, ErrorInfo error) {
        // Receive failures with other codes are silent.
        if (error.getCode() == NOT_FOUND)
            ToastHelper.make(getContext(), getContext().getString(StringIds.etoast_like_post_not_exist),
                    Toast.LENGTH_SHORT).show();
    }
}
