/*
 * Compile-time constants for the application id, HTTP timeouts, image archive and folder names,
 * the reservation file and limit, and player URL query fragments; being a subclass of RCURL puts
 * them in the same type hierarchy.
 */
package com.evtavik.smartrc.server.data;

public class RCConfig extends RCURL {
	public static final boolean CONFIG_SHOW_DEBUG_MESSAGE = true;

	public static final String CONFIG_APPLICATION_ID = "YOUR_APPLICATION_ID";

	public static final String CONFIG_APPLICATION_NPS_VERSION_PREFIX = "mobiletv/";

	/**
	 * Timeouts are in milliseconds: 15000 is 15 s for general requests and 5000 is 5 s for log
	 * requests.
	 */
	public static final int CONFIG_HTTP_CONNECTION_TIME_OUT = 15000;

	public static final int CONFIG_LOG_HTTP_CONNECTION_TIME_OUT = 5000;
	
	public static final String CONFIG_CHANNEL_IMAGE_ZIP_FILE_NAME = "channelImage.zip";
	
	public static final String CONFIG_CHANNEL_IMAGE_DIRECTORY_NAME = "/channelImage/";
	
	public static final String CONFIG_MENU_IMAGE_ZIP_FILE_NAME = "menuImage.zip";
	
	public static final String CONFIG_MENU_IMAGE_DIRECTORY_NAME = "/menuImage/";

	public static final String CONFIG_RESERVATION_FILE_NAME = "reservationlist.dat";
	
	public static final int CONFIG_RESERVATION_MAX = 50;
	
	/**
	 * 60 × 1000 ms, which is one minute in milliseconds.
	 */
	public static final long CONFIG_RESERVATION_1MIM_TIME = (60*1000);
	
	/**
	 * Only this fragment starts with '?'; the token and device id fragments start with '&', so
	 * this one must come first when building a player URL.
	 */
	public static final String CONFIG_PLAYER_URL_PARAMETER_OTP_VALUE = "?OTP_VALUE=";
	
	public static final String CONFIG_PLAYER_URL_PARAMETER_TOKEN = "&token=";
	
	public static final String CONFIG_PLAYER_URL_PARAMETER_DEVICE_ID = "&device_id=";
	
}
