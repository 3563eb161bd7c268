/*
 * Drives the friend tab and the user info pages through the dialog against GameServer, as Ann,
 * with Bob already in her friend list. Requests are added on the server and answered through each
 * row's buttons by answer. The tests check that answers survive a pause, a resume and a tab
 * switch, that the request mark shows again when the tab is left, and that the phone and tablet
 * layouts show requests differently. The recommendation and user info tests send requests and page
 * through a user's posts and likes.
 */
package com.netease.eplay.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.netease.eplay.DialogCase;
import com.netease.eplay.Loop;
import com.netease.eplay.Screen;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.open.EPlay;
import com.netease.eplay.popup.MainDialog;
import com.netease.eplay.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The friend tab's pages: the friend list and its requests, friends from the game, a user's info, posts and likes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FriendPagesTest extends DialogCase {
	/** Opens the request row of this user and taps one of its buttons. */
	private static void answer(String name, int button) {
		// The answer buttons appear only after showBtn is clicked, so it is clicked first,
		// straight on the view, and then the chosen button is tapped.
		View row = Screen.row(name);
		row.findViewById(IdResources.showBtn).performClick();
		Screen.tap(row.findViewById(button));
	}

	@Test
	public void friendListAcceptsIgnoresAndBlocksRequests() {
		// Three requests to Ann: from Cid, from Dan and from a new account, Eve.
		for (int from : new int[] { cid, dan, GameServer.addAccount("eve-id", "Eve", 0, "") })
			GameServer.addFriendRequest(from, ann);
		show(MainDialog.PAGE_FRIEND, "[Friends]", "Friend requests", "Cid", "Dan", "Eve", "Friends", "Bob");
		answer("Cid", IdResources.acceptBtn);
		// Accepting moves Cid from the requests to the friends, after Bob.
		Screen.expect("Friend requests", "Dan", "Eve", "Friends", "Bob", "Cid");
		answer("Dan", IdResources.ignoreBtn);
		answer("Eve", IdResources.blockBtn);
		// Ignored and blocked requests both leave the list without adding a friend.
		Screen.expect("[Friends]", "Friends", "Bob", "Cid");
		// After a pause, a resume and a round trip through the home tab, the list is loaded again
		// and still has no requests.
		EPlay.onPause();
		EPlay.onResume();
		Screen.tap(IdResources.homeLayout);
		Screen.tap(IdResources.friendLayout);
		Screen.expect("[Friends]", "Friends", "Bob", "Cid");
		assertFalse(Screen.top(), Screen.top().contains("Friend requests"));
	}

	@Test
	public void leavingTheFriendsTabShowsTheRequestMarkAgain() {
		GameServer.addFriendRequest(cid, ann);
		show(MainDialog.PAGE_FRIEND, "[Friends]", "Friend requests", "Cid");
		Screen.tap(IdResources.homeLayout);
		Screen.expect("[Home]");
		// The request is left unanswered, so indicatorView1 is visible once the tab is left.
		assertEquals(View.VISIBLE, Screen.page().getRootView().findViewById(IdResources.indicatorView1).getVisibility());
	}

	@Test
	public void aFriendsInfoSaysFriendsBeforeTheFriendsTabIsOpened() {
		// A featured post by Bob on the home page leads to his info page without the friend list
		// ever being loaded.
		GameServer.feature(GameServer.addPost(bob, 0, "Boss guide", "Hit it where it glows"), "BZone");
		show(MainDialog.PAGE_HOME, "[Home]", "Boss guide");
		Screen.tap("Boss guide");
		Screen.tap("Bob");
		Screen.expect("[User info]", "Bob", "Friends already");
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletRequestPageAcceptsARequest() {
		GameServer.addFriendRequest(cid, ann);
		// On the large layout the requests show as a count, 1, that opens a page of their own.
		show(MainDialog.PAGE_FRIEND, "[Friends]", "1", "Friends", "Bob");
		Screen.tap("1");
		Screen.expect("[Friend requests]", "Cid");
		answer("Cid", IdResources.acceptBtn);
		// The accepted row goes away asynchronously, so the test polls for it.
		assertTrue(Loop.until(() -> !Screen.top().contains("Cid")));
		Screen.tap(IdResources.imageReturn);
		Screen.expect("[Friends]", "Friends", "Bob", "Cid");
	}

	@Test
	public void usersFromTheGameAreRecommendedAndSentRequests() {
		show(MainDialog.PAGE_FRIEND_LIST, "[Find friends]", "Find friends from the game");
		Screen.tap("Find friends from the game");
		Screen.expect("[Friends from the game]", "Cid", "Dan");
		Screen.tap("Send friend requests");
		// Sending with no user checked is refused.
		assertEquals("Select a user first", Screen.toast());
		Screen.tap(Screen.row("Dan").findViewById(IdResources.MarkToAddcheckBox));
		Screen.tap("Send friend requests");
		assertEquals("Friend request sent", Screen.toast());
		// Once the request is sent, Dan's check box is disabled, his info says Request sent, and
		// reopening the list drops him.
		assertFalse(Screen.row("Dan").findViewById(IdResources.MarkToAddcheckBox).isEnabled());
		Screen.tap("Dan");
		Screen.expect("[User info]", "Dan", "Request sent");
		Screen.tap(IdResources.imageReturn);
		Screen.tap(IdResources.imageReturn);
		Screen.tap("Find friends from the game");
		Screen.expect("[Friends from the game]", "Cid");
		assertFalse(Screen.top(), Screen.top().contains("Dan"));
	}

	@Test
	public void userInfoInvitesAndPagesThroughPostsAndLikes() {
		long first = 0;
		// Dan gets 11 posts, Tip a to Tip k, and each pass makes a new fan like the post kept in
		// first, so the counters read 11 and 11.
		for (char c = 'a'; c <= 'k'; c++) {
			long post = GameServer.addPost(dan, 0, "Tip", "Tip " + c);
			first = first == 0 ? post : first;
			GameServer.like(GameServer.addAccount("fan-" + c, "Fan " + c, 0, ""), first);
		}
		show(MainDialog.PAGE_FRIEND_LIST, "[Find friends]");
		Screen.tap("Find friends from the game");
		Screen.tap("Dan");
		Screen.expect("[User info]", "Dan", "Add friend", "11\nPosts", "11\nLikes");
		Screen.tap("Add friend");
		Screen.expect("[User info]", "Dan", "Request sent");
		Screen.tap(IdResources.myDiscuss);
		// Posts are listed newest first.
		Screen.expect("[Posts]", "Tip k", "Tip j", "Tip b", "Tip a");
		Screen.tap(IdResources.imageReturn);
		Screen.tap(IdResources.myLike);
		// Likes are listed oldest first, Fan a to Fan k.
		Screen.expect("[Likes]", "Fan a", "Fan b", "Fan k");
		Screen.tap("Fan c");
		Screen.expect("[User info]", "Fan c", "Add friend");
	}
}
