/*
 * A footer entry with a fixed CLIP_VOD_FOOTER view type.
 */
package com.evtavik.smartrc.main.list.block.clip

class TopButtonFooterItem : BlockItem() {
    override val viewType: Int = BlockItem.CLIP_VOD_FOOTER
}
