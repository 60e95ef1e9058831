/*
 * Turns an EUXP synopsis response into Product objects and answers questions about the resulting
 * lists. fillProductList appends the response's content products and then its purchase-list
 * products to a caller-owned list, tagging caption language and, for series, episode data, and
 * finally marks one sampling product as free. The List<Product> extensions only read Product
 * getters. They pick a best product through a fixed priority cascade, build price text from the
 * cheapest item, find what is still purchasable, and collapse products to one per caption
 * language.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog

/**
 * The caller's list is appended to, not cleared, and content products precede purchase-list
 * products, so list order decides every later firstOrNull pick.
 */
internal fun fillProductList(euxpData: RespEuxpSynopsis, products: MutableList<Product>) {
    val euxpPids = ArrayList<RespEuxpSynopsis.Product>()
    val contentProducts = euxpData.content?.products?.let {
        it.takeUnless {it.isEmpty()}?.toMutableList() ?: arrayListOf()
    }
    contentProducts?.let { euxpPids += it.toMutableList() }
    (euxpData.purchaseList?.let {
        it.takeUnless {it.isEmpty()}?.toMutableList() ?: arrayListOf()
    })?.let { euxpPids += it.toMutableList() }

    for (euxpProduct in euxpPids) {
        val product = Product(euxpProduct, euxpData.responseTimeLong)
        // Caption language is set only when the content's display flag is "Y" and is explicitly
        // nulled otherwise; a missing episode resolution id is looked up as an empty string.
        product.setCaptionLanguageType(if(euxpData.content?.captionTypeDisplayYn == "Y") euxpData.findCaptionLanguageType(
            euxpProduct.episodeResolutionId ?: ""
        ) else null)

        // Episode id and resolution are filled only for series content and only for products that
        // are not priority 10.
        if(euxpData.content?.isSeries == true && !product.isPriority10()){
            // A blank episode id is skipped, leaving whatever the Product constructor assigned.
            euxpData.content?.episodeId?.takeIf { it.isNotBlank() }?.let{ product.setEpisodeId(it) }
            euxpData.findEpisodeResolutionByProduct(product)?.let {
                product.setEpisodeResolutionId(it.getEpisodeResolutionId())
            }
        }

        products.add(product)
    }

    // Sampling content: the first eligible product becomes freely viewable
    if(euxpData.content?.samplingYn == "Y" && !euxpData.needBlock() && !euxpData.isGroundWaveExceptionNeeded) {
        // Only the first candidate in list order becomes a sample, so a content product wins over
        // a purchase-list one.
        products.firstOrNull { it.isSamplingCandidate }?.also {
            it.setDirectViewYn("Y")
            it.setSalePrice(0)
            it.setSalePriceWithVat(0)
            it.setSampling(true)
        }
    }
    AppLog.debug("Product", "fillProductList()")
    AppLog.debug("Product", products.toString())
}

internal fun List<Product>.selectBestProduct(
    episodeId: String? = null,
    targetLanguageType: String = "02"
): Product? {
    if (isEmpty()) return null

    val normalizedEpisodeId = episodeId?.takeIf { it.isNotBlank() }
    // Picks by episode id when one is given, otherwise by caption language with the first product as fallback
    val selectByPrioritySet: (List<Product>) -> Product? = { products ->
        if (normalizedEpisodeId != null) {
            products.firstOrNull { it.getEpisodeId() == normalizedEpisodeId }
        } else {
            products.firstOrNull { it.getCaptionLanguageType() == targetLanguageType } ?: products.firstOrNull()

        }
    }

    // Tiers are tried in order: special priority, priority 32, possessed, free, then all products.
    // For example, with episodeId "E2" and no product carrying E2, every tier returns null, and
    // the retry without an episode id then returns a language match or the first product, so a
    // non-empty list always yields a result.
    var result: Product? = selectByPrioritySet(filter { it.isSpecialPriority() })
    if (result == null) result = selectByPrioritySet(filter { it.isPriority32() })
    if (result == null) result = selectByPrioritySet(filter { it.isPossessed() })
    if (result == null) result = selectByPrioritySet(filter { it.getSalePrice() == 0 })
    if (result == null) result = selectByPrioritySet(this)
    if (result == null && normalizedEpisodeId != null) result = selectBestProduct(null, targetLanguageType)
    return result
}

internal fun List<Product>.findSeriesPurchaseProduct(): Product? {
    // Returns the first type "30" product that is not already viewable and not expired, or null.
    return this.find { !it.isDirectView() && it.getType() == "30" && !it.isExpired() }
}

