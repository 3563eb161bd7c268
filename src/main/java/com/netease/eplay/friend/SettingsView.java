/*
 * A settings page made of one clickable text row, built in code without a layout, that opens the
 * agreement page through PageNavigator. Its title is set when the page is attached.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.popup.PageNavigator;

/**
 * Settings: the way to the user agreement.
 */
public class SettingsView extends BaseView implements View.OnClickListener {

	/**
	 * The id given to pageHost.updateTitle for this page.
	 */
	public static final int PAGE_ID = 46;

	public SettingsView(Context context, PageHost pageHost) {
		super(context);
		this.pageHost = pageHost;
		TextView agreement = new TextView(context);
		agreement.setText(StringIds.etext_title_agreement);
		// Without a unit, setTextSize takes scaled pixels.
		agreement.setTextSize(18);
		// Padding is in raw pixels, so it does not scale with screen density.
		agreement.setPadding(32, 32, 32, 32);
		agreement.setOnClickListener(this);
		addView(agreement, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View v) {
		PageNavigator.showAgreementPage();
	}

	@Override
	protected void onAttachedToWindow() {
		// The title is set on each attach, so it comes back when the page is shown again.
		pageHost.updateTitle(PAGE_ID, getString(StringIds.etext_title_settings));
		super.onAttachedToWindow();
	}
}
