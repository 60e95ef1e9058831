/*
 * Shows the content's still-cut image on the cover screen when it is non-blank; otherwise, or when
 * content is missing, sets the portrait episode poster instead.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.media.screen.CoverImageScreen
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

internal class SetCoverImageUrl(private val synopsis: RespEuxpSynopsis, private val screen: CoverImageScreen)
    :()->Unit {
    override fun invoke() {
        synopsis.getContent()?.getStillCutImagePath()?.takeIf { it.isNotBlank() }?.also {
            screen.setImageUrl(it)
        } ?: screen.setPortraitImageUrl(synopsis.getContent()?.getEpisodePosterV())
    }
}
