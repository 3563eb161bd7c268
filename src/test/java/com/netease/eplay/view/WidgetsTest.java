/*
 * Exercises the eplay widgets inside a Robolectric LoaderActivity against a GameServer on
 * loopback, covering image loading, likes, list paging, topic picking and image preview. setUp
 * starts the server, seeds Ann, builds the activity and initialises AppConfig with it. Tests that
 * need a session call login, which waits until ConnectionManager reports ready. Network results
 * are awaited with Loop.until, while work posted to the main thread is flushed by idling the
 * shadow of the main looper. tearDown releases AppConfig before stopping the server.
 */
package com.netease.eplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.netease.eplay.Loop;
import com.netease.eplay.content.PostImage;
import com.netease.eplay.data.LikeStore;
import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.Size;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.device.StyleIds;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.messaging.ConnectionManager;
import com.netease.eplay.messaging.Replies;
import com.netease.eplay.server.GameServer;
import com.netease.eplay.ui.ImagePreviewDialog;
import com.netease.eplay.widget.TopicPopup;
import com.netease.eplay.widget.TopicPopupListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The widgets against the server stand-in: images by id, likes, the list footer, the topic popup, the preview. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private Activity activity;
	/**
	 * Ann's uid, 10001, because start resets the server's counter to 10000. Ann is the author of
	 * every post in the like test.
	 */
	private int ann;

	@Before
	public void setUp() throws Exception {
		GameServer.start(18900, 18901);
		ann = GameServer.addAccount("ann-id", "Ann", 1, "");
		activity = Robolectric.buildActivity(LoaderActivity.class).setup().get();
		AppConfig.getInstance().init(activity, 0, "", null);
	}

	@After
	public void tearDown() {
		AppConfig.getInstance().release();
		GameServer.stop();
	}

	private void login() {
		AppConfig.getInstance().login("ann-id");
		assertTrue(Loop.until(ConnectionManager.getInstance()::isReady));
	}

	/**
	 * Encodes a blank w by h PNG and stores it on the server, returning the file id the loader
	 * will request. The server never reuses an id, so an image cached in an earlier test cannot
	 * answer for this one.
	 */
	private static String image(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
		return GameServer.addImage(out.toByteArray());
	}

	/** The size of the bitmap the view comes to show, once the loading placeholder is gone. */
	private static String shown(ImageView view) {
		// The resource id is checked as well as the type, because the loading placeholder may
		// itself be a BitmapDrawable. Without that check the wait could end before the real image
		// arrives.
		assertTrue(Loop.until(() -> view.getDrawable() instanceof BitmapDrawable
				&& shadowOf(view.getDrawable()).getCreatedFromResId() != DrawableIds.img_loading));
		BitmapDrawable d = (BitmapDrawable) view.getDrawable();
		return d.getBitmap().getWidth() + "x" + d.getBitmap().getHeight();
	}

	@Test
	public void imageByIdIsShownWholeOrAsAThumbnailOfTheCodesSize() throws Exception {
		String id = image(40, 30);
		ImageView whole = new ImageView(activity), thumb = new ImageView(activity);
		// As the assertions show, code 8 fetches the whole image and code 0 a thumbnail. A 40x30
		// image comes back as 40x30 and as 100x100.
		ImageLoader.displayImage(8, id, whole);
		ImageLoader.displayImage(0, id, thumb);
		assertEquals("40x30", shown(whole));
		assertEquals("100x100", shown(thumb));
	}

	@Test
	public void missingImageShowsTheFailImageAndNoIdTheEmptyOne() {
		ImageView missing = new ImageView(activity), none = new ImageView(activity);
		// The server holds no such file and answers Ret 27, so the view must end on img_fail. An
		// empty id needs no request at all.
		ImageLoader.displayImage(0, "no-such-file", missing);
		ImageLoader.displayImage(0, "", none);
		assertTrue(Loop.until(() -> missing.getDrawable() != null
				&& shadowOf(missing.getDrawable()).getCreatedFromResId() == DrawableIds.img_fail));
		// An empty id is settled at once, without waiting: the view already shows img_header.
		assertEquals(DrawableIds.img_header, shadowOf(none.getDrawable()).getCreatedFromResId());
	}

	/** A LikeView of the item, clicked, once its reply has come (replies are matched to requests by type only). */
	private LikeView likeView(long id, int count, int[] told) {
		LikeView v = new LikeView(activity);
		// The view shows the count it is given. After a successful like it shows that count plus
		// one, because the server's reply carries only Ret and the id.
		v.setLikeCount(id, count);
		v.setOnLikeSuccessListener(() -> told[0]++);
		v.enableLike();
		v.performClick();
		// Waiting for every outstanding reply keeps the next clicked view from taking this view's
		// answer.
		assertTrue(Loop.until(Replies::allIn));
		return v;
	}

	@Test
	public void likeViewLikesAPostOrReplyAndTellsAlreadyLikedAndNotFound() {
		int topic = GameServer.addTopic("News");
		long post = GameServer.addPost(ann, topic, "t", "c"), other = GameServer.addPost(ann, topic, "u", "c");
		long reply = GameServer.addReply(ann, post, "r");
		// Ann's like of other is stored only on the server, so the client first learns of it from
		// the like reply.
		GameServer.like(ann, other);
		login();
		int[] told = {0};
		// Five likes are shown, and the success adds one to give 6. The server's own count of
		// likers, which is 1, plays no part.
		assertEquals("6", likeView(post, 5, told).getText().toString());
		// A reply id goes to the server's reply-like request. A count of 0 becomes 1 on success,
		// and told reaches 2.
		assertEquals("1", likeView(reply, 0, told).getText().toString());
		LikeView o = likeView(other, 1, told);
		assertTrue(LikeStore.getInstance().isLiked(other));
		// The server answers Ret 3 for a like Ann already gave. The count stays 1 and the success
		// listener is not called, so told is still 2, yet LikeStore marks the item as liked.
		assertEquals("1 2", o.getText() + " " + told[0]);
		// Post ids only grow, so post + 100 names no item and the server answers Ret 27. The view
		// then toasts etoast_like_post_not_exist.
		likeView(post + 100, 0, told);
		assertEquals(activity.getString(StringIds.etoast_like_post_not_exist),
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}

	@Test
	public void listFooterAsksTheNextPageWhileThereIsMoreOrOnATapAfterAFailure() {
		MyListView list = new MyListView(activity);
		int[] asked = {0};
		list.setLoadingListener(() -> asked[0]++);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
		activity.setContentView(list);
		// As the assertions show, type 4 asks for a page when the end of the list is reached, type
		// 5 lets a tap ask again, and type 3 asks no more.
		list.setFooterViewType(4);
		// Idling lets layout run, so the end of the two-row list is reached and the footer asks
		// for the first page.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("reaching the end loads", 1, asked[0]);
		// The footer is the parent of its text view. The taps go to that whole footer view.
		View foot = (View) list.findViewById(IdResources.textViewInFootView).getParent();
		foot.performClick();
		// Right after a load has started, the footer is busy and a tap does not ask again.
		assertEquals("not while loading", 1, asked[0]);
		list.setFooterViewType(5);
		foot.performClick();
		assertEquals(2, asked[0]);
		list.setFooterViewType(3);
		foot.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("no more", 2, asked[0]);
	}

	@Test
	public void topicPopupListsTheServersTopicsAndTellsThePick() {
		GameServer.addTopic("News");
		int tips = GameServer.addTopic("Tips");
		login();
		List<String> told = new ArrayList<>();
		TopicPopup popup = new TopicPopup(activity);
		popup.setListener(new TopicPopupListener() {
			@Override public void onPopupDismissed() { told.add("closed"); }
			@Override public void onTopicChanged(int from, int to, String name) { told.add(from + ">" + to + " " + name); }
			@Override public void onTitleChanged(int count, String title) { told.add(count + " " + title); }
		});
		popup.setExpanded(true);
		// Expanding the popup fetches the topics. Its first callback, onTitleChanged, tells the
		// test that the list has arrived.
		assertTrue(Loop.until(() -> !told.isEmpty()));
		popup.showAsDropDown(activity.getWindow().getDecorView());
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = popup.getContentView().findViewById(IdResources.listView);
		// Topics of forum 0 come oldest first, so position 1 is Tips.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The popup reports two topics and a null title, then the move from topic 0 to Tips, then
		// its own dismissal after the pick.
		assertEquals(Arrays.asList("2 null", "0>" + tips + " Tips", "closed"), told);
		assertFalse(popup.isShowing());
	}

	@Test
	public void imagePreviewOpensAtTheTappedImageAndATapClosesIt() throws Exception {
		ArrayList<PostImage> images = new ArrayList<>();
		for (int w : new int[] {20, 30, 40})
			images.add(new PostImage(image(w, 10), new Size(w, 10)));
		// The dialog opens at index 1, the 30 by 10 image, which the assertions below check
		// through the selected view.
		ImagePreviewDialog dialog = new ImagePreviewDialog(activity, StyleIds.dialog_image_preview, images, 1);
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		MyViewFlow flow = dialog.findViewById(IdResources.viewPagerFixed1);
		assertEquals(1, flow.getSelectedItemPosition());
		assertEquals("30x10", shown((ImageView) flow.getSelectedView()));
		// A tap on the shown image closes the dialog.
		flow.performItemClick(flow.getSelectedView(), 1, 1);
		assertFalse(dialog.isShowing());
	}
}
