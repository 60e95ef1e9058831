/*
 * Holds the data for one banner entry in a list: a view type passed to ListItem, a menu name, and
 * nullable string fields filled through setters. A restriction flag comes from the rating code,
 * while equality and hashing rest only on view type and menu name.
 */
package com.evtavik.smartrc.main.list.block.banner

import com.evtavik.smartrc.main.list.ListItem

class BannerBlockItem(
    override val viewType: Int = 1, @get:JvmName("menuName") @set:JvmName("menuName") var menuName: String? = null
) : ListItem(viewType) {

    /**
     * These explicit get functions can coexist with the properties below only because JvmName
     * renames each property's JVM accessors; otherwise the generated getCallUrl and the like would
     * clash with them.
     */
    fun getCallUrl() = callUrl
    fun getImagePath() = imagePath
    fun getCallType() = callType
    fun getCallId() = callId
    fun getEpisodeId() = episodeId
    fun getPosterPath() = posterPath
    fun getMenuName() = menuName
    fun getSynonymType() = synonymType
    fun getProductId() = productId
    fun getRatingCode() = ratingCode
    fun getLevel() = level
    @get:JvmName("posterPath") @set:JvmName("posterPath") var posterPath: String? = null
    @get:JvmName("episodeId") @set:JvmName("episodeId") var episodeId: String? = null
    @get:JvmName("imagePath") @set:JvmName("imagePath") var imagePath: String? = null
    @get:JvmName("callUrl") @set:JvmName("callUrl") var callUrl: String? = null
    @get:JvmName("ratingCode") @set:JvmName("ratingCode") var ratingCode: String? = null
    @get:JvmName("callType") @set:JvmName("callType") var callType: String? = null
    @get:JvmName("productId") @set:JvmName("productId") var productId: String? = null
    @get:JvmName("synonymType") @set:JvmName("synonymType") var synonymType: String? = null
    @get:JvmName("level") @set:JvmName("level") var level: String? = null
    @get:JvmName("callId") @set:JvmName("callId") var callId: String? = null
    /**
     * Evaluated on the first read of isRestricted and then cached, so ratingCode must be set
     * before that read, and a later setRatingCode does not change it. For example "04" gives true,
     * while "02" or null gives false.
     */
    private val restricted: Boolean by lazy {
        when (ratingCode) {
            "03", "04", "05" -> true
            else -> false
        }
    }

    val isRestricted: Boolean
        get() = restricted

    fun setCallUrl(callUrl: String?) {
        this.callUrl = callUrl
    }

    fun setImagePath(imagePath: String?) {
        this.imagePath = imagePath
    }

    fun setCallType(callType: String?) {
        this.callType = callType
    }

    fun setCallId(callId: String?) {
        this.callId = callId
    }

    fun setEpisodeId(episodeId: String?) {
        this.episodeId = episodeId
    }

    fun setLevel(level: String?) {
        this.level = level
    }

    fun setPosterPath(posterPath: String?) {
        this.posterPath = posterPath
    }

    fun setSynonymType(synonymType: String?) {
        this.synonymType = synonymType
    }

    fun setProductId(productId: String?) {
        this.productId = productId
    }

    fun setRatingCode(ratingCode: String?) {
        this.ratingCode = ratingCode
    }

    /**
     * Only viewType and menuName are compared, so two banners differing just in callUrl or
     * ratingCode count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerBlockItem) return false
        if (viewType != other.viewType) return false
        if (menuName != other.menuName) return false
        return true
    }

    /**
     * Mixes the same two fields as equals, using 0 for a null menuName, so equal items always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = viewType.hashCode()
        result = 31 * result + (menuName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BannerBlockItem(viewType=$viewType, menuName=$menuName)"
    }
}
