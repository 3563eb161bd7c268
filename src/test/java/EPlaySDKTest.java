/*
 * Checks the EPlaySDK bridge against GameServer: each test starts the server on fixed ports with
 * Ann and Bob, builds the engine activity and initialises the bridge. Answers reach the engine as
 * strings that the EngineNatives.EPlay shadow appends to EngineNatives.calls, and answer() turns
 * the first new one into "name json" for comparison.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.ideaworks3d.marmalade.EngineNatives;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.netease.eplay.Loop;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.messaging.ConnectionManager;
import com.netease.eplay.open.EPlay;
import com.netease.eplay.server.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The EPlaySDK bridge through EPlay to the server stand-in and back to EPlayCallback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EngineNatives.EPlay.class})
public class EPlaySDKTest {
	private final EPlaySDK bridge = new EPlaySDK();
	// User ids GameServer assigns to Ann and Bob, set anew in each setUp.
	private int ann, bob;

	@Before
	public void setUp() throws Exception {
		GameServer.start(18900, 18901);
		ann = GameServer.addAccount("ann-id", "Ann", 1, "");
		bob = GameServer.addAccount("bob-id", "Bob", 0, "");
		Robolectric.buildActivity(LoaderActivity.class).setup();
		bridge.EPlayInit();
	}

	@After
	public void tearDown() {
		// Releasing EPlay and stopping the server lets the next test start both again on the same
		// ports.
		EPlay.release();
		GameServer.stop();
	}

	private void login(String id) {
		bridge.EPlayLogin(id);
		assertTrue(Loop.until(() -> ConnectionManager.getInstance().isReady()));
	}

	/** Runs the call and returns the EPlayCallback it brought, as "param1 json". */
	private static String answer(Runnable call) {
		int before = EngineNatives.calls.size();
		call.run();
		assertTrue(Loop.until(() -> EngineNatives.calls.size() > before));
		String c = EngineNatives.calls.get(before);
		assertTrue(c, c.startsWith("EPlayCallback(EPlay, "));
		// Cuts the 21-character prefix and the closing parenthesis, then joins with a space:
		// "EPlayCallback(EPlay, GetUserInfo, {...})" becomes "GetUserInfo {...}".
		return c.substring(21, c.length() - 1).replace(", ", " ");
	}

	@Test
	public void initAndLoginOpenTheGamePlayersSession() {
		login("bob-id");
		assertEquals(bob, FriendStore.getSelfInfo().userId);
		login("ann-id");
		assertEquals("Ann", FriendStore.getSelfInfo().name);
	}

	@Test
	public void deviceInfoNamesTheDevice() throws Exception {
		assertEquals(Build.MODEL, new JSONObject(bridge.EPlayGetDeviceInfo()).getString("Model"));
	}

	@Test
	public void uploadHighScoreKeepsEachPlayersBestAndPlace() {
		login("ann-id");
		assertEquals("UploadHighScore {\"Ret\":0,\"RankID\":1,\"ZoneID\":1,\"Score\":500,\"Rank\":1}",
				answer(() -> bridge.EPlayUploadHighScore(500)));
		login("bob-id");
		answer(() -> bridge.EPlayUploadHighScore(900));
		// Bob's 100 is below his 900, so the answer still holds 900 at rank 1.
		assertTrue(answer(() -> bridge.EPlayUploadHighScore(100)).contains("\"Score\":900,\"Rank\":1"));
		login("ann-id");
		// Ann's 300 leaves her best at 500, now behind Bob's 900 at rank 2.
		assertTrue(answer(() -> bridge.EPlayUploadHighScore(300)).contains("\"Score\":500,\"Rank\":2"));
	}

	@Test
	public void rankListsOrderThePlayersByScore() {
		login("ann-id");
		answer(() -> bridge.EPlayUploadHighScore(500));
		login("bob-id");
		answer(() -> bridge.EPlayUploadHighScore(900));
		String mine = answer(() -> bridge.EPlayGetPersonalRankList(1));
		assertTrue(mine, mine.startsWith("GetPersonalRankList {\"Ret\":0,\"RankID\":1,\"ZoneID\":1,\"Rank\":1,\"Score\":900"));
		// The personal list is Bob's own entry, so Ann's name is absent.
		assertTrue(mine, mine.contains("\"UID\":" + bob) && !mine.contains("Ann"));
		String all = answer(() -> bridge.EPlayGetRankList(1, 5));
		assertTrue(all, all.contains("\"Total\":2") && all.contains("{\"Rank\":2,\"UID\":" + ann + ",\"Name\":\"Ann\",\"Score\":500}"));
		// The rank list answered here names Ann at rank 2 but not Bob.
		assertTrue(all, !all.contains("Bob"));
	}

	@Test
	public void userInfoAnswersTheUserOrTheServersError() {
		login("bob-id");
		String info = answer(() -> bridge.EPlayGetUserInfo(ann));
		assertTrue(info, info.startsWith("GetUserInfo {\"UID\":" + ann + ",\"Name\":\"Ann\"") && info.contains("\"Sex\":1"));
		// Uid 4 brings back only an Error field instead of user data.
		assertEquals("GetUserInfo {\"Error\":19}", answer(() -> bridge.EPlayGetUserInfo(4)));
	}
}
