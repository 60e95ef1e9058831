/*
 * Defines a flat registry of path-style string constants, one per screen, dialog or step as named,
 * each beginning with a slash. Nesting is shown only by shared prefixes, so MY_PROFILE_EDIT
 * extends MY_PROFILE by one segment. The object holds no state or behaviour, and every member is a
 * const val, so it can be used wherever a compile-time constant is required, such as annotation
 * arguments or when branches.
 */
package com.evtavik.smartrc.log

/**
 * Values are compared as plain strings, so changing a literal here changes it wherever the
 * constant is read.
 */
object Page {
    const val FREE = "/free"
    const val HOME = "/home"
    const val VOD = "/vod"
    const val BTV_AIR = "/btv_air"
    const val GUIDE = "/guide"
    const val MYBTV = "/mybtv"
    const val RESET_PASSWORD = "/reset_password"
    const val LIMIT_MULTIPLE_SCREEN = "/limit_multiple_screen"
    const val CATEGORY = "/category"
    const val ATLANTA = "/atlanta"
    const val PLAY = "/play"
    const val PLAY_INSIDE = "/play/inside"
    const val MONTHLY_PAYMENT = "/monthly_payment"

    const val SETUP = "/setup"
    const val AUTO_PAIRING = "/autopairing"

    const val APP_PUSH = "/app_push"
    const val CONNECT_POPUP = "/connect_popup"
    /**
     * Unlike the other connection paths, these two sit under /lnb/setup rather than /my.
     */
    const val CONNECT_COMPLETED = "/lnb/setup/stb_pairing/connect_completed"
    const val CONNECT_AUTH_ERROR = "/lnb/setup/stb_pairing/connect_auth_error"
    const val MY_CONNECT_STB = "/my/connect_stb"

    const val CATEGORY_CLIP = "/category/clip_view_all"

    const val MY_NOTIFICATIONS = "/my/notifications"
    const val MY_COUPON_POINT = "/my/coupon_point"
    const val MY_PAYMENT = "/my/payment"
    const val MY_PROFILE = "/my/profile"
    const val MY_PROFILE_REGISTRATION = "/my/profile/registration"
    const val MY_PROFILE_FORYOU = "/my/profile/foryou"
    const val MY_PROFILE_RECOMMENDATION_SETTING = "/my/profile/recommendation_setting"
    const val MY_RECENT_CONTENTS = "/my/recent_contents"
    const val MY_PROFILE_EDIT = "/my/profile/edit"
    const val MY_PROFILE_TID = "/my/profile/tid"
    const val MY_PICK_CONTENTS = "/my/pick_contents"
    const val MY_PURCHASE_LIST = "/my/purchase_list"
    const val MY_OKSUSU_CONTENTS = "/my/oksusu_contents"
    const val MY_RECOMMEND_FRIEND = "/my/recommned_friend"
    /**
     * The connect_stb subtree nests up to four levels, and each deeper constant repeats its
     * parent's literal in full, so renaming a parent segment means editing every child by hand.
     */
    const val MY_CONNECT_STB_MGMT = "/my/connect_stb/mgmt"
    const val MY_CONNECT_STB_BTV_AUTH_NUMBER = "/my/connect_stb/btv_auth_number"
    const val MY_CONNECT_STB_VOD_BASKET_CONTENTS = "/my/connect_stb/vod_basket_contents"
    const val MY_CONNECT_STB_BTV_AUTH_NUMBER_COMPLETED = "/my/connect_stb/btv_auth_number/completed"

    /**
     * The ZEM constants live under /category/zemkids, except ZEM_CERTI_POPUP, which is top-level.
     */
    const val ZEM_HOME_MENU = "/category/zemkids"
    const val ZEM_MY_PAGE = "/category/zemkids/mypage"
    const val ZEM_MONTHLY_REPORT = "/category/zemkids/mypage/monthly_report"

    const val SEARCH = "/search"
    const val OCEAN = "/ocean"

