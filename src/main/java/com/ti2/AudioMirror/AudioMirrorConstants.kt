/*
 * Holds the fixed values the AudioMirror code shares: the mDNS service type and name prefix, SSID
 * prefixes, event codes, timeouts, connection result codes, intent actions, intent extra keys and
 * request codes.
 */
package com.ti2.AudioMirror

/**
 * AudioMirror의 상수 관리 class
 *
 */
object AudioMirrorConstants {

    /** 개발자수동 설정 메뉴 표시 패턴 */
    val SHOW_TEST_MENU = false

    /** MDNS service type */
    val SERVICE_TYPE = "_audiomirror._tcp.local."
    /** MDNS service name prefix */
    val SERVICE_NAME_PREFX = "AudioMirror-"

    /** SKBB SSID prefix */
    val SKBB_SSID_PREFX01 = "SK_WiFi"
    val SKBB_SSID_PREFX02 = "SK_WLAN"

    /** Notification ID 정의 */
    val APP_NOTI_ID = 7486526

    /** AM Event message 정의 */
    val AM_EVENT_NSD_SERVICE_RESOLVED = 1000
    /**
     * NSD discovery events use the 1000 range, and the connection and playback events below use
     * the 2000 range.
     */
    val AM_EVENT_NSD_SERVICE_REMOVED = 1001
    val AM_EVENT_NSD_SERVICE_ADDED = 1002
    val AM_EVENT_CONNECTION_COMPLETED = 2000
    val AM_EVENT_CLOSE_COMPLETED = 2001
    val AM_EVENT_CONNECTION_LOST = 2002
    val AM_EVENT_PEERS_CHANGED = 2003
    val AM_EVENT_TV_AUDIO_OUT_ENABLED = 2004
    /** Connection 수립 타임아웃 정의 */
    val CONNECTION_TIMEOUT = 10000

    /**
     * A restarting search gets a shorter searching timeout than a normal one, and retries use a
     * separate, longer interval.
     */
    val SEARCHING_TIMEOUT_NORMAL = 5000

    val SEARCHING_TIMEOUT_RESTARTING = 3000
    val SEARCHING_RETRY_TIMEOUT = 10000

    val NOTIFICATION_SHOWING_TIMEOUT = 3000
    val NOTIFICATION_SHOWING_TIMEOUT2 = 10000
    /**
     * Despite its AM_EVENT prefix, this value falls outside the 1000 and 2000 event ranges above.
     */
    val AM_EVENT_REFRESH_STAT = 20000

    val PREF_COACH_MARK_NO_MORE_SHOW = "COACH_MARK_NO_MORE_SHOW"

    /**
     * This has the same value, 1000, as AM_EVENT_NSD_SERVICE_RESOLVED, so the two cannot be told
     * apart if one handler receives both.
     */
    val CONNECTION_FAIL_FRAGMENT = 1000

    /** 연결 요청에 대한 결과 message 정의 */
    val CONNECTION_RESULT_SUCCESS = 0
    /**
     * Failures are negative and success is zero, and CONNECTION_RELEASE is the only positive
     * result code.
     */
    val CONNECTION_RESULT_NETWORK_ERROR = -1
    val CONNECTION_RESULT_CLIENT_EXCEEDED = -2
    val CONNECTION_RESULT_TIME_OUT = -3
    val CONNECTION_RESULT_APP_ERROR = -4
    val CONNECTION_RESULT_BLUETOOTH_INUSE = -5
    val CONNECTION_RESULT_SET_TOP_PWR_OFF = -7
    val CONNECTION_RESULT_NO_SKBB_SSID = -8
    val CONNECTION_RESULT_WIFI_DISABLED = -9
    val CONNECTION_RESULT_LOCATION_DISABLED = -10
    val CONNECTION_RESULT_NOT_UHD = -499
    val CONNECTION_RELEASE = 500

    /** 내부 오류 정의 */
    val CONNECTION_RESULT_INTERNAL_ERROR = -100

    /** 내부 처리  */
    val INTENT_ACTION_SPLASH = ".SPLASH"
    val INTENT_ACTION_MAIN = ".MAIN"
    val INTENT_ACTION_COACH_MARK = ".COACH_MARK"
    val INTENT_ACTION_NOTIFICATION = ".NOTIFICATION"

    val SPLASH_DISPLAY_TIME = 1000

    val INTENT_KEY_CONNECTION_COMPLETED = "CONNECTION_COMPLETED"
    val INTENT_KEY_NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE"
    val INTENT_KEY_NOTIFICATION_TIMEOUT = "NOTIFICATION_TIMEOUT"
    val INTENT_KEY_PEERS_CHANGED = "PEERS_CHANGED"
    val INTENT_KEY_RESTART_APP = "RESTART_APP"

    val INTENT_REQUEST_STB_SELECTED_NOTIFICATION = 5100
    val INTENT_REQUEST_AUDIO_OUT_CHANGED_NOTIFICATION = 5101
    val INTENT_REQUEST_WIFI_RESETTING = 5102
    val INTENT_REQUEST_REFRESH_WIFI_SSID = 6100

    val AUDIO_FOCUS_CHANGED = 7100
}
