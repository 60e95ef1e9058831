/*
 * Holds shared constants for building requests to several backend interfaces and reading their
 * responses: HTTP header names and media types, interface IDs of the form "IF-...", parameter and
 * element tag names, and expected result codes. Every member is a public static final String, int
 * or long with a constant initializer, so there are no methods and no state, and referring classes
 * have the values compiled in. Prefixes group fields by interface: names with TAG are keys or
 * element names, and names with VALUE are what goes into them.
 */
package com.evtavik.smartrc.server.data;

public class RCServerData {
	
	/**
	 * 공통 상수 정의 구간
	 * */
	// UTF8 인코딩 문자열 정의
	public static final String COMMON_STRING_ENCODING_UTF8 = "UTF-8";
	/**
	 * Header name only; the media-type strings that follow are the values a request can place
	 * under this header or under Content-Type.
	 */
	public static final String HTTP_STRING_TAG_ACCEPT="Accept";
	public static final String HTTP_STRING_TEXT_HTML_CONTENTS_TYPE = "text/html"; // contents-type html
	public static final String HTTP_STRING_IMAGE_PNG_CONTENTS_TYPE = "image/png"; //contents-type image.png
	public static final String HTTP_STRING_IMAGE_JPEG_CONTENTS_TYPE = "image/jpeg"; //contents-type image.jpeg
	public static final String HTTP_STRING_APPLICATION_JSON_CONTENTS_TYPE = "application/json"; // contents -type json
	public static final String HTTP_STRING_APPLICATION_SKB_JSON_CONTENTS_TYPE = "application/vnd.skb.json"; // contents-type skb json
	public static final String HTTP_STRING_APPLICATION_BSON_CONTENTS_TYPE = "application/vnd.skb.bson"; // contents-type skb bson
	public static final String HTTP_STRING_APPLICATION_XML_CONTENTS_TYPE = "application/xml"; // xml형태의 response컨탠츠 타입
	public static final String HTTP_STRING_APPLICATION_OCTET_STREAM="application/octet-stream"; //octet-stream 타입
	/**
	 * Wildcard media type that accepts any response type, unlike the specific types above it.
	 */
	public static final String HPPT_STRING_AMS_RESPONSE_CONTENTS_TYPE = "*/*"; // ams 응답 컨탠츠 타입
	public static final String HPPT_STRING_TEXT_XML_CONTENTS_TYPE = "text/xml"; // contents-type text/xml
	public static final String HTTP_STRING_TAG_CONTENT_TYPE = "Content-Type"; // content-type헤더 태그
	
	// HTTP 요청시 X 헤더값 넣어주기 위한 CONSTANT
	public static final String HTTP_STRING_X_HEADER_AUTH_INFO="x-auth-info"; // 서비스 인증 정보
	public static final String HTTP_STRING_X_HEADER_DEVICE_INFO="x-device-info"; // 디바이스 정보
	public static final String HTTP_STRING_X_HEADER_OS_INFO="x-os-info"; // Device OS정보
	public static final String HTTP_STRING_X_HEADER_SERVICE_INFO = "x-service-info"; // 서비스 정보
    
	public static final String HTTP_STRING_VALUE_HTTP_GET_METHOD="GET"; // http get방식
	public static final String HTTP_STRING_VALUE_HTTP_POST_METHOD="POST"; // http post방식

	// 응답 포맷 값
	public static final String COMMON_STRING_VALUE_BSON="bson";
	public static final String COMMON_STRING_VALUE_HTML="HTML";
	public static final String COMMON_STRING_VALUE_JSON="json";
	
	// STACM (STB ID 조회)
	public static final String STACM_STRING_TAG_NODE_ROOT = "/root";
	public static final String STACM_STRING_TAG_NODE_INTERFACE = "/root/IF";
	public static final String STACM_STRING_TAG_NODE_RESULT = "/root/result";
	public static final String STACM_STRING_TAG_NODE_STB_ID = "/root/stb_id";
	public static final String STACM_STRING_VALUE_STB_ID_IF = "IF-ACM-SPLUS-001";
	public static final String STACM_STRING_TAG_MAC_ADDRESS = "mac_address";
	 
