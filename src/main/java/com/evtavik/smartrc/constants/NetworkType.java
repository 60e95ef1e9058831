package com.evtavik.smartrc.constants;

/**
 * Network type enums
 */
public enum NetworkType {
	/** no connect */
	NONE,
	/** wifi connect */
	WIFI,
	/** mobile connect */
	MOBILE
}
