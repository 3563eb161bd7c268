/*
 * Checks the RevMob bridge's ad cycle with the engine's native callbacks shadowed by
 * EngineNatives.RevMob, which records each call in order. setUp builds a LoaderActivity and clears
 * the static record and the networkDown flag, since both outlive a test. It then starts the bridge
 * and idles the main looper, so the start's posted work is done before any test runs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ideaworks3d.marmalade.EngineNatives;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.revmob.RevMob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EngineNatives.RevMob.class})
public class s3eRevMobTest {
	private final s3eRevMob bridge = new s3eRevMob();

	@Before
	public void setUp() {
		Robolectric.buildActivity(LoaderActivity.class).setup();
		EngineNatives.calls.clear();
		RevMob.networkDown = false;
		bridge.s3eRevMobStart("app");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void requestedAdIsAvailableOnceAndShows() {
		assertFalse(bridge.s3eRevMobIsAdAvailable());
		bridge.s3eRevMobRequestAd();
		assertTrue(bridge.s3eRevMobIsAdAvailable());
		bridge.s3eRevMobShowAd();
		assertFalse(bridge.s3eRevMobIsAdAvailable());
		assertEquals(Arrays.asList("native_onAdvertFetched()", "native_onAdvertDismissed()"), EngineNatives.calls);
	}

	@Test
	public void requestRightAfterStartOnTheEnginesThreadFollowsTheStart() throws Exception {
		// Start and request run back to back off the main thread, and the main looper is idled
		// only afterwards. The ad must still be available then, so the request takes effect after
		// the start.
		s3eRevMob fresh = new s3eRevMob();
		Thread engine = new Thread(() -> {
			fresh.s3eRevMobStart("app");
			fresh.s3eRevMobRequestAd();
		});
		engine.start();
		engine.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fresh.s3eRevMobIsAdAvailable());
	}

	@Test
	public void failedFetchReportsAndLeavesNoAd() {
		RevMob.networkDown = true;
		bridge.s3eRevMobRequestAd();
		assertFalse(bridge.s3eRevMobIsAdAvailable());
		assertEquals(Arrays.asList("native_onAdvertFetchFailed()"), EngineNatives.calls);
	}
}
