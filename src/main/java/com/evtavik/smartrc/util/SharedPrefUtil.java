/*
 * Stores and reads values in one private SharedPreferences file named "SmartAppSharedPref". The
 * typed accessor is chosen from a marker substring in the key itself, tested in the order integer,
 * string, boolean, long. Values come back boxed as Object, so callers must cast them. getValue and
 * getValueOrDefault read nothing for an unmarked key and return null, and putValue returns without
 * committing. Values that are read or written are logged through AppLog.debug.
 */
package com.evtavik.smartrc.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {
    
    /**
     * 키에 매핑된 값이 있는지
     */
    public static boolean hasKey(final Context context, final String key) {
    	// Works for any key, marked or not, and has no null-context check, unlike the getters.
    	final String pref_name = "SmartAppSharedPref";
        final SharedPreferences pref = context.getSharedPreferences(pref_name, Activity.MODE_PRIVATE);
        return pref.contains(key);
    }
    
    /**
     * For a missing key this returns the type's default: 0, null, false or 0L. That means absence
     * cannot be told apart from a stored zero or false, which is what hasKey is for.
     */
    public static Object getValue(final Context context, final String key) {
    	if(context == null) {
    		return null;
    	}
    	
        final String pref_name = "SmartAppSharedPref";
        final SharedPreferences pref = context.getSharedPreferences(pref_name, Activity.MODE_PRIVATE);
        // Uses contains rather than a prefix test, so the marker may appear anywhere in the key. A
        // key holding two markers is read by the first branch that matches, so integer wins over
        // long.
        if (key.contains("TYPE_INTEGER_")) {
        	int value = pref.getInt(key, 0);
	        AppLog.debug("SharedPrefUtil", key + "= " + value);
	        return value;
        } else if (key.contains("TYPE_STRING_")) {
        	String value = pref.getString(key, null);
	        AppLog.debug("SharedPrefUtil", key + "= " + value);
	        return value;
        } else if (key.contains("TYPE_BOOLEAN_")) {
        	boolean value = pref.getBoolean(key, false);
	        AppLog.debug("SharedPrefUtil", key + "= " + value);
	        return value;
        } else if (key.contains("TYPE_LONG_")) {
        	long value = Long.valueOf(pref.getLong(key, 0L));
	        AppLog.debug("SharedPrefUtil", key + "= " + value);
	        return value;
        } 
        return null;
    }
    
    /**
     * The default is cast to the type the key selects. A mismatch, such as an Integer default for
     * a TYPE_STRING_ key, throws ClassCastException, which is caught here and gives null. A null
     * default for an integer, boolean or long key fails on unboxing and also gives null.
     */
    public static Object getValueOrDefault(final Context context, final String key, Object value) {
        if(context == null) {
            return null;
        }
        
        try {
	        final String pref_name = "SmartAppSharedPref";
	        final SharedPreferences pref = context.getSharedPreferences(pref_name, Activity.MODE_PRIVATE);
	        if (key.contains("TYPE_INTEGER_")) {
	            value = pref.getInt(key, (Integer) value);
	            AppLog.debug("SharedPrefUtil", key + "= " + value);
	            return value;
	        } else if (key.contains("TYPE_STRING_")) {
	            value = pref.getString(key, (String) value);
	            AppLog.debug("SharedPrefUtil", key + "= " + value);
	            return value;
	        } else if (key.contains("TYPE_BOOLEAN_")) {
	            value = pref.getBoolean(key, (Boolean) value);
	            AppLog.debug("SharedPrefUtil", key + "= " + value);
	            return value;
	        } else if (key.contains("TYPE_LONG_")) {
	            value = Long.valueOf(pref.getLong(key, (Long) value));
	            AppLog.debug("SharedPrefUtil", key + "= " + value);
	            return value;
	        }
        } catch (Exception e) {
            e.printStackTrace();              
        }
        return null;
    }
    
    /**
     * Removes any key whether or not it has a marker, and commits synchronously.
     */
    public static void removeValue(final Context context, final String key) {
        final SharedPreferences pref = context.getSharedPreferences("SmartAppSharedPref", Activity.MODE_PRIVATE);
		final SharedPreferences.Editor edit = pref.edit();
		edit.remove(key);
        edit.commit();
    }
    
    /**
     * The key is logged before its marker is checked, so even a dropped value appears in the log.
     * A value whose type does not match the key, or a null for a numeric or boolean key, throws
     * inside the try; the error is printed and nothing is committed.
     */
    public static void putValue(final Context context, final String key, final Object value) {
    	if(context == null) {
    		return;
    	}
    	
        try {
            AppLog.debug("SharedPrefUtil", key + "= " + value);
            final SharedPreferences pref = context.getSharedPreferences("SmartAppSharedPref", Activity.MODE_PRIVATE);
            final SharedPreferences.Editor edit = pref.edit();
            if (key.contains("TYPE_INTEGER_")) {
                edit.putInt(key, (Integer) value);
            } else if (key.contains("TYPE_STRING_")) {
                edit.putString(key, (String) value);
            } else if (key.contains("TYPE_BOOLEAN_")) {
                edit.putBoolean(key, (Boolean) value);
            } else if (key.contains("TYPE_LONG_")) {
                edit.putLong(key, (Long) value);
            } else {
                return;
            }

            // commit writes synchronously and returns whether the write succeeded. Here that
            // result is only logged.
            final boolean result = edit.commit();
	        AppLog.debug("SharedPrefUtil", "result = " + result);
            
        } catch (Exception e) {
            e.printStackTrace();              
        }
    }
}
