/*
 * Turns playback positions into countdown, skip-availability and tracking-URL callbacks for one
 * creative. The constructor derives the skip point and quartile interval, calls onStart
 * immediately, and copies the creative's quartile and progress URLs. Each onProgress call then
 * stores the position and fires the callbacks whose thresholds have been passed. Each URL list is
 * reported at most once.
 */
package com.evtavik.nads.internal.sdk

import com.evtavik.nads.internal.sdk.vast.domain.Creative2
import com.evtavik.nads.utils.NadLogger
import java.util.Arrays

internal class ProgressTracker(
        private val mListener: Callback,
        mDurationMillis: Int,
        skipOffsetInSec: Int,
        creative: Creative2) {

    internal interface Callback {
        fun onStart()
        fun onSkipAvailable()
        fun showCountdown(remainingSeconds: Int)
        fun sendUrls(urls: List<String>)
    }

    private val mHasSkip: Boolean // hasSkip
    private var mReported = booleanArrayOf(false, false, false)
    private val mSkippableMillis: Int // 타임라인에 skip이 가능한 시간 존재 여부와 관련
    private var mTrackingUrls: Array<List<String>> //{first-quartile, midpoint, third-quartile}
    private var mLastPosition: Long = 0 //현재시간값을 저장해놓기 위한 변수
    private val mIntervalMillis: Int
    private val mProgressEvents: MutableList<ProgressReport>

    init {
        //Initialize variable - start
        mIntervalMillis = mDurationMillis / 4

        //Initialize variable - end
        Arrays.fill(mReported, false)
        // A skip offset of 0 sets the skip point to the full duration, so mHasSkip is false. For
        // example, an offset of 5 with 30000 ms gives 5000 ms, and mHasSkip is true.
        mSkippableMillis = when (skipOffsetInSec) {
            0 -> mDurationMillis
            else -> skipOffsetInSec * 1000
        }
        mHasSkip = mDurationMillis > mSkippableMillis

        NadLogger.debug("hasSkip={}, duration={}, skippableMillis={}", mHasSkip, mDurationMillis, mSkippableMillis)

        mListener.onStart()
        mTrackingUrls = arrayOf(creative.firstQuartileUrl, creative.midpointUrl, creative.thirdQuartileUrl)
        mLastPosition = 0
        val progressOffset = creative.progressOffset
        val progressUrl = creative.progressUrl
        // progressUrl is indexed up to the size of progressOffset, so it needs at least that many
        // entries. Offsets are converted from seconds to milliseconds.
        val count = progressOffset.size
        mProgressEvents = ArrayList()

        for (i in 0 until count) {
            mProgressEvents.add(ProgressReport(false, progressOffset[i] * 1000, progressUrl[i]))
        }
    }

    val lastPosition: Long
        get() = mLastPosition

    fun onProgress(position: Int?) {

        if (position == null) return
        // keep current time
        mLastPosition = position.toLong()
        // remaining time
        val remainingSeconds = Math.round((mSkippableMillis - position) / 1000.0f)
        if (remainingSeconds > 0) {
            mListener.showCountdown(remainingSeconds)
        } else if (mHasSkip) {
            mListener.onSkipAvailable()
        }

        // The scan runs from the third quartile down and stops after one send, so at most one
        // quartile fires per call. With 20000 ms (interval 5000), a first call at 16000 sends the
        // third-quartile URLs, and the next call sends the midpoint URLs.
        for (i in mReported.indices.reversed()) {
            if (!mReported[i] && position > mIntervalMillis * (i + 1)) {
                mListener.sendUrls(mTrackingUrls[i])
                mReported[i] = true
                break
            }
        }

        // Progress events fire in list order, at most one per call.
        for (progressEvent in mProgressEvents) {
            if (!progressEvent.reported && position > progressEvent.offset) {
                mListener.sendUrls(arrayListOf(progressEvent.url))
                progressEvent.reported = true
                break
            }
        }
    }

    private data class ProgressReport(
            var reported: Boolean = false,
            val offset: Int = 0,
            val url: String = "")

}