	/**
	 * NSPNR  
	 * */
	public static final String NSPNR_STRING_TAG_ACTION_TYPE="Type";
	public static final String NSPNR_STRING_VALUE_ACTION_TYPE_CLOSE="C";//	C : Close - 알림 닫기 (success)
	public static final String NSPNR_STRING_VALUE_ACTION_TYPE_RECEIVE="R";//	R : Receive - 알림 수신 (recv)
	public static final String NSPNR_STRING_VALUE_ACTION_TYPE_VIEW="V";//	V : View - 알림 보기 (open)
	// b tv puls
	public static final String NSPNR_STRING_VALUE_B_TV_PULS="P";
	// common 
	public static final String NSPNR_STRING_TAG_SVC_FG_CD="SvcFgCd";
	public static final String NSPNR_STRING_TAG_TOKEN="Token";
	public static final String NSPNR_STRING_TAG_APPLICATION_ID="AppId";
	public static final String NSPNR_STRING_TAG_MESSAGE_ID="MessageId";
	public static final String NSPNR_STRING_TAG_REGISTRATION_TYPE="Type";
	/**
	 * The event-notify interface is 002 and token registration, below, is 001.
	 */
	public static final String NSPNR_STRING_VALUE_EVENT_NOTIFY="IF-NSPNR-002";
	public static final String NSPNR_STRING_VALUE_REG_TYPE_FIRST="T";// 		T : 최초 로그인
	public static final String NSPNR_STRING_VALUE_REG_TYPE_NORMAL_LOGIN="U";//		U : 일반 로그인
	public static final String NSPNR_STRING_VALUE_TOKEN_REGISTRATION="IF-NSPNR-001";
	public static final String NSPNR_STRING_TAG_UNIQUE_ID="UniqueId";
	public static final String NSPNR_STRING_TAG_RESULT_CODE="ResultCode";
	public static final String NSPNR_STRING_TAG_RESULT_MESSAGE="ResultMsg";
	/**
	 * Compare the value read under the ResultCode tag with this code to detect success.
	 */
	public static final String NSPNR_STRING_VALUE_RESULT_SUCCESS="NP-00000";
	
	/**
	 * "date" and "DATE" differ only by case, so they are distinct keys to any case-sensitive
	 * lookup.
	 */
	public static final String ME_STRING_TAG_DATE="date";
	public static final String ME_STRING_TAG_REQUEST_DATE="DATE";
	// marketing event
	public static final String ME_STRING_VALUE_GET_MARKETING_DATE = "IF-ME-001"; // 날짜 정보 획득 API용 IF아이디 
	public static final String ME_STRING_TAG_EVENT_DATE="event_data";

	public static final String SCS_STRING_VALUE_ADULT_PASS_IF="IF-SCS-004"; // SCS 성인인증 API용 IF아이디
	public static final String SCS_STRING_VALUE_PURCHASE_PASS_IF="IF-SCS-006"; // SCS 구매인증 API용 IF아이디
	public static final String SCS_STRING_VALUE_VERSION="1.0"; // common
	public static final String LGS_STRING_VALUE_CDRLOG_NS_IF="IF-LGS-CDRLOG-UI5-002"; // 로그수집 API용 IF아이디 
	/**
	 * The g_gubun codes are strings, not numbers; the default SRCXPG parameter string carries its
	 * own g_gubun of 30.
	 */
	public static final String LGS_STRING_VALUE_G_GUBUN_RECENT_VOD="85"; // 최근 시청 VOD
	public static final String LGS_STRING_VALUE_G_GUBUN_ETC="99"; // 기타
	public static final String LGS_STRING_VALUE_VERSION="1.0"; // common
	
	public static final String WEPG_STRING_VALUE_PROTOCOL_VERSION="1.0"; // WEPG 프로토콜 버젼
	public static final String WEPG_STRING_VALUE_GET_ALL_CHANNELS="getAllChannels";
	public static final String WEPG_STRING_VALUE_GET_ALL_CHANNELS_IF="IF-WEPG-301"; //  채널 정보 획득 API
	public static final String WEPG_STRING_VALUE_GET_ALL_CHANNELS_ALL_GUIDE_NEW="getAllChannelAllGuideNew";
	public static final String WEPG_STRING_VALUE_GET_ALL_CHANNELS_ALL_GUIDE_NEW_IF="IF-WEPG-303"; // new 가이드 정보
	public static final String WEPG_STRING_VALUE_RESULT_MP_10000="MP-10000"; // common value
	public static final String WEPG_STRING_VALUE_FROM_DEFAULT_VALUE="webPage";
	public static final String WEPG_STRING_TAG_MESSAGE="m";
	public static final String WEPG_STRING_TAG_VERSION="version";
	public static final String WEPG_STRING_TAG_FROM="from";
	public static final String WEPG_STRING_TAG_O_DATE="o_date";
	public static final String WEPG_STRING_TAG_SVC_IDS="svc_ids";
	public static final String WEPG_STRING_TAG_POC_NAME="poc_name";
	public static final String WEPG_STRING_TAG_CUG_NAME="cug_name";
	public static final String WEPG_STRING_TAG_REGION_CODE="region_code";
	public static final String WEPG_STRING_TAG_AUDIO_CH_YN="AUDIO_CH_YN";
	
