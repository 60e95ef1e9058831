/*
 * Collects the action names sent with user-event logs as string constants, grouped under section
 * comments by screen area. Every value except PAGE_SHOW has three dot-separated parts. The first
 * is a verb: click, or delete for the two recent-contents removals. The second is the target area
 * and the third is the element acted on, with multi-word parts joined by underscores. For example,
 * CLICK_SEARCH_VOICE_INPUT reads click, search, voice_input. Using a constant instead of a retyped
 * literal keeps one fixed spelling per event.
 */
package com.evtavik.smartrc.log

/**
 * Every member is a const val, so each use is inlined at the call site as a string literal.
 * Changing a value changes the reported event name at every caller once they are recompiled. Any
 * log records already keyed on the old string would then no longer match new ones.
 */
object Action {
    //DEFAULT
    const val PAGE_SHOW = "page_show"

    // 시작
    const val CLICK_TOP_GUIDE = "click.top.guide"
    /**
     * These entries share the click verb but name different targets in the middle part, while the
     * last part names the element tapped.
     */
    const val CLICK_CLOSE_BUTTON = "click.close.button"
    const val CLICK_CONFIG_SELECTION = "click.config.selection"
    const val CLICK_CONFIG_DETAIL = "click.config.detail"
    const val CLICK_CONNECT_SELECTION = "click.connect.selection"
    const val CLICK_LIKE_SELECTION = "click.like.selection"
    /**
     * Cancelling a like is its own event rather than a flag on CLICK_LIKE_SELECTION, so a like and
     * its undo are counted apart.
     */
    const val CLICK_LIKE_SELECTION_CANCEL = "click.like.selection_cancel"

    // Network
    const val CLICK_BANNER_BANNER = "click.banner.banner"
    /**
     * Values are compared as whole strings, so banner and line_banner are separate elements even
     * though both sit under the banner target.
     */
    const val CLICK_BANNER_LINE_BANNER = "click.banner.line_banner"
    const val CLICK_CONTENTS_LIST = "click.contents.list"
    const val CLICK_CONTENTS_WATCH_BTV = "click.contents.watch_btv"
    const val CLICK_CONTENTS_PREVIEW_WATCHING = "click.contents.preview_watching"
    const val CLICK_CONTENTS_PRODUCTION_ACTOR = "click.contents.production_actor"
    const val CLICK_EVENT_GUIDE_BUTTON = "click.event_guide.button"
    const val CLICK_ACTOR_VIEW = "click.actor.view"
    const val CLICK_PROMOTION_BANNER = "click.promotion.banner"
    const val CLICK_CAPTION_OPTION = "click.caption.option"
    const val CLICK_TAB_MENU = "click.tab.menu"
    const val CLICK_CATEGORY_MENU = "click.category.menu"
    const val CLICK_SECOND_DEPTH_MENU = "click.second_depth.menu"
    /**
     * This constant and CLICK_SECOND_DEPTH_MENU hold different strings, seconds_depth versus
     * second_depth. They are reported as two separate events and cannot stand in for each other.
     */
    const val CLICK_SECONDS_DEPTH_MENU = "click.seconds_depth.menu"
    const val CLICK_THIRD_DEPTH_MENU = "click.third_depth.menu"

    // SSO 인증
    const val CLICK_AUTH_NUMBER_REQUEST = "click.auth_number.request"
    /**
     * The target part here is just confirm, so this event string by itself does not say which
     * screen sent it.
     */
    const val CLICK_CONFIRM_BUTTON = "click.confirm.button"

    // 판타지 보상
    const val CLICK_POPUP_BUTTON = "click.popup.button"

    // 검색
    const val CLICK_SEARCH_TEXT_INPUT = "click.search.text_input"
    const val CLICK_SEARCH_VOICE_INPUT = "click.search.voice_input"
    const val CLICK_SEARCH_DELETE_KEY = "click.search.delete_key"
    const val CLICK_SEARCH_BACK = "click.search.back"
    const val CLICK_SEARCH_RECENT_KEY = "click.search.recent_key"

    // 비회원 구매
    const val CLICK_MY_PURCHASE_LIST = "click.my_purchase.list"
    const val CLICK_PERSONAL_DATA_CONSENT = "click.personal_data.consent"
    const val CLICK_PURCHASE_BUTTON = "click.purchase.button"
    const val CLICK_VIEW_BEGINING = "click.view.begining"

