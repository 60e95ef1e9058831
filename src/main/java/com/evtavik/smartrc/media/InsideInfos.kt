/*
 * Holds scene timing for playback, built from a server inside-info response: an intro skip window
 * and a list of cookie scenes, each with start and end times and an image path. The secondary
 * constructor walks the response scenes once and fills fields according to each scene's type code,
 * and the accessors expose the results. Scenes with any other code are ignored, and a missing or
 * empty scene list leaves every field at its default.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.server.xpg.RespEuxpInsideInfo

data class InsideInfos(
    private var isAutoIntroSkip: Boolean? = false,
    private var introSkipTime: Int? = 0,
    private var endingTime: Int? = 0,
    private var cookiesInfo: ArrayList<CookieInfo>? = null,
    private var nextSeriesData: NextSeriesData? = null
) {

    fun getEndingTime(): Int? {
        return endingTime
    }

    /**
     * True only when the cookie list exists and holds at least one entry.
     */
    val isExistingCookie: Boolean
        get() {
            if (cookiesInfo != null && cookiesInfo!!.isNotEmpty()) {
                return true
            }
            return false
        }

    fun getIntroSkipTime(): Int? {
        return introSkipTime
    }

    val infoCookie: ArrayList<CookieInfo>?
        get() = cookiesInfo

    constructor(src: RespEuxpInsideInfo.InsideInfo) : this() {
        val scenes = src.scenes
        // Null or empty scenes keep the defaults: both times stay 0 and there is no cookie list.
        if (scenes == null || scenes.isEmpty()) return
        for (scene in scenes) {
            when (scene.sceneTypeCode) {
                introSkipCode -> {
                    // Both times are multiplied by 1000, so a start of 5 gives 5000. A later
                    // code-20 scene overwrites an earlier one, and a null time throws.
                    introSkipTime = scene.sceneStartTime!! * 1000
                    endingTime = scene.sceneEndTime!! * 1000
                }
                cookieCode -> {
                    val temp = CookieInfo()
                    // The safe call leaves a null time as null here instead of throwing.
                    temp.setStartTime(scene.sceneStartTime?.times(1000))
                    temp.setEndTime(scene.sceneEndTime?.times(1000))
                    temp.setImagePath(scene.imgPath + "/" + scene.imgName)
                    // The list is created lazily, so it stays null when no cookie scene is
                    // present.
                    if (cookiesInfo == null) {
                        cookiesInfo = ArrayList()
                    }
                    cookiesInfo?.add(temp)
                }
            }
        }
    }

    class CookieInfo {
        private var startTime: Int? = 0
        private var endTime: Int? = 0
        private var imagePath: String? = null

        fun getStartTime(): Int? {
            return startTime
        }

        fun getEndTime(): Int? {
            return endTime
        }

        fun setStartTime(startTime: Int?) {
            this.startTime = startTime
        }

        fun setEndTime(endTime: Int?) {
            this.endTime = endTime
        }

        fun setImagePath(imagePath: String?) {
            this.imagePath = imagePath
        }
    }

    companion object {

        private const val sceneCode10 = "10"
        private const val introSkipCode = "20"
        private const val sceneCode30 = "30"
        private const val cookieCode = "50"
    }


    class NextSeriesData()
}
