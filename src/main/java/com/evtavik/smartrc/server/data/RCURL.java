/*
 * Holds every server address the app uses as mutable static strings, plus fixed path fragments
 * that are joined to hosts. Most address fields start null and are filled only by initialize. It
 * picks a development or production set from a stored preference, then derives the web-host URLs
 * and finally applies any user-supplied NPS address. Callers must run initialize with a Context
 * before reading any address field, and running it again rebuilds them from the current
 * preferences.
 */
package com.evtavik.smartrc.server.data;

import android.content.Context;

import com.evtavik.smartrc.util.SharedPrefUtil;

public class RCURL {

    /**
     * Scheme and host without a port; initialize sets it in either mode, and the web server,
     * gallery, event, marketing, sharing and app-link URLs are all built from it.
     */
    public static String CONFIG_WEB_HOST = null;
    public static String CONFIG_WEB_SERVER_URL = null;                  // HTTP://{WEB_HOST}:8080
    public static String CONFIG_VMS_SERVER_URL = null;                  // VMS 버전체크 포함된 Full Path
    public static String CONFIG_STACM_SERVER_URL = null;
    public static String CONFIG_NPS_SERVER_URL = null;                  // NPS 서버명(Domain, IP) + Port Only. ex) http://localhost:8080
    public static String CONFIG_NPS_V5_SERVER_URL = null;               // NPS V5 서버명 (Domain, IP) + Port Only
    public static String CONFIG_KMS_SERVER_URL = null;
    public static String CONFIG_RVS_SERVER_URL = null;

    public static String CONFIG_LGS_SERVER_URL = null;
    public static String CONFIG_PSS_SERVER_URL = null;
    public static String CONFIG_ME_SERVER_URL = null;                   // Marketing Event
    public static String CONFIG_EVENT_SERVER_URL = null;
    public static String CONFIG_SYNOPSIS_SHARE_URL = null;
    public static String CONFIG_APP_LINK_URL = null;
    public static String CONFIG_SENIOR_GALLERY = null;
    public static String CONFIG_SRCXPG_SERVER_URL = null;               // SRC XPG
    public static String CONFIG_WEPG_SERVER_URL = null;                 // WEPG
    public static String CONFIG_METV_SERVER_URL = null;                 // MeTV
    public static String CONFIG_EMS_SERVER_URL = null;                  // EMS
    public static String CONFIG_IMAGE_SERVER_URL = null;
    public static String CONFIG_NAVILOG_SERVER_URL = null;
    public static String CONFIG_NAVILOG_NPI_SERVER_URL = null;
    public static String CONFIG_PUSH_RECEIVER_SERVER_URL = null;
    public static String CONFIG_PUSH_CORE_SERVER_URL = null;
    public static String CONFIG_PUSH_SEND_SERVER_URL = null;

    /**
     * Stays false until initialize runs; both branches of initialize set it to true.
     */
    public static boolean CONFIG_NPS_ENCRYPTION;

    /**
     * Fixed log-collection endpoints for each server mode; initialize copies one of each pair into
     * CONFIG_NAVILOG_SERVER_URL and CONFIG_NAVILOG_NPI_SERVER_URL.
     */
    public static String CONFIG_NAVILOG_SERVER_URL_DEV =  "https://applog-dev.telecom.example:8443/api/logs";
    public static String CONFIG_NAVILOG_SERVER_URL_PROD = "https://applog-live.telecom.example:8443/api/logs";
    public static String CONFIG_NAVILOG_NPI_SERVER_URL_DEV = "https://collection.telecom.example/dev/tvapp/app/track";
    public static String CONFIG_NAVILOG_NPI_SERVER_URL_PROD = "https://collection.telecom.example/v2/tvapp/app/track";

    // for PUSH
    public static String CONFIG_PUSH_CORE_BASE = "/push/v3/";

    // VMS 서버
    public static String CONFIG_VMS_SERVER_ADDR_DEV = "http://203.0.113.10:9080";
    /**
     * Host and port only; initialize appends CONFIG_FILEPATH_VMS_VERSION_CHECK to the chosen
     * address to form CONFIG_VMS_SERVER_URL.
     */
    public static String CONFIG_VMS_SERVER_ADDR_PROD = "http://webportal.example:9080";

    public static String CONFIG_FILEPATH_NPS_V5_REQ_REPRESENT = "/nps/v5/reqRepresent";

