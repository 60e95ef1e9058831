package com.evtavik.smartrc.constants;

/**
 * NORMAL is what PopupData.getSubTextType returns when no type was set.
 */
public enum PopupSubTextType{
	/**
	 * default
	 */
	NORMAL,
	SMALL,
	/**
	 * point shop popup
	 */
	POINT,
	CONNECT_STB,
	PAIRING
}
