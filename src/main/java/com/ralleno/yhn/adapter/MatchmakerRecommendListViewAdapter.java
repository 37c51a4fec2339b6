/*
 * Binds a list of MatchmakerRecommendItemData to recycled list rows and wires each row's buttons
 * to profile, album, chat and entrust screens or to greet and follow requests. getView inflates
 * layoutId only when no view is recycled, caches the child views in a ViewHolder using the ids in
 * the to array, then refreshes every field and replaces every click listener on each call. The
 * greet and follow buttons update the item at once, redraw the list through notifyDataSetChanged
 * and send postData or deleteData on a new thread, because those calls block on HTTP. setIsLoading
 * makes rows report disabled while it is true.
 */
package com.ralleno.yhn.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralleno.yhn.MatchmakerRecommendEntrustMatchmakerActivity;
import com.ralleno.yhn.OtherActivity;
import com.ralleno.yhn.OtherAlbumDetailActivity;
import com.ralleno.yhn.R;
import com.ralleno.yhn.TalkMessageActivity;
import com.ralleno.yhn.config.Constants;
import com.ralleno.yhn.modle.MatchmakerRecommendItemData;
import com.ralleno.yhn.utils.CommonUtils;
import com.ralleno.yhn.utils.HttpUtils;
import com.ralleno.yhn.utils.ImageUtils;
import com.ralleno.yhn.utils.LogUtil;
import com.ralleno.yhn.utils.NetWorkUtils;
import com.ralleno.yhn.widgets.EllipsizingTextView;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchmakerRecommendListViewAdapter extends BaseAdapter {
	/**
	 * Backing list read by index on every bind and again inside each click listener; setData
	 * replaces it but does not call notifyDataSetChanged, so the caller must.
	 */
	public List<MatchmakerRecommendItemData> listData;
	Context mContext;
	int layoutId;
	/**
	 * View ids in the fixed order getView reads them: 0 head, 1 name, 2 age, 3 sex/constellation,
	 * 4 distance, 5 content, 6 to 9 the four album images, 10 to 13 the greet, message, follow and
	 * entrust buttons, 14 VIP badge, 15 to 18 the button icons, 19 to 22 the button labels. It
	 * needs at least 23 entries.
	 */
	int[] to;
	/**
	 * While true, isEnabled reports every row as disabled; the listeners set on views inside a row
	 * are not affected.
	 */
	boolean isLoading = false;

	public MatchmakerRecommendListViewAdapter(Context context, List<MatchmakerRecommendItemData> listData, int layoutId,
			int[] to) {
		this.listData = listData;
		this.mContext = context;
		this.layoutId = layoutId;
		this.to = to;
	}

	public void setIsLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
	
	@Override
	public boolean isEnabled(int position) {
		if (isLoading) {
			return false;
		}
		return true;
	}
	public void setData(List<MatchmakerRecommendItemData> data) {
		this.listData = data;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (null == convertView) {

			// Inflated without a parent, so the parent's layout params are not applied. The 23
			// lookups and setMaxLines run only for a new row; recycled rows reuse the cached
			// holder from the tag.
			convertView = LayoutInflater.from(this.mContext).inflate(layoutId, null, false);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.headIV = (ImageView)convertView.findViewById(to[0]);
			viewHolder.nameTV = (TextView)convertView.findViewById(to[1]);
			viewHolder.ageTV = (TextView)convertView.findViewById(to[2]);
			viewHolder.sexConstellationTV = (TextView)convertView.findViewById(to[3]);
			viewHolder.distanceTV = (TextView)convertView.findViewById(to[4]);
			viewHolder.contentTV = (EllipsizingTextView)convertView.findViewById(to[5]);
			viewHolder.imageView1 = (ImageView)convertView.findViewById(to[6]);
			viewHolder.imageView2 = (ImageView)convertView.findViewById(to[7]);
			viewHolder.imageView3 = (ImageView)convertView.findViewById(to[8]);
			viewHolder.imageView4 = (ImageView)convertView.findViewById(to[9]);
			viewHolder.sayhiB = (LinearLayout)convertView.findViewById(to[10]);
			viewHolder.sentmessageB = (LinearLayout)convertView.findViewById(to[11]);
			viewHolder.interestB = (LinearLayout)convertView.findViewById(to[12]);
			viewHolder.entrustMatchmakerB = (LinearLayout)convertView.findViewById(to[13]);
			viewHolder.vipIV = (ImageView)convertView.findViewById(to[14]);
			viewHolder.sayhiIV = (ImageView) convertView.findViewById(to[15]);
			viewHolder.sentmessageIV = (ImageView) convertView.findViewById(to[16]);
			viewHolder.interestIV = (ImageView) convertView.findViewById(to[17]);
			viewHolder.entrustMatchmakerIV = (ImageView) convertView.findViewById(to[18]);
			viewHolder.sayhiTV = (TextView) convertView.findViewById(to[19]);
			viewHolder.sentmessageTV = (TextView) convertView.findViewById(to[20]);
			viewHolder.interestTV = (TextView) convertView.findViewById(to[21]);
			viewHolder.entrustMatchmakerTV = (TextView) convertView.findViewById(to[22]);
			viewHolder.contentTV.setMaxLines(4);
			convertView.setTag(viewHolder);

		}
		
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		// Final copy captured by every listener below. Listeners read listData.get(fposition) at
		// click time, so they act on whatever item sits at that index in the current list. Because
		// every bind replaces the listeners, a recycled row always points at its latest position.
		final int fposition = position;

		// 设置资源
		if (StringUtils.isBlank(((MatchmakerRecommendItemData)listData.get(position)).getIcon())){
			holder.headIV.setImageResource(R.drawable.matchmaker_recommend_item_default_head);
		}else{
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getIcon()), holder.headIV);
		}

		// No images collapses the whole strip with GONE. One to three images use INVISIBLE for the
		// unused slots so the shown ones keep their place in the row. For example, two images
		// leave views 1 and 2 visible and 3 and 4 invisible. With five or more images, only the
		// first four are shown.
		if (((MatchmakerRecommendItemData)listData.get(position)).getImages() == null || ((MatchmakerRecommendItemData)listData.get(position)).getImages().size() == 0) {
			holder.imageView1.setVisibility(View.GONE);
			holder.imageView2.setVisibility(View.GONE);
			holder.imageView3.setVisibility(View.GONE);
			holder.imageView4.setVisibility(View.GONE);
		}else if (((MatchmakerRecommendItemData)listData.get(position)).getImages().size() >= 4) {
			holder.imageView1.setVisibility(View.VISIBLE);
			holder.imageView2.setVisibility(View.VISIBLE);
			holder.imageView3.setVisibility(View.VISIBLE);
			holder.imageView4.setVisibility(View.VISIBLE);
				
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getImages().get(0).getImage()), holder.imageView1);
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getImages().get(1).getImage()), holder.imageView2);
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getImages().get(2).getImage()), holder.imageView3);
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getImages().get(3).getImage()), holder.imageView4);
			
		}else if (((MatchmakerRecommendItemData)listData.get(position)).getImages().size() == 3) {
			holder.imageView1.setVisibility(View.VISIBLE);
			holder.imageView2.setVisibility(View.VISIBLE);
			holder.imageView3.setVisibility(View.VISIBLE);
			holder.imageView4.setVisibility(View.INVISIBLE);
			
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getImages().get(0).getImage()), holder.imageView1);
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getImages().get(1).getImage()), holder.imageView2);
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getImages().get(2).getImage()), holder.imageView3);	
			
		}else if (((MatchmakerRecommendItemData)listData.get(position)).getImages().size() == 2) {
			holder.imageView1.setVisibility(View.VISIBLE);
			holder.imageView2.setVisibility(View.VISIBLE);
			holder.imageView3.setVisibility(View.INVISIBLE);
			holder.imageView4.setVisibility(View.INVISIBLE);
			
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getImages().get(0).getImage()), holder.imageView1);
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getImages().get(1).getImage()), holder.imageView2);
			
		}else if (((MatchmakerRecommendItemData)listData.get(position)).getImages().size() == 1) {
			holder.imageView1.setVisibility(View.VISIBLE);
			holder.imageView2.setVisibility(View.INVISIBLE);
			holder.imageView3.setVisibility(View.INVISIBLE);
			holder.imageView4.setVisibility(View.INVISIBLE);
			
			ImageUtils.displayImageCircle(mContext, "http://media.example/staticmedia/images/#".replace("#",((MatchmakerRecommendItemData)listData.get(position)).getImages().get(0).getImage()), holder.imageView1);
		}
		
		// All four image listeners are set even on hidden slots. Each passes its slot index, 0 to
		// 3, as "position" so the album screen can open at that image. FLAG_ACTIVITY_NEW_TASK lets
		// the start work even when mContext is not an Activity context.
		holder.imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OtherAlbumDetailActivity.class);
				intent.putExtra("otherId", ((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId());
				intent.putExtra("position", 0);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				mContext.startActivity(intent);	
			}
		});
		
		holder.imageView2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OtherAlbumDetailActivity.class);
				intent.putExtra("otherId", ((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId());
				intent.putExtra("position", 1);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				mContext.startActivity(intent);	
			}
		});
		
		holder.imageView3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OtherAlbumDetailActivity.class);
				intent.putExtra("otherId", ((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId());
				intent.putExtra("position", 2);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				mContext.startActivity(intent);	
			}
		});
		
		holder.imageView4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OtherAlbumDetailActivity.class);
				intent.putExtra("otherId", ((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId());
				intent.putExtra("position", 3);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				mContext.startActivity(intent);	
			}
		});
		
		
		holder.nameTV.setText(((MatchmakerRecommendItemData)listData.get(fposition)).getNickName());
		// A year of 0 is shown directly as "0岁" without calling CommonUtils.getAge; any other year
		// goes through getAge.
		if (((MatchmakerRecommendItemData)listData.get(fposition)).getYear() == 0) {
			holder.ageTV.setText("0岁");
		}else{
			holder.ageTV.setText(CommonUtils.getAge(((MatchmakerRecommendItemData)listData.get(fposition)).getYear()) + "岁");
		}
		
		
		// Sex 0 sets the male icon and 1 the female icon. Any other value changes nothing here, so
		// a recycled row keeps the icon from its previous binding.
		if (((MatchmakerRecommendItemData)listData.get(fposition)).getSex() == 0) {
			Drawable maleIcon = mContext.getResources().getDrawable(R.drawable.matchmaker_recommend_item_male_icon);
			maleIcon.setBounds(5, 0, 5, 0);  
			holder.sexConstellationTV.setCompoundDrawablesWithIntrinsicBounds(maleIcon, null, null, null);	
		}else if (((MatchmakerRecommendItemData)listData.get(fposition)).getSex() == 1) {
			Drawable femaleIcon = mContext.getResources().getDrawable(R.drawable.matchmaker_recommend_item_female_icon);
			femaleIcon.setBounds(5, 0, 5, 0);
			holder.sexConstellationTV.setCompoundDrawablesWithIntrinsicBounds(femaleIcon, null, null, null);
		}
		
		// "请选择" is the unfilled constellation choice and is shown as "未填". The text replaces any
		// earlier text but keeps the sex icon set above.
		if (!((MatchmakerRecommendItemData)listData.get(fposition)).getConstellation().equals("请选择")) {
			holder.sexConstellationTV.setText(((MatchmakerRecommendItemData)listData.get(fposition)).getConstellation());
		}else{
			holder.sexConstellationTV.setText("未填");
		}
		// -1 marks an unknown distance. Other values get two decimals, for example 3.14159 gives
		// "3.14km" and 0.5 gives "0.50km".
		if (((MatchmakerRecommendItemData)listData.get(fposition)).getDistance() == -1) {
			holder.distanceTV.setText("未知");
		}else{
			DecimalFormat df = new DecimalFormat("##0.00");
			holder.distanceTV.setText(df.format(((MatchmakerRecommendItemData)listData.get(fposition)).getDistance()) + "km");
		}
		// An empty description is replaced by a fixed placeholder sentence, so the ellipsizing
		// view is never left blank.
		if (!((MatchmakerRecommendItemData)listData.get(fposition)).getDescription().equals("")) {
			holder.contentTV.setText(((MatchmakerRecommendItemData)listData.get(fposition)).getDescription());
		}else{
			holder.contentTV.setText("这家伙很懒，什么都没有留下。。。");
		}
	
		// isGreat 0 shows the greet label in gray and 1 shows the greeted label in the theme
		// color. Other values leave the previous state. The click handler below flips this flag to
		// 1 and redraws.
		if (((MatchmakerRecommendItemData)listData.get(fposition)).getIsGreat() == 0) {
			Drawable sayhiIcon = mContext.getResources().getDrawable(R.drawable.matchmaker_recommend_item_sayhi_no);
			sayhiIcon.setBounds(5, 0, 5, 0);
			holder.sayhiIV.setImageDrawable(sayhiIcon);	
			holder.sayhiTV.setText("打招呼");
			ColorStateList csl = mContext.getResources().getColorStateList(android.R.color.darker_gray);
			holder.sayhiTV.setTextColor(csl);
		}else if (((MatchmakerRecommendItemData)listData.get(fposition)).getIsGreat() == 1) {
			Drawable sayhiIcon = mContext.getResources().getDrawable(R.drawable.matchmaker_recommend_item_sayhi_press);
			sayhiIcon.setBounds(5, 0, 5, 0);
			holder.sayhiIV.setImageDrawable(sayhiIcon);
			holder.sayhiTV.setText("已打招呼");
			holder.sayhiTV.setTextColor(ContextCompat.getColor(mContext,R.color.common_theme_color));
		}
		
		// Same two-state scheme for following, driven by isFocus. The follow click handler toggles
		// it between 0 and 1.
		if (((MatchmakerRecommendItemData)listData.get(fposition)).getIsFocus() == 0) {
			Drawable interestIcon = mContext.getResources().getDrawable(R.drawable.matchmaker_recommend_item_interest_no);
			interestIcon.setBounds(5, 0, 5, 0);
			holder.interestIV.setImageDrawable(interestIcon);
			holder.interestTV.setText("关注");
			ColorStateList csl = mContext.getResources().getColorStateList(android.R.color.darker_gray);
			holder.interestTV.setTextColor(csl);
		}else if (((MatchmakerRecommendItemData)listData.get(fposition)).getIsFocus() == 1) {
			Drawable interestIcon = mContext.getResources().getDrawable(R.drawable.matchmaker_recommend_item_interest_press);
			interestIcon.setBounds(5, 0, 5, 0);
			holder.interestIV.setImageDrawable(interestIcon);
			holder.interestTV.setText("已关注");
			mContext.getResources().getColorStateList(R.color.interest_press_color);
			holder.interestTV.setTextColor(ContextCompat.getColor(mContext,R.color.common_theme_color));
		}

			
		// Tapping the head or the description opens the other user's profile with their id and
		// nickname.
		holder.headIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OtherActivity.class);
				intent.putExtra("otherId", ((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId());
				intent.putExtra("name", ((MatchmakerRecommendItemData)listData.get(fposition)).getNickName());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				mContext.startActivity(intent);	
			}
		});
		
		holder.contentTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OtherActivity.class);
				intent.putExtra("otherId", ((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId());
				intent.putExtra("name", ((MatchmakerRecommendItemData)listData.get(fposition)).getNickName());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				mContext.startActivity(intent);	
			}
		});
		
		// A repeat greeting only shows a toast. Otherwise, with a network, the request runs on a
		// new thread while the success toast, isGreat = 1 and the redraw happen at once, without
		// waiting for the server's answer. Without a network, nothing changes.
		holder.sayhiB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((MatchmakerRecommendItemData)listData.get(fposition)).getIsGreat() == 1) {
					CommonUtils.showToast(mContext, "您已打过招呼");
				}else {
					if (NetWorkUtils.isNetworkAvailable(mContext)) {
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								postData(((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId(), 1, "");
							}
						}).start();
						CommonUtils.showMyToast(mContext, R.drawable.common_say_hi_success);
						((MatchmakerRecommendItemData)listData.get(fposition)).setIsGreat(1);
						MatchmakerRecommendListViewAdapter.this.notifyDataSetChanged();	
					}else {
						CommonUtils.showToast(mContext, "您的网络好像有问题哦");
					}
				}
			}
		});
		
		// The first switch value is the current user's isVip. A non-VIP user can open a chat only
		// with a non-VIP user; a VIP target or any other value shows the VIP dialog. A VIP user
		// always opens the chat. Any other value of the current user's flag does nothing.
		holder.sentmessageB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (Constants.User.isVip) {
				case 0:
					if (((MatchmakerRecommendItemData)listData.get(fposition)).getIsVip() == 0) {
						Intent intent = new Intent(mContext, TalkMessageActivity.class);
						intent.putExtra("otherId", ((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId());
						intent.putExtra("name", ((MatchmakerRecommendItemData)listData.get(fposition)).getNickName());			
						mContext.startActivity(intent);	
					}else if (((MatchmakerRecommendItemData)listData.get(fposition)).getIsVip() == 1) {

						CommonUtils.showVipDialog(mContext, 1);
					}else {
						CommonUtils.showVipDialog(mContext, 1);
					}
					break;

				case 1:
					Intent intent = new Intent(mContext, TalkMessageActivity.class);
					intent.putExtra("otherId", ((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId());
					intent.putExtra("name", ((MatchmakerRecommendItemData)listData.get(fposition)).getNickName());			
					mContext.startActivity(intent);			
					break;
				default:
					break;
				}
			}
		});
		
		// Toggles following. If already followed, deleteData is sent with type 3, isFocus drops to
		// 0 and no success toast is shown. Otherwise postData is sent with type 3, a toast is
		// shown and isFocus becomes 1. Both branches change state only when a network is
		// available.
		holder.interestB.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (((MatchmakerRecommendItemData)listData.get(fposition)).getIsFocus() == 1) {
					if (NetWorkUtils.isNetworkAvailable(mContext)) {
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								deleteData(((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId(), 3, "");
							}
						}).start();
						((MatchmakerRecommendItemData)listData.get(fposition)).setIsFocus(0);
						MatchmakerRecommendListViewAdapter.this.notifyDataSetChanged();
					}else{
						CommonUtils.showToast(mContext, "您的网络好像有问题哦");
					}
					
				}else {
					if (NetWorkUtils.isNetworkAvailable(mContext)) {
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								postData(((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId(), 3, "");
							}
						}).start();
						CommonUtils.showMyToast(mContext, R.drawable.common_interest_success);
						((MatchmakerRecommendItemData)listData.get(fposition)).setIsFocus(1);
						MatchmakerRecommendListViewAdapter.this.notifyDataSetChanged();
					}else{
						CommonUtils.showToast(mContext, "您的网络好像有问题哦");
					}
					
				}
			}
		});
		
		// Only a VIP user (isVip 1) reaches the entrust screen, passing the other user's id; a
		// non-VIP user gets the VIP dialog.
		holder.entrustMatchmakerB.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				switch (Constants.User.isVip) {
				case 0:
					CommonUtils.showVipDialog(mContext, 1);				
					break;

				case 1:
					Intent intent = new Intent(mContext, MatchmakerRecommendEntrustMatchmakerActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
					intent.putExtra("otherId", ((MatchmakerRecommendItemData)listData.get(fposition)).getOtherId());
					mContext.startActivity(intent);	
					break;
				default:
					break;
				}
			}
		});

		// The badge is re-set on every bind so that recycled rows never keep a badge from an
		// earlier item.
		if (((MatchmakerRecommendItemData)listData.get(fposition)).getIsVip() == 1) {
			holder.vipIV.setImageResource(R.drawable.vip_small_icon);
			holder.vipIV.setVisibility(View.VISIBLE);
		}else {
			holder.vipIV.setVisibility(View.GONE);
		}
		

		return convertView;
	}
	
	/**
	 * Sends a contact request for otherId; the callers here pass type 1 for a greeting and type 3
	 * for following. It blocks on HTTP, so it must run off the main thread, which the click
	 * handlers do. The reply is parsed for "success", but nothing is returned; a JSONException is
	 * printed and swallowed.
	 */
	private void postData(int otherId, int type, String content) {
		try {
			// 创建一个新的JSONObject
			JSONObject paramObj = new JSONObject();
			paramObj.put("id", Constants.User.id);
			paramObj.put("secretToken", Constants.User.secretToken);
			paramObj.put("otherId", otherId);
			paramObj.put("type", type);
			paramObj.put("content", content);
			// 日志中不输出secretToken
			JSONObject logObj = new JSONObject(paramObj.toString());
			logObj.remove("secretToken");
			LogUtil.i("params",logObj.toString());
			// 发送请求 获取返回数据
			String result = HttpUtils.getHttpString("http://api.example/mobile/contactotheruser/save", paramObj.toString());
			LogUtil.i("result",result);
			
            Gson gson = new Gson();
            JSONObject resultObj = new JSONObject(result);
            boolean success = resultObj.getBoolean("success");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same request shape as postData, sent to the cancel endpoint. It is used only to unfollow,
	 * with type 3, and runs on a background thread for the same blocking reason. Errors are
	 * printed and dropped.
	 */
	private void deleteData(int otherId, int type, String content) {
		try {
			// 创建一个新的JSONObject
			JSONObject paramObj = new JSONObject();
			paramObj.put("id", Constants.User.id);
			paramObj.put("secretToken", Constants.User.secretToken);
			paramObj.put("otherId", otherId);
			paramObj.put("type", type);
			paramObj.put("content", content);
			// 日志中不输出secretToken
			JSONObject logObj = new JSONObject(paramObj.toString());
			logObj.remove("secretToken");
			LogUtil.i("params",logObj.toString());
			// 发送请求 获取返回数据
			String result = HttpUtils.getHttpString("http://api.example/mobile/focus/cancle", paramObj.toString());
			LogUtil.i("result",result);
			
            Gson gson = new Gson();
            JSONObject resultObj = new JSONObject(result);
            boolean success = resultObj.getBoolean("success");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Holds the row's child views, found once when the row is inflated and stored as the row's
	 * tag, so rebinding a recycled row skips the id lookups.
	 */
	static class ViewHolder{
		EllipsizingTextView contentTV;
		ImageView headIV;
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
		ImageView imageView4;
		ImageView vipIV;
		LinearLayout sayhiB;
		LinearLayout sentmessageB;
		LinearLayout interestB;
		LinearLayout entrustMatchmakerB;
		TextView nameTV;
		TextView ageTV;
		TextView sexConstellationTV;
		TextView distanceTV;
		ImageView sayhiIV;
		ImageView sentmessageIV;
		ImageView interestIV;
		ImageView entrustMatchmakerIV;
		TextView sayhiTV;
		TextView sentmessageTV;
		TextView interestTV;
		TextView entrustMatchmakerTV;
	}


}
