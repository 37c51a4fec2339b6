/*
 * Small UI helpers: a text toast, a picture-only toast, a VIP notice dialog and an age from a
 * birth year.
 */
package com.ralleno.yhn.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Calendar;

public class CommonUtils {
	/** The age this year of someone born in the given year. */
	public static int getAge(int year) {
		// No check is made: year 0 gives the whole current year, and a future year gives a
		// negative age.
		return Calendar.getInstance().get(Calendar.YEAR) - year;
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** A toast that shows the given drawable. */
	public static void showMyToast(Context context, int drawableId) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(drawableId);
		Toast toast = new Toast(context);
		toast.setView(imageView);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/** Tells the user that this needs VIP membership; it sells nothing and sets nothing. */
	public static void showVipDialog(Context context, int type) {
		// The only button has a null listener, so it just closes the dialog.
		new AlertDialog.Builder(context).setMessage("该功能需要开通VIP会员").setPositiveButton("知道了", null).show();
	}
}