	/**
	 * These int counts are separate from RVS_STRING_VALUE_DEFAULT_REQUEST_COUNT, which is the
	 * string "1".
	 */
	public static final int RVS_INTEGER_VALUE_DEFAULT_REQUEST_COUNT=50; // 기본 요청
	public static final int RVS_INTEGER_VALUE_MAX_REQUEST_COUNT=100; // 최대 요청
	
	// epg srcservice
	public static final String SRCXPG_STRING_VALUE_GET_CONTENT="getContent"; // SRC METHOD
	public static final String SRCXPG_STRING_VALUE_UI_NAME="BTVPLUSV4"; // 			ui명
	public static final String SRCXPG_STRING_VALUE_VERSION="1.0"; // common
	/**
	 * A prebuilt query string of key=value pairs joined by '&', with no leading '?' and no
	 * trailing '&'. Appending another parameter therefore needs a leading '&'. yn_display_series
	 * is sent with an empty value.
	 */
	public static final String SRCXPG_STRING_VALUE_DEFAULT_PARAMETER="service_code=0&id_package=20&cur_menu=108773&version=4.1.487&sw_ver=4.1.487&stb_model=BKO-100&sub_pack=25&iptv_pack=1&resltn_cd=260x372&link_resltn_cd=89x128&st_cd=224x224&st_b_cd=800x450&pre_cd=282x159&pre_b_cd=404x227&yn_display_series=&g_gubun=30&g_code=000001662&id_package=20"; 
	public static final String SRCXPG_STRING_VALUE_DETAIL_INFORMATION_IF="IF-SRCXPG-105"; // 				상세정보 API용 IF아이디
	public static final String SRCXPG_STRING_TAG_CONTENT_ID="con_id"; //					컨텐츠ID
	public static final String SRCXPG_STRING_TAG_UI_NAME="ui_name"; //ui 명

	// METV
	public static final String METV_STRING_VALUE_GET_PLAY_IF="IF-ME-024";
	/**
	 * Same "0" string as RVS_STRING_VALUE_DEVICE_TYPE_STB, but each constant belongs to its own
	 * interface.
	 */
	public static final String METV_STRING_VALUE_APP_TYPE_STB="0"; // 			단말 타입 (0 : STB)
	public static final String METV_STRING_VALUE_VERSION="1.0"; // METV
	
	// common
	public static final String AC_STRING_TAG_IMEI="IMEI";
	public static final String COMMON_STRING_VALUE_OK="OK";
	public static final String COMMON_STRING_VALUE_NO="no";
	public static final String COMMON_STRING_VALUE_SHORT_YES="Y";
	public static final String COMMON_STRING_VALUE_SHORT_NO="N";
	public static final String COMMON_STRING_VALUE_YES="yes";
	public static final String COMMON_STRING_VALUE_YES_UPPERCASE="YES";
	public static final String AC_STRING_TAG_PHONE_NUMBER="hp";
	public static final String AC_STRING_TAG_YN_AGREEMENT="agree";
	public static final String AC_STRING_TAG_STB_ID="stb_id";
	public static final String COMMON_STRING_TAG_VERSION="ver"; // common tag
	public static final String COMMON_STRING_TAG_IF="IF";
	public static final String COMMON_STRING_TAG_REASON="reason";
	public static final String COMMON_STRING_TAG_RESULT="result";
	public static final String COMMON_STRING_TAG_FORMAT="response_format";
	public static final String COMMON_STRING_TAG_STB_HLS_URL="hlsUrlStb";
	public static final String AC_STRING_VALUE_SET_AGREEMENT_IF="IF-AC-001";
	public static final String AC_STRING_VALUE_GET_AGREEMENT_IF="IF-AC-002";
	/**
	 * Holds the same "PQ" string as the scope and alliance-code value constants below, so this tag
	 * compares equal to those values.
	 */
	public static final String COMMON_STRING_TAG_SERVICE_SCOPE="PQ";
	public static final String COMMON_STRING_VALUE_SELECT_SCOPE_ALL="ALL";
	public static final String AC_STRING_TAG_TOTAL_COUNT="total_count";
	public static final String COMMON_STRING_VALUE_SELECT_SCOPE_BTV_MOBILE="BTVM";
	public static final String COMMON_STRING_VALUE_SELECT_SCOPE_POOQ="PQ";
	