    public static String CONFIG_FILEPATH_METV_GET_PLAY = "/smart/1.0/watch/doGetPlay.jsp";     // MeTV 프로그램 플레이
    public static String CONFIG_FILEPATH_WEPG_STBSERVICE = "/wepg/epg-stbservice";
    public static String CONFIG_FILEPATH_WEPG_SRCSERVICE = "/wepg/epg-srcservice";
    public static String CONFIG_FILEPATH_SRCXPG_BTVSERVICE = "/xpg/xpg-btvservice";

    public static String CONFIG_FILEPATH_SCS_ADULT_PASS = "/SCS/adult_pass.jsp";
    public static String CONFIG_FILEPATH_SCS_PURCHASE_PASS = "/SCS/purchase_pass.jsp";

    public static String CONFIG_FILEPATH_BTVPLUS_PLAYINFO = "/playInfo.do";

    public static String CONFIG_FILEPATH_EVENT = "/recommend.do";

    public static String CONFIG_FILEPATH_ME_MARKETING_EVENT = "/common/inc/Marketing_Event.do";

    /**
     * The trailing question mark makes CONFIG_STACM_SERVER_URL end where a query string begins, so
     * anything appended to it is read as query parameters.
     */
    public static String CONFIG_FILEPATH_STACM_SERVICE_STBID = "/svc/service_stbid.jsp?";

    public static String CONFIG_FILEPATH_LGS_CDRLOG_NS = "/LGS/v5/cdrLogNs.jsp";

    // for PSS
    public static String CONFIG_FILEPATH_PSS_PACKAGE_ID = "/epg/serviceAction.hm?m=getEpgUserStatus_s1";

    public static String CONFIG_FILEPATH_PSS_USER_STATUS = "/epg/serviceAction.hm?m=getPSSUserStatus_v1";

    public static String CONFIG_FILEPATH_APP_LINK = "/view/v3.0/applink";

