/*
 * Keeps process-wide static configuration: two debug flags, the web server base URL, and page and
 * API URLs built by appending fixed paths to that base. The static initializers build every URL
 * from the default server when the class loads. initialize2 then reads the flags and an optional
 * custom server from SharedPrefUtil, picks the base and reassigns the derived URLs. The URLs are
 * plain strings joined once, so changing serverUrl alone leaves them untouched, and code that
 * reads them before initialize2 runs sees the default server's URLs. The fallback search URLs and
 * the path constants are never rebuilt.
 */
package com.evtavik.smartrc.constants;

import android.content.Context;
import android.os.Environment;

import com.evtavik.smartrc.server.data.RCURL;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.SharedPrefUtil;

public class AppConfig {
    /**
     * This is a mutable static, but nothing in this class changes it.
     */
    public static String packageName = "com.evtavik.smartrc";
	/**
	 * Log console view
	 */
	public static boolean isConsoleLog = false;
	/**
	 * App load time test
	 */
	public static boolean isAppLoadTest = false;
	/**
	 * Default server url
	 */
	public static String defaultUrl = "http://remote-portal.example:8080";
	
	/**
	 * Web server url
	 */
	public static String serverUrl = "http://remote-portal.example:8080";

	/**
	 * Page and API URLs, rebuilt from serverUrl in initialize2
	 */
	public static String epgUrl = serverUrl + "/view/v3.0/epg";
	/**
	 * Ends in an empty MenuId= parameter, so the id has to be appended to form a full request; for
	 * example, id 12 gives .../vodList.do?MenuId=12.
	 */
	public static String vodListUrl = serverUrl + "/vodList.do?MenuId=";
	public static String channelFavorUrl = serverUrl + "/channelFavor.do";
    public static String customerHelpUrl = serverUrl + "/customerHelp.do";
	public static String playInfoUrl = serverUrl + "/playInfo.do";
	public static String homeNowUrl = serverUrl + "/view/v3.0/home/now";
	public static String homeFreeUrl = serverUrl + "/view/v3.0/home/free";
	public static String homeMonthlyUrl = serverUrl + "/view/v3.0/home/monthly";
	public static String categoryUrl = serverUrl + "/view/v3.0.1/category";
	public static String homeOceanUrl = serverUrl + "/view/v3.0/home/ocean";
	public static String callUrl = serverUrl + "/view/v3.0.1/callurl";
	/**
	 * At load time this equals epgUrl. initialize2 replaces it with the channelFavor.do path
	 * ending in ServiceId=, so its value depends on whether initialize2 has run.
	 */
	public static String channelFavorServiceUrl = serverUrl + "/view/v3.0/epg";
	public static String searchMainUrl = serverUrl + "/view/v3.0/search/main";
	public static String parentalCtrlUrl = serverUrl + "/view/v3.0/child/parentalctrls";
	public static String synopsisPersonUrl = serverUrl + "/view/v3.0/synopsis/person";
	public static String eventAllUrl = serverUrl + "/view/v3.0/event/all";
	public static String tipAllUrl = serverUrl + "/view/v3.0/tip/all";
	public static String noticeUrl = serverUrl + "/view/v3.0/customer/notice";
	public static String helpFaqUrl = serverUrl + "/view/v3.0/customer/helpfaq";
	public static String purchaseListUrl = serverUrl + "/view/v3.0/purchase/list";
    public static String openSrcLicenseUrl = serverUrl + "/view/v3.0/opensrclicense";
    public static String identityVerificationUrl = serverUrl + "/view/v3.0/identityverification";
    /**
     * initialize2 rebuilds this field from serverUrl.
     */
    public static String userStbListUrl = serverUrl + "/api/v3.0/userstb/list";
	public static String monthlyAllUrl = serverUrl + "/view/v3.0/monthly/all";
	public static String myIntroUrl = serverUrl + "/view/v3.0/my/intro";
	public static String kidsUrl = serverUrl + "/view/v3.0/kids";
	public static String happySeniorUrl = serverUrl + "/view/v3.0/setting/happysenior";
	/**
	 * Also rebuilt from serverUrl by initialize2.
	 */
	public static String terminateStbListUrl = serverUrl + "/api/v3.0/terminatestb/list";
	public static String agreementUrl = serverUrl + "/view/v3.0/agreement";
	public static String termsUrl = serverUrl + "/view/v3.0/terms";
	public static String searchZemkidsMainUrl = serverUrl + "/view/v3.0/searchZemkids/main";
	/**
	 * A fixed host that neither the default base nor initialize2 changes.
	 */
	public static String searchZemkidsMainFallbackUrl = "http://203.0.113.10:8080/view/v3.0/searchZemkids/main";
	/**
	 * Rebuilt by initialize2, so it follows a custom URL once one is applied.
	 */
	public static String searchZemkidsMoreInfoUrl = serverUrl + "/view/v3.0/searchZemkids/more_info";
	public static String searchZemkidsMoreInfoFallbackUrl = "http://203.0.113.10:8080/view/v3.0/searchZemkids/more_info";
	public static String reqVerificationUrl = serverUrl + "/view/v3.0/reqVerification";
	/**
	 * Paths that mark a modal web page as identity verification or purchase, on any server
	 */
	public static final String APP_URL_ID_VERIFY = "/view/v3.0/identityverification";
	public static final String APP_URL_PURCHASE = "/view/v3.0/purchase";
	
	
	/**
	 * Evaluated once at class load from external storage; the leading dot gives a hidden directory
	 * name.
	 */
	public static String smartrcDirPath = Environment.getExternalStorageDirectory()+"/.smartrc";
	
