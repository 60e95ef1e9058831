/*
 * Holds the data for one thumbnail card in a list: titles, ids, prices, image URLs, display flags,
 * and the menu and log fields that pages fill in and a view holder reads. Three flags are derived
 * lazily from the service type code, the monthly flag and the content type, and each one stays
 * fixed after its first read, so the fields it depends on must be set before that read. The
 * converters copy titles, ids and prices into log body items. The two contents variants differ
 * only in which title they use. Equality, hashing and toString look only at viewType.
 */
package com.evtavik.smartrc.main.list.block.thumbnail

import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.convertServiceTypeCode
import com.evtavik.smartrc.log.toPriceString
import com.evtavik.smartrc.main.list.ListItem
import android.view.View

/**
 * Thumbnail block view item
 */
class ThumbnailBlockItem(override val viewType: Int = 1) : ListItem(viewType) {

    @get:JvmName("title") @set:JvmName("title") var title: String? = null
    @get:JvmName("altTitle") @set:JvmName("altTitle") var altTitle: String? = null
    @get:JvmName("subtitle") @set:JvmName("subtitle") var subtitle: String? = null
    var subtitle2: String? = null
    @get:JvmName("description") @set:JvmName("description") var description: String? = null
    @get:JvmName("contentType") @set:JvmName("contentType") var contentType: String? = null
    /**
     * These defaults stay in place until the matching setter runs: ageRating "99", durationSeconds
     * 11 and duration 0.
     */
    @get:JvmName("ageRating") @set:JvmName("ageRating") var ageRating: String = "99"
    @get:JvmName("durationSeconds") @set:JvmName("durationSeconds") var durationSeconds: Int = 11
    @get:JvmName("duration") @set:JvmName("duration") var duration: Int = 0
    @get:JvmName("episodeCount") @set:JvmName("episodeCount") var episodeCount: Int? = null

    @get:JvmName("price") @set:JvmName("price") var price: String? = null
    @get:JvmName("paymentPrice") @set:JvmName("paymentPrice") var paymentPrice: String? = null

    @get:JvmName("seriesId") @set:JvmName("seriesId") var seriesId: String? = null
    @get:JvmName("episodeId") @set:JvmName("episodeId") var episodeId: String? = null
    @get:JvmName("episodeResolutionId") @set:JvmName("episodeResolutionId") var episodeResolutionId: String? = null
    @get:JvmName("productId") @set:JvmName("productId") var productId: String? = null

    @get:JvmName("runningTime") @set:JvmName("runningTime") var runningTime: String? = null
    @get:JvmName("category") @set:JvmName("category") var category: String? = null

    @get:JvmName("serviceTypeCode") @set:JvmName("serviceTypeCode") var serviceTypeCode: String? = null

    /**
     * Setters store any value without checks, so columns and sequence keep whatever a page gives,
     * zero or negative included.
     */
    @get:JvmName("columns") @set:JvmName("columns") var columns: Int = 8
    @get:JvmName("visible") @set:JvmName("visible") var visible: Boolean = true

    @get:JvmName("monthly") @set:JvmName("monthly") var monthly: Boolean = false
    @get:JvmName("badge") @set:JvmName("badge") var badge: String? = null
    @get:JvmName("tagline") @set:JvmName("tagline") var tagline: String? = null

    @get:JvmName("sequence") @set:JvmName("sequence") var sequence: Int = 1

    @get:JvmName("seriesName") @set:JvmName("seriesName") var seriesName: String? = null

    @get:JvmName("bannerUrl") @set:JvmName("bannerUrl") var bannerUrl: String? = null

    @get:JvmName("posterUrl") @set:JvmName("posterUrl") var posterUrl: String? = null
    @get:JvmName("largeImageUrl") @set:JvmName("largeImageUrl") var largeImageUrl: String? = null
    @get:JvmName("hdImageUrl") @set:JvmName("hdImageUrl") var hdImageUrl: String? = null
    @get:JvmName("thumbnailUrl") @set:JvmName("thumbnailUrl") var thumbnailUrl: String? = null
    @get:JvmName("imageUrl") @set:JvmName("imageUrl") var imageUrl: String? = null

    @get:JvmName("discounted") @set:JvmName("discounted") var discounted: Boolean = false

