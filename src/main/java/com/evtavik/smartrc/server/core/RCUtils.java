/*
 * Shared static helpers for the server side. They cover logging wrappers, error text with a
 * bracketed id, Y/N and hex conversion, a SHA-1 digest, rounded-corner bitmaps, and mapping of
 * server status strings to enums. getDeviceId caches the Wi-Fi MAC in a static field and in shared
 * preferences. On API 23+ it reads the MAC from network interfaces; on older releases it polls
 * WifiManager and may switch Wi-Fi on and off around the read. getAllianceServiceStatus also
 * writes OK/FAIL results into the ServerGlobal singleton.
 */
package com.evtavik.smartrc.server.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.evtavik.smartrc.server.data.RCEnumData.eALLIANCE_CODE;
import com.evtavik.smartrc.server.data.RCEnumData.eSELECT_SCOPE;
import com.evtavik.smartrc.server.data.RCEnumData.eSERVICE_TYPE;
import com.evtavik.smartrc.server.data.ServerGlobal;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.SharedPrefUtil;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

public class RCUtils {

	/**
	 * Sentinel returned by getDeviceId when no MAC could be read; a cached value equal to it
	 * counts as absent, so the next call retries the lookup.
	 */
	private static String MAGIC_WIFIMAC = "01234567890123456789";

