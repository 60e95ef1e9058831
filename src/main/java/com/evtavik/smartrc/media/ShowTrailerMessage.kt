/*
 * Shows the play button with the fixed trailer label on the cover screen.
 */
package com.evtavik.smartrc.media

import android.view.View
import com.evtavik.smartrc.media.screen.CoverImageScreen

internal class ShowTrailerMessage(private val screen: CoverImageScreen): ()->Unit {
    override fun invoke() {
        screen.setPlayButtonVisibility(View.VISIBLE)
        screen.setMessage("예고편")
    }
}
