/*
 * Builds the recommendation screen from the launch intent. Gson parses the JSON array in the
 * "listData" extra into item data, and a ListView made in code shows it. Its adapter binds each
 * item to the item layout's views through the listed ids.
 */
package com.ralleno.yhn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralleno.yhn.adapter.MatchmakerRecommendListViewAdapter;
import com.ralleno.yhn.modle.MatchmakerRecommendItemData;

import java.util.ArrayList;
import java.util.List;

/** The launcher: a list of recommended users, given as a JSON array in the extra "listData". */
public class MatchmakerRecommendActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String json = getIntent().getStringExtra("listData");
		// A missing extra gives an empty list and so no rows; JSON that doesn't parse makes Gson
		// throw here, inside onCreate.
		List<MatchmakerRecommendItemData> listData = json == null ? new ArrayList<MatchmakerRecommendItemData>()
				: new Gson().<List<MatchmakerRecommendItemData>>fromJson(json, new TypeToken<List<MatchmakerRecommendItemData>>() {
				}.getType());
		ListView listView = new ListView(this);
		// This id lets other code, such as the test, find the list with findViewById.
		listView.setId(android.R.id.list);
		listView.setAdapter(new MatchmakerRecommendListViewAdapter(this, listData, R.layout.matchmaker_recommend_item,
				new int[] { R.id.headIV, R.id.nameTV, R.id.ageTV, R.id.sexConstellationTV, R.id.distanceTV,
						R.id.contentTV, R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
						R.id.sayhiB, R.id.sentmessageB, R.id.interestB, R.id.entrustMatchmakerB, R.id.vipIV,
						R.id.sayhiIV, R.id.sentmessageIV, R.id.interestIV, R.id.entrustMatchmakerIV, R.id.sayhiTV,
						R.id.sentmessageTV, R.id.interestTV, R.id.entrustMatchmakerTV }));
		setContentView(listView);
	}
}