	/**
	 * Digests the ISO-8859-1 bytes of msg; any exception, such as a null msg, yields null instead
	 * of a digest.
	 */
	public static byte[] SHA1(String msg) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(msg.getBytes("iso-8859-1"), 0, msg.length());
			return md.digest();
		} catch (Exception e) {
		}
		return null;
	}

	private static String BTV_TAG = "BTVMOBILE";
	
	public static void print(Activity activity, String message) {
		AppLog.info(activity.getClass().getName(), message);
	}
	
	public static void print(String tag, String message) {
		AppLog.info(tag, message);
	}

	public static void print(String message) {
		AppLog.info(BTV_TAG, message);
	}
	
	public static boolean isNull(String string) {
		return TextUtils.isEmpty(string);
	}

	public static String errorDec(Context activity, int resoruce_id, int id) {
		StringBuilder builder = new StringBuilder(activity.getString(resoruce_id));
		builder.append("\n[").append(id).append("]");
		return builder.toString();
	}

	/**
	 * Returns "" for a null context or empty resource text; Integer.toHexString gives lowercase
	 * digits, so id 255 yields "text\n[ff]" and -1 yields "text\n[ffffffff]".
	 */
	public static String errorHex(Context activity, int resoruce_id, int id) {
		if (activity == null)
			return "";
		
		String value = activity.getString(resoruce_id);

		if (TextUtils.isEmpty(value))
			return "";

		StringBuilder builder = new StringBuilder(value);
		builder.append("\n[").append(Integer.toHexString(id)).append("]");
		return builder.toString();
	}

	public static String setYNValue(boolean enable) {
		return enable ? "Y" : "N";
	}

	/**
	 * Only "Y" in any case gives true; null, "N" and every other string give false.
	 */
	public static boolean getYNValue(String value) {
		boolean enable = false;

		if (value != null) {
			if (value.equalsIgnoreCase("Y"))
				enable = true;
			else if (value.equalsIgnoreCase("N"))
				enable = false;
		}

		return enable;
	}

	private static final String HEX = "0123456789ABCDEF";

	public static String toHex(byte[] buf) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	private static void appendHex(StringBuffer sb, byte b) {
		// The & 0x0f mask undoes sign extension: byte 0xA5 is -91, and -91 >> 4 is -6, which masks
		// to 10 ('A'); the low nibble is 5, so the output is "A5".
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	/**
	 * Paints an opaque rounded rectangle with radius pixels on both axes onto a new transparent
	 * ARGB_8888 bitmap of the same size, then draws the source through it; the source bitmap is
	 * not modified.
	 */
	public static Bitmap setRoundCorner(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		paint.setColor(color);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, (float) pixels, (float) pixels, paint);

		// SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the fill
		// colour only supplies coverage and the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Static, so the instance setter below changes the value every caller of the static getter
	 * sees; null until set.
	 */
	private static String mDefaultFilesDirectory = null;

	public void setDefualtFilesDirectory(String path) {
		mDefaultFilesDirectory = path;
	}

	public static String getDefualtFilesDirectory() {
		return mDefaultFilesDirectory;
	}

	private static String wifiMacAddress = null;

	/**
	 * Synchronized so two callers cannot toggle Wi-Fi at the same time. Lookup order is memory
	 * cache, then preferences, then hardware. The older-API path can block for several seconds: up
	 * to 25 sleeps of 200 ms while polling, plus up to 5 s waiting for Wi-Fi to turn off.
	 */
	public synchronized static String getDeviceId(Context context) {
		if (wifiMacAddress != null && wifiMacAddress.compareTo(MAGIC_WIFIMAC) != 0) {
			return wifiMacAddress;
		}

		wifiMacAddress = (String) SharedPrefUtil.getValue(context, "TYPE_STRING_WIFI_MAC");

		if (wifiMacAddress != null)
			return wifiMacAddress;

		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		// Wi-Fi is switched on only if it was off, and isChangeWifiState records this so it can be
		// switched back off afterwards.
		boolean backState = (Boolean) wifiMan.isWifiEnabled();
		boolean isChangeWifiState = false;

		if (backState == false) {
			wifiMan.setWifiEnabled(true);
			isChangeWifiState = true;
		}

		WifiInfo wifiInf = wifiMan.getConnectionInfo();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			wifiMacAddress = RCUtils.getWifiMacAddressOverMarshmallow();

		} else {
			// Polls the MAC address up to 25 times, 200ms apart.
			for (int i = 0; i <= 25; ++i) {
				wifiInf = wifiMan.getConnectionInfo();
				wifiMacAddress = wifiInf.getMacAddress();
				if (wifiMacAddress != null) {
					break;
				}

				// On the last pass with still no MAC, Wi-Fi is restored if it was changed, and the
				// sentinel is returned without being cached in preferences.
				if (i == 25) {
					if (isChangeWifiState == true) {
						wifiMan.setWifiEnabled(false);
						// j advances only after a sleep that was not interrupted, so this waits at
						// most 25 × 200 ms = 5 s for Wi-Fi to report disabled.
						for (int j = 0; j < 25 && wifiMan.isWifiEnabled() == true;) {
							try {
								Thread.sleep(200);
								++j;
							} catch (InterruptedException e) {
							}
						}
					}
					return MAGIC_WIFIMAC;
				} else {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
					}
				}
			}
		}

		if (isChangeWifiState == true) {
			wifiMan.setWifiEnabled(false);
			for (int j = 0; j < 25 && wifiMan.isWifiEnabled() == true;) {
				try {
					Thread.sleep(200);
					++j;
				} catch (InterruptedException e) {
				}
			}
		}

		// Only a non-sentinel value is stored in preferences. On API 23+ the interface lookup's
		// fallback strings are stored as well.
		if (wifiMacAddress.compareTo(MAGIC_WIFIMAC) != 0) {
			SharedPrefUtil.putValue(context, "TYPE_STRING_WIFI_MAC", wifiMacAddress);
			return wifiMacAddress;
		}

		return MAGIC_WIFIMAC;
	}

	/**
	 * Returns null for a null argument.
	 */
	public static String getSelectScope(eSELECT_SCOPE select_scope) {
		String value = null;

		if (select_scope == eSELECT_SCOPE.SELECT_SCOPE_BTVM) {
			value = "BTVM";
		} else if (select_scope == eSELECT_SCOPE.SELECT_SCOPE_POOQ) {
			value = "PQ";
		} else if (select_scope == eSELECT_SCOPE.SELECT_SCOPE_ALL) {
			value = "ALL";
		}

		return value;
	}

	/* Get actual MAC address */
	@TargetApi(9)
	private static String getWifiMacAddressOverMarshmallow() {
		// Takes the first interface named wlan0 in any case. It returns "" if that interface has
		// no hardware address, and the fixed fallback if no such interface exists or any exception
		// is thrown.
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (!nif.getName().equalsIgnoreCase("wlan0"))
					continue;

				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null) {
					return "";
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					// With a Byte argument, %02X prints the unsigned value, so byte -1 becomes
					// "FF"; each byte gives two uppercase digits and a colon.
					res1.append(String.format("%02X:", b));
				}

				if (res1.length() > 0) {
					// Drops the trailing colon, so six bytes give the form "1A:2B:3C:4D:5E:6F".
					res1.deleteCharAt(res1.length() - 1);
				}
				return res1.toString();
			}
		} catch (Exception ex) {
		}
		return "02:00:00:00:00:00";
	}

	/**
	 * Null, empty or unrecognised strings give ALLIANCE_CODE_BTV; only "PQ" in any case gives
	 * ALLIANCE_CODE_POOQ.
	 */
	public static eALLIANCE_CODE getAllianceCode(String strUseYN) {
		eALLIANCE_CODE allianceCode = eALLIANCE_CODE.ALLIANCE_CODE_BTV;

		if(RCUtils.isNull(strUseYN)) {
			return allianceCode;
		}
		
		if (strUseYN.equalsIgnoreCase("BTV")) {
			allianceCode = eALLIANCE_CODE.ALLIANCE_CODE_BTV;
		} else if (strUseYN.equalsIgnoreCase("PQ")) {
			allianceCode = eALLIANCE_CODE.ALLIANCE_CODE_POOQ;
		}

		return allianceCode;
	}

	/**
	 * Null, empty or unrecognised status returns true and updates nothing. "OK" or "FAIL" sets
	 * bState, and the result is pushed to ServerGlobal: IPTV goes to the EPG setter, VOD to the
	 * XPG setter, and NONE to neither.
	 */
	public static boolean getAllianceServiceStatus(eSERVICE_TYPE serviceType, String strStatus) {
		boolean bStatus = true;
		boolean bState = false;

		if(RCUtils.isNull(strStatus)) {
			return bStatus;
		}
		
		if (strStatus.equalsIgnoreCase("OK")) {
			bStatus = true;
			bState = true;
		} else if (strStatus.equalsIgnoreCase("FAIL")) {
			bStatus = false;
			bState = true;
		}

		if (bState) {
			if (serviceType == eSERVICE_TYPE.IPTV) {
				ServerGlobal.getInstance().setPOOQEPGServiceStatus(bStatus);
				
			} else if (serviceType == eSERVICE_TYPE.VOD) {
				ServerGlobal.getInstance().setPOOQXPGServiceStatus(bStatus);
			}
		}


		return bStatus;
	}
}
