/*
 * Drives the public EPlay calls end to end against a GameServer listening on loopback. Each test
 * logs in by login id, issues a call and checks the JSON its listener gets. setUp starts the
 * server and seeds Ann and Bob before init. tearDown releases EPlay and only then stops the
 * server. call turns a listener-based call into a blocking one by polling Loop.until until a reply
 * string has arrived.
 */
package com.netease.eplay.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.eplay.Loop;
import com.netease.eplay.messaging.ConnectionManager;
import com.netease.eplay.server.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** The EPlay calls the bridge does not make, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EPlayTest {
	/**
	 * User ids handed out by the server. start resets its counter to 10000, so Ann gets 10001 and
	 * Bob 10002, and the expected JSON is built from these fields.
	 */
	private int ann, bob;

	@Before
	public void setUp() throws Exception {
		GameServer.start(18900, 18901);
		ann = GameServer.addAccount("ann-id", "Ann", 1, "a.png");
		bob = GameServer.addAccount("bob-id", "Bob", 0, "b.png");
		EPlay.init(RuntimeEnvironment.getApplication(), 0, "", null);
	}

	@After
	public void tearDown() {
		EPlay.release();
		GameServer.stop();
	}

	private static String call(Consumer<EPlaySDKListener> api) {
		// A one-element array lets the lambda store the reply, since a captured local must be
		// effectively final. It stays null until the listener runs.
		String[] got = new String[1];
		api.accept(msg -> got[0] = msg);
		// Fails the test when Loop.until returns false, which happens when no reply came while it
		// waited.
		assertTrue(Loop.until(() -> got[0] != null));
		return got[0];
	}

	private static boolean connected() {
		return ConnectionManager.getInstance().isConnected();
	}

	@Test
	public void friendListHoldsTheFriendsOfThePlayer() {
		GameServer.addFriend(ann, bob);
		EPlay.login("ann-id");
		assertEquals("{\"Friend\":[{\"UID\":" + bob + ",\"Name\":\"Bob\",\"UserPhoto\":\"b.png\"}]}",
				call(EPlay::GetFriendList));
	}

	@Test
	public void restoreDataGivesWhatThisPlayerSaved() {
		EPlay.login("ann-id");
		assertEquals("{\"Ret\":0}", call(l -> EPlay.SaveData("level=3", l)));
		EPlay.login("bob-id");
		// Bob never saved anything, so the server answers with his account's empty Data. The save
		// is kept per account, not per client.
		assertEquals("{\"Ret\":0,\"Data\":\"\"}", call(EPlay::RestoreData));
		// Logging back in as Ann must bring back what she saved before Bob's session.
		EPlay.login("ann-id");
		assertEquals("{\"Ret\":0,\"Data\":\"level=3\"}", call(EPlay::RestoreData));
	}

	@Test
	public void setSelfInfoChangesThePlayer() throws Exception {
		EPlay.login("ann-id");
		JSONObject me = new JSONObject(call(l -> EPlay.SetSelfInfo("Annie", "c.png", 30, l)));
		assertEquals("Annie c.png 30 " + ann, me.getString("Name") + " " + me.getString("UserPhoto") + " "
				+ me.getInt("Age") + " " + me.getInt("UID"));
		// Reading Ann back by uid shows the new name was stored on the server, not only echoed in
		// the reply.
		assertTrue(call(l -> EPlay.GetUserInfo(ann, l)).contains("\"Name\":\"Annie\""));
	}

	@Test
	public void accountInfoIsTheLoginReplyOfThePlayer() throws Exception {
		EPlay.login("bob-id");
		// GetAccountInfo returns at once without a listener, so the test first waits for the login
		// to finish.
		assertTrue(Loop.until(() -> ConnectionManager.getInstance().isReady()));
		JSONObject me = new JSONObject(EPlay.GetAccountInfo());
		assertEquals(bob + " Bob b.png", me.getInt("UID") + " " + me.getString("Name") + " " + me.getString("UserPhoto"));
		EPlay.login("ann-id");
		// The new login's reply arrives asynchronously, so the account info is polled until it
		// carries Ann's uid.
		assertTrue(Loop.until(() -> EPlay.GetAccountInfo().contains("\"UID\":" + ann)));
	}

	@Test
	public void pauseDropsTheSessionAndResumeOpensItAgain() {
		EPlay.login("ann-id");
		assertTrue(Loop.until(EPlayTest::connected));
		EPlay.onPause();
		// onPause drops the connection synchronously, so the check needs no wait.
		assertFalse(connected());
		EPlay.onResume();
		assertTrue(Loop.until(EPlayTest::connected));
		// UID 0 asks for the logged-in user, because the server substitutes the caller's uid. A
		// CheckUID equal to ann shows the resumed session is still Ann's.
		assertTrue(call(l -> EPlay.GetUserInfo(0, l)).contains("\"CheckUID\":" + ann));
	}

	@Test
	public void releaseFreesTheSessionUntilInitRunsAgain() {
		EPlay.login("ann-id");
		assertTrue(Loop.until(EPlayTest::connected));
		EPlay.release();
		assertFalse(connected());
		EPlay.init(RuntimeEnvironment.getApplication(), 0, "", null);
		// No login follows init here, yet the reply names Ann, so init restores the previous login
		// on its own.
		assertTrue(call(l -> EPlay.GetUserInfo(0, l)).contains("\"CheckUID\":" + ann));
	}
}
