package com.evtavik.smartrc.zemkids.media.synopsis

import android.view.View
import com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen

/** 플레이 버튼과 일반 메시지를 숨기고 B tv 전용 메시지를 표시 */
class ShowBtvOnlyMessage(private val screen: ZemCoverImageScreen) : (String) -> Unit {
    override fun invoke(msg: String) {
        // Hides play and the general message, so only the B tv notice shows.
        screen.setPlayButtonVisibility(View.GONE)
        screen.setMessage(null)
        screen.setBtvOnlyMessage(msg)
        screen.setBtvOnlyVisibility(View.VISIBLE)
    }
}
