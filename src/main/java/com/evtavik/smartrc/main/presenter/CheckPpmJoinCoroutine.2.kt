package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService

/**
 * PPM 가입여부를 조회해서 블럭아이템에 반영하는 코루틴 클래스
 * */
internal class CheckPpmJoinCoroutine(
				private val map: Map<String, String>,
				private val ppm: METVService.RequestBody4CheckJoinedPPM,
				private val block: BlockItem) {

    suspend operator fun invoke() {
        // 가입여부 조회
        val response = RestApi.metvService.requestCheckPPMJoin(map, ppm)
        // Only the first entry is read. A null response, list or flag leaves isEnabled as it was.
        response?.purchaseList?.let { purchaseInfos ->
            val freePpmUseYn = purchaseInfos[0]?.freePpmUseYn
            freePpmUseYn?.let {
                // Only the exact value "Y" enables the block.
                block.isEnabled = it == "Y"
            }
        }
    }
}
