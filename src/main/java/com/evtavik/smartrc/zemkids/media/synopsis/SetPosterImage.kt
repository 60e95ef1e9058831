/*
 * Picks the cover image for the synopsis screen: the still cut when present, otherwise the episode
 * poster via the portrait setter.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen

class SetPosterImage(private val synopsis: RespEuxpSynopsis, private val screen: ZemCoverImageScreen) : () -> Unit {
    override fun invoke() {
        val cut = synopsis.content?.stillCutImagePath
        // A blank still-cut path falls through to the poster, which may itself be null.
        if (cut != null && !cut.isNullOrBlank()) screen.setImageUrl(cut)
        else screen.setPortraitImageUrl(synopsis.content?.episodePosterV)
    }
}
