/*
 * Shows the play button and a preview label on the cover screen.
 */
package com.evtavik.smartrc.media

import android.view.View
import com.evtavik.smartrc.media.screen.CoverImageScreen

internal class ShowPreviewMessage(private val screen: CoverImageScreen, private val presenter: MediaPresenter)
    :()->Unit {
    override fun invoke() {
        screen.setPlayButtonVisibility(View.VISIBLE)
        var text = ""
        presenter.getSynopsis()?.getContent()?.also {
            // A play time below 10, missing or non-numeric gives the 1-minute prefix; 10 or more
            // gives 3 minutes; no content gives no prefix.
            text = if ((it.getPlayTime()?.toIntOrNull() ?: 0) < 10) "1분 " else "3분 "
        }
        screen.setMessage(text + "미리보기")
    }
}