	public static final String COMMON_STRING_TAG_ALLIANCE_STATUS="status";
	public static final String COMMON_STRING_TAG_ALLIANCE_IDENTIFIER="al_id";
	
	/**
	 * "Al_code" and "al_code" are separate constants that differ only in the case of the first
	 * letter; use the one whose case matches the payload.
	 */
	public static final String COMMON_STRING_TAG_ALLIANCE_LIST="Al_list";
	public static final String COMMON_STRING_TAG_ALLIANCE_CODE="Al_code";
	public static final String COMMON_STRING_TAG_ALLIANCE_CODE_LOWERCASE="al_code";
	public static final String COMMON_STRING_VALUE_ALLIANCE_CODE_BTV_MOBILE="BTV";
	public static final String COMMON_STRING_VALUE_ALLIANCE_CODE_BTV_METV="BM";
	public static final String COMMON_STRING_VALUE_ALLIANCE_CODE_POOQ="PQ";
	/**
	 * Same text as COMMON_STRING_VALUE_OK; the failure counterpart is "FAIL", not "NO" or "no".
	 */
	public static final String COMMON_STRING_VALUE_POOQ_STATUS_OK="OK";
	public static final String COMMON_STRING_VALUE_POOQ_STATUS_FAILED="FAIL";
	/**
	 * 24 h × 60 min × 60 s × 1000 ms = 86,400,000. This fits in an int (max 2,147,483,647) and is
	 * widened to long.
	 */
	public static final long COMMON_LONG_ONE_DAY_MILLESECOND =86400000;
	/**
	 * 1024 units, for example bytes or chars per read, depending on the buffer that uses it.
	 */
	public static final int COMMON_STRING_MAX_BUFFER_SIZE= 1024;
	// version
	public static final String VMS_STRING_VALUE_VERSION="1.0";
	// 버젼 번호 구성 개수 (major, minor, revision)
	public static final int VMS_INTEGER_APPLICATION_VERSION_NUM = 3;
	public static final int VMS_MAJOR_VERSION_INDEX = 0;
	public static final int VMS_MINOR_VERSION_INDEX = 1;
	public static final int VMS_REVISION_VERSION_INDEX = 2;
	public static final String VMS_STRING_VALUE_VERSION_INFO_IF = "IF-BVMS-001";
	/**
	 * Version-name prefix, which can be matched or stripped before the numeric parts.
	 */
	public static final String VMS_STRING_PREFIX_VERSION_NAME = "btvplus";
	
	/**
	 * update_url is a tag; the strings that follow are the update-kind values (emergency, advance,
	 * force, recommend, none).
	 */
	public static final String VMS_STRING_TAG_UPDATE_URL="update_url"; //  버젼들
	public static final String VMS_STRING_VALUE_UPDATE_EMERGENCY="emergency"; // 버젼들
	public static final String VMS_STRING_VALUE_UPDATE_ADVANCE="advance"; // 버젼들
	public static final String VMS_STRING_VALUE_UPDATE_FORCE="force"; // 버젼들
	public static final String VMS_STRING_VALUE_UPDATE_RECOMMEND="recommend"; // 버젼들
	public static final String VMS_STRING_VALUE_UPDATE_NONE="none"; // 버젼들
	public static final String VMS_STRING_TAG_R_NOTE="r-note";
	public static final String VMS_STRING_TAG_SERVER_CONF="server_conf";
	public static final String VMS_STRING_TAG_TSTORE="tstore";
	/**
	 * Same text as HTTP_STRING_X_HEADER_OS_INFO, while the service header here is "x-svc-info" and
	 * not "x-service-info".
	 */
	public static final String VMS_STRING_TAG_X_OS_INFO="x-os-info";
	public static final String VMS_STRING_TAG_X_SVC_INFO = "x-svc-info";
	public static final String VMS_STRING_TAG_X_UPDATE_FLAG = "x-update-flag";
	public static final String VMS_STRING_TAG_X_VIRGIN_FLAG = "x-virgin-flag";
		
