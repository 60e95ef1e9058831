/*
 * Makes the cover screen's play button visible and sets the teaser label 예고편.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import android.view.View
import com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen

class ShowTeaserMessage(private val screen: ZemCoverImageScreen) : () -> Unit {
    override fun invoke() { screen.setPlayButtonVisibility(View.VISIBLE); screen.setMessage("예고편") }
}