    // Menu, log and race fields set by the block and sub-menu pages and read by ThumbnailViewHolder.
    var menuId: String? = null
    var menuName: String? = null
    var callId: String? = null
    var sessionId: String? = null
    var blockTitle: String? = null
    var blockId: String? = null
    var trackId: String? = null
    /** The card's title as the holder shows it: the altTitle the block pages set, else the title the sub-menu pages set. */
    val result: String? get() = altTitle ?: title
    var altTitle2: String? = null
    var resolutionId: String? = null
    var contentTitle: String? = null
    var alternateTitle: String? = null
    var listPrice: String? = null
    var ppmIconUrl: String? = null
    var badgeText: String? = null
    var subCategory: String? = null
    var serviceType: String? = null
    var episodeSort: Int? = null
    var paid: Boolean = false
    var listPosition: String? = null
    var pageTitle: String? = null
    var linkValue: String? = null
    var playTime: String? = null
    var keyword: String? = null
    /** Watched share in percent; the progress bar shows above 1. */
    var watchProgress: Int = 0
    /**
     * Holds an Android View visibility constant. It starts as View.GONE, so the badge takes no
     * layout space until the field is set to another constant.
     */
    var badgeVisibility: Int = View.GONE

    // true when the service type code is "38"
    private val specialTypeCheck: Lazy<Boolean> = lazy {
        // Evaluated once, on the first isSpecialType call, and cached by lazy. Calling
        // setServiceTypeCode after that does not change the answer. A null code gives false.
        getServiceTypeCode() == "38"
    }

    // "monthly" for monthly items, otherwise null
    private val monthlyLabel: Lazy<String?> = lazy {
        // Cached on the first getMonthlyLabel call. If setMonthly(true) comes after a read that
        // returned null, the label stays null.
        if (isMonthly()) "monthly" else null
    }

    // true when the content type is "03", "04" or "05"
    private val eligibleCodeCheck: Lazy<Boolean> = lazy {
        // The match is on exact strings, so "04" gives true while "4" or a null content type falls
        // to else and gives false. The result is cached on the first isEligibleCode call, like the
        // other lazy flags.
        when (getContentType()) {
            "03", "04", "05" -> true
            else -> false
        }
    }

    fun getColumns(): Int = columns

    fun getAltTitle(): String? = altTitle

    fun getImageUrl(): String? = imageUrl

    fun getLargeImageUrl(): String? = largeImageUrl

    fun getBannerUrl(): String? = bannerUrl

    fun getPosterUrl(): String? = posterUrl

    fun getHdImageUrl(): String? = hdImageUrl

    fun getThumbnailUrl(): String? = thumbnailUrl

    /**
     * Reading this forces the lazy value, which freezes the label for the rest of the item's life.
     */
    fun getMonthlyLabel(): String? = monthlyLabel.value

    fun getEpisodeId(): String? = episodeId

    fun getEpsdRsluId(): String? = episodeResolutionId

    fun getRunningTime(): String? = runningTime

    fun getCategory(): String? = category

    fun getDescription(): String? = description

    fun getBadge(): String? = badge

    fun getTagline(): String? = tagline

    fun getTitle(): String? = title

    fun getSubtitle(): String? = subtitle

    fun getSequence(): Int = sequence

    fun getSubTitle2(): String? = subtitle2

    fun getEpisodeCount(): Int? = episodeCount

    fun getPrice(): String? = price

    fun getProductId(): String? = productId

    fun getPaymentPrice(): String? = paymentPrice

    fun getAgeRating(): String = ageRating

    fun getSeriesId(): String? = seriesId

    fun getServiceTypeCode(): String? = serviceTypeCode

    fun getDurationSeconds(): Int = durationSeconds

    fun getContentType(): String? = contentType

    fun getSeriesName(): String? = seriesName

    fun getDuration(): Int = duration

    /**
     * The first call here fixes the result for the rest of the item's life.
     */
    fun isSpecialType(): Boolean = specialTypeCheck.value

    // 할인여부
    fun isDiscounted(): Boolean = discounted

    fun isMonthly(): Boolean = monthly

    fun isVisible(): Boolean = visible

    /**
     * The first call here fixes the result for the rest of the item's life.
     */
    fun isEligibleCode(): Boolean = eligibleCodeCheck.value

    /**
     * Convert [ThumbnailBlockItem] to [MenuNaviActionBodyItem]
     */
    fun toNaviActionItem(): MenuNaviActionBodyItem {
        // Builds a new body item on each call and fills only menu_id and menu_name, taking them
        // from title and subtitle.
        return MenuNaviActionBodyItem().also {
            it.menu_id = getTitle()
            it.menu_name = getSubtitle()
        }
    }