    // 오픈베타(최초실행)
    const val CLICK_GUIDE_BUTTON = "click.guide.button"
    const val CLICK_GUIDE_SKIP = "click.guide.skip"
    const val CLICK_CHANGE_TASTE_BUTTON = "click.change_taste.button"
    const val CLICK_TEST_LEVEL_OPTION = "click.test_level.option"
    const val CLICK_NEXT_BUTTON = "click.next.button"
    const val CLICK_PROFILE_REGISTER_BUTTON = "click.profile_register.button"
    const val CLICK_PROFILE_CONFIRM = "click.profile.confirm"
    const val CLICK_EXIT_BUTTON = "click.exit.button"
    const val CLICK_STATUS_BUTTON = "click.status.button"
    const val CLICK_VIEW_MORE = "click.view.more"
    const val CLICK_SETTING_BUTTON = "click.setting.button"
    const val CLICK_WATCH_ORIGINAL_BUTTON = "click.watch_original.button"
    const val CLICK_WATCH_BTV_BUTTON = "click.watch_btv.button"
    const val CLICK_CLIP_STROY_BUTTON = "click.clip_story.button"
    const val CLICK_RECOMMENDATION_CONTENTS_BUTTON = "click.recommendation_contents.button"
    /**
     * This yields click.tab_menu.button, unlike CLICK_TAB_MENU (click.tab.menu), so the two tab
     * events differ in both target and element.
     */
    const val CLICK_TABMENU_BUTTON = "click.tab_menu.button"
    const val CLICK_AD_BUTTON = "click.ad.button"
    const val CLICK_CONTENTS_VOICE = "click.contents.voice"
    const val CLICK_VOICE_TEXT_BUTTON = "click.voice_text.button"
    const val CLICK_VOD_CONFIG = "click.vod.config"
    /**
     * Both vod entries share the vod target and differ only in the last part, config versus
     * screen_option.
     */
    const val CLICK_VOD_SCREEN_OPTION = "click.vod.screen_option"

    // 앱 설정
    const val CLICK_MOVIE_STORY = "click.movie.story"
    const val CLICK_MOVIE_OPTION = "click.movie.option"
    const val CLICK_SUBSCRIPTION_BUTTON = "click.subscription.button"
    const val CLICK_RESET_PWD_BUTTON = "click.reset_pwd.button"
    const val CLICK_CHANGE_PASSWORD_CONFIRM = "click.change_password.confirm"
    const val CLICK_PROFILE_SETTING = "click.profile.setting"
    /**
     * The targets profile and profile_lock are separate, so lock settings are not counted under
     * the profile target.
     */
    const val CLICK_PROFILE_LOCK_SETTING = "click.profile_lock.setting"
    const val CLICK_SAVE_BUTTON = "click.save.button"

    // 스마트 RC
    const val CLICK_CONNECTION_BUTTON = "click.connection.button"
    const val CLICK_CONNECT_BTV_BUTTON = "click.connect_btv.button"
    const val CLICK_PROFILE_EDIT = "click.profile.edit"
    const val CLICK_PROFILE_CONNECT = "click.profile.connect"
    const val CLICK_PROFILE_DELETE = "click.profile.delete"
    const val CLICK_PROFILE_SELECT = "click.profile.select"
    /**
     * Connection events use one target per thing connected: connect_btv, connect_tid and
     * connect_stb. All end in button except CLICK_CONNECT_STB_CONFIRM.
     */
    const val CLICK_CONNECT_TID_BUTTON = "click.connect_tid.button"
    const val CLICK_CONNECT_STB_BUTTON = "click.connect_stb.button"
    const val CLICK_ESCAPE_OPTION_BUTTON = "click.escape_option.button"
    const val CLICK_CONNECT_STB_CONFIRM = "click.connect_stb.confirm"
    const val CLICK_DISCONNECT_TID_BUTTON = "click.disconnect_tid.button"
    const val CLICK_TID_POPUP_BUTTON = "click.tid_popup.button"
    const val CLICK_GNB_MENU = "click.gnb.menu"
    /**
     * The menu-bar events use four different targets (gnb, bottom_gnb, bottom and top_gnb), so
     * each bar position is reported under its own name.
     */
    const val CLICK_BOTTOM_GNB_MENU = "click.bottom_gnb.menu"
    const val CLICK_BOTTOM_MENU = "click.bottom.menu"
    const val CLICK_TOP_GNB_MENU = "click.top_gnb.menu"
    /**
     * For the top bar, the last part names the item tapped (my, search, remotecon, epg, zemkids,
     * notice) instead of a generic element word.
     */
    const val CLICK_TOP_GNB_MY = "click.top_gnb.my"
    const val CLICK_TOP_GNB_SEARCH = "click.top_gnb.search"
    const val CLICK_GNB_QUICK_MENU = "click.gnb.quick_menu"
    const val CLICK_TOP_GNB_REMOTECON = "click.top_gnb.remotecon"
    const val CLICK_TOP_GNB_EPG = "click.top_gnb.epg"
    const val CLICK_TOP_GNB_ZEMKIDS = "click.top_gnb.zemkids"
    const val CLICK_TOP_GNB_NOTICE = "click.top_gnb.notice"
    /**
     * Remote-control key events share the remotecon target, and the last part carries the key or
     * key group.
     */
    const val CLICK_REMOTECON_POWER = "click.remotecon.power"
    const val CLICK_REMOTECON_HOME_MOVE = "click.remotecon.home_move"
    const val CLICK_REMOTECON_EXIT = "click.remotecon.exit"
    const val CLICK_REMOTECON_COLOR = "click.remotecon.color"
    const val CLICK_REMOTECON_FUNCTION = "click.remotecon.function"

