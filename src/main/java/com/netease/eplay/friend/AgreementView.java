/*
 * Shows the agreement text in a scrollable page. The constructor inflates the layout into this
 * view and fills in the text. Each time the view is attached to a window, it reports its title to
 * the host under PAGE_AGREEMENT.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;

import java.util.Locale;

/**
 * Page to show agreement content.
 */
public class AgreementView extends BaseView {
    public static final int PAGE_AGREEMENT = 48;
    private TextView textView;

    public AgreementView(Context context, PageHost host) {
        super(context);

        // pageHost must be set before the view is attached, because onAttachedToWindow calls
        // updateTitle on it.
        this.pageHost = host;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutResources.l_agreement, this);
        textView = (TextView) view.findViewById(IdResources.textView1);
        textView.setText(StringIds.etext_agreement_content);
        // ScrollingMovementMethod lets the TextView scroll long content by itself, with no
        // surrounding ScrollView.
        textView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected void onAttachedToWindow() {
        String title = String.format(Locale.getDefault(),
                getString(StringIds.etext_title_agreement));
        pageHost.updateTitle(PAGE_AGREEMENT, title);
        super.onAttachedToWindow();
    }
}
