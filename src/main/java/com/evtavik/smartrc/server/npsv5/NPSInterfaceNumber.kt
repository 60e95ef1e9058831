package com.evtavik.smartrc.server.npsv5

/**
 * apiName holds the IF-NPS interface ID for each request. IDs share a tens digit by area: 51x
 * hello and auth, 52x messaging, 53x pairing, 54x owner and guest info, 55x tokens.
 */
enum class NPSInterfaceNumber(val apiName: String) {
    REQUEST_HELLO("IF-NPS-511"), // NPS API 서버 헬로
    REQUEST_AUTH("IF-NPS-512"), // 인증 요청
    REQUEST_HOSTDEVICEINFO("IF-NPS-513"), // 초대코드 기기 정보 요청
    REQUEST_SEND_MESSAGE("IF-NPS-521"), // 메시지 전송
    REQUEST_SEND_PUSH("IF-NPS-523"), // 푸시 전송
    REQUEST_PAIRING_BY_MDNS("IF-NPS-531"), // MDNS 페어링
    REQUEST_PAIRING_LIST("IF-NPS-532"), // 페어링 정보 요청
    REQUEST_UNPAIRING("IF-NPS-534"), // 언페어링
    REQUEST_UPDATE_AGREEMENT("IF-NPS-535"), // 서약서 여부 변경
    REQUEST_AGREEMENT("IF-NPS-536"), // 서약서 조회
    REQUEST_PAIRING_BY_OWNER("IF-NPS-541"), // 소유자 페어링
    REQUEST_UPDATE_USERNAME("IF-NPS-542"), // 사용자명 값 변경
    REQUEST_PAIRING_STATUS_BY_OWNER("IF-NPS-543"), // 소유자 페어링 상태 알림
    REQUEST_UPDATE_GUESTDEVICE_INFO("IF-NPS-544"), // 사용자 정보 입력
    REQUEST_GUESTDEVICE_INFO("IF-NPS-545"), // 사용자 정보 가져오기
    REQUEST_TIERINFO_AND_PAIRING_COUNT("IF-NPS-546"), // TIER 정보 및 페어링 수
    REQUEST_TOKEN("IF-NPS-551"), // 토큰 요청
    REQUEST_VALIDATE_TOKEN("IF-NPS-552"), // 토큰 유효성 체크
    REQUEST_PAIRING_BY_TOKEN("IF-NPS-553") // 토큰 페어링
}
