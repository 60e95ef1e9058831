package com.evtavik.smartrc.zemkids.search.android.data

import com.evtavik.smartrc.main.list.ListItem

/**
 * VOD 타입의 데이터 클래스
 */
data class ZemVod (
    val code: String? = null,
    val title: String? = null,
    val level: String? = null,
    val price: String? = null,
    val priceSris: String? = null,
    val priceUseYn: String? = null,
    val poster: String? = null,
    val badgeImg: String? = null,
    val synonTypCd: String? = null,  // 동의어|유의어 처리 유형 코드
    val metaTypCd: String? = null,   // 메타타입 코드
    val srisId: String? = null,
    val epsdId: String? = null,
    val epsdRsluId: String? = null,
    val svcFrDt: String? = null,
    val svcYn: String? = null,
    val prvwYn: String? = null,     // 미리보기 여부
    override val viewType: Int = 11
) : ListItem(viewType)
