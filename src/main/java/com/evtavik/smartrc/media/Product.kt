/*
 * Holds one purchasable offer for a piece of content and derives display labels and availability
 * from it. It is built either through the primary constructor or from a server synopsis product
 * plus a clock value. That second path copies codes and prices and turns the price window into
 * epoch milliseconds. Cached type and resolution flags feed the policy message, the D-day label
 * and the purchase check, while the time fields feed the availability and expiry checks. Setters
 * let callers overwrite direct-view, purchase, price, caption and sampling state after
 * construction.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog.debug
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * All state is private and reached through the methods below; the generated equals, hashCode and
 * copy cover only these constructor properties, not the lazy flags.
 */
data class Product(
    private var type : String? = null, //상품 Type
    private var ppmProductName : String? = null, //월정액 상품명
    private var priceId : String? = null, //상품코드
    private var resolutionType : String? = null, //Resolution 정보
    private var possessionYn : String? = null,  //소장 여부
    private var captionLanguageType : String? = null,
    private var captionLanguageTypeOrigin : String? = null,
    private var episodeId : String? = null,
    private var episodeResolutionId : String? = null,
    private var seriesId : String? = null,
    private var productPrice : Int? = null,
    private var productPriceWithVat : Int? = null,
    private var salePrice : Int? = null,
    private var salePriceWithVat : Int? = null,
    private var directViewYn : String? = null,
    private var purchaseYn : String? = null,
    private var nScreenYn : String? = null,
    private var purchasePriorityString : String? = null,
    private var beginTime : Long = 0L,
    private var expireTime : Long = 0L,
    private var currentTime : Long = 0L,
    private var isUsed : Boolean = true,
    private var isSampling : Boolean = false
) {
    companion object {}

    /**
     * Leaves directViewYn, purchaseYn and isSampling at their defaults, so callers must fill them
     * later through the setters.
     */
    constructor(src: RespEuxpSynopsis.Product, currentTime : Long) : this() {
        this.type = src.productType
        this.ppmProductName = src.ppmProductName
        this.priceId = src.productPriceId
        this.resolutionType = src.resolutionType
        this.possessionYn = src.possessionYn
        this.captionLanguageType = src.captionLanguageType
        // Keeps a second copy of the caption code so the value from the server survives later
        // calls to setCaptionLanguageType.
        this.captionLanguageTypeOrigin = src.captionLanguageType

        this.episodeId = src.episodeId
        this.episodeResolutionId = src.episodeResolutionId
        this.seriesId = src.seriesId
        this.productPrice = src.productPrice
        this.productPriceWithVat = src.productPriceWithVat
        this.salePrice = src.salePrice
        this.salePriceWithVat = src.salePriceWithVat
        this.nScreenYn = src.nScreenYn
        this.purchasePriorityString = src.purchasePriority
        // Only an exact "Y" marks the product used, so a null useYn gives false here even though
        // the primary constructor defaults to true.
        this.isUsed = src.useYn == "Y"

        // All three parses share one try, so an exception on the begin date leaves expire and
        // current time at 0, which makes isAvailable return false.
        try {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            this.beginTime = src.productPriceBeginDateString?.let { sdf.parse(it)?.time } ?: 0L
            this.expireTime = src.productPriceEndDateString?.let { sdf.parse(it)?.time } ?: 0L
            // currentTime is expected as a 14-digit number in the same yyyyMMddHHmmss pattern, not
            // as epoch milliseconds; its decimal text is parsed like the date strings.
            this.currentTime = sdf.parse("$currentTime")?.time ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each flag is computed from its field on first read and then cached, which holds because
     * type, resolutionType and priceId have no setters. JvmName renames the generated getter so it
     * does not clash on the JVM with the public function of the same name.
     */
    @get:JvmName("isSpecialPriorityLazy") private val isSpecialPriority : Boolean by lazy {
        when (type) {
            "30", "34", "35", "36" -> true
            else -> false
        }
    }

    @get:JvmName("isPriority20Lazy") private val isPriority20 : Boolean by lazy {
        type == "20"
    }

    @get:JvmName("isPriority32Lazy") private val isPriority32 : Boolean by lazy {
        type == "32"
    }
    @get:JvmName("isPriority10Lazy") private val isPriority10 : Boolean by lazy {
        type == "10"
    }

    @get:JvmName("isPriority38Lazy") private val isPriority38 : Boolean by lazy {
        type == "38"
    }

    @get:JvmName("isPriority41Lazy") private val isPriority41 : Boolean by lazy {
        type == "41"
    }

    @get:JvmName("isHighResolutionLazy") private val isHighResolution : Boolean by lazy {
        resolutionType == "30" || resolutionType == "35"
    }

    @get:JvmName("isSpecialSeriesLazy") private val isSpecialSeries : Boolean by lazy {
        // Matches priceId against a fixed set of codes; any other id, including null, gives false.
        priceId == "1476793" || priceId == "410705773" || priceId == "1210230" || priceId == "410705797" || priceId == "411047660"
    }

    /**
     * Groups digits by thousands and appends the won suffix, so 12100 becomes "12,100원"; a null
     * price gives an empty string.
     */
    fun getSalePriceWithVatFormat(): String {
        return salePriceWithVat?.run {
            "${DecimalFormat("###,###").format(this)}원"
        } ?: ""
    }

    /**
     * Returns the product name, or the fallback title, paired with a countdown text, and only does
     * so for special-priority types whose current and expire times both parsed.
     */
    fun getDDayLabel(): Pair<String, String>? {
        return if (isSpecialPriority) {
            val title = if (!ppmProductName.isNullOrBlank()) ppmProductName!! else "월정액"
            if (currentTime > 0L && expireTime > 0L) {
                // Integer division turns epoch milliseconds into whole days since the epoch, so
                // the count follows UTC day boundaries rather than elapsed hours.
                val currentDay = currentTime / 1000 / 60 / 60 / 24
                val expireDay = expireTime / 1000 / 60 / 60 / 24
                val beginDay = beginTime / 1000 / 60 / 60 / 24
                val dDay = expireDay - currentDay
                debug("Product", "currentDay: $currentDay")
                debug("Product", "expireDay: $expireDay")
                debug("Product", "dDay: $dDay")
                // A label is produced only when 1 to 7 days are left. With expireDay 19003 and
                // currentDay 19000, dDay is 3 and the text ends in D-3; 0 or a negative value
                // gives null.
                if (dDay in 1L..7L) {
                    Pair(title, "편성 종료 D-$dDay")
                } else null
            } else null
        } else null
    }

    /**
     * Checks run in a fixed order, so a high-resolution product gets the mobile restriction
     * message even when it is possessed or free.
     */
    fun getViewingPolicyMessage(): Pair<String, String?>? {
        return if (isHighResolution()) {
            Pair("콘텐츠 제공사 요청으로 모바일에서는 시청 불가", null)
        } else if (isPossessed()) {
            Pair("B tv 해지 전 무제한 시청 가능", null)
        } else if (isSpecialPriority() || isPriority32()) {
            // The second element carries the product name only in this branch, and only when that
            // name is not blank.
            ppmProductName?.takeIf { it.isNotBlank() }?.run {
                Pair("이용 기간 동안 시청 가능", this)
            } ?: run {
                if (isPriority32()) {
                    Pair("기간권 이용 기간 동안 시청 가능", null)
                } else {
                    Pair("월정액 이용 기간 동안 시청 가능", null)
                }
            }
        } else if (salePrice == 0) {
            Pair("무료 시청 가능", null)
        } else {
            Pair("대여 기간 내 시청 가능", null)
        }
    }

    fun isAvailable(): Boolean {
        // The window is half-open, with begin inclusive and expire exclusive, and isUsed must also
        // hold.
        val isAvailable = beginTime <= currentTime && currentTime < expireTime && isUsed
        debug("Product", "product.isAvailable=$isAvailable")
        return isAvailable
    }
    fun isExpired() : Boolean {
        return (currentTime > expireTime)
    }
    fun isSpecialSeries() = isSpecialSeries
    /**
     * True for the special-priority types, for type 32, or for a possessed product.
     */
    fun isPurchaseAvailable() = isSpecialPriority || isPriority32 || isPossessed()
    fun isSpecialPriority() = isSpecialPriority
    fun isPriority20() = isPriority20
    fun isPriority32() = isPriority32
    fun isPriority10() = isPriority10
    fun isPriority38() = isPriority38
    fun isPriority41() = isPriority41
    fun getType() = type
    fun getPpmProductName() = ppmProductName
    fun getPriceId() = priceId
    fun getResolutionType() = resolutionType
    fun getEpisodeId(): String? = episodeId

    fun getEpisodeResolutionId(): String? = episodeResolutionId

    fun getSeriesId() = seriesId
    fun getProductPriceWithVat() : Int? {
        return productPriceWithVat
    }

    fun getSalePrice() = salePrice

    fun getSalePriceWithVat(): Int? {
        return salePriceWithVat
    }

    fun isSampling(): Boolean {
        return isSampling
    }
    fun isHighResolution() = isHighResolution
    /**
     * These Yn checks compare with "Y" exactly, so null or any other value reads as false.
     */
    fun isPossessed() = possessionYn == "Y"
    fun getPossessionYn() = possessionYn
    fun isDirectView() = directViewYn == "Y"
    // Sampling frees the first product not already viewable.
    val isSamplingCandidate: Boolean get() = !isDirectView()
    fun getPurchaseYn() = purchaseYn
    fun isPurchased() = purchaseYn == "Y"
    fun getCaptionLanguageType() = captionLanguageType
    fun getCaptionLanguageTypeOrigin() = captionLanguageTypeOrigin
    /**
     * Maps caption codes to display labels; null or any unlisted code falls back to the last
     * label.
     */
    fun getCaptionLanguageName(): String {
        return when (captionLanguageType) {
            "01" -> "더빙"
            "02" -> "자막"
            "03" -> "영어자막"
            "04" -> "영어더빙"
            "05" -> "중국어더빙"
            "13" -> "기타"
            "15" -> "다국어자막"
            else -> "본편"
        }
    }
    fun isUsed() = isUsed

    /**
     * Changes only the current caption code; getCaptionLanguageTypeOrigin still returns the value
     * set at construction.
     */
    fun setCaptionLanguageType(captionLanguageType: String?) {
        this.captionLanguageType = captionLanguageType
    }
    fun setDirectViewYn(directViewYn: String?) {
        this.directViewYn = directViewYn
    }

    fun setEpisodeId(episodeId: String?) {
        this.episodeId = episodeId
    }

    fun setEpisodeResolutionId(episodeResolutionId: String?) {
        this.episodeResolutionId = episodeResolutionId
    }
    fun setPurchaseYn(purchaseYn: String?) {
        this.purchaseYn = purchaseYn
    }
    fun setSalePrice(salePrice: Int?) {
        this.salePrice = salePrice
    }
    fun setSalePriceWithVat(salePriceWithVat: Int?) {
        this.salePriceWithVat = salePriceWithVat
    }
    /**
     * This is the only setter that changes isSampling, which the secondary constructor leaves
     * false.
     */
    fun setSampling(isSampling : Boolean) {
        this.isSampling = isSampling
    }

}
