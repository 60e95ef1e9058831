package com.evtavik.smartrc.constants;

/**
 * NONE is what PopupData.getPopupType returns when no type was set. Declaration order sets
 * ordinal().
 */
public enum PopupType {
	NONE,					// NONE
	DEFAULT_1_LINE,			// 한줄 일반
	DEFAULT_2_LINE,			// 두줄 일반
	ACCESS_TERMS,			// 접근권한
	VOICE_SEARCH,			// 음성검색 가이드
	APP_FINISH,				// 앱종료 안내
	UPDATE,					// 업데이트 안내
	LOGIN_FAIL,				// 두번 이상 로그인 실패
	MOBILE_NETWORK,			// 3/4G 네트워크 사용 안내
	RESERVATION_DELETE_WARNING,	// 예약 삭제 경고
	RESERVATION_DELETE_SUCCESS,	// 예약 삭제 성공 
	RESERVATION_DELETE_FAIL,	// 예약 삭제 실패
	DEFAULT_1_LINE_1_BTN,
	ERROR
}