internal fun List<Product>.getFirstSelectedId(): String {
    // Returns an empty string when no product is sampling or the sampling one has no price id.
    return find { it.isSampling() }?.getPriceId() ?: ""
}

internal fun List<Product>.buildPriceLabel(): String? {
    if (this.isEmpty()) return null

    // The cheapest product is picked by sale price; if the price is nullable, Kotlin's ordering
    // puts a null price before any number.
    val minPriceProduct = this.sortedBy { it.getSalePrice() }[0]
    val priceText = minPriceProduct.getSalePriceWithVatFormat()
    if (priceText.isNullOrBlank()) return null

    // For more than one product the formatted cheapest price gets a "~" to signal higher options,
    // for example "(text~)", while a single product gives "(text)".
    return "($priceText" + if (this.size > 1) "~)" else ")"
}

internal fun List<Product>.buildPriceText(): String? {
    if (this.isEmpty()) return null

    val minPriceProduct = this.sortedBy { it.getSalePrice() }[0]
    val priceText = minPriceProduct.getSalePriceWithVatFormat()
    if (priceText.isNullOrBlank()) return null

    return if (this.size > 1) "$priceText~" else priceText
}

internal fun List<Product>.getPurchaseTargetEpisodeIdsWithComma(): String? {
    if (isNullOrEmpty()){
        return null
    }

    // Pairs of episode id and price id for already viewable products, which the loop below
    // compares each candidate against.
    val purchasedEpisodeIds = filter { it.isDirectView() }.map { Pair(it.getEpisodeId(), it.getPriceId()) }
    AppLog.debug("Product", "getPurchaseTargetEpisodeIdsWithComma() purchasedEpisodeIds : $purchasedEpisodeIds")

    val targetEpisodeIds = mutableSetOf<String>()

    forEach { product ->
        val isAlreadyPurchasedForEpisode = product.isDirectView()

        if(!isAlreadyPurchasedForEpisode && !product.getEpisodeId().isNullOrEmpty()){
            if(!product.isPriority20()){
                if(purchasedEpisodeIds.isEmpty()){
                    product.getEpisodeId()?.let { targetEpisodeIds.add(it) }
                } else {
                    // A candidate episode is added as soon as any purchased pair has a non-null
                    // episode id or non-null price id differing from the candidate's, ignoring
                    // case. For example, purchased (E1,P1) and candidate (E1,P2) add E1. The set
                    // keeps each id once.
                    purchasedEpisodeIds.forEach { pair ->
                        if((pair.first != null && !pair.first.equals(product.getEpisodeId(), ignoreCase = true)) ||
                            (pair.second != null && !pair.second.equals(product.getPriceId(), ignoreCase = true))){
                            product.getEpisodeId()?.let { targetEpisodeIds.add(it) }
                        }
                    }
                }
            }
        }
    }

    // An empty set gives null rather than an empty string.
    return targetEpisodeIds.joinToString(",").takeIf { it.isNotEmpty() }
}

/**
 * Null or empty input is false; otherwise every product must be priority 41.
 */
internal fun List<Product>?.isAllAvailable() = if (isNullOrEmpty()) {
    false
} else {
    all { it.isPriority41() }
}

internal fun List<Product>.hasAvailableItem() = any {
    it.isSpecialPriority() && it.isUsed()
}

internal fun List<Product>.hasPurchasedAvailableItem() = any {
    it.isDirectView() && it.isSpecialPriority() && it.isUsed()
}

/**
 * Null or empty input yields null; products without a price id contribute empty strings, so their
 * separating spaces remain.
 */
internal fun List<Product>?.joinProductNames() = this?.takeUnless {
    it.isEmpty()
}?.joinToString(" ") { it.getPriceId().orEmpty() }

/**
 * Keeps one product per caption language, with a null language collected under the key "null". Map
 * values keep the insertion order of their keys.
 */