    /**
     * Convert to [MenuNaviContentsBodyItem] with the subtitle as title
     */
    fun toContentsBodyItem(): MenuNaviContentsBodyItem {
        // The type comes from the convertServiceTypeCode extension on the possibly null code, and
        // both prices go through toPriceString. The title is subtitle, which is the only
        // difference from toContentsBodyItemByTitle.
        return MenuNaviContentsBodyItem().also {
            it.type = getServiceTypeCode().convertServiceTypeCode()
            it.title = getSubtitle()
            it.episode_id = this.episodeId
            it.episode_resolution_id = this.episodeResolutionId
            it.product_id = this.productId
            it.list_price = price.toPriceString()
            it.payment_price = paymentPrice.toPriceString()
        }
    }

    /**
     * Convert to [MenuNaviContentsBodyItem] with the alt title as title
     */
    fun toContentsBodyItemByTitle(): MenuNaviContentsBodyItem {
        // Same fields as toContentsBodyItem except the title, which is altTitle alone. Unlike
        // result, it does not fall back to title, so a null altTitle sets the body's title to
        // null.
        return MenuNaviContentsBodyItem().also {
            it.type = getServiceTypeCode().convertServiceTypeCode()
            it.title = getAltTitle()
            it.episode_id = this.episodeId
            it.episode_resolution_id = this.episodeResolutionId
            it.product_id = this.productId
            it.list_price = price.toPriceString()
            it.payment_price = paymentPrice.toPriceString()
        }
    }


    // setter

    fun setColumns(columns: Int) {
        this.columns = columns
    }

    fun setAltTitle(altTitle: String?) {
        this.altTitle = altTitle
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    fun setLargeImageUrl(largeImageUrl: String?) {
        this.largeImageUrl = largeImageUrl
    }

    fun setBannerUrl(bannerUrl: String?) {
        this.bannerUrl = bannerUrl
    }

    fun setPosterUrl(posterUrl: String?) {
        this.posterUrl = posterUrl
    }

    fun setHdImageUrl(hdImageUrl: String?) {
        this.hdImageUrl = hdImageUrl
    }

    fun setThumbnailUrl(thumbnailUrl: String?) {
        this.thumbnailUrl = thumbnailUrl
    }
    fun setEpisodeId(episodeId: String?) {
        this.episodeId = episodeId
    }

    fun setEpisodeResolutionId(episodeResolutionId: String?) {
        this.episodeResolutionId = episodeResolutionId
    }

    fun setCategory(category: String?) {
        this.category = category
    }

    // 할인여부
    fun setDiscounted(discounted: Boolean) {
        this.discounted = discounted
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setMonthly(monthly: Boolean) {
        // This has no effect on getMonthlyLabel once that label has been read.
        this.monthly = monthly
    }

    fun setBadge(badge: String?) {
        this.badge = badge
    }

    fun setTagline(tagline: String?) {
        this.tagline = tagline
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun setSubTitle2(subtitle2: String?) {
        this.subtitle2 = subtitle2
    }

    fun setSequence(sequence: Int) {
        this.sequence = sequence
    }

    fun setEpisodeCount(episodeCount: Int?) {
        this.episodeCount = episodeCount
    }

    fun setPrice(price: String?) {
        this.price = price
    }

    fun setProductId(productId: String?) {
        this.productId = productId
    }

    fun setRunningTime(runningTime: String?) {
        this.runningTime = runningTime
    }

    fun setPaymentPrice(paymentPrice: String?) {
        this.paymentPrice = paymentPrice
    }

    fun setAgeRating(ageRating: String) {
        this.ageRating = ageRating
    }

    fun setSeriesId(seriesId: String?) {
        this.seriesId = seriesId
    }

    fun setServiceTypeCode(serviceTypeCode: String?) {
        // This changes isSpecialType only if it runs before that flag's first read. The converters
        // read the field directly on every call, so they always see the latest code.
        this.serviceTypeCode = serviceTypeCode
    }

    fun setDurationSeconds(durationSeconds: Int) {
        this.durationSeconds = durationSeconds
    }

    fun setContentType(contentType: String?) {
        // This changes isEligibleCode only if it runs before that flag's first read.
        this.contentType = contentType
    }

    fun setSeriesName(seriesName: String?) {
        this.seriesName = seriesName
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is ThumbnailBlockItem) { return false }

        // Only viewType decides equality, so any two thumbnail items with the same viewType are
        // equal whatever their titles, ids or prices.
        return viewType == other.viewType
    }

    override fun hashCode(): Int {
        // Uses the same single field as equals, so equal items share a hash. For example, viewType
        // 1 hashes to 1.
        return viewType.hashCode()
    }

    override fun toString(): String {
        return "ThumbnailBlockItem(viewType=$viewType)"
    }
}
