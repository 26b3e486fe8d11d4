/*
 * Process-wide bitmap cache keyed by image URL, handed out as one synchronized map that the image
 * list adapters share.
 */
package com.zentalix.zb.hnwosee.vo;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片缓存,以图片地址为键
 */
public class ImageCache {
	private static ImageCache instance;
	/**
	 * Single get and put calls are synchronized; iterating the map still needs a block
	 * synchronized on it.
	 */
	private Map<String, Bitmap> cacheBitmaps = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	private ImageCache() {
	}

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Map<String, Bitmap> getCacheBitmaps() {
		return cacheBitmaps;
	}
}
