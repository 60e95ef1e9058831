package com.evtavik.smartrc.server.npsv5

/**
 * Result codes of the NPS v5 relay (header "result"). onFailure of INPSResultCallback carries one
 * of these codes; NETWORK_TIMEOUT and UNKNOWN are also given by the app itself when no reply came.
 */
enum class NPSResultCode(val resultCode: String) {
    OK("0000"),
    INVALID_SESSION_ID("1001"),             // 세션 만료
    INVALID_PAIRING_SESSION_ID("1002"),     // 페어링 세션 만료
    NOT_PAIRED("1003"),                     // 페어링 되어있지 않음
    MISMATCH_CHAR_ID("1004"),               // 인증번호 불일치
    PAIR_WITH_OTHER_STB("1005"),            // 다른 STB 와 페어링 되어 있음
    EXIST_PAIRED_DEVICE("1006"),            // 이미 페어링 된 기기
    MAX_PAIRED("1007"),                     // 최대 페어링 수 초과
    INVALID_TOKEN("1008"),                  // 유효하지 않은 토큰
    RESPONSE_TIMEOUT("2001"),               // STB 응답 없음
    PAIRING_CONFIRM_TIMEOUT("2002"),        // STB 페어링 확인 없음
    NETWORK_TIMEOUT("9998"),                // 네트워크 타임아웃
    UNKNOWN("9999")
}
