package com.evtavik.smartrc.main.list

/**
 * Defaults to VIEW_TYPE_INVALID; subclasses may pass a type or override viewType.
 */
open class ListItem constructor(viewType: Int = VIEW_TYPE_INVALID) {

    companion object {
        const val VIEW_TYPE_INVALID = -1
        const val FLAG_TYPE_DISCOUNT = "할인"
        const val FLAG_TYPE_EVENT = "이벤트"
    }

    open val viewType: Int = viewType
}
