/*
 * Holds a video's stream URL and license URL for each definition and picks which stream to play.
 * findSourceByDefinition maps definitions 0–3 to URL/license pairs and falls back when the
 * requested URL is empty; getAvailableDefinitions lists definitions whose URLs are non-blank.
 */
package com.evtavik.smartrc.media

interface VideoSources {

    val previewTime: Int?
    val sdUrl: String?
    val hdUrl: String?
    val fhdUrl: String?
    val autoUrl: String?

    val sdLicenseUrl: String?
    val hdLicenseUrl: String?
    val fhdLicenseUrl: String?
    val autoLicenseUrl: String?

    val isEmpty: Boolean
        get() = sdUrl.isNullOrEmpty() && hdUrl.isNullOrEmpty() && fhdUrl.isNullOrEmpty() && autoUrl.isNullOrEmpty()

    val isPreview: Boolean

    /**
     * Definitions: 0 = SD, 1 = auto, 2 = HD, 3 = FHD.
     * Falls back to the highest available definition when the requested one has no URL.
     */
    fun findSourceByDefinition(definition: Int): Triple<Int, String, String?>? {
        val sources = mapOf(
            3 to Pair(fhdUrl, fhdLicenseUrl),
            2 to Pair(hdUrl, hdLicenseUrl),
            1 to Pair(autoUrl, autoLicenseUrl),
            0 to Pair(sdUrl, sdLicenseUrl)
        )
        val source = sources[definition]
        if (source?.first.isNullOrEmpty()) {
            // Walks keys 3 down to 0. A request for 2 with no hdUrl but an fhdUrl returns (3,
            // fhdUrl, fhdLicenseUrl), and an unknown code such as 5 also ends up here.
            for (i in sources.size - 1 downTo 0) {
                val fallback = sources[i]
                if (!fallback?.first.isNullOrEmpty()) {
                    return Triple(i, fallback!!.first!!, fallback.second)
                }
            }
            return null
        }
        // source is non-null here, because a missing entry has a null URL and takes the branch
        // above.
        return Triple(definition, source!!.first!!, source.second)
    }

    fun getAvailableDefinitions(): List<Int> {
        val list = ArrayList<Int>()
        // Codes are added in the order 1, 0, 2, 3, not in numeric order.
        if (autoUrl?.takeIf { !it.isBlank() } != null) {
            list.add(1)
        }
        if (sdUrl?.takeIf { !it.isBlank() } != null) {
            list.add(0)
        }
        if (hdUrl?.takeIf { !it.isBlank() } != null) {
            list.add(2)
        }
        if (fhdUrl?.takeIf { !it.isBlank() } != null) {
            list.add(3)
        }
        return list
    }

    companion object
}
