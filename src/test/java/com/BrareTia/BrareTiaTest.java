/*
 * Tests the BrareTia bridge between the engine and SdkMgr. SdkMgr records each SDK method it gets
 * in sdk.calls and the EngineNatives.Uni shadow records each native callback in
 * EngineNatives.calls, so tests drive the bridge and compare both lists. setUp builds the engine
 * activity, clears the callbacks, replaces SdkMgr with a fresh instance and reports a successful
 * init, the start most tests keep.
 */
package com.BrareTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.ideaworks3d.marmalade.EngineNatives;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.netease.ntunisdk.base.SdkMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EngineNatives.Uni.class})
public class BrareTiaTest {
	private final BrareTia bridge = BrareTia.getInst();
	private SdkMgr sdk;

	@Before
	public void setUp() {
		Robolectric.buildActivity(LoaderActivity.class).setup();
		EngineNatives.calls.clear();
		// Dropping the old SdkMgr gives each test a new instance with an empty sdk.calls.
		SdkMgr.destroyInst();
		sdk = SdkMgr.getInst();
		bridge.InitSdkFinished(0);
	}

	@Test
	public void callsBeforeASuccessfulInitDoNothing() {
		SdkMgr.destroyInst();
		sdk = SdkMgr.getInst();
		// A nonzero init result leaves the calls that follow without effect on either list.
		bridge.InitSdkFinished(-1);
		bridge.handleOnPause();
		bridge.handleOnResume();
		bridge.handleOnStop();
		bridge.exit();
		bridge.OpenPauseView();
		bridge.showUserDialog();
		bridge.requestLogout();
		assertEquals(0, bridge.requestSendInfo("1", "p", "n", "t", "1"));
		assertEquals(Arrays.asList(), sdk.calls);
		bridge.requestLogin();
		// requestLogin still reaches the SDK after a failed init, as ntGetAnnouncementInfo then
		// ntLogin, with no engine callback.
		assertEquals(Arrays.asList("ntGetAnnouncementInfo", "ntLogin"), sdk.calls);
		assertEquals(Arrays.asList(), EngineNatives.calls);
	}

	@Test
	public void loginSuccessReportsTheAccount() {
		bridge.requestLogin();
		// A successful login reports the account fields in one native_loginSuccessCallback and
		// stops the ntCC service.
		assertEquals(Arrays.asList("native_loginSuccessCallback(10001, device-1, session-1, netease, netease, netease, ad, device-1, 1.0)"),
				EngineNatives.calls);
		assertEquals(Arrays.asList("ntLogin", "ntCCStopService"), sdk.calls);
		bridge.SetLoginSuccess("42", "token");
		// SetLoginSuccess stores the uid and token as SdkMgr's UIN and SESSION properties.
		assertEquals("42", sdk.getPropStr("UIN"));
		assertEquals("token", sdk.getPropStr("SESSION"));
		assertTrue(sdk.calls.contains("ntGameLoginSuccess"));
	}

	@Test
	public void loginReloginLogsOutFirst() {
		// Login code 12 makes the bridge report a logout before a login callback whose fifth field
		// is a relogin marker.
		sdk.nextLoginCode = 12;
		bridge.requestLogin();
		assertEquals(Arrays.asList("native_logoutCallback(3, 3)",
				"native_loginSuccessCallback(0, 0, 0, 0, baidu_relogin, 0, 0, 0, 0)"), EngineNatives.calls);
	}

	@Test
	public void logoutRequestLogsTheAccountOut() {
		bridge.requestLogin();
		EngineNatives.calls.clear();
		assertEquals(0, bridge.requestLogout());
		assertFalse(sdk.hasLogin());
		assertEquals(Arrays.asList("native_logoutCallback(3, 3)"), EngineNatives.calls);
	}

	@Test
	public void loginFailureReportsUidMinusOne() {
		// Login code 5 ends with a uid of -1 and zeros elsewhere.
		sdk.nextLoginCode = 5;
		bridge.requestLogin();
		assertEquals(Arrays.asList("native_loginSuccessCallback(-1, 0, 0, 0, 0, 0, 0, 0, 0)"), EngineNatives.calls);
	}

