/*
 * Holds one menu entry for the list: an id and view type from ListItem, plus menu, block, product
 * and pricing fields filled in through Java-style setters after construction. Callers such as
 * MenuItemViewHolder read the values back through the matching getters. The backing properties are
 * private, so these accessors are the only way in from outside.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * As a data class, equals, hashCode and copy cover every constructor property, and all of them are
 * mutable vars, so calling a setter after the item is placed in a hash-based collection changes
 * its hashCode; equals also compares the blocks list by content.
 */
data class MenuItem(
    override val id: String,
    override var viewType: Int = 8,
    private  var imagePath: String? = null,
    private var menuName: String? = null,
    private var blockTypeCd: String? = null,
    private var isExistBlocks : Boolean = true,
    private var menuExpsPropCd : String? = null, // 메뉴 전시 속성 코드
    private var blocks : MutableList<RespEuxpMenuBlocksInfo.Blocks>? = null,
    private var kidszGnbCd: String? = null,
    private var prdprcId: String? = null,
    private var menuExpl: String? = null,
    private var salePrcVat: String? =null,
    private var isSubscribe: Boolean = false,
    private var callTypeCd: String? = null,
    private var posterExposureTypeCode: String? = null,
    private var parentTitle: String? = "",
    private var asisPrdTypCd: String? = "",
    private var productTypeCode: String? = null,
) : ListItem {
    fun getImagePath(): String? {
        return imagePath
    }

    fun getMenuName(): String? {
        return menuName
    }

    fun getBlockTypeCd(): String? {
        return blockTypeCd
    }

    fun setImagePath(path:String?) {
        this.imagePath = path
    }

    fun setMenuName(name : String?) {
        this.menuName = name
    }

    fun getBlocks(): MutableList<RespEuxpMenuBlocksInfo.Blocks>? {
        return blocks
    }

    fun getMenuExpsPropCd () : String? {
        return menuExpsPropCd
    }

    fun setExistBlocks(isExistBlocks : Boolean) {
        this.isExistBlocks = isExistBlocks
    }

    fun setMenuExpsPropCd (menuExpsPropCd: String?) {
        this.menuExpsPropCd = menuExpsPropCd
    }

    fun setBlocks(blocks : MutableList<RespEuxpMenuBlocksInfo.Blocks>?) {
        this.blocks = blocks
    }

    fun setBlockTypeCd(blockTypeCd : String?) {
        this.blockTypeCd = blockTypeCd
    }

    fun getKidszGnbCd(): String? {
        return kidszGnbCd
    }

    fun setKidszGnbCd(kidszGnbCd : String?) {
        this.kidszGnbCd = kidszGnbCd
    }

    fun setMenuExpl(menuExpl: String?) {
        this.menuExpl = menuExpl
    }

    fun getMenuExpl() : String? {
        return menuExpl
    }

    fun setPrdprcId(prdprcId: String?) {
        this.prdprcId = prdprcId
    }

    fun getPrdprcId() : String? {
        return prdprcId
    }

    fun setCallTypeCd(callTypeCd: String?) {
        this.callTypeCd = callTypeCd
    }

    fun getCallTypeCd(): String? {
        return callTypeCd
    }

    fun setSalePrcVat(salePrcVat: String?) {
        this.salePrcVat = salePrcVat
    }

    fun getSalePrcVat(): String? {
        return salePrcVat
    }

    /**
     * Backed by the private isSubscribe property; MenuItemViewHolder uses it to choose which
     * string resource ends the image's content description.
     */
    fun setSubscribe(isSubscribe: Boolean) {
        this.isSubscribe = isSubscribe
    }

    fun isSubscribe(): Boolean {
        return isSubscribe
    }

    fun getPosterExposureTypeCode () : String? {
        return this.posterExposureTypeCode
    }

    fun setPosterExposureTypeCode (posterExposureTypeCode : String?) {
        this.posterExposureTypeCode = posterExposureTypeCode
    }

    fun getParentTitle(): String? {
        return this.parentTitle
    }

    fun setParentTitle (title: String?) {
        this.parentTitle = title
    }

    fun getAsisPrdTypCd (): String? {
        return asisPrdTypCd
    }

    fun setAsisPrdTypCd (asisPrdTypCd: String?) {
        this.asisPrdTypCd = asisPrdTypCd
    }

    /**
     * True only for the exact string "38"; a null or any other productTypeCode gives false, and
     * setProductTypeCode is the only shown way to change the result.
     */
    fun isSpecialType(): Boolean {
        return productTypeCode == "38"
    }

    fun setProductTypeCode (typeCode: String?) {
        this.productTypeCode = typeCode
    }
}
