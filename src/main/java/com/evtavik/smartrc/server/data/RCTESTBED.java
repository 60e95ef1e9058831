/*
 * Groups fixed endpoint URLs for the NPS, NSPNR, reservation, STACM, NSEPG and NSXPG services as
 * public static final strings with no logic.
 */
package com.evtavik.smartrc.server.data;

public class RCTESTBED {
	/**
	 * Has no path or trailing slash, so any appended path must supply its own leading '/'.
	 */
	public static final String URL_NPS_START = "http://203.0.113.74:8080";
	public static final String CONFIG_NSPNR_HTTP_EVENT_NOTIFY = "http://203.0.113.44:8080/message_rec.do";
	
	public static final String CONFIG_RVS_ADD_RESERVATION_URL = "http://reservation.testbed.example:8080/RVS/reservation/add";
	public static final String CONFIG_RVS_UPDATE_RESERVATIOIN_URL = "http://reservation.testbed.example:8080/RVS/reservation/update";
	public static final String CONFIG_RVS_REQUEST_RESERVATION_LIST_URL = "http://reservation.testbed.example:8080/RVS/reservation/get";
	public static final String CONFIG_RVS_DEL_RESERVATION_URL = "http://reservation.testbed.example:8080/RVS/reservation/del";
	/**
	 * Ends with '?', so query parameters are appended directly without another separator.
	 */
	public static final String CONFIG_STACM_SERVER_URL = "https://stbid.testbed.example:8443/svc/service_stbid.jsp?";
	public static final String CONFIG_NSEPG_SERVER_URL = "http://epg.testbed.example:8080/nsepg/epg-srcservice";

	public static final String CONFIG_NSPNR_HTTP_TOKEN_REGISTRATION = "http://203.0.113.44:8080/device_info_reg.do";
	
	public static final String CONFIG_NSXPG_URL = "http://203.0.113.86:8080/nsxpg/xpg-srcservice";
}
