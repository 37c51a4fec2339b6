/*
 * Runs the recommendation screen under Robolectric on three JSON users, each picked for different
 * display cases. It checks row binding, which screens clicks open and what the buttons post. A
 * local server, started first, receives picture downloads and API posts through the JVM's HTTP
 * proxy settings. Its log is polled because those requests run on other threads. Static user state
 * in Constants is set before each test and reset after it.
 */
package com.ralleno.yhn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralleno.yhn.adapter.MatchmakerRecommendListViewAdapter;
import com.ralleno.yhn.config.Constants;
import com.ralleno.yhn.modle.MatchmakerRecommendItemData;
import com.ralleno.yhn.stubs.StandInServer;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchmakerRecommendActivityTest {
	/**
	 * Gson reads this leniently, so single quotes and bare names pass. Ann has every empty case
	 * (no icon, pictures or description, a placeholder constellation, distance -1) and is VIP. Bo
	 * is filled in, greeted and followed, with two pictures and year 0. Cy has five pictures.
	 */
	static final String ITEMS = "["
			+ "{icon:'', images:[], otherId:7, nickName:'Ann', year:1990, sex:1, constellation:'请选择', distance:-1,"
			+ " description:'', isGreat:0, isFocus:0, isVip:1},"
			+ "{icon:'photo.png', images:[{image:'photo.png'},{image:'photo.png'}], otherId:8, nickName:'Bo', year:0,"
			+ " sex:0, constellation:'白羊座', distance:1.234, description:'hello', isGreat:1, isFocus:1, isVip:0},"
			+ "{icon:'', images:[{image:'a'},{image:'b'},{image:'c'},{image:'d'},{image:'e'}], otherId:9,"
			+ " nickName:'Cy', year:2000, sex:0, constellation:'请选择', distance:0, description:'', isGreat:0,"
			+ " isFocus:0, isVip:0}]";

	StandInServer server;
	MatchmakerRecommendActivity activity;
	ListView listView;
	MatchmakerRecommendListViewAdapter adapter;

	@Before
	public void start() throws Exception {
		// Started before the activity is built, so the proxy properties are in place for any
		// request made while building it.
		server = new StandInServer(new File("src/test/resources/images"));
		Constants.User.id = 5;
		Constants.User.secretToken = "token";
		activity = Robolectric.buildActivity(MatchmakerRecommendActivity.class,
				new Intent().putExtra("listData", ITEMS)).setup().get();
		listView = activity.findViewById(android.R.id.list);
		adapter = (MatchmakerRecommendListViewAdapter) listView.getAdapter();
	}

	@After
	public void stop() {
		server.stop();
		// isVip is static and one test sets it to 1; without this reset, later tests would run as
		// a VIP user.
		Constants.User.isVip = 0;
	}

	/**
	 * A null convertView asks the adapter for a new row bound from the item data as it is now, so
	 * rows read after a click show what the click changed.
	 */
	View row(int position) {
		return adapter.getView(position, null, listView);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Robolectric records the resource a drawable came from, so icons are compared by resource id.
	 */
	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	void click(int position, int id) {
		row(position).findViewById(id).performClick();
		// Runs tasks already queued on the main thread before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls every 50 ms for up to 100 rounds, about 5 seconds, returning the first matching
	 * request or null; a null answer always costs the full wait.
	 */
	String awaitRequest(String prefix) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (String request : server.requests) {
				if (request.startsWith(prefix)) {
					return request;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	static int[] visibility(View row) {
		int[] ids = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4 };
		int[] result = new int[4];
		for (int i = 0; i < 4; i++) {
			result[i] = row.findViewById(ids[i]).getVisibility();
		}
		return result;
	}

	@Test
	public void showsEachRow() throws Exception {
		assertEquals(3, listView.getCount());
		View ann = row(0);
		// An empty icon is expected to fall back to the default head.
		assertEquals(R.drawable.matchmaker_recommend_item_default_head,
				resId(((ImageView) ann.findViewById(R.id.headIV)).getDrawable()));
		assertEquals("Ann", text(ann, R.id.nameTV));
		assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1990) + "岁", text(ann, R.id.ageTV));
		// The placeholder constellation '请选择' is expected to show as '未填'; sex 1 gives the female
		// icon, and Bo's 0 gives the male one.
		assertEquals("未填", text(ann, R.id.sexConstellationTV));
		TextView sex = ann.findViewById(R.id.sexConstellationTV);
		assertEquals(R.drawable.matchmaker_recommend_item_female_icon, resId(sex.getCompoundDrawables()[0]));
		// Distance -1 shows '未知'; Bo's 1.234 shows with two decimals, as 1.23km.
		assertEquals("未知", text(ann, R.id.distanceTV));
		TextView content = ann.findViewById(R.id.contentTV);
		// An empty description is replaced by a placeholder and capped at four lines ending in an
		// ellipsis.
		assertEquals("这家伙很懒，什么都没有留下。。。", content.getText().toString());
		assertEquals(4, content.getMaxLines());
		assertEquals(TextUtils.TruncateAt.END, content.getEllipsize());
		// With no pictures, all four slots are GONE; Bo's two pictures leave slots 3 and 4
		// INVISIBLE, keeping their space.
		assertArrayEquals(new int[] { View.GONE, View.GONE, View.GONE, View.GONE }, visibility(ann));
		ImageView vip = ann.findViewById(R.id.vipIV);
		assertEquals(View.VISIBLE, vip.getVisibility());
		assertEquals(R.drawable.vip_small_icon, resId(vip.getDrawable()));
		// isGreat 0 and isFocus 0 give the plain labels, gray say-hi text and the 'no' icons; Bo's
		// 1 and 1 give the done labels, the theme colour and the 'press' icons.
		assertEquals("打招呼", text(ann, R.id.sayhiTV));
		assertEquals(activity.getColor(android.R.color.darker_gray),
				((TextView) ann.findViewById(R.id.sayhiTV)).getCurrentTextColor());
		assertEquals(R.drawable.matchmaker_recommend_item_sayhi_no,
				resId(((ImageView) ann.findViewById(R.id.sayhiIV)).getDrawable()));
		assertEquals("关注", text(ann, R.id.interestTV));
		assertEquals(R.drawable.matchmaker_recommend_item_interest_no,
				resId(((ImageView) ann.findViewById(R.id.interestIV)).getDrawable()));

		View bo = row(1);
		// Birth year 0 is expected to give '0岁', not the current year minus 0.
		assertEquals("0岁", text(bo, R.id.ageTV));
		assertEquals("白羊座", text(bo, R.id.sexConstellationTV));
		assertEquals(R.drawable.matchmaker_recommend_item_male_icon,
				resId(((TextView) bo.findViewById(R.id.sexConstellationTV)).getCompoundDrawables()[0]));
		assertEquals("1.23km", text(bo, R.id.distanceTV));
		assertEquals("hello", text(bo, R.id.contentTV));
		assertArrayEquals(new int[] { View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE }, visibility(bo));
		assertEquals(View.GONE, bo.findViewById(R.id.vipIV).getVisibility());
		assertEquals("已打招呼", text(bo, R.id.sayhiTV));
		assertEquals(activity.getColor(R.color.common_theme_color),
				((TextView) bo.findViewById(R.id.sayhiTV)).getCurrentTextColor());
		assertEquals(R.drawable.matchmaker_recommend_item_sayhi_press,
				resId(((ImageView) bo.findViewById(R.id.sayhiIV)).getDrawable()));
		assertEquals("已关注", text(bo, R.id.interestTV));
		assertEquals(R.drawable.matchmaker_recommend_item_interest_press,
				resId(((ImageView) bo.findViewById(R.id.interestIV)).getDrawable()));

		View cy = row(2);
		// Five pictures fill the four slots and only the first four are downloaded; the check that
		// 'e' never comes takes the full wait.
		assertArrayEquals(new int[] { View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE }, visibility(cy));
		assertNotNull(awaitRequest("GET /staticmedia/images/d"));
		assertNull(awaitRequest("GET /staticmedia/images/e"));

		ImageView head = bo.findViewById(R.id.headIV);
		// Idles the main looper while waiting, so the loader's result can reach the view.
		for (int i = 0; i < 100 && head.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A class name containing Circle shows that the circle displayer from ImageUtils drew it.
		assertTrue(head.getDrawable().getClass().getName().contains("Circle"));
	}

	@Test
	public void loadingLocksRowsAndSetDataReplacesThem() {
		assertTrue(adapter.isEnabled(0));
		adapter.setIsLoading(true);
		assertFalse(adapter.isEnabled(0) || adapter.isEnabled(2));
		MatchmakerRecommendItemData only = adapter.listData.get(2);
		adapter.setData(Collections.singletonList(only));
		// setData swaps the list; the ListView recounts only after notifyDataSetChanged.
		adapter.notifyDataSetChanged();
		assertEquals(1, listView.getCount());
		assertEquals("Cy", text(row(0), R.id.nameTV));
	}

	@Test
	public void opensProfileAndAlbumPictures() {
		for (int id : new int[] { R.id.headIV, R.id.contentTV }) {
			click(0, id);
			Intent profile = shadowOf(activity).getNextStartedActivity();
			assertEquals(OtherActivity.class.getName(), profile.getComponent().getClassName());
			assertEquals(7, profile.getIntExtra("otherId", 0));
			assertEquals("Ann", profile.getStringExtra("name"));
		}
		int[] pictures = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4 };
		// Picture slot k of Cy opens the album at index k.
		for (int k = 0; k < 4; k++) {
			click(2, pictures[k]);
			Intent album = shadowOf(activity).getNextStartedActivity();
			assertEquals(OtherAlbumDetailActivity.class.getName(), album.getComponent().getClassName());
			assertEquals(9, album.getIntExtra("otherId", 0));
			assertEquals(k, album.getIntExtra("position", -1));
		}
	}

	@Test
	public void saysHiOnce() throws Exception {
		click(0, R.id.sayhiB);
		// Entries read 'POST path body', so a split limited to three parts leaves the body whole,
		// and the trailing space in the prefix keeps the path exact. Type 1 marks a greeting.
		JSONObject posted = new JSONObject(awaitRequest("POST /mobile/contactotheruser/save ").split(" ", 3)[2]);
		assertEquals(5, posted.getInt("id"));
		assertEquals("token", posted.getString("secretToken"));
		assertEquals(7, posted.getInt("otherId"));
		assertEquals(1, posted.getInt("type"));
		assertEquals("", posted.getString("content"));
		assertEquals(R.drawable.common_say_hi_success,
				resId(((ImageView) ShadowToast.getLatestToast().getView()).getDrawable()));
		// A fresh row shows the greeted label, so the click updated the item's isGreat.
		assertEquals("已打招呼", text(row(0), R.id.sayhiTV));

		click(0, R.id.sayhiB);
		assertEquals("您已打过招呼", ShadowToast.getTextOfLatestToast());
		// The pause gives any second post time to arrive before exactly one is required.
		Thread.sleep(200);
		assertEquals(1, server.requests.stream().filter(r -> r.startsWith("POST")).count());
	}

	@Test
	public void withoutNetworkNothingIsSent() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, NetWorkUtils.isNetworkAvailable gives false.
		shadowOf(cm).setActiveNetworkInfo(null);
		for (int id : new int[] { R.id.sayhiB, R.id.interestB }) {
			// Reset so the assertion sees this click's toast, not the previous one.
			ShadowToast.reset();
			click(2, id);
			assertEquals("您的网络好像有问题哦", ShadowToast.getTextOfLatestToast());
		}
		// Bo is already followed, so this click is an unfollow, and the network check stops it
		// too.
		click(1, R.id.interestB);
		assertEquals("您的网络好像有问题哦", ShadowToast.getTextOfLatestToast());
		assertNull(awaitRequest("POST"));
		assertEquals("打招呼", text(row(2), R.id.sayhiTV));
		assertEquals("已关注", text(row(1), R.id.interestTV));
	}

	@Test
	public void followsAndUnfollows() throws Exception {
		click(0, R.id.interestB);
		JSONObject posted = new JSONObject(awaitRequest("POST /mobile/contactotheruser/save ").split(" ", 3)[2]);
		// Following posts type 3 to the same path as greeting.
		assertEquals(3, posted.getInt("type"));
		assertEquals(7, posted.getInt("otherId"));
		assertEquals(R.drawable.common_interest_success,
				resId(((ImageView) ShadowToast.getLatestToast().getView()).getDrawable()));
		assertEquals("已关注", text(row(0), R.id.interestTV));

		click(0, R.id.interestB);
		// Unfollowing posts the same otherId to a separate path.
		posted = new JSONObject(awaitRequest("POST /mobile/focus/cancle ").split(" ", 3)[2]);
		assertEquals(7, posted.getInt("otherId"));
		assertEquals("关注", text(row(0), R.id.interestTV));
	}

	@Test
	public void messageAndEntrustNeedVipWhereTheySay() {
		// Neither Cy nor the signed-in user is VIP, so messaging opens the chat.
		click(2, R.id.sentmessageB);
		Intent talk = shadowOf(activity).getNextStartedActivity();
		assertEquals(TalkMessageActivity.class.getName(), talk.getComponent().getClassName());
		assertEquals(9, talk.getIntExtra("otherId", 0));
		assertEquals("Cy", talk.getStringExtra("name"));

		// Messaging a VIP user without being VIP shows the dialog and starts nothing.
		click(0, R.id.sentmessageB);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// Entrusting needs VIP even toward a non-VIP user.
		click(2, R.id.entrustMatchmakerB);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		Constants.User.isVip = 1;
		click(0, R.id.sentmessageB);
		assertEquals(7, shadowOf(activity).getNextStartedActivity().getIntExtra("otherId", 0));
		click(0, R.id.entrustMatchmakerB);
		Intent entrust = shadowOf(activity).getNextStartedActivity();
		assertEquals(MatchmakerRecommendEntrustMatchmakerActivity.class.getName(),
				entrust.getComponent().getClassName());
		assertEquals(7, entrust.getIntExtra("otherId", 0));
	}
}
