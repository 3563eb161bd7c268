/*
 * Plays the engine's side end to end and prints each call instead of asserting. It first drives
 * the BrareTia SDK bridge and the s3eRevMob ad bridge, then starts GameServer with three players
 * who each log in through EPlaySDK and upload a score, and queries the rank lists and a user.
 * After seeding friends, a topic, posts and a game, it logs Ann in again, opens five dialog pages
 * and acts as the player on them, printing the top page after each step via show(). It ends with a
 * share, a dismiss and EPlay.release.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.BrareTia.BrareTia;
import com.ideaworks3d.marmalade.EngineNatives;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.netease.eplay.Loop;
import com.netease.eplay.Screen;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.friend.BbsView;
import com.netease.eplay.friend.PostContentView;
import com.netease.eplay.friend.UserCenterView;
import com.netease.eplay.messaging.ConnectionManager;
import com.netease.eplay.open.EPlay;
import com.netease.eplay.server.GameServer;
import com.netease.ntunisdk.base.SdkMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: plays the Marmalade engine's part, calling the bridges as the engine would and printing what comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EngineNatives.RevMob.class, EngineNatives.Uni.class, EngineNatives.EPlay.class})
public class EngineExample {
	@Test
	public void run() throws Exception {
		Robolectric.buildActivity(LoaderActivity.class).setup();
		BrareTia uni = BrareTia.getInst();
		say("BrareTia.InitSdkFinished(0)");
		uni.InitSdkFinished(0);
		say("BrareTia.requestLogin() = " + uni.requestLogin());
		say("BrareTia.SetLoginSuccess(\"10001\", \"token\")");
		uni.SetLoginSuccess("10001", "token");
		say("BrareTia.regProduct(\"gems\", \"Gems\", 6) = " + uni.regProduct("gems", "Gems", 6));
		say("BrareTia.requestGamePay(...\"gems\"...) = " + uni.requestGamePay("order-1", "Gems", "6", "gems", "gems", 1, 6));
		say("(the account service pushes a notification)");
		SdkMgr.getInst().receiveNotification();
		say("BrareTia.HasNotification() = " + uni.HasNotification());
		say("BrareTia.getProvidersName(\"U\") = " + uni.getProvidersName("U"));
		say("BrareTia.GameExit()");
		uni.GameExit();

		s3eRevMob ads = new s3eRevMob();
		say("s3eRevMob.s3eRevMobStart(\"app-id\")");
		ads.s3eRevMobStart("app-id");
		// Runs the main-looper work the start posted before availability is first read.
		shadowOf(Looper.getMainLooper()).idle();
		say("s3eRevMob.s3eRevMobIsAdAvailable() = " + ads.s3eRevMobIsAdAvailable());
		say("s3eRevMob.s3eRevMobRequestAd()");
		ads.s3eRevMobRequestAd();
		say("s3eRevMob.s3eRevMobIsAdAvailable() = " + ads.s3eRevMobIsAdAvailable());
		say("s3eRevMob.s3eRevMobShowAd()");
		ads.s3eRevMobShowAd();
		say("s3eRevMob.s3eRevMobIsAdAvailable() = " + ads.s3eRevMobIsAdAvailable());

		say("(the game server's stand-in starts on the ports of res/values/core.xml)");
		GameServer.start(18900, 18901);
		int ann = GameServer.addAccount("ann-id", "Ann", 1, "");
		int bob = GameServer.addAccount("bob-id", "Bob", 0, "");
		int cid = GameServer.addAccount("cid-id", "Cid", 0, "");
		EPlaySDK eplay = new EPlaySDK();
		say("EPlaySDK.EPlayInit()");
		eplay.EPlayInit();
		String[] players = { "ann-id", "bob-id", "cid-id" };
		int[] scores = { 1200, 3400, 2500 };
		for (int i = 0; i < players.length; i++) {
			say("EPlaySDK.EPlayLogin(\"" + players[i] + "\")");
			eplay.EPlayLogin(players[i]);
			// Each login replaces the previous session, so the following upload counts for the
			// player just logged in.
			Loop.until(() -> ConnectionManager.getInstance().isReady());
			if (i == 0)
				say("EPlaySDK.EPlayGetDeviceInfo() = " + eplay.EPlayGetDeviceInfo());
			// Copied into a local because the lambda can capture only effectively final values,
			// and i changes.
			int score = scores[i];
			say("EPlaySDK.EPlayUploadHighScore(" + score + ")");
			// answer() waits for the upload's EPlayCallback before the next player logs in.
			answer(() -> eplay.EPlayUploadHighScore(score));
		}
		say("EPlaySDK.EPlayGetPersonalRankList(2)");
		answer(() -> eplay.EPlayGetPersonalRankList(2));
		say("EPlaySDK.EPlayGetRankList(0, 10)");
		answer(() -> eplay.EPlayGetRankList(0, 10));
		say("EPlaySDK.EPlayGetUserInfo(" + ann + ")");
		answer(() -> eplay.EPlayGetUserInfo(ann));

		say("(the server stand-in holds Ann's friend Bob, Cid's request, a topic, posts, banners, a game and Bob's reply to Ann)");
		GameServer.addAccount("dan-id", "Dan", 1, "");
		// Ann and Bob become friends, and the request from Cid to Ann is waiting when she opens
		// the dialog.
		GameServer.addFriend(ann, bob);
		GameServer.addFriendRequest(cid, ann);
		int topic = GameServer.addTopic("Tips");
		// Each featured post is tied to the zone name given.
		GameServer.feature(GameServer.addPost(bob, topic, "Welcome, racers", "Read this first"), "AZone");
		GameServer.feature(GameServer.addPost(cid, topic, "Boss guide", "Hit it where it glows"), "BZone");
		GameServer.addGame("Sky Race", "", "Race through the sky", "http://127.0.0.1/sky-race");
		// Bob's reply goes on Ann's post My best lap, which she opens later.
		GameServer.addReply(bob, GameServer.addPost(ann, topic, "My best lap", "1:02 on the sky track"), "Nice lap!");
		say("EPlaySDK.EPlayLogin(\"ann-id\")");
		eplay.EPlayLogin("ann-id");
		Loop.until(() -> ConnectionManager.getInstance().isReady());
		// Pages 1, 3, 31, 2 and 4 open in turn; show() waits for each to finish loading before
		// printing it.
		for (int page : new int[] { 1, 3, 31, 2, 4 }) {
			say("EPlaySDK.EPlayShow(" + page + ")");
			eplay.EPlayShow(page);
			show();
		}
		user("taps the title icon", () -> Screen.tap(IdResources.imageTitle));
		user("taps Edit profile", () -> Screen.tap("Edit profile"));
		user("names herself Annie and saves", () -> {
			((EditText) Screen.page().findViewById(IdResources.editText1)).setText("Annie");
			Screen.tap(IdResources.save);
			// Saving is done once the user centre page is back on top.
			Loop.until(() -> Screen.page() instanceof UserCenterView);
		});
		user("taps Settings", () -> Screen.tap("Settings"));
		user("taps User agreement", () -> Screen.tap("User agreement"));
		user("taps the Forum tab, then the topic Tips", () -> {
			// The Forum tab must show before the topic Tips can be tapped; Screen.tap waits for
			// each view.
			Screen.tap(IdResources.bbsLayout);
			Screen.tap("Tips");
		});
		user("opens her post", () -> Screen.tap("My best lap"));
		user("taps reply", () -> Screen.tap(IdResources.newReplyButton));
		user("writes Thanks! and sends it", () -> {
			((EditText) Screen.page().findViewById(IdResources.editText2)).setText("Thanks!");
			Screen.tap(IdResources.buttonSend);
			// Sending is done once the post's page is back on top.
			Loop.until(() -> Screen.page() instanceof PostContentView);
		});
		user("goes back and taps New post", () -> {
			Screen.tap(IdResources.imageReturn);
			Screen.tap(IdResources.newPostButton);
		});
		user("writes a topic and sends it", () -> {
			((EditText) Screen.page().findViewById(IdResources.editText1)).setText("Night race");
			((EditText) Screen.page().findViewById(IdResources.editText2)).setText("Who is in?");
			Screen.tap(IdResources.buttonSend);
			// The new topic counts as sent once the forum's top page shows it.
			Loop.until(() -> Screen.page() instanceof BbsView && Screen.top().contains("Night race"));
		});
		say("EPlay.ShareWithEplay(false, 0, true, \"I reached lap 3\", \"My race\")");
		// Called on EPlay directly, not through the EPlaySDK bridge.
		EPlay.ShareWithEplay(false, 0, true, "I reached lap 3", "My race");
		show();
		say("EPlaySDK.EPlayIsActive() = " + eplay.EPlayIsActive());
		say("EPlaySDK.EPlayDismiss()");
		eplay.EPlayDismiss();
		// Runs work the dismiss posted so that IsActive reflects the closed dialog.
		shadowOf(Looper.getMainLooper()).idle();
		say("EPlaySDK.EPlayIsActive() = " + eplay.EPlayIsActive());
		say("(the game ends) EPlay.release()");
		// Release comes before the server stops, the same order as the tests' teardown.
		EPlay.release();
		GameServer.stop();
	}

	private static void show() {
		// Waits up to 15 seconds for a shown page with no visible progress bar; the print happens
		// either way.
		Loop.until(() -> !Screen.busy());
		System.out.println("dialog   " + Screen.top());
	}

	/** A user's act on the dialog, then what it shows. */
	private static void user(String act, Runnable r) {
		System.out.println("(the player " + act + ")");
		r.run();
		show();
	}

	/** Makes the call and runs the main looper until its EPlayCallback has come. */
	private static void answer(Runnable call) {
		int before = EngineNatives.calls.size();
		call.run();
		// Waits for one more entry in EngineNatives.calls than before the call, the callback that
		// call brought.
		Loop.until(() -> EngineNatives.calls.size() > before);
	}

	private static void say(String line) {
		// Marks the engine's calls; the player's acts print with "(the player" instead.
		System.out.println("engine -> " + line);
	}
}
