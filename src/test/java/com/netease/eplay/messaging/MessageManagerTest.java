/*
 * Runs MessageManager and ConnectionManager against a GameServer started for each test, with Ann's
 * account accepted and Eve's login refused. Results reach a Rec, which turns each callback into a
 * string, and the tests wait on its list through Loop.until. The tests cover the handshake's
 * outcomes, requests made before the connection is ready, a duplicate send, several replies of one
 * type, timeouts that end in a dropped connection, a re-send from inside a failure callback, and a
 * second init of AppConfig.
 */
package com.netease.eplay.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.netease.eplay.Loop;
import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.login.LoginType;
import com.netease.eplay.request.LoginParams;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.RestoreDataRequest;
import com.netease.eplay.request.SaveDataRequest;
import com.netease.eplay.request.UserInfoRequest;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the EPlay calls rest on: handshake, queueing, duplicates, timeouts (error replies: EPlaySDKTest). */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {
	private final MessageManager mm = MessageManager.getInstance();
	private final ConnectionManager cm = ConnectionManager.getInstance();
	/**
	 * The callback most tests pass with their requests.
	 */
	private final Rec rec = new Rec();

	/** Writes down each result: "type json", "send code" or "recv code". */
	static class Rec implements MessageCallback {
		final List<String> got = new ArrayList<>();

		@Override public void OnMessageReceived(int type, ServerMessage msg) { got.add(type + " " + msg.toJson()); }
		@Override public void OnMessageSendFailed(Request r, ErrorCode c) { got.add("send " + c.getCode()); }
		@Override public void OnMessageRecvFailed(Request r, ErrorInfo e) { got.add("recv " + e.getCode()); }

		/**
		 * Waits until at least n results have arrived, and fails with the list so far.
		 */
		void await(int n) {
			assertTrue(got.toString(), Loop.until(() -> got.size() >= n));
		}
	}

	@Before
	public void setUp() throws Exception {
		GameServer.start(18900, 18901);
		GameServer.addAccount("ann-id", "Ann", 1, "");
		GameServer.refuseLogin("eve-id");
		// init runs after the server is up and the accounts exist, since the tests log in straight
		// away.
		AppConfig.getInstance().init(RuntimeEnvironment.getApplication(), 0, "", null);
	}

	@After
	public void tearDown() {
		// release runs before the server stops.
		AppConfig.getInstance().release();
		GameServer.stop();
	}

	/**
	 * Logs in as Ann and waits until the connection is ready, so that sends go out at once.
	 */
	private void login() {
		AppConfig.getInstance().login("ann-id");
		assertTrue(Loop.until(cm::isReady));
	}

	@Test
	public void handshakeLogsInOrFailsWithCode5WhenRefusedAnd3WithoutNetwork() {
		// Handshake reply type 10 carries Ann's data with the game id passed in.
		mm.startHandshake(new LoginParams(LoginType.WITH_GAME_ID, "ann-id", "game-7"), rec);
		rec.await(1);
		assertTrue(rec.got.get(0), rec.got.get(0).matches("10 \\{\"UID\":10001,\"Name\":\"Ann\".*\"GameID\":\"game-7\"}"));
		// Eve is refused, with send code 5.
		mm.startHandshake(new LoginParams(LoginType.WITH_GAME_ID, "eve-id", ""), rec);
		rec.await(2);
		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the handshake fails with code 3; the assert below reads it
		// without waiting.
		shadowOf(net).setActiveNetworkInfo(null);
		mm.startHandshake(new LoginParams(LoginType.WITH_GAME_ID, "ann-id", ""), rec);
		assertEquals(Arrays.asList("send 5", "send 3"), rec.got.subList(1, 3));
	}

	@Test
	public void requestWhileDisconnectedIsQueuedThenSentOrFailedWithCode5() {
		// login is not awaited, so the save waits until the connection is ready and is then
		// answered with 53.
		AppConfig.getInstance().login("ann-id");
		mm.sendRequest(new SaveDataRequest("x"), rec);
		rec.await(1);
		// After switching to the refused Eve, the waiting restore fails with 5 and is not sent.
		AppConfig.getInstance().login("eve-id");
		mm.sendRequest(new RestoreDataRequest(), rec);
		rec.await(2);
		assertEquals(Arrays.asList("53 {\"Ret\":0}", "send 5"), rec.got);
	}

	@Test
	public void duplicateSendIsDroppedWhileTheFirstWaits() {
		login();
		Rec everyReply = new Rec();
		// A listener for the save type sees each save reply, not only the caller's.
		mm.addListener(SaveDataRequest.TYPE, everyReply);
		Request save = new SaveDataRequest("x");
		mm.sendRequest(save, rec);
		// The same request object sent again while the first waits is dropped, so one 53 arrives
		// and then the restore's 54.
		mm.sendRequest(save, rec);
		mm.sendRequest(new RestoreDataRequest(), rec);
		rec.await(2);
		assertEquals(Arrays.asList("53 {\"Ret\":0}", "54 {\"Ret\":0,\"Data\":\"x\"}"), rec.got);
		assertEquals(Arrays.asList("53 {\"Ret\":0}"), everyReply.got);
	}

	@Test
	public void repliesOfOneTypeReachTheirCallersInSendOrder() {
		login();
		Rec[] recs = new Rec[6];
		for (int i = 0; i < recs.length; i++)
			mm.sendRequest(new UserInfoRequest(GameServer.addAccount("p" + i, "P" + i, 0, "")), recs[i] = new Rec());
		for (int i = 0; i < recs.length; i++) {
			recs[i].await(1);
			assertTrue(recs[i].got.toString(), recs[i].got.get(0).contains("\"Name\":\"P" + i + "\""));
		}
	}

	@Test
	public void timeoutsFailWithCode11AndTheFourthInARowDropsTheConnection() {
		login();
		// The server stops answering saves.
		GameServer.mute(SaveDataRequest.TYPE);
		for (int i = 0; i < 3; i++)
			mm.sendRequest(new SaveDataRequest("x"), rec);
		long sent = System.currentTimeMillis();
		// Loop.until serves as a wait of over 4 seconds here, and its result is ignored; the
		// fourth save follows the three pending ones.
		Loop.until(() -> System.currentTimeMillis() - sent > 4000);
		mm.sendRequest(new SaveDataRequest("x"), rec);
		rec.await(3);
		// The first three time out with code 11 while the connection stays up; the fourth timeout
		// in a row drops it, and the manager then reconnects.
		assertEquals(Arrays.asList("send 11", "send 11", "send 11"), rec.got);
		assertTrue(cm.isConnected());
		rec.await(4);
		assertTrue(Loop.until(() -> !cm.isConnected()));
		assertTrue("reconnects", Loop.until(cm::isReady));
	}

	@Test
	public void aRequestSentAgainWhenPendingRequestsFailGetsItsReply() {
		login();
		GameServer.mute(RestoreDataRequest.TYPE);
		// This callback sends a new save from inside its failure callback, which runs while
		// failAllPending is working.
		Rec again = new Rec() {
			@Override public void OnMessageSendFailed(Request r, ErrorCode c) {
				super.OnMessageSendFailed(r, c);
				mm.sendRequest(new SaveDataRequest("x"), this);
			}
		};
		mm.sendRequest(new RestoreDataRequest(), again);
		mm.failAllPending();
		again.await(2);
		// The restore fails with 11, and the save sent from the callback still gets its 53 reply.
		assertEquals(Arrays.asList("send 11", "53 {\"Ret\":0}"), again.got);
	}

	@Test
	public void aSecondInitLeavesOneConnectivityReceiver() {
		// init is called a second time after the one in setUp; one receiver for the connectivity
		// broadcast must remain.
		AppConfig.getInstance().init(RuntimeEnvironment.getApplication(), 0, "", null);
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size());
	}
}