internal fun List<Product>.removeDuplicateProducts(): List<Product> {
    val result = mutableMapOf<String, Product>()

    fun applyByCaptionLanguage(products: List<Product>) {
        products.forEach { product ->
            val key = product.getCaptionLanguageType() ?: "null"
            result[key] = result[key] ?: product
        }
    }

    fun applyByResolutionAndPrice(products: List<Product>) {
        products.forEach { product ->
            if (product.isHighResolution()) return@forEach

            val key = product.getCaptionLanguageType() ?: "null"
            val existing = result[key]
            result[key] = when {
                existing == null -> product
                // A regular non-high-resolution product replaces a high-resolution entry, even one
                // from the priority passes.
                existing.isHighResolution() -> product
                // When purchase status differs, the newcomer wins only if it is purchased and the
                // entry is not special priority. Otherwise the higher price wins under the same
                // condition, so 5000 replaces an unprotected 3000 entry, including a priority-32
                // one.
                existing.isPurchased() != product.isPurchased() -> if (!existing.isSpecialPriority() && product.isPurchased()) product else existing
                (product.getSalePrice() ?: 0) > (existing.getSalePrice() ?: 0) -> if (!existing.isSpecialPriority()) product else existing
                else -> existing
            }
        }
    }

    val priorityProducts = filter { it.isSpecialPriority() || it.isPriority32() }
    // Non-high-resolution priority products claim each language first; the second pass only fills
    // languages that still lack an entry, so a high-resolution priority product is kept only when
    // no lower-resolution one shares its language.
    applyByCaptionLanguage(priorityProducts.filter { !it.isHighResolution() })
    applyByCaptionLanguage(priorityProducts)

    val regularProducts = filter { !(it.isSpecialPriority() || it.isPriority32()) }
    applyByResolutionAndPrice(regularProducts)

    return result.values.toList()
}

/**
 * Null or empty input gives null; otherwise the result may be an empty list.
 */
internal fun List<Product>?.filterFlaggedProducts(): List<Product>? = when {
    isNullOrEmpty() -> null
    else -> filter { it.isSpecialPriority() && it.isPurchased() }
}

internal fun List<Product>.filterProductsByPurchase(
    mainProduct: Product?,
    productsInPurchased: List<Product>?
): List<Product>? {
    // Without a viewable main product, every not-yet-viewable product is offered; a
    // special-priority main product offers nothing (null).
    if (mainProduct == null || !mainProduct.isDirectView()) {
        return filter { !it.isDirectView() }
    }

    val isSpecial = mainProduct.isSpecialPriority()
    if (isSpecial) return null

    // Without a purchased list the threshold price is 0 and no languages are known.
    val topPriceAndLanguageSetInPurchased = productsInPurchased?.getTopPriceAndLanguageSet()
    AppLog.debug("Product", "topPriceAndLanguageSetInPurchased=$topPriceAndLanguageSetInPurchased")
    // Keeps unviewed products that satisfy any one of four tests. For example, with purchased
    // [(ko, 3000)], candidate (ko, 5000) passes on price and candidate (en, 1000) passes on
    // language.
    return filter { product ->
        val isNotAlreadyPurchasedForEpisode = !product.isDirectView()
        val productCaptionType = product.getCaptionLanguageType()

        val priceHigher = isNotAlreadyPurchasedForEpisode &&
                (product.getSalePrice() ?: 0) > (topPriceAndLanguageSetInPurchased?.first ?: 0)
        
        val notContainLanguage = isNotAlreadyPurchasedForEpisode &&
                !productCaptionType.isNullOrBlank() &&
                (topPriceAndLanguageSetInPurchased?.second?.any { it == productCaptionType } != true)

        val priceLowerButNotPurchased = isNotAlreadyPurchasedForEpisode && product.isPossessed()

        val priceHigherButLackerInPurchased = isNotAlreadyPurchasedForEpisode && productsInPurchased?.any {
            productCaptionType != null && productCaptionType == it.getCaptionLanguageType() &&
                    (product.getSalePrice() ?: 0) > (it.getSalePrice() ?: 0)
        } == true

        priceHigher || notContainLanguage || priceLowerButNotPurchased || priceHigherButLackerInPurchased
    }
}

/**
 * Null prices count as 0 and the top price never drops below 0; an empty list gives (0, empty
 * set).
 */
internal fun List<Product>.getTopPriceAndLanguageSet(): Pair<Int, Set<String>> {
    var topPrice = 0
    val languageSet = mutableSetOf<String>()

    forEach { product ->
        val price = product.getSalePrice() ?: 0
        if (topPrice < price) {
            topPrice = price
        }
        languageSet.add(product.getCaptionLanguageType() ?: "null")
    }

    return Pair(topPrice, languageSet)
}

/**
 * Products still to be bought: neither viewable already nor the one being played or one of its play
 * options.
 */
internal fun findPurchaseTargetProducts(products: List<Product>, selected: Product?, options: List<Product>?): List<Product> =
    products.filter { !it.isDirectView() && it != selected && options?.contains(it) != true }
