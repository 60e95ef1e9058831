/*
 * Mutable holder for one ad's impression and error URLs, its creative and its extension.
 */
package com.evtavik.nads.internal.sdk.vast.domain

data class Ad2(
    var impression: MutableList<String> = ArrayList(1),
    var error: MutableList<String> = ArrayList(1),
    var creative: Creative2? = null,
    var oneAdExtension: OneAdExtension? = null
) {
    /**
     * Output starts with Ad, not the class name Ad2.
     */
    override fun toString(): String =
        "Ad(impression=$impression, error=$error, creative=$creative, oneAdExtension=$oneAdExtension)"
}
