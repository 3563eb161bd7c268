package com.netease.eplay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.messaging.ConnectionManager;
import com.netease.eplay.open.EPlay;
import com.netease.eplay.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** The dialog tests' start: the server stand-in with Ann, Bob (her friend), Cid and Dan, the engine's activity and EPlay. */
public abstract class DialogCase {
	protected int ann, bob, cid, dan;

	@Before
	public void startEPlay() throws Exception {
		GameServer.start(18900, 18901);
		ann = GameServer.addAccount("ann-id", "Ann", 1, "");
		bob = GameServer.addAccount("bob-id", "Bob", 0, "");
		cid = GameServer.addAccount("cid-id", "Cid", 0, "");
		dan = GameServer.addAccount("dan-id", "Dan", 1, "");
		GameServer.addFriend(ann, bob);
		FriendStore.setSelfInfo(null);
		Robolectric.buildActivity(LoaderActivity.class).setup();
		EPlay.init(LoaderActivity.m_Activity, 0, "", null);
		EPlay.setEnable(true);
	}

	@After
	public void stopEPlay() {
		EPlay.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		EPlay.release();
		GameServer.stop();
	}

	protected static void login(String id) {
		EPlay.login(id);
		assertTrue(Loop.until(() -> ConnectionManager.getInstance().isReady()));
	}

	/** Opens the dialog at this page (a MainDialog.PAGE_* id) as Ann and waits for what it shows. */
	protected static void show(int page, String... texts) {
		login("ann-id");
		EPlay.show(page);
		Screen.expect(texts);
	}
}
