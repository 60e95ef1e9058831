package com.evtavik.smartrc.zemkids.search.android.data

import com.evtavik.smartrc.main.list.ListItem

/**
 * VOD 회차 타입의 데이터 클래스
 */
data class ZemVodTseq(
    val code: String? = null,
    val title: String? = null,
    val titleSub: String? = null,
    val level: String? = null,
    val price: String? = null,
    val priceUseYn: String? = null,
    val posterTseq: String? = null,
    val synonTypCd: String? = null,
    val metaTypCd: String? = null,
    val epsdId: String? = null,
    val epsdRsluId: String? = null,
    override val viewType: Int = 12
) : ListItem(viewType)