	@Test
	public void payForARegisteredProductAnswersUnpaid() throws Exception {
		bridge.regProduct("gems", "Gem pack", 6);
		// Before login the pay call returns 0 but sends the engine nothing.
		assertEquals(0, bridge.requestGamePay("o1", "Gems", "6", "gems", "gems", 1, 6));
		assertEquals(Arrays.asList(), EngineNatives.calls);
		bridge.requestLogin();
		EngineNatives.calls.clear();
		assertEquals(0, bridge.requestGamePay("o1", "Gems", "6", "gems", "gems", 1, 6));
		String call = EngineNatives.calls.get(0);
		assertTrue(call, call.startsWith("native_gamepayCallback("));
		org.json.JSONObject order = new org.json.JSONObject(call.substring(call.indexOf('(') + 1, call.length() - 1));
		assertEquals("gems Gem pack o1", order.getString("productId") + " " + order.getString("productName") + " " + order.getString("orderId"));
		// orderEtc joins the second and third arguments with a bar: "Gems" and "6" give "Gems|6".
		assertEquals("Gems|6", order.getString("orderEtc"));
		assertEquals("wscs buy gems", order.getString("orderDesc"));
		// Status 0 is the unpaid answer the test name refers to.
		assertEquals(0, order.getInt("orderStatus"));
	}

	@Test
	public void payWithAnUnreadableOrderTextReturnsOne() {
		bridge.requestLogin();
		// coins is registered only while init stands failed, then init is reported good again.
		bridge.InitSdkFinished(-1);
		bridge.regProduct("coins", "Coins", 1);
		bridge.InitSdkFinished(0);
		assertEquals(1, bridge.requestGamePay("o2", "Coins", "1", "coins", "coins", 1, 1));
		// The 1 comes back without the SDK ever getting ntCheckOrder.
		assertTrue(sdk.calls.indexOf("ntCheckOrder") < 0);
	}

	@Test
	public void notificationAndDarenUpdateReachTheEngine() {
		assertEquals(0, bridge.HasNotification());
		assertEquals(Arrays.asList(), EngineNatives.calls);
		sdk.receiveNotification();
		// The pushed notification reaches the engine as two callbacks, while HasNotification still
		// returns 0.
		assertEquals(0, bridge.HasNotification());
		assertEquals(Arrays.asList("native_msgReceivedCallback()", "native_darenUpdatedCallback(1)"), EngineNatives.calls);
	}

	@Test
	public void gameExitOpensTheExitViewAndReportsExit() {
		bridge.GameExit();
		assertEquals(Arrays.asList("native_gameExitCallback()"), EngineNatives.calls);
	}

	@Test
	public void sdkCallsAfterInitReachTheSdk() {
		bridge.handleOnPause();
		bridge.handleOnResume();
		bridge.handleOnStop();
		bridge.activityResult(1, 2, null);
		bridge.OpenPauseView();
		assertEquals(0, bridge.showUserDialog());
		assertEquals(0, bridge.requestLogout());
		bridge.exit();
		assertEquals(1, bridge.requestSendInfo("0", "p", "n", "t", "1"));
		assertEquals(1, bridge.requestSendInfo("1", "p", "n", "t", "1"));
		// The list holds every SDK call in order, including those that logout, exit and the two
		// send-info calls make.
		assertEquals(Arrays.asList("handleOnPause", "handleOnResume", "handleOnStop", "handleOnActivityResult",
				"ntOpenPauseView", "ntOpenManager", "ntLogout", "ntCCStopService", "exit", "ntCCStopService",
				"ntCCStartService"), sdk.calls);
	}

	@Test
	public void providersNameJoinsTheDeviceStrings() {
		// The limit of -1 keeps empty trailing fields, so an empty IP still yields five parts.
		String[] parts = bridge.getProvidersName("U").split("\\|", -1);
		assertEquals(5, parts.length);
		assertEquals(Build.MODEL, parts[0]);
		assertEquals(Build.VERSION.RELEASE, parts[2]);
		assertEquals(bridge.getLocalMacAddress(), parts[3]);
		assertEquals(bridge.getLocalIpAddress(), parts[4]);
		// Under Robolectric the network name comes back empty.
		assertEquals("", bridge.getNetWorkName());
	}
}