    // My
    const val DELETE_RECENT_CONTENTS_LIST = "delete.recent_contents.list"
    /**
     * This and the entry above start with delete instead of click. The element list stands for one
     * removal and list_all for clearing everything.
     */
    const val DELETE_RECENT_CONTENTS_LIST_ALL = "delete.recent_contents.list_all"
    const val CLICK_RECENT_CONTENTS_LIST = "click.recent_contents.list"
    /**
     * Purchase-list events keep purchase_list as the target and vary only the element: delete,
     * edit, tab_menu and list.
     */
    const val CLICK_PURCHASE_LIST_DELETE = "click.purchase_list.delete"
    const val CLICK_PURCHASE_LIST_EDIT = "click.purchase_list.edit"
    const val CLICK_PURCHASE_LIST_TAB_MENU = "click.purchase_list.tab_menu"
    const val CLICK_PURCHASE_LIST_LIST = "click.purchase_list.list"
    const val CLICK_VIEW_RECENT_CONTENTS = "click.view.recent_contents"
    /**
     * The payment events differ only in the last part: menu, sub_menu and tab_menu.
     */
    const val CLICK_PAYMENT_MENU = "click.payment.menu"
    const val CLICK_PAYMENT_SUB_MENU = "click.payment.sub_menu"
    const val CLICK_PAYMENT_TAB_MENU = "click.payment.tab_menu"
    const val CLICK_OK_POINT_CHECK = "click.ok_point.check"
    const val CLICK_COUPON_POINT_ADD = "click.coupon_point.add"
    const val CLICK_COUPON_POINT_OPTION = "click.coupon_point.option"
    const val CLICK_COUPON_POINT_TAB_MENU = "click.coupon_point.tab_menu"
    const val CLICK_ORDER_COMPLETED_CONFIRM = "click.order_completed.confirm"
    const val CLICK_FAMILY_EARPHONE = "click.family.earphone"
    const val CLICK_MY_BENEFIT_INFO = "click.my_benefit.info"
    const val CLICK_ANOTHERMONTH_BUTTON = "click.another_month.button"
    const val CLICK_CARD_REGISTER = "click.card.register"
    const val CLICK_PAIRING_DISCONNECT = "click.pairing.disconnect"
    const val CLICK_BASKET_CONTENTS_BUTTON = "click.basket_contents.button"
    /**
     * Here release is the target and popup_button the element, which is a different string from
     * CLICK_POPUP_BUTTON (click.popup.button).
     */
    const val CLICK_RELEASE_POPUP_BUTTON = "click.release.popup_button"
    const val CLICK_RECOMMEND_FRIEND = "click.recommend.friend"
    const val CLICK_TEXT_SEARCH_BUTTON = "click.text_search.button"
    const val CLICK_MY_RECENTS_CONTENTS = "click.my_recents.contents"
    const val CLICK_MY_OKSUSU_PURCHASE_LIST = "click.my_oksusu_purchase.list"
    const val CLICK_MY_PICK_LIST = "click.my_pick.list"

    // 공통 팝업
    const val CLICK_POPUP_CONTENTS = "click.popup.contents"
    /**
     * Both entries share the popup target with CLICK_POPUP_BUTTON, so grouping by target puts all
     * three together.
     */
    const val CLICK_POPUP_CONFIRM = "click.popup.confirm"

    // 공통
    const val CLICK_PIP_BUTTON = "click.pip.button"
    const val CLICK_CONTENTS_OPTION = "click.contents.option"
    const val CLICK_CONTENTS_BUTTON = "click.contents.button"
    const val CLICK_RELATED_CONTENTS_OPTION = "click.related_contents.option"
    const val CLICK_RECENT_CONTENTS_CONFIG = "click.recent_contents.config"
    const val CLICK_PICK_CONTENTS_LIST = "click.pick_contents.list"
    const val CLICK_CONTENTS_LIST_BACK = "click.contents_list.back"
    const val CLICK_CONTENTS_LIST_VIEW = "click.contents_list.view"
    /**
     * The series back event sits under the contents target with series_back as its element. The
     * list back event above uses contents_list as its target instead.
     */
    const val CLICK_CONTENTS_SERIES_BACK = "click.contents.series_back"
    const val CLICK_PLAY_BACK_LIST = "click.play.back_list"

