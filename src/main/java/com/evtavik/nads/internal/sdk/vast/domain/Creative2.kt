package com.evtavik.nads.internal.sdk.vast.domain

/**
 * List fields start as empty lists; clickTracking and mediaFiles can be set to null. The URL lists
 * are val, so only their contents can change. skipOffset is the only non-null number and defaults to 0.
 */
data class Creative2(
    var sequence: Int? = 0,
    var skipOffset: Int = 0,
    var duration: Int? = 0,
    val startUrl: MutableList<String> = ArrayList(1),
    val firstQuartileUrl: MutableList<String> = ArrayList(1),
    val midpointUrl: MutableList<String> = ArrayList(1),
    val thirdQuartileUrl: MutableList<String> = ArrayList(1),
    val completeUrl: MutableList<String> = ArrayList(1),
    val skipUrl: MutableList<String> = ArrayList(1),
    val progressUrl: MutableList<String> = ArrayList(1),
    val progressOffset: MutableList<Int> = ArrayList(1),
    var clickThrough: String? = null,
    var clickTracking: MutableList<String>? = ArrayList(1),
    var mediaFiles: MutableList<MediaFile>? = ArrayList(1)
) {
    /**
     * Labelled "Creative" rather than "Creative2", listing every property in declaration order.
     */
    override fun toString(): String =
        "Creative(sequence=$sequence, skipOffset=$skipOffset, duration=$duration, startUrl=$startUrl" +
            ", firstQuartileUrl=$firstQuartileUrl, midpointUrl=$midpointUrl, thirdQuartileUrl=$thirdQuartileUrl" +
            ", completeUrl=$completeUrl, skipUrl=$skipUrl, progressUrl=$progressUrl" +
            ", progressOffset=$progressOffset, clickThrough=$clickThrough" +
            ", clickTracking=$clickTracking, mediaFiles=$mediaFiles)"
}
