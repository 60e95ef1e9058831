package com.evtavik.smartrc.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class RemoteImageUtil {

	/**
	 * Returns null on any failure, such as a bad URL, timeout or I/O error. If an exception is
	 * thrown before the close calls, the streams stay open.
	 */
	public static Drawable getRemoteImage(final String url) {
		AppLog.debug("ImageUtil", "getRemoteImage()" + url);

		try {
			InputStream iStream;
			// 이미지에 해당하는 url로 연결을 한다.
			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			// Connecting and each read give up after 3000 ms.
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.connect();

			// inputstream으로 받는다.
			iStream = conn.getInputStream();

			// bitmap factory를 통해서 stream을 decode한다.
			BufferedInputStream bis = new BufferedInputStream(new FullySkippingInputStream(iStream));
			// decodeStream returns null when the data cannot be decoded, and then null is
			// returned below.
			Bitmap bm = BitmapFactory.decodeStream(bis);

			// 사용후에 close처리
			bis.close();
			iStream.close();

			if (bm == null) {
				return null;
			}
			BitmapDrawable mBitmapDrawable = new BitmapDrawable(bm);
			return mBitmapDrawable;

		} catch (Exception e) {
		}
		return null;
	}
}
