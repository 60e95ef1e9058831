/*
 * Collects static helpers that the rest of the app calls without an instance: dp and sp to pixel
 * conversion, a cached tablet flag, preference-backed flags and counters, file-based object
 * serialization, app version comparison, IP address formatting and custom toasts. Most helpers
 * read the shared appContext, so setAppContext must be called before them. Some return a fallback
 * such as an empty string, 0 or false while it is still null; others use it directly. The
 * layout-based toast helpers share one static Toast so that cancelToast can dismiss the last one.
 * Every version check splits getAppVersionName on dots and compares the parts through
 * isVersionPartsAtLeast.
 */
package com.evtavik.smartrc.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.constants.NetworkType;
import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.server.npsv5.NPSManager;
import com.evtavik.smartrc.server.profile.ProfileManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;

public class Utils2 {

    /**
     * Read by most helpers in this class; it is set through setAppContext and held statically for
     * the life of the class.
     */
    private static Context  appContext; 
    /**
     * Tri-state cache: null means not yet resolved. isTablet2 fills it and resetTabletCache clears
     * it.
     */
    private static Boolean cachedIsTablet;
	/**
	 * Last Toast stored by showCustomToast, showLongCustomToast or showReusableToast; cancelToast
	 * dismisses it, and showBottomToast never touches it.
	 */
	private static Toast toast = null;
    
    /**
     * Application Context를 설정 함
     * 
     * @param context
     */
    public static void setAppContext( final Context context ) {
        appContext = context;
    }
    
    /**
     * Tablet 캐시값 클리어
     */
    public static void resetTabletCache() {
        cachedIsTablet = null;
    }
    
    /**
     * Tablet 여부 반환
     * 
     * @return
     */
    public static boolean isTablet2() {
        // Resolves only once; later calls return the cached value until resetTabletCache or
        // updateTabletState clears it. While appContext is unset the cache stays null, so
        // setAppContext has to run first.
        if( cachedIsTablet == null ) {
            if( appContext != null ) {
                cachedIsTablet = appContext.getResources().getBoolean( R.bool.isTablet );
                // Display metrics are initialized on the same first resolution, so after a reset
                // the next call refreshes them as well.
                Global.getInstance().initDisplayMetrics();
            }
        }
        AppLog.debug("Utils", "isTablet() " + cachedIsTablet );
        // Keeps the public IS_TABLET mirror in step with the cache on every call.
        IS_TABLET = cachedIsTablet;
        return cachedIsTablet;
    }

    /** The last resolved isTablet2 value; null until it is first resolved. */
    public static Boolean IS_TABLET;

    /**
     * isTablet and isLargeScreen are plain aliases of isTablet2 and share its cache.
     */
    public static boolean isTablet() {
        return isTablet2();
    }

    public static boolean isLargeScreen() {
        return isTablet2();
    }

    /** Resolves the tablet flag again, after the screen size class may have changed. */
    public static void updateTabletState() {
        // Clearing first forces isTablet2 to read the resource again and reinitialize display
        // metrics.
        resetTabletCache();
        isTablet2();
    }

    public static String getString( int resid ) {
        return getStringResource( resid );
    }

    /**
     * tabletDpToPx and phoneDpToPx both use the same density conversion; the device class makes no
     * difference to the result.
     */
    public static int tabletDpToPx( Context context, int dp ) {
        return dpToPx( context, dp );
    }

    public static int phoneDpToPx( Context context, int dp ) {
        return dpToPx( context, dp );
    }

    public static int dp( float dp ) {
        return dipToPx( dp );
    }

    public static float getScaleRatio( Context context ) {
        return getScreenScale( context );
    }

    public static Boolean isAppVersion445OrLater() {
        return isVersionAtLeast445();
    }

    public static Boolean isAppVersion448OrLater() {
        return isVersionAtLeast448();
    }

    /**
     * Only forwards: the restriction check returns the adult-authorization flag, and the level
     * comes from getRestrictedAge.
     */
    public static boolean isWatchLevelRestricted( Context context ) {
        return isAdultAuthorized( context );
    }

    public static int getRestrictedWatchLevel( Context context ) {
        return getRestrictedAge( context );
    }

    public static void showToast( Context context, String message ) {
        showCustomToast( context, message );
    }

    public static void showLongToastTest( Context context, String message ) {
        showLongCustomToast( context, message );
    }
    
