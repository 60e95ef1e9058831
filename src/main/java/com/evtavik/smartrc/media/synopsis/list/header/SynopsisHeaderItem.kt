/*
 * A list item that carries an already built SynopsisHeaderView; equality and hash defer entirely
 * to that view.
 */
package com.evtavik.smartrc.media.synopsis.list.header

import com.evtavik.smartrc.media.recyclerview.BaseItem

class SynopsisHeaderItem(
        val view: SynopsisHeaderView
) : BaseItem() {

    /**
     * Fixed at 1 for every header item, whatever view it holds.
     */
    override val viewType = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SynopsisHeaderItem) return false

        // Items are equal only when their views are equal by the view's own equals.
        if (view != other.view) return false

        return true
    }

    companion object SynopsisHeaderItemCompanion

    override fun hashCode(): Int {
        return view.hashCode()
    }

    override fun toString(): String {
        return "SynopsisHeaderItem(view=$view)"
    }
}