    /**
     * 서버 설정 값을 초기화한다.<br/>
     * 개발 서버를 사용하는 경우와 상용 서버를 사용하는 경우 따라서 주소를 각각 변경한다.<br/>
     * 개발 서버 사용 여부는 저장된 설정 값(TYPE_BOOLEAN_IS_DEV_SERVER)으로 결정한다.
     *
     * @param context 애플리케이션 컨텍스트
     */
    public static void initialize(Context context) {

        // This stored flag decides the whole address set; the cast and the unboxing in the if need
        // the preference to hold a non-null Boolean.
        Boolean isDev = (Boolean) SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_DEV_SERVER");
        // Both branches assign the same set of fields. The VMS path constant declared at the end
        // of the class is already set here, because static initializers finish before any static
        // method can run.
        if (isDev) {
            // TEST SERVER
            CONFIG_VMS_SERVER_URL = CONFIG_VMS_SERVER_ADDR_DEV + CONFIG_FILEPATH_VMS_VERSION_CHECK;

            CONFIG_WEB_HOST = "http://203.0.113.10";

            CONFIG_NPS_SERVER_URL = "http://203.0.113.11:8080";
            CONFIG_NPS_V5_SERVER_URL = "http://203.0.113.12:9090";

            CONFIG_PSS_SERVER_URL = "https://pss.iptv-platform.example:8443";

            CONFIG_RVS_SERVER_URL = "http://nsrvs.iptv-platform.example:8080";

            CONFIG_WEPG_SERVER_URL = "http://nsepg.iptv-platform.example:9080" + CONFIG_FILEPATH_WEPG_STBSERVICE;
            CONFIG_STACM_SERVER_URL = "https://stacm.iptv-platform.example:8443" + CONFIG_FILEPATH_STACM_SERVICE_STBID;

            CONFIG_PUSH_RECEIVER_SERVER_URL = "http://pushtest.iptv-platform.example:8080";
            CONFIG_LGS_SERVER_URL = "https://203.0.113.13:8443";
            CONFIG_SRCXPG_SERVER_URL = "http://smdxpg.iptv-platform.example:8080" + CONFIG_FILEPATH_SRCXPG_BTVSERVICE;

            CONFIG_METV_SERVER_URL = "http://203.0.113.14:8080";
            CONFIG_EMS_SERVER_URL = "https://203.0.113.15:8443";

            CONFIG_IMAGE_SERVER_URL = "http://stimageqa.iptv-platform.example:8080";

            CONFIG_NAVILOG_SERVER_URL = CONFIG_NAVILOG_SERVER_URL_DEV;
            CONFIG_NAVILOG_NPI_SERVER_URL = CONFIG_NAVILOG_NPI_SERVER_URL_DEV;

            CONFIG_NPS_ENCRYPTION = true;

            CONFIG_PUSH_CORE_SERVER_URL = "http://203.0.113.16:8080" + CONFIG_PUSH_CORE_BASE;
            CONFIG_PUSH_SEND_SERVER_URL = "http://203.0.113.17:8080";
        } else {
            // PRODUCTION SERVER
            CONFIG_VMS_SERVER_URL = CONFIG_VMS_SERVER_ADDR_PROD + CONFIG_FILEPATH_VMS_VERSION_CHECK;

            CONFIG_WEB_HOST = "http://webportal.example";

            CONFIG_NPS_SERVER_URL = "http://nps.iptv-platform.example:8080";
            CONFIG_NPS_V5_SERVER_URL = "http://nps.iptv-platform.example:9090";
            CONFIG_PSS_SERVER_URL = "https://pss.iptv-platform.example:8443";
            CONFIG_RVS_SERVER_URL = "http://nsrvs.iptv-platform.example:8080";

            CONFIG_WEPG_SERVER_URL = "http://nsepg.iptv-platform.example:9080" + CONFIG_FILEPATH_WEPG_STBSERVICE;
            CONFIG_STACM_SERVER_URL = "https://stacm.iptv-platform.example:8443" + CONFIG_FILEPATH_STACM_SERVICE_STBID;

            CONFIG_PUSH_RECEIVER_SERVER_URL = "https://mpushupmc.iptv-platform.example:8443";
            CONFIG_LGS_SERVER_URL = " https://lgs.iptv-platform.example:8443";

            CONFIG_SRCXPG_SERVER_URL = "http://smdxpg.iptv-platform.example:8080" + CONFIG_FILEPATH_SRCXPG_BTVSERVICE;
            CONFIG_METV_SERVER_URL = "http://metv.iptv-platform.example:8080";

            CONFIG_EMS_SERVER_URL = "https://ems.iptv-platform.example:8443";

            CONFIG_IMAGE_SERVER_URL = "http://stimage.iptv-platform.example:8080";

            CONFIG_NAVILOG_SERVER_URL = CONFIG_NAVILOG_SERVER_URL_PROD;
            CONFIG_NAVILOG_NPI_SERVER_URL = CONFIG_NAVILOG_NPI_SERVER_URL_PROD;

            CONFIG_NPS_ENCRYPTION = true;

            CONFIG_PUSH_CORE_SERVER_URL = "http://mpush-coreApi.iptv-platform.example:8088" + CONFIG_PUSH_CORE_BASE;
            CONFIG_PUSH_SEND_SERVER_URL = "http://mpush-sendApi.iptv-platform.example:8088";

        }

        CONFIG_WEB_SERVER_URL = CONFIG_WEB_HOST + ":8080";
        CONFIG_SENIOR_GALLERY = CONFIG_WEB_HOST + ":8000";
        CONFIG_ME_SERVER_URL = CONFIG_WEB_HOST + CONFIG_FILEPATH_ME_MARKETING_EVENT;
        CONFIG_EVENT_SERVER_URL = CONFIG_WEB_HOST + CONFIG_FILEPATH_EVENT;
        CONFIG_SYNOPSIS_SHARE_URL = CONFIG_WEB_HOST + "/sharinglink/";
        CONFIG_APP_LINK_URL = CONFIG_WEB_SERVER_URL + CONFIG_FILEPATH_APP_LINK;

        // 사용자가 지정한 NPS 서버 주소가 있으면 그 주소를 사용한다.
        String customNpsUrl = (String) SharedPrefUtil.getValue(context, "TYPE_STRING_CUSTOM_NPS_SERVER_URL");
        // Runs last so a saved custom address replaces both the NPS and NPS V5 addresses with the
        // same value; a null or empty preference keeps the mode defaults, and the cast needs the
        // preference to be a String or null.
        if (customNpsUrl != null && customNpsUrl.length() > 0) {
            CONFIG_NPS_SERVER_URL = customNpsUrl;
            CONFIG_NPS_V5_SERVER_URL = customNpsUrl;
        }

    }

    // VMS 경로 PATH
    public static String CONFIG_FILEPATH_VMS_VERSION_CHECK = "/login/versionCheck.jsp";
}
