/*
 * Shows the play button and a preview label on the cover screen.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import android.view.View
import com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen

class ShowPreviewMessage(private val screen: ZemCoverImageScreen, private val presenter: ZemSynopsisPresenter) : () -> Unit {
    override fun invoke() {
        screen.setPlayButtonVisibility(View.VISIBLE)
        val dur = presenter.synopsis?.content?.playTime?.toIntOrNull()
        // With playTime "7" the label is 1분 미리보기, with "10" it is 3분 미리보기, and a missing or
        // non-numeric value gives plain 미리보기.
        screen.setMessage((if (dur == null) "" else if (dur < 10) "1분 " else "3분 ") + "미리보기")
    }
}
