/*
 * Makes grid positions up to and including the presenter's pageOffset span the whole row; later
 * positions take one column each.
 */
package com.evtavik.smartrc.main.presenter

import androidx.recyclerview.widget.GridLayoutManager

class HeaderSpanSizeLookup(
        private val presenter: SubBlockPresenter,
        private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // E.g. pageOffset 2 and spanCount 4: positions 0–2 get 4, position 3 gets 1.
        return if (position <= presenter.pageOffset) spanCount else 1
    }
}
