/*
 * Hides the play button, clears the normal message, and shows msg in the now-visible Btv-only area
 * of the cover screen.
 */
package com.evtavik.smartrc.media

import android.view.View
import com.evtavik.smartrc.media.screen.CoverImageScreen

internal class ShowBtvOnlyMessage(private val screen: CoverImageScreen): (String)->Unit {
    override fun invoke(msg: String) {
        screen.setPlayButtonVisibility(View.GONE)
        screen.setMessage(null)
        screen.setBtvOnlyMessage(msg)
        screen.setBtvOnlyVisibility(View.VISIBLE)
    }
}
