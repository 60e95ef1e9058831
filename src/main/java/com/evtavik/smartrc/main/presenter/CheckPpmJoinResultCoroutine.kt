/*
 * Sets the block's enabled flag from the first purchase returned by the PPM join check.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService

/**
 * PPM 가입여부를 조회해서 블럭아이템에 반영하고 반영 여부를 돌려주는 코루틴 클래스
 * */
internal class CheckPpmJoinResultCoroutine(
				private val map: Map<String, String>, 
				private val ppm: METVService.RequestBody4CheckJoinedPPM, 
				private val block: BlockItem) {

    suspend operator fun invoke() = RestApi.metvService.requestCheckPPMJoin(map, ppm)?.run {
        purchaseList?.get(0)?.freePpmUseYn?.run {
            // Only "Y" enables the block; a null response, list or flag leaves it unchanged.
            block.isEnabled = this == "Y"
        }
    }
}
