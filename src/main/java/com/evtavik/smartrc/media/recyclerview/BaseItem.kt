/*
 * Row model base; viewType picks the adapter's view type, default -1.
 */
package com.evtavik.smartrc.media.recyclerview

open class BaseItem(open val viewType: Int = -1) {
    companion object
}
