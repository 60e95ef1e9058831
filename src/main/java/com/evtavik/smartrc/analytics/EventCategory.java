/*
 * Event category codes. event2 prefixes each code string with MA_, so NONE is sent as just MA_.
 */
package com.evtavik.smartrc.analytics;

/**
 *  GA 통계를 위한 이벤트 구분 코드
 */
public enum EventCategory {
    NONE(""),
    COMMON("공통"),
    REMOCON("전체리모컨"),
    SETTING("설정"),
    MENU("메뉴"),
    POPUP("팝업"),
    MAIN("메인"),
    PLAYER("플레이어");

    private final String m_oCodeString;

    EventCategory(String codeString) { m_oCodeString = codeString; }

    public String getCodeString() { return m_oCodeString; }
}