    /**
     * Each of the five pairing guide pages has its own constant, and none is generated.
     */
    const val PAIRING_GUIDE_P1 = "/pairing_guide/page_1"
    const val PAIRING_GUIDE_P2 = "/pairing_guide/page_2"
    const val PAIRING_GUIDE_P3 = "/pairing_guide/page_3"
    const val PAIRING_GUIDE_P4 = "/pairing_guide/page_4"
    const val PAIRING_GUIDE_P5 = "/pairing_guide/page_5"

    const val ZEM_TAB_MENU = "/category/zemkids/tabmenu"
    const val ZEM_PLAY = "/category/zemkids/play"
    const val ZEM_SEARCH = "/category/zemkids/search"
    const val ZEM_MONTH_PAYMENT = "/category/zemkids/monthly_payment"
    const val ZEM_TEST_REPORT = "/category/zemkids/mypage/level_test_report"
    const val ZEM_LEVEL_TEST = "/category/zemkids/mypage/level_test"
    const val ZEM_SYNOPSIS = "/category/zemkids/synopsis"
    const val ZEM_PROFILE = "/category/zemkids/mypage/profile"
    const val ZEM_MONTH_PAYMENT_TAB_MENU = "/category/zemkids/monthly_payment/tab_menu"
    const val ZEM_CERTI_POPUP = "/zemkids_certification_popup"

    /**
     * Holds the same value as AUTO_PAIRING, so the two cannot be told apart once used as strings.
     */
    const val AUTOPAIRING = "/autopairing"

    const val PLAY_TOUCH_SETUP = "/play/touch_setup"
    const val PLAY_TOUCH_HELP = "/play/touch_help"
    const val PLAY_BTV_PURCHASE_GUIDE = "/play/btv_purchase_guide"
    const val PLAY_BEGINNING_PLAY_CONTINUE = "/play/beginning_play_continue"
    /**
     * REMOTECON_STATUS is the only child of REMOTECON and is declared before it.
     */
    const val REMOTECON_STATUS = "/remotecon/status"
    const val REMOTECON = "/remotecon"
    const val PLAY_RETRY_STB_CONNECTION = "/play/retry_stb_connection"

    const val STB_CONNECT_BUTTON = "/stb_connect_button"
    const val SCHEDULED = "/scheduled"
    const val POPUP = "/popup"
    const val SYNOPSIS = "/synopsis"
    const val VIEW_MORE = "/view_more"

    const val PROFILE_SETTING = "/profile_setting"

    const val PURCHASE_ORDER_COMPLETED = "/purchase/order_completed"

    /**
     * Each search subpath adds one segment to SEARCH.
     */
    const val SEARCH_NO_RESULT = "/search/no_result"
    const val SEARCH_INPUT = "/search/input"
    const val SEARCH_RESULT = "/search/result"

    /**
     * These extend MY_CONNECT_STB_DETAIL, and subscriber_auth has two children of its own.
     */
    const val MY_CONNECT_STB_DETAIL = "/my/connect_stb/detail"
    const val MY_CONNECT_STB_DETAIL_WIFI = "/my/connect_stb/detail/wifi"
    const val MY_CONNECT_STB_DETAIL_BTV_AUTH_NUMBER = "/my/connect_stb/detail/btv_auth_number"
    const val MY_CONNECT_STB_DETAIL_SUBSCRIBER_AUTH = "/my/connect_stb/detail/subscriber_auth"
    const val MY_CONNECT_STB_DETAIL_SUBSCRIBER_AUTH_STB_SELECTION = "/my/connect_stb/detail/subscriber_auth/stb_selection"
    const val MY_CONNECT_STB_DETAIL_SUBSCRIBER_AUTH_NO_STB = "/my/connect_stb/detail/subscriber_auth/no_stb"
    const val MY_CONNECT_STB_DETAIL_FAMILY_INVITE = "/my/connect_stb/detail/family_invite"
}
