package com.netease.eplay.friend;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.netease.eplay.device.TextBytes;

/**
 * Keeps an EditText within a byte budget as TextBytes counts it, cutting off what goes past, and
 * shows the bytes left in counter when there is one.
 */
class TextLimitWatcher implements TextWatcher {

	private final int maxBytes;
	private final TextView counter;

	TextLimitWatcher(int maxBytes, TextView counter) {
		this.maxBytes = maxBytes;
		this.counter = counter;
		if (counter != null) {
			counter.setText(String.valueOf(maxBytes));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Cutting the text calls this again, which then updates the counter.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (TextBytes.byteLength(s) > maxBytes) {
			s.delete(TextBytes.truncateToBytes(s, maxBytes).length(), s.length());
		} else if (counter != null) {
			counter.setText(String.valueOf(maxBytes - TextBytes.byteLength(s)));
		}
	}
}
