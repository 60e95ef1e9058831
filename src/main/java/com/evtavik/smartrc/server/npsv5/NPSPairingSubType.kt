package com.evtavik.smartrc.server.npsv5

/**
 * Where a pairing was started from; typeName is sent to the relay as "pairing_sub_type".
 */
enum class NPSPairingSubType(val typeName: String) {
    PAIRING_SUB_TYPE_MY("my"),                              // 마이
    PAIRING_SUB_TYPE_MY_INVITE("my_invite"),                // 마이 > 가족 초대
    PAIRING_SUB_TYPE_SYNOPSIS("synopsis"),                  // 시놉시스
    PAIRING_SUB_TYPE_BANNER("banner"),                      // 배너
    PAIRING_SUB_TYPE_BANNER_EVENT("banner_event"),          // 이벤트 배너 (웹)
    PAIRING_SUB_TYPE_AUTO_PAIRING("auto_pairing"),          // 자동 페어링 팝업
    PAIRING_SUB_TYPE_CHANGE_DEVICE_ID("change_device_id")   // 단말 ID 변경에 따른 재페어링
}