	public static String deviceIdFileName = "device_id.ini";

	public static void initialize2(Context mContext) {
		// Both flags are cast and unboxed, so a null from SharedPrefUtil would throw
		// NullPointerException here, before any URL is rebuilt.
		isConsoleLog = (Boolean)SharedPrefUtil.getValue(mContext, "TYPE_BOOLEAN_IS_CONSOLE_LOG");
		isAppLoadTest = (Boolean)SharedPrefUtil.getValue(mContext, "TYPE_BOOLEAN_IS_APP_LOAD_TEST");
		
		String customUrl = (String)SharedPrefUtil.getValue(mContext, "TYPE_STRING_CUSTOM_SERVER_URL");
		AppLog.debug("config", "initialize() customUrl:"+customUrl);
		AppLog.debug("config", "initialize() RCConfig.CONFIG_WEB_SERVER_URL:"+RCURL.CONFIG_WEB_SERVER_URL);
		// A null or empty saved URL selects RCURL.CONFIG_WEB_SERVER_URL instead. With a saved base
		// B, epgUrl becomes B followed by /view/v3.0/epg.
		if(customUrl != null && customUrl.length() > 0)
			AppConfig.serverUrl = customUrl;		
		else
			AppConfig.serverUrl = RCURL.CONFIG_WEB_SERVER_URL;

        AppLog.debug("Config", "initialize : " + serverUrl);

		// serverUrl has to be assigned before these lines, since each one reads it. Any URL not
		// reassigned here keeps the base it got at class load.
		AppConfig.epgUrl = serverUrl + "/view/v3.0/epg";
		AppConfig.vodListUrl = serverUrl + "/vodList.do?MenuId=";
		AppConfig.channelFavorServiceUrl = serverUrl + "/channelFavor.do?ServiceId=";
		AppConfig.channelFavorUrl = serverUrl + "/channelFavor.do";
        AppConfig.customerHelpUrl = serverUrl + "/customerHelp.do";
		AppConfig.playInfoUrl = serverUrl + "/playInfo.do";
		AppConfig.homeNowUrl = serverUrl + "/view/v3.0/home/now";
		AppConfig.homeFreeUrl = serverUrl + "/view/v3.0/home/free";
		AppConfig.homeMonthlyUrl = serverUrl + "/view/v3.0/home/monthly";
		AppConfig.categoryUrl = serverUrl + "/view/v3.0.1/category";
		AppConfig.homeOceanUrl = serverUrl + "/view/v3.0/home/ocean";
		AppConfig.callUrl = serverUrl + "/view/v3.0.1/callurl";
		AppConfig.searchMainUrl = serverUrl + "/view/v3.0/search/main";
		AppConfig.parentalCtrlUrl = serverUrl + "/view/v3.0/child/parentalctrls";
		AppConfig.synopsisPersonUrl = serverUrl + "/view/v3.0/synopsis/person";
		AppConfig.eventAllUrl = serverUrl + "/view/v3.0/event/all";
		AppConfig.tipAllUrl = serverUrl + "/view/v3.0/tip/all";
		AppConfig.noticeUrl = serverUrl + "/view/v3.0/customer/notice";
		AppConfig.helpFaqUrl = serverUrl + "/view/v3.0/customer/helpfaq";
		AppConfig.purchaseListUrl = serverUrl + "/view/v3.0/purchase/list";
		AppConfig.openSrcLicenseUrl = serverUrl + "/view/v3.0/opensrclicense";
		AppConfig.identityVerificationUrl = serverUrl + "/view/v3.0/identityverification";
		AppConfig.userStbListUrl = serverUrl + "/api/v3.0/userstb/list";
		AppConfig.terminateStbListUrl = serverUrl + "/api/v3.0/terminatestb/list";
		// Only the primary search URLs follow the chosen base; searchZemkidsMainFallbackUrl and
		// searchZemkidsMoreInfoFallbackUrl keep their fixed host.
		AppConfig.searchZemkidsMainUrl = serverUrl + "/view/v3.0/searchZemkids/main";
		AppConfig.searchZemkidsMoreInfoUrl = serverUrl + "/view/v3.0/searchZemkids/more_info";
		
		AppConfig.monthlyAllUrl = serverUrl + "/view/v3.0/monthly/all";
		AppConfig.myIntroUrl = serverUrl + "/view/v3.0/my/intro";
		AppConfig.kidsUrl = serverUrl + "/view/v3.0/kids";
		AppConfig.happySeniorUrl = serverUrl + "/view/v3.0/setting/happysenior";
		AppConfig.agreementUrl = serverUrl + "/view/v3.0/agreement";
		AppConfig.termsUrl = serverUrl + "/view/v3.0/terms";
		AppConfig.reqVerificationUrl = serverUrl + "/view/v3.0/reqVerification";
	}
}
