import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.BrareTia.BrareTia;
import com.ideaworks3d.marmalade.EngineNatives;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.netease.ntunisdk.base.SdkMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: plays the Marmalade engine's part, calling the bridges as the engine would and printing what comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EngineNatives.RevMob.class, EngineNatives.Uni.class})
public class EngineExample {
	@Test
	public void run() {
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
		shadowOf(Looper.getMainLooper()).idle();
		say("s3eRevMob.s3eRevMobIsAdAvailable() = " + ads.s3eRevMobIsAdAvailable());
		say("s3eRevMob.s3eRevMobRequestAd()");
		ads.s3eRevMobRequestAd();
		say("s3eRevMob.s3eRevMobIsAdAvailable() = " + ads.s3eRevMobIsAdAvailable());
		say("s3eRevMob.s3eRevMobShowAd()");
		ads.s3eRevMobShowAd();
		say("s3eRevMob.s3eRevMobIsAdAvailable() = " + ads.s3eRevMobIsAdAvailable());
	}

	private static void say(String line) {
		System.out.println("engine -> " + line);
	}
}
