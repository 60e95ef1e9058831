/*
 * Callbacks for a loaded item list with its total count, a refresh, an item selection and a page
 * change.
 */
package com.evtavik.smartrc.my

interface PageActionListener {
    fun onItemsLoaded(items: ArrayList<String>, totalCount: Int)
    fun onRefresh()
    fun onItemSelected(position: Int)
    fun onPageChanged(position: Int)
}