    /**
     * string 리소스를 구함
     * 
     * @param resid
     * @return
     */
    public static String getStringResource( int resid ) {
        // Returns an empty string rather than failing when appContext has not been set.
        if( appContext != null )
            return appContext.getResources().getString( resid );
        else
            return "";
    }
    
    /**
     * SP(Scale-independent Pixels) 단위 -> PX로 변환 함
     * 
     * @param sp
     * @return pixel 값
     */
    public static int spToPx( float sp ) {
    	// SP scales with both density and the user's font size setting, and the cast truncates
    	// toward zero. Unlike getStringResource, this needs appContext to be set already.
    	return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, sp, appContext.getResources().getDisplayMetrics() );
    };

    /**
     * DIP(Density-independent Pixels) 단위 -> PX로 변환 함
     * 
     * @param dp
     * @return pixel 값
     */
    public static int dipToPx( float dp ) {
    	// Example: 10dp at density 2.625 gives 26.25, which the cast truncates to 26.
    	return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics() );
    }

    /**
     * DP단위를 Pixel로 변환 함
     * 
     * @param context
     * @param dp
     * @return pixel 값
     */
    public static int dpToPx( Context context, int dp ) {
        // Uses the density of the given context instead of appContext. For example, 3dp at density
        // 1.5 is 4.5, and the cast yields 4.
        float px = dp * context.getResources().getDisplayMetrics().density;
        return (int) px;
    }
    
    /**
     * DP단위를 Pixel로 변환 함
     * 
     * @param context
     * @param dp
     * @return pixel 값
     */
    public static int dpToPxDouble( Context context, double dp ) {
        // Same as dpToPx but accepts fractional dp, so 2.5dp at density 2.0 gives exactly 5.
        double px = dp * context.getResources().getDisplayMetrics().density;
        return (int) px;
    }
    /**
     * DP단위를 화면에 적용되어 있는 Scale값을 적용해 Pixel로 변환 함
     * 
     * @param context
     * @param dp
     * @return pixel 값
     */
    public static int dpToScaledPx( Context context, int dp ) {
    	// Applies the screen scale after the density conversion: 100dp at density 2.0 is 200px,
    	// and a scale of 0.667 turns that into 133.
    	float scale = getScreenScale( context );
        return (int) ( scale * dpToPx( context, dp ) );
    }


    /**
     * 화면의 짧은 변을 810dp 기준으로 나눈 Scale값 반환
     * 
     * @param context
     * @return scale 값
     */
    public static float getScreenScale( Context context ) {
		// If Global.realScreenMetrics is not yet available, the NullPointerException path returns
		// 1.0, so callers see no scaling.
		float scale = 0;
		try {
			DisplayMetrics metrics	= Global.realScreenMetrics;
			
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			// Only the short side counts, so the result is the same in portrait and landscape.
			// Example: 1080x1920 at density 2.0 gives 1080 / 1620 = 0.667.
			if( width > height ) {
				scale = height / ((float)dpToPx( context, 810 ));
			} else {
				scale = width / ((float)dpToPx( context, 810 ));
			}
		} catch( NullPointerException e ) {
			scale = 1.0f;
		}
		return scale;
	}
	
    /**
     * 사용자 캐릭터 ID 조회
     * 
     * @return 캐릭터 ID
     */
    public static int getUserCharacterId() {
        // Falls back to 0 without a context; the stored value is read as an Integer, matching what
        // saveUserCharacterId writes.
        if( appContext != null )
            return (Integer) SharedPrefUtil.getValueOrDefault( appContext, "TYPE_INTEGER_USER_CHARACTER", 0 );
        else
            return 0;
    }
    
    /**
     * 사용자 캐릭터 ID 저장
     * 
     * @param id
     */
    public static void saveUserCharacterId( int id ) {
    	// Without appContext the save is silently skipped.
    	if( appContext != null ) {
    		SharedPrefUtil.putValue( appContext, "TYPE_INTEGER_USER_CHARACTER", id );
    	}
    }
    
	public static  boolean isYesValue( String value ) {
		return parseYesValue( value, false );
	}
	
	public static  boolean parseYesValue( String value, boolean defaultValue ) {
		// Only a non-empty value equal to Y, in either case, is true. Any other text, such as N or
		// yes, is false, and null or empty yields defaultValue.
		if( !TextUtils.isEmpty( value ) )
			return "Y".equalsIgnoreCase( value );
		
		return defaultValue;
	}
	
	/**
	 * 객체를 파일로 저장한다.
	 * @param context
	 * @param object
	 * @param file_name
	 * @return
	 */
    public static boolean saveObject(Context context, Object object, String file_name  ) {
        AppLog.info( "Utils", "savingInternal() - " + file_name);
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        boolean success = false;
        try {
            if (context != null) {
                // MODE_PRIVATE replaces any existing file of the same name. A null object still
                // writes the stream header and reports success, and loadObject then returns null
                // for that file. Any failure, including an object that is not Serializable, is
                // printed and yields false.
                fos = context.openFileOutput(file_name, Context.MODE_PRIVATE);
                os = new ObjectOutputStream(fos);
                if (object != null) {
                    os.writeObject(object);
                }
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the object stream flushes its buffered data before the file stream is
            // closed; errors on close are ignored.
            try {
                if (os != null) {
                    os.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
        }

        return success;
    }

    /**
     * 저장된 파일에서 객체를 읽어온다.
     * @param context
     * @param file_name
     * @return
     */
    public static Object loadObject(Context context, String file_name  ) {
        AppLog.info( "Utils", "loadingInternal() - " + file_name);
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        // Returns null for a missing file, a read or class failure, a null context, or a file
        // saved from a null object. Callers cannot tell these cases apart and must cast the result
        // to the saved type.
        try {
            if (context != null) {
                fis = context.openFileInput(file_name);
                ois = new ObjectInputStream(fis);
                return ois.readObject();
            }
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignored) {
            }
        }

        return null;
    }

	
    public static String getDeviceInfo() {
        // Produces model, OS version and app version, joined by a semicolon and a space.
        StringBuffer sb = new StringBuffer();
        sb.append( Build.MODEL );
        sb.append( "; " ).append( Global.osVersion );
        sb.append( "; " ).append( Global.appVersion );
        return sb.toString();
    }
    
    /**
     * 애플리케이션의 버전코드를 반환함<BR>
     * 버전코드는 정수이므로 버전이름과는 달리 대소비교가 가능함(Build.VERSION.SDK_INT와 같은 개념)
     * 
     * @return int
     */
    public static int getAppVersionCode(){
    	int versionCode = 0;
    	try {
			// Returns 0 if the package lookup throws NameNotFoundException; appContext must
			// already be set.
			versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	
    	return versionCode;
    } 
    
    /**
     * 애플리케이션의 버전이름을 반환함
     * 
     * @return String
     */
    public static String getAppVersionName(){
    	// 1.0.0 remains only when the lookup throws. With it, every isVersionAtLeast check returns
    	// false, because the first part, 1, is below 4.
    	String versionName = "1.0.0";
    	try {
			versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	
    	return versionName;
    } 

    
    /**
     * 버전 4.4.5 이상 여부
     * 
     * @return Boolean
     */
    public static Boolean isVersionAtLeast445() {
    	String appVer		= getAppVersionName();
    	// The parts are compared numerically one by one, so "4.10" is later than "4.4.7"; a missing
    	// part counts as 0 and a part's non-numeric suffix is ignored.
    	String appVerArray[] = appVer.split("\\.");
    	
    	return isVersionPartsAtLeast( appVerArray, 4, 4, 5 );
    }

    public static boolean isAdultAuthorized( Context context ) {
        // Without an STB pairing and without a connected profile the answer is false, whatever is
        // stored. Otherwise the stored flag decides, defaulting to false, and a null context
        // returns true.
        if( !NPSManager.INSTANCE.isPaired() 
        	  && !ProfileManager.INSTANCE.isProfileConnected() )
            return false;
        
        if( context != null )
            return (Boolean) SharedPrefUtil.getValueOrDefault( context, "TYPE_BOOLEAN_IS_ADULT_AUTH", Boolean.FALSE );
        else
            return true;
    }

    public static int getRestrictedAge( Context context ) {
        // Returns 0 when neither pairing nor profile is connected. Otherwise it returns the stored
        // age, or 19 when nothing is stored or no context is given.
        if( !NPSManager.INSTANCE.isPaired() 
        	  && !ProfileManager.INSTANCE.isProfileConnected() )
            return 0;
        
        if( context != null )
            return (Integer) SharedPrefUtil.getValueOrDefault( context, "TYPE_INTEGER_RESTRICTED_AGE", 19 );
        else
            return 19;
    }
    
    public static boolean isZemKidsEndAuthorized( Context context ) {
        // Unlike the neighbouring checks, only STB pairing counts here; a connected profile alone
        // returns false.
        if( NPSManager.INSTANCE.isPaired() ) {
            if( context != null )
                return (Boolean) SharedPrefUtil.getValueOrDefault( context, "TYPE_BOOLEAN_IS_ZEM_KIDS_END_AUTH", Boolean.FALSE );
            else
                return true;
        }
        return false;
    }
    
    /**
     * 구매인증 사용 가능 여부
     * 
     * @return Boolean
     */
    public static boolean isPurchaseAuthorized( Context context ) {
        // Same gate as isAdultAuthorized, reading the purchase flag instead.
        if( !NPSManager.INSTANCE.isPaired() 
        	  && !ProfileManager.INSTANCE.isProfileConnected() )
            return false;
        
        if( context != null )
            return (Boolean) SharedPrefUtil.getValueOrDefault( context, "TYPE_BOOLEAN_IS_PURCHASE_AUTH", Boolean.FALSE );
        else
            return true;
    }
    
    /**
     * 버전 4.4.8 이상 여부
     * 
     * @return Boolean
     */
    public static Boolean isVersionAtLeast448() {
    	String appVer		= getAppVersionName();
    	// Same part-by-part comparison as isVersionAtLeast445, against 4.4.8.
    	String appVerArray[] = appVer.split("\\.");
    	
    	return isVersionPartsAtLeast( appVerArray, 4, 4, 8 );
    }
    
    /**
     * 버전 4.4.7 이상 여부
     * 
     * @return Boolean
     */
    public static Boolean isVersionAtLeast447() {
    	String appVer		= getAppVersionName();
    	String appVerArray[] = appVer.split("\\.");
    	
    	return isVersionPartsAtLeast( appVerArray, 4, 4, 7 );
    }
    
    /**
     * 해당 디바이스가 SK 와이파이에 접속되어 있는지를 판별 함
     * 
     * @return
     */
    public static boolean isSkWifiConnected( Context context ) {
    	boolean result = false;
    	
    	// Checked only when Global reports a Wi-Fi network, and context must then be non-null.
    	// Lowercasing the SSID makes the substring match ignore case, and contains still matches
    	// when the SSID is wrapped in quotes.
    	if( Global.getInstance().getNetworkState2() == NetworkType.WIFI ) {
    		WifiManager mainWifi = (WifiManager) context.getSystemService( Context.WIFI_SERVICE );
    		WifiInfo info = mainWifi.getConnectionInfo();
    		String ssid = info.getSSID().toLowerCase();
    		
    		AppLog.debug( "Utils", "isSKWifiConnected() - ssid : " + ssid );

    		if( ssid.contains( "sk_wifi" ) ) {
	    		result = true;
    		}
    	}
    	AppLog.debug( "Utils", "isSKWifiConnected() - result = " + result );
    	
    	return result;
    }
    
    /**
     * B tv로보기 지원 여부
     * 
     * @return Boolean
     */
    public static Boolean isSupportWatchOnBtv() {
    	Boolean isAppVersionOk	= isVersionAtLeast447();
    	Boolean isWatchingShare	= isWatchingShareVisible();
		
    	AppLog.debug( "Utils", "isSupportWatchOnBtv : AppVer[" + isAppVersionOk + "], isWatchingShare[" + isWatchingShare + "]" );
    	// True only when the app is at least 4.4.7 and watching share is not visible. Since
    	// visibility needs 4.5.0 and STB support, a 4.5.0 app with a supporting STB gets false
    	// here.
    	return ((isAppVersionOk && !isWatchingShare) == true) ? true : false;
    }
    
    /**
     * 앱 버전이 4.5.0 이상인지 여부
     * 
     * @return Boolean
     */
    public static Boolean isAppVersionOk() {
    	return isVersionAtLeast450();
    }
    
    /**
     * 시청공유 기능 노출 여부를 판단
     * 
     * @return Boolean
     * 1. APP 버전 체크 - isAppVersionOk
     * 2. STB 지원 여부 - isStbSupportWatchShare 
     */
    public static Boolean isWatchingShareVisible() {
    	Boolean isAppVersionOk = isAppVersionOk();
    	Boolean isNpsSupport = NPSManager.INSTANCE.isStbSupportWatchShare();
    	
    	AppLog.debug( "Utils", "isWatchingShareVisible : AppVer[" + isAppVersionOk + "], STBVer[" + isNpsSupport + "]");
    	// Both the app version check and the STB support flag must hold.
    	return ((isAppVersionOk && isNpsSupport) == true) ? true : false;
    }
    
    public static long incrementNpsControlCount() {
    	// Counts control messages within a two-hour window (7,200,000 ms). If the previous message
    	// came less than two hours ago, the stored count continues; otherwise it restarts at 1,
    	// and a lastTime of 0 also restarts it. Example: 90 minutes after a call that left the
    	// count at 3, the result is 4; after 150 minutes it is 1. The timestamp is rewritten on
    	// every call, so the window runs from the most recent message.
    	final long lastTime = (Long)SharedPrefUtil.getValue( appContext, "TYPE_LONG__NPS_CONTROL_LASTTIME" );
    	final long currTime = new Date().getTime();
    	long count = 0;
    	if( lastTime > 0 && currTime - lastTime < (60*60*1000 * 2) ) {
    		count = (Long)SharedPrefUtil.getValue( appContext, "TYPE_LONG__NPS_CONTROL_MESSAGE_COUNT" );
    	}
    	count += 1;
    	SharedPrefUtil.putValue( appContext, "TYPE_LONG__NPS_CONTROL_MESSAGE_COUNT", count );
    	SharedPrefUtil.putValue( appContext, "TYPE_LONG__NPS_CONTROL_LASTTIME", currTime );
    	return count;
    }
	
    /**
     * 버전 4.5.0 이상 여부
     * 
     * @return Boolean
     */
    public static Boolean isVersionAtLeast450() {
    	String appVer		= getAppVersionName();
    	String appVerArray[] = appVer.split("\\.");
    	
    	return isVersionPartsAtLeast( appVerArray, 4, 5, 0 );
    }

    /**
     * Compares part by part and stops at the first difference; matching every target part counts
     * as at least. For example, 4.4.10-beta against 4.4.8 compares 4, then 4, then 10 > 8, and
     * returns true. 4.5 against 4.4.8 returns true at the second part. Parts beyond the target
     * length are ignored.
     */
    private static boolean isVersionPartsAtLeast( String[] parts, int... target ) {
    	for( int i = 0; i < target.length; i++ ) {
    		int v = 0;
    		if( i < parts.length ) {
    			String p = parts[i];
    			int j = 0;
    			while( j < p.length() && p.charAt( j ) >= '0' && p.charAt( j ) <= '9' ) j++;
    			v = parseIntOrZero( p.substring( 0, j ) );
    		}
    		if( v != target[i] ) return v > target[i];
    	}
    	return true;
    }
    
    /**
     * int 주소를 문자형 IP 주소로 변경
     * 
     * @param addr
     * @return
     */
	public static String intToIpString(int addr) {
		// Emits the lowest byte first, so 0x0100A8C0 becomes 192.168.0.1. The unsigned shifts keep
		// the sign bit out of the later octets.
		return ((addr) & 0xFF) + "." + ((addr >>>= 8) & 0xFF) + "." + ((addr >>>= 8) & 0xFF) + "." + ((addr >>>= 8) & 0xFF);
	}
	
    /**
     * 바이트 배열 IP 주소를 int 주소로 변경
     * 
     * @param address
     * @return
     */
	public static int ipBytesToInt(byte[] address) {
		// Inverse of intToIpString: address[0] becomes the lowest byte, so {192,168,0,1} yields
		// 0x0100A8C0. Masking with 0xFFL maps signed bytes such as (byte)192 into 0..255. The
		// array needs at least four elements.
		return (int) (((address[3] & 0xFFL) << 24) + ((address[2] & 0xFFL) << 16) + ((address[1] & 0xFFL) << 8) + (address[0] & 0xFFL));
	}
	
    /**
     * 로컬 IPv4 주소 반환
     * 
     * @return ip address
     */
	public static String getLocalIpAddress() {
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order and skips
			// IPv6 addresses. An empty string means none was found or the enumeration threw
			// SocketException.
			for( Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for( Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if( !inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address ) {
						return inetAddress.getHostAddress();
					}
				}
			}
		}
		catch( SocketException ex ) {
			ex.printStackTrace();
		}

		return "";
	}
	
    /**
     * Drawable 변경작업
     * 
     * @param context
     * @param resid
     * @return
     */
	@SuppressWarnings( "deprecation" )
	public static Drawable getDrawableCompat(Context context, int resid) {
		Drawable d = null;
		
		// The theme-aware overload exists from Lollipop; earlier releases use the deprecated
		// one-argument call.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			d = context.getResources().getDrawable(resid, context.getTheme());
		}
		else {
			d = context.getResources().getDrawable(resid);
		}
		
		return d;
	}

    /**
     * 문자열을 int로 변환(실패 시 0 반환)
     * 
     * @param number
     * @return
     */
    public static int parseIntOrZero( final String number )
    {
        return parseIntOrDefault( number, 0 );
    }
    /**
     * 문자열을 int로 변환(실패 시 defValue 반환)
     * 
     * @param number
     * @param defValue
     * @return
     */
    public static int parseIntOrDefault( final String number, final int defValue )
    {
        int result = defValue;
        try
        {
            // The pattern allows digits only, so signs, spaces and decimals return defValue. An
            // all-digit string too large for an int throws NumberFormatException, which is caught
            // and also returns defValue.
            if( !TextUtils.isEmpty( number ) && number.matches( "^[0-9]*$" ) )
                result = Integer.valueOf( number );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * B tv shareUrl 반환
     * 
     * @return baseUrl
     */
	public static String buildShareUrl( boolean isDebug, String baseUrl )
	{
        final String devUrl = "http://203.0.113.10/s";
        final String liveUrl = "http://share.example/s";
		// Replaces every occurrence of the link prefix with the debug or live host. A URL without
		// that prefix comes back unchanged, and baseUrl must not be null.
		baseUrl = baseUrl.replace( "https://links.example", (isDebug ? devUrl : liveUrl) );
		return baseUrl;
	}
	
	/**
	 * Custom Toast Message
	 * @param context
	 * @param message
	 */
    public static void showCustomToast(Context context, String message) {
		try {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// The context is cast to Activity to find the layout root; for any other context the
			// cast throws, and the catch shows nothing.
			View view	= inflater.inflate(R.layout.toast_default, (ViewGroup)((Activity)context).findViewById(R.id.custom_toast_container));
			TextView text= view.findViewById(R.id.text);
			text.setText(message);
			
			// The shared toast is reused unless its view is currently shown. In that case it is
			// cancelled and replaced, so the new message takes over from the visible one.
			if( toast == null ){
				toast = new Toast(context.getApplicationContext());
			} else if( toast != null && toast.getView().isShown() ) {
				toast.cancel();
				toast = new Toast(context.getApplicationContext());
			}
			toast.setDuration(Toast.LENGTH_SHORT);
		    toast.setView(view);
		    toast.show();
        }catch( Exception ex ){
            ex.printStackTrace();
        }
    }
    
	/**
	 * Custom Long Toast Message
	 * @param context
	 * @param message
	 */
    public static void showLongCustomToast(Context context, String message) {
		try {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// Same flow as showCustomToast; only the duration differs.
			View view	= inflater.inflate(R.layout.toast_default, (ViewGroup)((Activity)context).findViewById(R.id.custom_toast_container));
			TextView text= view.findViewById(R.id.text);
			text.setText(message);
			
			if( toast == null ){
				toast = new Toast(context.getApplicationContext());
			} else if( toast != null && toast.getView().isShown() ) {
				toast.cancel();
				toast = new Toast(context.getApplicationContext());
			}
			toast.setDuration(Toast.LENGTH_LONG);
		    toast.setView(view);
		    toast.show();
        }catch( Exception ex ){
            ex.printStackTrace();
        }
    }
    
    public static void showBottomToast(Context context, String message) {
    	// Uses a local toast with the platform layout, so cancelToast cannot dismiss it. The
    	// offset lifts it 128dp above the bottom edge.
    	Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);   
    	toast.setGravity(Gravity.BOTTOM|Gravity.CENTER, 0, dipToPx(128));   
		toast.show();
    }
    
    public static void showReusableToast(Context context, String message) {
		try {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View view	= inflater.inflate(R.layout.toast_default, (ViewGroup)((Activity)context).findViewById(R.id.custom_toast_container));
			TextView text= view.findViewById(R.id.text);
			text.setText(message);
			
			// Always creates a new toast without cancelling the previous one, and this new toast
			// becomes the one cancelToast dismisses.
			toast = new Toast(context.getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
		    toast.setView(view);
		    toast.show();
        }catch( Exception ex ){
            ex.printStackTrace();
        }
    }
	
    /**
     * toast messsage cancel
     * 
     * 
     * @return
     */
    public static void cancelToast() {
    	// Dismisses only the toast last stored in the shared field.
    	if( toast != null )
    		toast.cancel();
    }

}
