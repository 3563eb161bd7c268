package com.netease.eplay;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.eplay.device.IdResources;
import com.netease.eplay.messaging.Replies;
import com.netease.eplay.popup.PageNavigator;

import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/** What the dialog's top page shows, "[title] | text | text ..." in view order, and a user's taps on it. */
public final class Screen {
	public static View page() {
		return PageNavigator.getTopPage();
	}

	public static String top() {
		View page = page();
		StringBuilder s = new StringBuilder();
		if (page == null || !page.isShown())
			return "";
		for (int id : new int[] { IdResources.textTitleLeft, IdResources.textTitle }) {
			TextView t = page.getRootView().findViewById(id);
			if (t != null && t.isShown())
				s.append('[').append(t.getText()).append(']');
		}
		texts(page, s);
		return s.toString();
	}

	/** Runs the looper until the top page shows these texts in this order; fails with what it shows. */
	public static void expect(String... texts) {
		String[] now = new String[1];
		boolean shown = Loop.until(() -> inOrder(now[0] = top(), texts));
		assertTrue(String.join(", ", texts) + " in " + now[0], shown);
	}

	private static boolean inOrder(String shown, String... texts) {
		int at = 0;
		for (String t : texts) {
			at = shown.indexOf(t, at);
			if (at < 0)
				return false;
			at += t.length();
		}
		return true;
	}

	/** True until the top page shows and no progress spins on it. */
	public static boolean busy() {
		View page = page();
		return page == null || !page.isShown() || spins(page);
	}

	/** Runs the looper until every request sent has its reply, so that no two of one type wait at once. */
	private static void settle() {
		assertTrue("unanswered requests", Loop.until(Replies::allIn));
	}

	/** Waits, settled, for the view that finder finds; fails with what the page shows. */
	private static View await(String what, Supplier<View> finder) {
		View[] v = new View[1];
		if (!Loop.until(() -> Replies.allIn() && page() != null && (v[0] = finder.get()) != null))
			fail(what + " in " + top());
		return v[0];
	}

	/** Taps the view with this id in the dialog once it shows. */
	public static void tap(int id) {
		tap(await("view " + id, () -> {
			View v = page().getRootView().findViewById(id);
			return v != null && v.isShown() ? v : null;
		}));
	}

	/** Taps this view, then waits for the replies its tap asked for. */
	public static void tap(View v) {
		v.performClick();
		settle();
	}

	/** Taps the text on the top page: its clickable parent, or its row in a list. */
	public static void tap(String text) {
		View v = await(text, () -> find(page(), text));
		while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView))
			v = (View) v.getParent();
		if (v.hasOnClickListeners()) {
			v.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			int at = list.getPositionForView(v);
			list.performItemClick(v, at, list.getItemIdAtPosition(at));
		}
		settle();
	}

	/** The list row that shows this text, once it shows. */
	public static View row(String text) {
		View v = await(text, () -> find(page(), text));
		while (!(v.getParent() instanceof AdapterView))
			v = (View) v.getParent();
		return v;
	}

	/** Scrolls the top page's list to its end. */
	public static void scrollDown() {
		ListView list = first(page(), ListView.class);
		list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
		settle();
	}

	private static Toast lastToast;

	/** The text of the next toast, waiting for it to show. */
	public static String toast() {
		assertTrue("a new toast", Loop.until(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast));
		lastToast = ShadowToast.getLatestToast();
		return ((TextView) lastToast.getView()).getText().toString();
	}

	private static View find(View v, String text) {
		View found = v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = find(((ViewGroup) v).getChildAt(i), text);
		return found;
	}

	private static <T> T first(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = first(((ViewGroup) v).getChildAt(i), type);
			if (t != null)
				return t;
		}
		return null;
	}

	private static boolean spins(View v) {
		boolean spin = v instanceof ProgressBar && v.isShown();
		for (int i = 0; !spin && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			spin = spins(((ViewGroup) v).getChildAt(i));
		return spin;
	}

	private static void texts(View v, StringBuilder s) {
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).length() > 0)
			s.append(" | ").append(((TextView) v).getText());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			texts(((ViewGroup) v).getChildAt(i), s);
	}
}
