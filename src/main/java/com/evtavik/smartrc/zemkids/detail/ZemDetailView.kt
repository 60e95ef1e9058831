/*
 * Declares screen operations for the detail flow: showing menu info, a menu list, a nested detail
 * or a popup, refreshing, and hiding progress. It also declares a profile check whose two nullable
 * flags default to false.
 */
package com.evtavik.smartrc.zemkids.detail

interface ZemDetailView {
    fun showMenuInfo(menuName: String, menuId: String, menuExpsPropCd: String, blockTypeCode: String, productPriceId: String?,
                     menuExplanation: String?, gnbCode: String, saleVat: String?, asisProdTypCd: String?, isOmniPack: Boolean)

    fun showMenuList(svcPropCd: String, menuNm: String, menuId: String)
    fun showMenuDetail(menuId: String, menuNm: String, kidszGnbCd: String, bannerUse: Boolean)
    fun showMenuPopup(menuNm: String, menuId: String)
    fun refreshScreen()
    fun hideProgress()
    fun checkProfileById(errorOnFail: Boolean? = false, isRefresh: Boolean? = false)
}
