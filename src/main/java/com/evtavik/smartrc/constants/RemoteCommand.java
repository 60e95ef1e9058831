package com.evtavik.smartrc.constants;

/**
 * Supported Commands for remote control.
 */
public enum RemoteCommand {
	/**
	 * Declaration order sets ordinal(). Add new commands at the end so existing constants keep
	 * their ordinal values.
	 */
	UpdateReservation,
	DeleteReservation,	//예약정보삭제
	InsertReservation,
	QueryReservation,	//예약정보문의
	NotiReservation,	//예약정보TV전송
	VASCall,			//부가서비스호출
	NumInput,			//숫자입력
	StrInput,			//문자열입력
	
	// 방향 버튼 (상,우,하,좌)
	Up,
	Right,
	Down,
	Left,
	//확인 버튼
	Ok,				// 확인
	ButtonHome,		// 홈
	ButtonMenu,		// 메뉴
	ButtonCancel,	// 취소
	CHUp,			// 채널업
	CHDown,			// 채널다운
	CHNumInput,		// 채널 숫자 입력
	VOLUp,			// 볼륨업
	VOLDown,		// 볼륨다운
	VOLNumInput,	// 볼륨 숫자입력
	// 각 색상 버튼 (빨,녹,옐,블)
	ButtonRed,
	ButtonGreen,
	ButtonYellow,
	ButtonBlue,
	PlayCtrl,		//재생제어
	
	PowerCtrl,		//전원제어
	Refresh,		//정보갱신
	PlayVod,		//Vod 재생
	
	CornerList,		//코너리스트
	TakeoutTV,		//TV로 전송
	Guide,			//가이드
	PIP,			//PIP
	Mute,			//음소거
	
	NotiUnpairing,	//언페어링 TV전송
	
	SendMsg,		//메세지 TV전송
	
	LimitTV,		//전체이용가
	
	ButtonExit,		// 나가기
	SeamlessVod,	//모바일 제어
	Mobile_Search //모바일 검색
	
}