    // TID 구매(라이브)
    const val CLICK_PAIRING_STB_CONNECT = "click.pairing.stb_connect"
    /**
     * Pairing steps reuse the pairing target that CLICK_PAIRING_DISCONNECT also uses, and the step
     * is named in the last part.
     */
    const val CLICK_PAIRING_TRY_CONFIRM = "click.pairing.try_confirm"
    const val CLICK_PAIRING_AUTH_ERROR_CONFIRM = "click.pairing.auth_error_confirm"

    // Part
    const val CLICK_CC_BUTTON = "click.closed_caption.button"
    const val CLICK_INVITE_BUTTON = "click.invite.button"
    const val CLICK_OPTION_MENU = "click.option.menu"
    const val CLICK_INFO_BUTTON = "click.info.button"

    // 프로파일
    const val CLICK_PROFILE_ADD = "click.profile.add"

    // VOD
    const val CLICK_SIMPLE_SETUP = "click.simple.setup"
    /**
     * All three setup events end in setup and are told apart by the middle part: simple,
     * stb_pairing or connect_tv.
     */
    const val CLICK_STB_PAIRING_SETUP = "click.stb_pairing.setup"
    const val CLICK_CONNECT_TV_SETUP = "click.connect_tv.setup"
    const val CLICK_CONTENTS_ORDER = "click.contents.order"
    const val CLICK_CONTENTS_ORDER_OPTION = "click.contents_order.option"
    const val CLICK_RELEASE_BUTTON = "click.release.button"
    const val CLICK_SORTING_OPTION = "click.sorting.option"
    const val CLICK_VIEW_CONTINUE = "click.view.continue"
    const val CLICK_CONTENTS_VIEW_ALL = "click.contents.view_all"
    const val CLICK_CONTENTS_VIEW = "click.contents.view"
    const val CLICK_RECENT_KIDS_CONTENTS_LIST = "click.recent_kids_contents.list"
    const val CLICK_INSIDE_SKIP_INTRO = "click.inside.skip_intro"
    const val CLICK_INSIDE_PLAY_BUTTON = "click.inside_play.button"
    /**
     * Player controls all use the vod target, so stop, pause, play, replay and next_episode are
     * distinguished only by the last part.
     */
    const val CLICK_VOD_STOP = "click.vod.stop"
    const val CLICK_VOD_PAUSE = "click.vod.pause"
    const val CLICK_VOD_PLAY = "click.vod.play"
    const val CLICK_VOD_REPLAY = "click.vod.replay"
    const val CLICK_VOD_NEXT_EPISODE = "click.vod.next_episode"
    const val CLICK_CONTINUOUS_PLAY_BUTTON = "click.continuous_play.button"
    const val CLICK_NOTIFICATION_BUTTON = "click.notification.button"
    const val CLICK_NOTIFICATION_BACK = "click.notification.back"
    const val CLICK_NOTIFICATION_LIST = "click.notification.list"
    /**
     * The last part is written pop_up here and allasread on the next line without separators, so
     * matching has to use these exact strings.
     */
    const val CLICK_NOTIFICATION_POPUP = "click.notification.pop_up"
    const val CLICK_NOTIFICATION_ALL_AS_READ = "click.notification.allasread"
    const val CLICK_VOD_CONFIG_DETAIL = "click.vod.config_detail"
    const val CLICK_VOD_CONFIG_ETC = "click.vod.config_etc"
    const val CLICK_VOD_CONFIG_EXIT = "click.vod.config_exit"
    const val CLICK_CONTENTS_LIKE = "click.contents.like"
    const val CLICK_CONTENTS_SHARE = "click.contents.share"
    const val CLICK_SCHEDULED_MOVIE_PLAY = "click.scheduled_movie.play"
    const val CLICK_APP_PUSH_MESSAGE = "click.app_push.message"
    const val CLICK_WATCHING_INFO_REFRESH = "click.watching_info.refresh"
    const val CLICK_RECENT_CONTENTS_TAB = "click.recent_contents.tab"
    /**
     * These use the contents target, so they are logged as different events from CLICK_VOD_PAUSE
     * and CLICK_VOD_PLAY.
     */
    const val CLICK_CONTENTS_PAUSE = "click.contents.pause"
    const val CLICK_CONTENTS_PLAY = "click.contents.play"
    const val CLICK_CONTENTS_PICK = "click.contents.pick"
    /**
     * Shares the tab target with CLICK_TAB_MENU, giving click.tab.series beside click.tab.menu.
     */
    const val CLICK_TAB_SERIES = "click.tab.series"
}
