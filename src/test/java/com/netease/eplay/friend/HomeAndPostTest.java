/*
 * Checks the home page and the post page against a GameServer seeded before each test with two
 * featured posts by Bob and one recommended game. The home tests open the featured posts, start
 * the game's link, switch to recommended users when cross promotion is off, and retry a failed
 * load. The post tests page through replies, keep likes across reopening, check the name colour of
 * a recycled reply row, and retry a failed load.
 */
package com.netease.eplay.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.eplay.DialogCase;
import com.netease.eplay.Screen;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.popup.MainDialog;
import com.netease.eplay.server.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home page with its banner, posts and games or friends, and a post with its replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeAndPostTest extends DialogCase {
	/**
	 * Id of the post Boss guide, which the post tests add replies to and open.
	 */
	private long guide;

	@Before
	public void seedHome() {
		guide = GameServer.addPost(bob, 0, "Boss guide", "Hit it where it glows");
		GameServer.feature(guide, "BZone");
		GameServer.feature(GameServer.addPost(bob, 0, "Welcome, racers", "Read this first"), "AZone");
		// This URL is what tapping the game must open.
		GameServer.addGame("Sky Race", "", "Race through the sky", "http://127.0.0.1/sky-race");
	}

	private static void tapRecommended(int index) {
		// layoutC holds the recommended games or users in order; the child at index is tapped.
		Screen.tap(((ViewGroup) Screen.page().findViewById(IdResources.layoutC)).getChildAt(index));
	}

	@Test
	public void homeOpensBannerPostsAndGames() {
		show(MainDialog.PAGE_HOME, "[Home]", "Welcome, racers", "Boss guide", "Recommended games");
		Screen.tap("Welcome, racers");
		Screen.expect("[Post]", "Bob", "Read this first");
		Screen.tap(IdResources.homeLayout);
		Screen.tap("Boss guide");
		Screen.expect("[Post]", "Bob", "Hit it where it glows");
		Screen.tap(IdResources.homeLayout);
		Screen.expect("[Home]", "Recommended games");
		tapRecommended(0);
		// The tap starts an activity whose data is the game's URL, read from Robolectric's record
		// of started activities.
		assertEquals("http://127.0.0.1/sky-race",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void homeRecommendsUsersWhenCrossPromotionIsOff() {
		login("ann-id");
		// With cross promotion off, home lists users under Friends in place of games, and child 1
		// is Dan.
		AppConfig.getInstance().getConfig().disableCrossPromotion = true;
		show(MainDialog.PAGE_HOME, "[Home]", "Boss guide", "Friends");
		tapRecommended(1);
		Screen.expect("[User info]", "Dan", "Add friend");
	}

	@Test
	public void homeRetriesAfterAFailedLoad() {
		login("ann-id");
		AppConfig.getInstance().getConfig().disableCrossPromotion = true;
		GameServer.fail(41, 9);
		show(MainDialog.PAGE_HOME, "[Home]", "Loading failed. Tap to try again.");
		GameServer.fail(41, 0);
		Screen.tap("Loading failed. Tap to try again.");
		Screen.expect("[Home]", "Welcome, racers", "Boss guide", "Friends");
		// After the retry, Cid and Dan appear once each, so the failed load adds no extra rows.
		assertEquals("Cid and Dan once each", 2, ((ViewGroup) Screen.page().findViewById(IdResources.layoutC)).getChildCount());
	}

	@Test
	public void postShowsItsRepliesPageByPageAndTakesLikes() {
		// Eleven replies from Cid, Reply a to Reply k.
		for (char c = 'a'; c <= 'k'; c++)
			GameServer.addReply(cid, guide, "Reply " + c);
		show(MainDialog.PAGE_HOME, "[Home]", "Boss guide");
		Screen.tap("Boss guide");
		// Row texts are joined with |: the post shows 11 replies and 0 likes, and each reply 0 and
		// 0.
		Screen.expect("[Post]", "Hit it where it glows | Report | 11 | 0", "Reply a | Report | 0 | 0", "Reply b");
		Screen.scrollDown();
		// The last replies appear only after scrolling.
		Screen.expect("Reply j", "Reply k");
		Screen.tap(IdResources.homeLayout);
		Screen.tap("Boss guide");
		// Likes on the post and on Reply b are counted at once and are still shown after the post
		// is reopened from home.
		Screen.tap(Screen.row("Hit it where it glows").findViewById(IdResources.likeView));
		Screen.tap(Screen.row("Reply b").findViewById(IdResources.likeView));
		Screen.expect("[Post]", "Hit it where it glows | Report | 11 | 1", "Reply a | Report | 0 | 0", "Reply b | Report | 0 | 1");
		Screen.tap(IdResources.homeLayout);
		Screen.tap("Boss guide");
		Screen.expect("[Post]", "Hit it where it glows | Report | 11 | 1", "Reply a | Report | 0 | 0", "Reply b | Report | 0 | 1");
	}

	@Test
	public void aRecycledReplyRowTakesTheBadgeOfItsNewReply() {
		GameServer.addReply(bob, guide, "Author here");
		// Author 0 writes Admin here, next to a reply by the post's author, Bob.
		GameServer.addReply(0, guide, "Admin here");
		show(MainDialog.PAGE_HOME, "[Home]", "Boss guide");
		Screen.tap("Boss guide");
		View admin = Screen.row("Admin here");
		// The name colour on the Admin here row.
		int orange = ((TextView) admin.findViewById(IdResources.textUserName)).getCurrentTextColor();
		ListView list = (ListView) admin.getParent();
		// The adapter binds Admin's position into the Author row's view, as a ListView does when
		// it recycles a row; the name colour must switch to Admin's and not keep the author's.
		View rebound = list.getAdapter().getView(list.getPositionForView(admin), Screen.row("Author here"), list);
		assertEquals(orange, ((TextView) rebound.findViewById(IdResources.textUserName)).getCurrentTextColor());
	}

	@Test
	public void postRetriesAfterAFailedLoad() {
		// Loading the post fails first; a retry tap after the failure is cleared shows the post.
		GameServer.fail(15, 9);
		show(MainDialog.PAGE_HOME, "[Home]", "Boss guide");
		Screen.tap("Boss guide");
		Screen.expect("[Post]", "Loading failed. Tap to try again.");
		GameServer.fail(15, 0);
		Screen.tap("Loading failed. Tap to try again.");
		Screen.expect("[Post]", "Bob", "Hit it where it glows");
	}
}
