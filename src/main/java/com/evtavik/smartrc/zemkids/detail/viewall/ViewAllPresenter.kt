/*
 * A presenter contract that checks the profile and loads a menu by id and display flags.
 */
package com.evtavik.smartrc.zemkids.detail.viewall

interface ViewAllPresenter {
    fun checkProfileById(isClearAll: Boolean? = false)
    fun loadMenu(menuId: String, menuNm: String?, isThumbnail: Boolean, isRecentWatched: Boolean)
}
