/*
 * Label codes for analytics events. Each constant holds the string sent as the event label,
 * covering remote keys, settings toggles, popup buttons and player controls.
 */
package com.evtavik.smartrc.analytics;

/**
 * GA 통계를 위한 이벤트 이름 코드
 */
public enum EventLabel {
    /**
     * NONE sends an empty label.
     */
    NONE(""),
    SETTOP_POWER("셋톱전원"),
    REMOCON_CLOSE("리모컨 닫기"),
    VIDEO_NEXT("NEXT"),
    VIDEO_FF("FF"),
    VIDEO_STOP("STOP"),
    VIDEO_PLAY_PAUSE("PLAY_PAUSE"),
    VIDEO_REW("REW"),
    VIDEO_PREV("PREV"),
    REFRESH_CONTENT("새로고침"),
    RELATION_VOD("연관VOD"),
    MENU("MENU"),
    EXIT("나가기"),
    HOME("홈"),
    BACK("이전"),
    NAVI_OK("NAVIGATION_OK"),
    NAVI_UP("NAVIGATION_UP"),
    NAVI_DOWN("NAVIGATION_DOWN"),
    NAVI_LEFT("NAVIGATION_LEFT"),
    NAVI_RIGHT("NAVIGATION_RIGHT"),
    /**
     * Volume and channel labels are symbols (+, -, ▲, ▼), and reports show those symbols.
     */
    VOLUME_UP("+"),
    VOLUME_DOWN("-"),
    VOLUME_MUTE("음소거"),
    INPUT_CHARACTER("문자입력"),
    INPUT_CHANNEL("채널입력"),
    INPUT_SEARCH("검색어입력"),
    MULTIVIEW("멀티뷰"),
    SCHEDULE("편성표"),
    TOUCH("터치모드"),
    CHANNEL_UP("▲"),
    CHANNEL_DOWN("▼"),
    ON("ON"),
    OFF("OFF"),
    CHECK("CHECK"),
    UNCHECK("UNCHECK"),
    SETTOP_CONNECT("셋톱박스 연결하기"),
    VIEW_CONTENT("내용보기"),
    CLOSE("닫기"),
    CLOSE_CHECK("다시 보지 않기"),
    BTV_DIRECT_VIEW("B tv 바로보기"),
    RECENT_VOD("최근시청 VOD"),
    REALARM("5분후 재알림"),
    BTV_VIEW("B tv로 보기"),
    BACK_BUTTON("이전버튼"),

    /**
     * From here the labels describe player controls: playback, seeking, zoom, brightness, volume,
     * quality, speed and screen ratio.
     */
    PLAY_PAUSE("일시정지/재생"),
    SEEK("Seek"),
    PLAY_FORWARD("빨리감기"),
    PLAY_REWIND("되감기"),
    SCREEN_ZOOM_IN("화면확대"),
    SCREEN_ZOOM_OUT("화면축소"),
    BRIGHT_UP("밝기증가"),
    BRIGHT_DOWN("밝기감소"),
    PLAY_VOLUME_UP("음량증가"),
    PLAY_VOLUME_DOWN("음량감소"),
    PLAY_FORWARD_10_SECOND("10초 빨리감기"),
    PLAY_REWIND_10_SECOND("10초 되감기"),
    DEFINITION_AUTO("AUTO"),
    DEFINITION_SD("SD"),
    DEFINITION_HD("HD"),
    /**
     * Speed labels hold the rate as text; SPEED_15 sends 1.5.
     */
    SPEED_08("0.8"),
    SPEED_10("1.0"),
    SPEED_12("1.2"),
    SPEED_15("1.5"),
    SPEED_20("2.0"),
    RATIO_ORIGINAL("원본비율"),
    RATIO_FULL("꽉찬화면"),
    RATIO_FIT_TO_SCREEN("비율유지"),
    
    CONNECT_TV("TV연결"),
    PLAY_START_POSITION("처음부터보기"),
    PLAY_CONTINUE_POSITION("이어보기"),
    WATCH_EPISODE("회차보기"),
    WATCH_CORNER("코너별보기"),
    CANCEL("취소"),
    CONFIRM("확인");


    /**
     * Set once per constant; getCodeString is the only value sent, so two constants with equal
     * strings would be indistinguishable in reports.
     */
    private final String m_oCodeString;

    EventLabel(String codeString) { m_oCodeString = codeString; }

    public String getCodeString() { return m_oCodeString; }
}
