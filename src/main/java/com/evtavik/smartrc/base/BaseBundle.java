/*
 * Wraps a string-keyed HashMap of arbitrary values behind get and put calls, and is Serializable
 * so it can travel through a saved-state Bundle.
 */
package com.evtavik.smartrc.base;

import com.evtavik.smartrc.constants.EmptyConstants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseBundle extends EmptyConstants implements Serializable {

	private static final long serialVersionUID = 1036929302736303512L;
	
	//------------------------------
	//GLOBAL Valuable
	//------------------------------
	private Map<String, Object> mMap = null;
	
	//------------------------------
	//CONSTRUCTOR
	//------------------------------
	public BaseBundle(){
		mMap = new HashMap<String, Object>();
	}
	
	//------------------------------
	//EXTERNAL METHOD
	//------------------------------
	public void clearMap(){
		// Once the map is nulled, getValue and putValue have no map to work on, so call this only
		// when the bundle will not be used again.
		if(mMap != null){
			mMap.clear();
			mMap = null;
		}
	}
	
	public Object getValue(String key){
		return mMap.get(key);
	}
	
	public void putValue(String key, Object value){
		mMap.put(key, value);
	}

}
