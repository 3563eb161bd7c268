/*
 * Drives the EPlay dialog through the EPlaySDK bridge on top of DialogCase's accounts, reading the
 * top page with Screen and pumping the main looper with Loop. Each test logs a user in, waits for
 * the connection, opens a page by number and checks what shows, while the show or dismiss listener
 * appends its messages to heard.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.netease.eplay.DialogCase;
import com.netease.eplay.Loop;
import com.netease.eplay.Screen;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.friend.BbsView;
import com.netease.eplay.friend.MessageListView;
import com.netease.eplay.friend.UserCenterView;
import com.netease.eplay.messaging.ConnectionManager;
import com.netease.eplay.open.EPlay;
import com.netease.eplay.popup.FirstLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The dialog as the engine opens it through EPlaySDK: its tabs, back and close, the first-login welcome. */
@RunWith(RobolectricTestRunner.class)
public class EPlayDialogTest extends DialogCase {
	private final EPlaySDK bridge = new EPlaySDK();
	/**
	 * Messages the EPlay show or dismiss listener delivers, in arrival order.
	 */
	private final List<String> heard = new ArrayList<>();

	private void open(String user, int page, String... texts) {
		bridge.EPlayLogin(user);
		// Loop.until pumps the looper for up to 15 seconds; the assert fails the test if the
		// connection never becomes ready.
		assertTrue(Loop.until(() -> ConnectionManager.getInstance().isReady()));
		bridge.EPlayShow(page);
		Screen.expect(texts);
	}

	@Test
	public void eachTabOpensItsPage() {
		EPlay.SetEplayShowListener("", heard::add);
		open("ann-id", 1, "[Home]");
		assertEquals(1, bridge.EPlayIsActive());
		Screen.tap(IdResources.bbsLayout);
		assertTrue(Screen.page() instanceof BbsView);
		Screen.tap(IdResources.friendLayout);
		Screen.expect("[Friends]", "Friends", "Bob");
		Screen.tap(IdResources.userLayout);
		assertTrue(Screen.page() instanceof MessageListView);
		Screen.tap(IdResources.homeLayout);
		Screen.expect("[Home]");
		bridge.EPlayShow(31);
		Screen.expect("[Find friends]", "Find friends from the game");
		// Only the two EPlayShow calls reach the show listener; the tab taps between them add
		// nothing.
		assertEquals("[{\"Page\":1}, {\"Page\":31}]", heard.toString());
	}

	@Test
	public void backReturnsToThePreviousPageAndCloseEndsTheDialogUntilShownWhileEnabled() {
		EPlay.SetEplayDismissListener("", heard::add);
		open("ann-id", 3, "[Friends]", "Bob");
		Screen.tap("Bob");
		Screen.expect("[User info]", "Bob", "Friends already");
		Screen.tap(IdResources.imageReturn);
		Screen.expect("[Friends]", "Bob");
		// On the first page of the stack the return button is hidden.
		assertEquals(View.GONE, Screen.page().getRootView().findViewById(IdResources.imageReturn).getVisibility());
		Screen.tap("Bob");
		Screen.expect("[User info]");
		View root = Screen.page().getRootView();
		// A back key press, sent as down then up, pops User info just as the return button did.
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Screen.expect("[Friends]", "Bob");
		Screen.tap(IdResources.imageClose);
		assertEquals(0, bridge.EPlayIsActive());
		// Closing reports one dismiss, carrying an empty JSON object.
		assertEquals("[{}]", heard.toString());
		EPlay.setEnable(false);
		assertFalse(EPlay.isEnable());
		// With EPlay disabled, showing leaves the dialog closed.
		bridge.EPlayShow(3);
		assertEquals(0, bridge.EPlayIsActive());
	}

	private static long welcomes() {
		// Counts every FirstLoginDialog shown since the test began, not only the latest.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof FirstLoginDialog).count();
	}

	@Test
	public void firstLoginWelcomesEachUserOnceAndOffersTheProfile() {
		open("ann-id", 1, "[Home]");
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome instanceof FirstLoginDialog && welcome.isShowing());
		welcome.findViewById(IdResources.button1).performClick();
		assertTrue(Loop.until(() -> Screen.page() instanceof UserCenterView));
		bridge.EPlayDismiss();
		open("ann-id", 1, "[Home]");
		// Ann's second open shows no new welcome, so the count stays 1.
		assertEquals(1, welcomes());
		bridge.EPlayLogin("bob-id");
		assertTrue("another user's login closes the dialog", Loop.until(() -> bridge.EPlayIsActive() == 0));
		open("bob-id", 1, "[Home]");
		// Bob's first login brings his own welcome, making 2.
		assertEquals(2, welcomes());
		// button2 closes the welcome and leaves the Home page showing.
		ShadowDialog.getLatestDialog().findViewById(IdResources.button2).performClick();
		Screen.expect("[Home]");
	}
}
