/*
 * Drives the forum and user tabs of the main dialog through the UI against a seeded GameServer, as
 * Ann. Before each test, seedForum creates the topic Tips with a featured post by Bob and a post
 * by Cid that Bob has replied to. Tests then open a page with show, tap views by text or id
 * through Screen, and check the listed texts. GameServer.fail is called before a load and again
 * before the retry tap, so each failed page must offer a retry that then loads. EPlay calls and
 * AppConfig flags are changed mid-test to check that the open pages react.
 */
package com.netease.eplay.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.eplay.DialogCase;
import com.netease.eplay.Loop;
import com.netease.eplay.Screen;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.open.EPlay;
import com.netease.eplay.popup.MainDialog;
import com.netease.eplay.server.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The BBS tab, writing posts and replies, ShareWithEplay, and the user tab: my news, the user center, editing and settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BbsAndUserPagesTest extends DialogCase {
	/**
	 * Id of the Tips topic, set again before each test and used wherever posts are added to it.
	 */
	private int tips;

	@Before
	public void seedForum() {
		tips = GameServer.addTopic("Tips");
		// The featured post is labelled Top; Cid's post gets one reply from Bob, which later shows
		// as floor 1.
		GameServer.feature(GameServer.addPost(bob, tips, "Rules", "Be kind"), "Top");
		GameServer.addReply(bob, GameServer.addPost(cid, tips, "Lap tricks", "Use the boost late"), "Works for me");
	}

	/**
	 * Sets the text directly, without key events, yet setText still runs the field's input
	 * filters, which the title-length checks rely on.
	 */
	private static void type(int id, String text) {
		((EditText) Screen.page().findViewById(id)).setText(text);
	}

	/** Opens the BBS tab as Ann and the topic Tips. */
	private static void openTips() {
		show(MainDialog.PAGE_BBS, "[Forum]", "Tips");
		Screen.tap("Tips");
		Screen.expect("[Forum]", "Lap tricks");
	}

	@Test
	public void bbsTabListsTopicsThenPostsAndOpensAPost() {
		// The first load fails so the page shows the retry row; the second fail call lets the
		// retry tap load the topics.
		GameServer.fail(13, 9);
		show(MainDialog.PAGE_BBS, "[Forum]", "Loading failed. Tap to try again.");
		GameServer.fail(13, 0);
		Screen.tap("Loading failed. Tap to try again.");
		Screen.expect("[Forum]", "Tips", "New post");
		Screen.tap("Tips");
		// The topic lists Cid's post with its reply count 1 and Bob's featured post, each with
		// title, body and author.
		Screen.expect("[Forum]", "Rules", "Lap tricks", "Use the boost late", "Cid", "1", "Rules", "Be kind", "Bob");
		Screen.tap("Lap tricks");
		Screen.expect("[Post]", "Cid", "Use the boost late", "Bob", "Floor 1", "Works for me");
	}

	@Test
	public void forumListPageOpensTheForum() {
		// The forum list page opens on the same forum title and topic.
		show(MainDialog.PAGE_BBS_LIST, "[Forum]", "Tips");
	}

	@Test
	public void replyIsSentAndShownOnThePost() {
		openTips();
		Screen.tap("Lap tricks");
		Screen.expect("[Post]", "Works for me");
		Screen.tap(IdResources.newReplyButton);
		// The reply page starts with a counter of 2000 characters left.
		Screen.expect("[Reply]", "2000", "Send");
		Screen.tap("Send");
		// An empty reply is refused with a toast.
		assertEquals("Write something first", Screen.toast());
		type(IdResources.editText2, "Thanks!");
		GameServer.fail(14, 9);
		Screen.tap("Send");
		// A failed send keeps the reply page and its text, as the counter below shows.
		assertEquals("Sending failed, try again", Screen.toast());
		GameServer.fail(14, 0);
		// The counter reads 2000 - 7 = 1993 for the 7 characters of Thanks!.
		Screen.expect("[Reply]", "1993", "Send");
		Screen.tap("Send");
		// After sending, the post counts two replies and shows Ann's as floor 2.
		Screen.expect("[Post]", "Use the boost late | Report | 2", "Works for me", "Ann | Floor 2", "Thanks!");
		// The reply icon on Bob's row opens a reply aimed at floor 1, which posts as floor 3 with
		// a Reply to floor 1 line.
		Screen.tap(Screen.row("Works for me").findViewById(IdResources.replyView));
		Screen.expect("[Reply]");
		type(IdResources.editText2, "Same here");
		Screen.tap("Send");
		Screen.expect("[Post]", "Thanks!", "Ann | Floor 3", "Reply to floor 1", "Same here");
	}

	@Test
	public void newTopicIsPostedInTheOpenTopic() {
		openTips();
		Screen.tap("New post");
		Screen.expect("[New post]", "2000", "Send");
		// Inside an open topic the new post page has no topic chooser; the post goes to that
		// topic.
		assertFalse(Screen.top().contains("Choose a topic"));
		type(IdResources.editText1, "a".repeat(70));
		// Seventy ASCII letters are cut to 60 characters, at one byte each.
		assertEquals("titles are cut at 60 bytes", 60, ((EditText) Screen.page().findViewById(IdResources.editText1)).length());
		type(IdResources.editText1, "赛".repeat(40));
		// Forty Chinese characters are cut to 30, since 30 × 2 bytes already reaches the 60-byte
		// limit.
		assertEquals("a Chinese char counts 2 bytes", 30, ((EditText) Screen.page().findViewById(IdResources.editText1)).length());
		type(IdResources.editText1, "Night race");
		type(IdResources.editText2, "Who is in?");
		Screen.tap(IdResources.btnAddImage);
		View root = Screen.page().getRootView();
		// The back key is sent as a down and up pair on the root view; it must close the photo
		// grid that btnAddImage opened and leave the typed title and body in place.
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Screen.expect("[New post]", "Night race", "Who is in?");
		assertNull("the back key closes the photo grid", Screen.page().findViewById(IdResources.myGrid));
		Screen.tap("Send");
		// Sending returns to the topic, which now lists the new post by Ann.
		Screen.expect("[Forum]", "Night race", "Who is in?", "Ann", "Lap tricks");
	}

	@Test
	public void shareWithEplayPostsTheImageInAChosenTopic() throws Exception {
		// A real 40 × 30 PNG is written to a temp file so that the share has an image to load and
		// show.
		File png = File.createTempFile("race", ".png");
		png.deleteOnExit();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		login("ann-id");
		EPlay.ShareWithEplay(true, 0, false, png.getPath(), "My race");
		// The page opened by the share call asks for a topic and is filled with the given text.
		Screen.expect("[New post]", "Choose a topic", "My race", "Send");
		// The image loads asynchronously, so the test polls until its view is visible.
		assertTrue(Loop.until(() -> Screen.page().findViewById(IdResources.image).getVisibility() == View.VISIBLE));
		Screen.tap("Send");
		// Sending without a topic is refused.
		assertEquals("Choose a topic first", Screen.toast());
		Screen.tap("Choose a topic");
		// The topic list opens in a popup window, found through the latest popup Robolectric
		// recorded; item 0 is Tips, the only topic seeded.
		ListView topics = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(IdResources.listView);
		topics.performItemClick(null, 0, 0);
		Screen.expect("[New post]", "Tips", "My race");
		Screen.tap("Send");
		// After sending, the forum page shows the topics again, and the post is found under Tips
		// with exactly one image in its row.
		Screen.expect("[Forum]", "Tips");
		Screen.tap("Tips");
		Screen.expect("[Forum]", "My race");
		Screen.tap("My race");
		Screen.expect("[Post]", "Ann");
		assertTrue(Loop.until(() -> ((ViewGroup) Screen.row("Ann").findViewById(IdResources.layoutImages)).getChildCount() == 1));
	}

	@Test
	public void aUserForbiddenToPostIsToldSoAndNoPageOpens() {
		// With Ann forbidden, neither New post nor the reply button opens a page, so the current
		// view type stays the same.
		GameServer.forbid(ann);
		openTips();
		Screen.tap("New post");
		assertTrue(Screen.page() instanceof BbsView);
		Screen.tap("Lap tricks");
		Screen.expect("[Post]", "Works for me");
		Screen.tap(IdResources.newReplyButton);
		assertTrue(Screen.page() instanceof PostContentView);
		// The share call is refused too.
		EPlay.ShareWithEplay(true, 0, true, "I won", "My race");
		// Three toasts are counted after the three attempts; the last one gives the reason.
		assertTrue(Loop.until(() -> ShadowToast.shownToastCount() == 3));
		// After the share call, the current page is the forum page again.
		assertTrue(Screen.page() instanceof BbsView);
		assertEquals("You are not allowed to post or reply now", Screen.toast());
	}

	@Test
	public void myNewsListsRepliesToMeNewestFirstAndOpensTheirPost() {
		// Ann's post gets her own reply, Cid's answer to that reply, and ten replies from Bob,
		// Nice a to Nice j, added in that order.
		long mine = GameServer.addPost(ann, tips, "My best lap", "1:02 on the sky track");
		long thanks = GameServer.addReply(ann, mine, "Thanks all");
		GameServer.addReply(cid, thanks, "Teach me");
		for (char c = 'a'; c <= 'j'; c++)
			GameServer.addReply(bob, mine, "Nice " + c);
		// News run newest first: Nice j on top and Nice a last of Bob's, while Cid's older reply
		// appears only after scrolling.
		show(MainDialog.PAGE_USER, "[My news]", "Bob", "Nice j", "Nice a");
		Screen.scrollDown();
		Screen.expect("[My news]", "Nice a", "Cid", "Teach me");
		// Ann's own reply, Thanks all, is not listed as news.
		assertFalse(Screen.top(), Screen.top().contains("Thanks all"));
		// Once the news have been shown, the view indicatorView2 must become invisible.
		assertTrue(Loop.until(() -> Screen.page().getRootView().findViewById(IdResources.indicatorView2).getVisibility() == View.INVISIBLE));
		Screen.tap("Teach me");
		// Tapping a reply to a reply opens the post it belongs to, with Ann's reply and Cid's.
		Screen.expect("[Post]", "1:02 on the sky track", "Thanks all", "Teach me");
	}

	@Test
	public void userCenterOpensMyPagesSettingsAndTheAgreement() {
		GameServer.addPost(ann, tips, "My best lap", "1:02 on the sky track");
		show(MainDialog.PAGE_USER, "[My news]");
		Screen.tap(IdResources.imageTitle);
		// Counters are texts made of a number, a newline and a label; Ann's one post makes 1
		// Posts.
		Screen.expect("[Me]", "Ann", "Edit profile", "1\nPosts", "0\nLikes", "News", "Settings");
		Screen.tap("1\nPosts");
		Screen.expect("[Posts]", "1:02 on the sky track");
		// imageReturn goes back to the user center between each page.
		Screen.tap(IdResources.imageReturn);
		Screen.tap("News");
		Screen.expect("[My news]");
		Screen.tap(IdResources.imageReturn);
		Screen.tap("Settings");
		Screen.expect("[Settings]", "User agreement");
		Screen.tap("User agreement");
		Screen.expect("[User agreement]", "By using EPlay");
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletPostListShowsAPostWithFourImages() {
		// One image of one byte is stored once and its id is used four times, giving a post with
		// four images in the large layout.
		String shot = GameServer.addImage(new byte[] { 1 });
		GameServer.addPost(ann, tips, "Album", "Four shots", shot, shot, shot, shot);
		show(MainDialog.PAGE_USER, "[My news]");
		Screen.tap(IdResources.imageTitle);
		Screen.tap("1\nPosts");
		Screen.expect("[Posts]", "Four shots");
	}

	@Test
	public void myNameIsEditedWithinTheDisableFlags() {
		// Collects the JSON strings that EPlay.GetUserInfo hands back.
		List<String> heard = new ArrayList<>();
		show(MainDialog.PAGE_USER, "[My news]");
		Screen.tap(IdResources.imageTitle);
		Screen.tap("Edit profile");
		Screen.expect("[Edit profile]", "Ann", "Save");
		// A name made only of a space is refused.
		type(IdResources.editText1, " ");
		Screen.tap("Save");
		assertEquals("Enter a name", Screen.toast());
		type(IdResources.editText1, "Annie");
		Screen.tap("Save");
		Screen.expect("[Me]", "Annie", "Edit profile");
		// The server now returns the new name for Ann as well.
		EPlay.GetUserInfo(ann, heard::add);
		assertTrue(Loop.until(() -> heard.size() == 1));
		assertTrue(heard.get(0), heard.get(0).contains("\"Name\":\"Annie\""));

		// With flag 1 the name field is locked, but the photo stays clickable.
		AppConfig.getInstance().getConfig().disableUserInfoModify(1);
		Screen.tap("Edit profile");
		assertFalse("name locked", Screen.page().findViewById(IdResources.editText1).isEnabled());
		assertTrue("photo open", Screen.page().findViewById(IdResources.imageUserPhoto).hasOnClickListeners());
		Screen.tap(IdResources.imageReturn);
		// With 1 | 4 the user center no longer offers Edit profile; tapping the user tab reloads
		// the page so the flags apply.
		AppConfig.getInstance().getConfig().disableUserInfoModify(1 | 4);
		Screen.tap(IdResources.userLayout);
		Screen.tap(IdResources.imageTitle);
		Screen.expect("[Me]", "Annie");
		assertFalse(Screen.top(), Screen.top().contains("Edit profile"));
		// With 1 | 2 | 4 the title image that opens the user center is hidden.
		AppConfig.getInstance().getConfig().disableUserInfoModify(1 | 2 | 4);
		Screen.tap(IdResources.userLayout);
		assertEquals(View.GONE, Screen.page().getRootView().findViewById(IdResources.imageTitle).getVisibility());
	}
}
