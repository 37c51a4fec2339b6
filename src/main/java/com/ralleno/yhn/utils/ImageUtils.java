/*
 * Shows remote pictures through Universal Image Loader, with shared options that cache in memory
 * and on disk and draw each picture as a circle.
 */
package com.ralleno.yhn.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

public class ImageUtils {
	private static final DisplayImageOptions CIRCLE = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();

	/** Loads the picture at url into imageView, shown round. */
	public static void displayImageCircle(Context context, String url, ImageView imageView) {
		ImageLoader loader = ImageLoader.getInstance();
		// The loader is a singleton that must be initialised before displayImage; using the
		// application context keeps it from holding an Activity.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		loader.displayImage(url, imageView, CIRCLE);
	}
}