	// ======================================== for Reservation
	public static final String RVS_STRING_TAG_REQUEST_ROOT="RVSRequest";
	public static final String RVS_STRING_TAG_RESPONSE_ROOT="RVSResponse";
	public static final String RVS_STRING_TAG_METHOD="method";
	/**
	 * Each value of the "method" tag names one reservation operation: get, add, delete or update.
	 */
	public static final String RVS_STRING_VALUE_REQUEST_RESERVATION_METHOD="getReservation";
	public static final String RVS_STRING_VALUE_ADD_RESERVATION_METHOD="addReservation";
	public static final String RVS_STRING_VALUE_DEL_RESERVATION_METHOD="delReservation";
	public static final String RVS_STRING_VALUE_UPDATE_RESERVATION_METHOD="updateReservation";
	public static final String RVS_STRING_TAG_STB_ID="stbID";
	/**
	 * The deviceType value that tells a set-top box ("0") from a mobile device ("1").
	 */
	public static final String RVS_STRING_VALUE_DEVICE_TYPE_STB="0";
	public static final String RVS_STRING_VALUE_DEVICE_TYPE_MOBILE_DEVICE="1";
	public static final String RVS_STRING_TAG_DEVICE_TYPE="deviceType";
	public static final String RVS_STRING_TAG_ORDER="order";
	/**
	 * Order values are capitalized ("Asc", "Desc"), and sort values are camelCase field names.
	 */
	public static final String RVS_STRING_VALUE_ORDER_ASCEND="Asc";
	public static final String RVS_STRING_VALUE_ORDER_DESCEND="Desc";
	public static final String RVS_STRING_TAG_SORT="sort";
	public static final String RVS_STRING_VALUE_SORT_RESERVED_DATE="reservedDate";
	public static final String RVS_STRING_VALUE_SORT_START_TIME="startTime";
	public static final String RVS_STRING_TAG_COUNT="count";
	/**
	 * String count sent under the "count" tag; it differs from the int defaults of 50 and 100.
	 */
	public static final String RVS_STRING_VALUE_DEFAULT_REQUEST_COUNT="1";
	public static final String RVS_STRING_TAG_STATUS="status";
	public static final String RVS_STRING_TAG_CONTENTS="contents";
	public static final String RVS_STRING_TAG_TOTAL_COUNT="totalCount";
	public static final String RVS_STRING_TAG_PROGRAM_NAME="programName";
	public static final String RVS_STRING_TAG_CHANNEL_NUMBER="channelNo";
	public static final String RVS_STRING_TAG_CHANNEL_NAME="channelName";
	public static final String RVS_STRING_TAG_ADDITION_ITEM="addItem";
	public static final String RVS_STRING_TAG_DELETE_ITEM = "delItem";
	public static final String RVS_STRING_TAG_ITEM = "item";
	public static final String RVS_STRING_TAG_CHARACTER_ID = "charID";
	/**
	 * Same text as RVS_STRING_VALUE_SORT_START_TIME; here it names the element, and there it is
	 * the sort value.
	 */
	public static final String RVS_STRING_TAG_START_TIME = "startTime";
	public static final String RVS_STRING_TAG_END_TIME = "endTime";
	public static final String RVS_STRING_TAG_RESERVATION_TIME = "reservationTime";
	public static final String RVS_STRING_TAG_MESSAGE = "message";
	public static final String RVS_STRING_TAG_RESPONSE_FORMAT="responseFormat";
	/**
	 * Status codes are compared as strings. 40005 and 40105 both mean a duplicate item, registered
	 * from the STB and from a mobile device respectively.
	 */
	public static final String RVS_STRING_COMMON_SUCCESS="20000";
	public static final String RVS_STRING_DUPLICATION_ITEM_BY_STB="40005";
	public static final String RVS_STRING_DUPLICATION_ITEM_BY_MOBILE="40105";
	// reservation 날짜 포맷
	public static final String RVS_STRING_COMMON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	// ================================================= NPS
	public static final String NPS_STRING_TAG_LEVEL = "Level";
	public static final String NPS_STRING_TAG_SERVICE_ID = "ServiceID";
	public static final String NPS_STRING_TAG_VASS_ID = "VassID";
	public static final String NPS_STRING_TAG_CONTENT_ID="ConID";
	public static final String NPS_STRING_TAG_ITEM_ID = "ItemID";
	public static final String NPS_STRING_TAG_YN_USE="YnUse";
	public static final String NPS_STRING_TAG_PRIORITY="Priority";
	public static final String NPS_STRING_TAG_APP_RES_W="AppResW";
	public static final String NPS_STRING_TAG_APP_RES_H="AppResH";
	public static final String NPS_STRING_TAG_CALL_TYPE="CallType";
	public static final String NPS_STRING_TAG_CALL_URL="CallURL";
	/**
	 * Alias of WEPG_STRING_TAG_MESSAGE. Because it is a compile-time constant, changing the WEPG
	 * value changes this one as well.
	 */
	public static final String SRCXPG_STRING_TAG_MESSAGE=WEPG_STRING_TAG_MESSAGE;
}
