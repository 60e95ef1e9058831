package com.evtavik.smartrc.zemkids.detail

interface ZemDetailView {
    fun showMenuInfo(menuId: String?, menuName: String?, blockType: String?, menuExpsPropCd: String?, svcPropCd: String?, callUrl: String?,
                     gnbCd: String?, menuExpl: String?, posterExpTypCd: String?, isBannerUse: Boolean)

    fun showMenuList(gnbCd: String?, menuId: String?, tabMenuId: String?)
    fun showMenuDetail(svcPropCd: String?, tabMenuId: String?, menuName: String?, isFromPopup: Boolean)
    fun showMenuPopup(menuId: String?, menuName: String?)
    fun refreshScreen()
    fun hideProgress()
    /**
     * Both flags are nullable and default to false, so callers may omit them or pass null.
     */
    fun checkProfileById(isFromZemNoti: Boolean? = false, isFromCheckMode: Boolean? = false)
}
