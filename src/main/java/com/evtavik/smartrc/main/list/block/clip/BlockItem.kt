package com.evtavik.smartrc.main.list.block.clip

/**
 * A row of the clip list. viewType picks the holder that ClipBlockListAdapter creates for it.
 */
abstract class BlockItem {
    abstract val viewType: Int

    companion object {
        const val CLIP_VOD_HEADER = 0
        const val CLIP_VOD = 1
        const val CLIP_VOD_FOOTER = 2
    }
}
