/*
 * An item that carries a message and uses view type 0.
 */
package com.evtavik.smartrc.media.synopsis.list.empty

import com.evtavik.smartrc.media.recyclerview.BaseItem

data class EmptyItem(val message: String = "결과가 없습니다.") : BaseItem() {
    override val viewType: Int = 0
}
