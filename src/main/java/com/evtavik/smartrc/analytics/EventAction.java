/*
 * Action codes for analytics events. Each constant carries the Korean display string sent as the
 * event action; the constant's name and order are never sent.
 */
package com.evtavik.smartrc.analytics;

/**
 *  GA 통계를 위한 이벤트 액션 코드
 */
public enum EventAction {
    /**
     * NONE holds an empty string, so event2 sends an empty action for it.
     */
    NONE(""),
    INTRO_ENTRY("인트로 진입"),
    CURRENT_REFRESH("현재시청영역 새로고침"),
    TOP_MENU("상단메뉴"),
    VIDEO_PLAY("비디오 재생"),
    VOLUME("음량"),
    CHANNEL("채널"),
    MIDDLE_MENU("중간 메뉴"),
    ETC_MENU("기타메뉴"),
    SETTOP_CONNECTION("셋톱박스 연결 설정"),
    /**
     * Many settings strings join a section and an item with an underscore, and reports show that
     * text verbatim.
     */
    DATA_NETWORK("이동 통신망 사용 설정_무선 데이터 사용알림"),
    REMOCON_AUTO_START("리모컨 설정_리모컨 자동전환"),
    SIMPLE_REMOCON("리모컨 설정_간편 리모컨 사용"),
    AGREEMENT("알림 설정_개인정보 수집 및 이용동의_내용보기"),
    PUSH_EVENT("알림 설정_이벤트 알림"),
    PUSH_WATCH("알림 설정_시청 예약 알림"),
    VIBRATION("효과 설정_진동 효과 사용"),
    VERSION_UPDATE("App 버전 정보_업데이트"),
    OWNER_CONNECTION("B tv 연결하기_가입자를 통한 연결"),
    WIFI_CONNECTION("B tv 연결하기_WiFi를 통한 연결"),
    SERVER_CONNECTION("B tv 연결하기_인증번호를 통한 연결"),
    PROFILE_CONNECTION("프로필 등록"),
    AUTO_PLAY_NEXT_SERIES("리모컨 설정_자동 연속 재생"),
    SETTOP_CONNECT("셋톱박스 연결하기"),
    PAGE_CHANGED("페이지 이동"),
    PAGE_CLOSE_1("1페이지 팝업 닫기"),
    PAGE_CLOSE_2("2페이지 팝업 닫기"),
    REMOCON_CLOSE("리모콘 팝업 닫기"),
    PROGRAM_SELECT_RECENT_VOD("프로그램선택_최근시청VOD"),
    PROGRAM_SELECT_RESERVATION("프로그램선택_시청예약"),
    SCREEN("플레이어 영상화면"),
    AUTO("플레이어 AUTO"),
    SPEED("배속"),
    LOCK("화면잠금"),
    RATIO("화면비율"),
    CONNECT_TV("TV연결"),
    HELP("도움말"),
    CHECK_AGE("성인인증"),
    COMPLETE_RECONNECT_TV("셋톱박스 재연결 완료"),
    PLAY_CONTINUE("이어보기"),
    NEED_PURCHASE("구매"),
    PLAYER_TAB("플레이어_탭");

    /**
     * Set once per constant and returned unchanged by getCodeString. Some strings, such as those
     * of CONNECT_TV and SETTOP_CONNECT, also appear in EventLabel, so the same text can be both an
     * action and a label.
     */
    private final String m_oCodeString;

    EventAction(String codeString) { m_oCodeString = codeString; }

    public String getCodeString() { return m_oCodeString; }
}
