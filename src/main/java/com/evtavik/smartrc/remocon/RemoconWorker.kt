/*
 * Drives the remote-control screen. It sends commands to the set-top box through NPSManager one
 * after another, holds back at most two more, and turns each reply into the now-playing panel of
 * the top RemoconActivity. One shared instance serves a stack of activities: obtain pushes an
 * activity and destroy pops one, clearing the instance when none are left. loadWork2 sends or
 * queues a command and starts a five-second timeout. The reply callback or onTimeout then marks
 * the worker idle and sends the next queued command. A VOD reply fetches a synopsis, an IPTV reply
 * goes through EpgManager for channel and current-program data, and failures show as toasts.
 */
package com.evtavik.smartrc.remocon

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSResultCode
import com.evtavik.smartrc.server.npsv5.RespSendMessage
import com.evtavik.smartrc.server.wepg.EpgManager
import com.evtavik.smartrc.server.wepg.RespChannelsInfo
import com.evtavik.smartrc.server.wepg.RespCurrentProgramInfo
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import java.util.zip.DataFormatException

/**
 * Only obtain can build it. The constructor pushes the first activity, and later activities are
 * pushed onto the same instance.
 */
class RemoconWorker private constructor(activity: BaseActivity) : CancelableCallManager() {
    /**
     * Newest activity sits at index 0. UI updates and toasts always go to that entry, and destroy
     * always removes that entry.
     */
    private var activityStack: ArrayList<BaseActivity>? = ArrayList()
    /**
     * The no-argument Handler binds to the looper of the thread that builds the worker. It only
     * carries the timeout runnable, and destroy sets it to null.
     */
    private var handler: Handler? = Handler()
    private val timeoutMillis = 5000L
    /**
     * True means no command is awaiting a reply. loadWork2 sets it false when it sends a command;
     * a reply or a timeout sets it back to true.
     */
    private var onTime = true

    /**
     * Commands that arrived while busy, kept in arrival order. loadWork2 never lets it grow past
     * two entries, and destroy sets it to null.
     */
    private var requestQueue: Queue<QueuedRequest>? = LinkedList()
    /**
     * type is never null here because loadWork2 asserts it non-null before it builds an entry.
     */
    private class QueuedRequest(var type: String, var value: String?)

    companion object {
        private const val CLASS_NAME = "RemoconWorker"
        private var instance: RemoconWorker? = null

        // The first call creates the instance with this activity. Each later call only pushes the
        // activity, so every obtain needs a matching destroy before the instance is released.
        fun obtain(activity: BaseActivity): RemoconWorker? {
            if (instance == null) {
                instance = RemoconWorker(activity)
            } else {
                instance!!.addActivityToStack(activity)
            }
            return instance
        }
    }

    init {
        addActivityToStack(activity)
    }

    private fun addActivityToStack(activity: BaseActivity) {
        // Inserting at the front makes index 0 the most recent activity, which is the one
        // peekActivity returns.
        activityStack!!.add(0, activity)
        AppLog.debug(
            CLASS_NAME,
            "addActivityStack size : " + activityStack!!.size + "  : " + activity
        )
    }

    /**
     * Returns null when the stack is empty or destroy has run. Callers then skip the UI work.
     */
    private fun peekActivity(): BaseActivity? {

        return if (activityStack != null && activityStack!!.size > 0) {
            activityStack!![0]

        } else {
            null
        }
    }

    /**
     * Kept as one instance so that removeCallbacksAndMessages and postDelayed act on the same
     * runnable.
     */
    private val timeoutRunnable = Runnable { onTimeout() }

    /**
     * Shared by every sent command. Both outcomes cancel the pending timeout, mark the worker
     * idle, and then send the next queued command with a fresh timeout.
     */
    private var resultCallback = object : INPSResultCallback {
        override fun onFailure(resultCode: String) {
            AppLog.error(CLASS_NAME, "INPSResultCallback - onFailure : [$resultCode]")
            onTime = true
            // Clears the five-second timeout so that onTimeout does not also dispatch the queue
            // for this reply.
            handler?.removeCallbacksAndMessages(null)
            showResultError(resultCode)
            // Dispatches only while the worker is alive (handler not null) and a command is
            // waiting. Otherwise the worker stays idle until the next loadWork2.
            if (handler != null && requestQueue?.isNotEmpty() == true) {
                onTime = false
                handler!!.removeCallbacksAndMessages(null)
                handler!!.postDelayed(timeoutRunnable, timeoutMillis)
                val queuedRequest = requestQueue?.poll()
                if (queuedRequest != null) {
                    // Inside the object expression, this is the callback itself, so the queued
                    // command reports back to the same handlers.
                    NPSManager.requestSendMessage(queuedRequest.type, queuedRequest.value, this)
                }
            }
        }

        override fun onSuccess(extra: Any?) {
            AppLog.debug("RemoconWorker", "INPSResultCallback - onSuccess() : Queue size = " + requestQueue?.size)
            onTime = true
            handler?.removeCallbacksAndMessages(null)
            try {
                // A null or other-typed extra makes this cast throw. The catch blocks below then
                // show the UNKNOWN error, and the finally block still moves the queue on.
                val message = extra as RespSendMessage.Message
                // The top activity is captured now, so the asynchronous replies below update this
                // instance even if the stack changes before they arrive. Any non-RemoconActivity
                // top activity gets no panel update.
                when (val activity = peekActivity()) {
                    is RemoconActivity -> {
                        // A VOD reply needs a content id. Without curCID the reply falls through
                        // to the IPTV check and then to the final else.
                        if ("VOD".equals(message.svcType, ignoreCase = true) && message.curCID != null) {
                            enqueueCancelable(
                                RestApi.euxpService.requestSynopsis(
                                    EUXPService.requestHeaderMap,
                                    EUXPService.getQueryMap4RequestSynopsis("", message.curCID)
                                ),
                                object : Callback<RespEuxpSynopsis> {
                                    override fun onFailure(call: Call<RespEuxpSynopsis>, t: Throwable) {
                                        AppLog.error(CLASS_NAME, "requestSynopsis::onFailure()")
                                        t.printStackTrace()
                                        // Any failure in the synopsis lookup switches the panel to
                                        // the no-program state.
                                        setPlaybackLayout(activity, false)
                                    }

                                    override fun onResponse(
                                        call: Call<RespEuxpSynopsis>,
                                        response: Response<RespEuxpSynopsis>
                                    ) {
                                        AppLog.debug(CLASS_NAME, "requestSynopsis::onResponse()")
                                        if (response.body() == null) {
                                            AppLog.error(CLASS_NAME, "requestSynopsis::onResponse() - not success...")
                                            setPlaybackLayout(activity as RemoconActivity, false)
                                            return
                                        }
                                        val resp: RespEuxpSynopsis = response.body()!!
                                        if (!resp.isSuccess) {
                                            AppLog.error(CLASS_NAME, "requestSynopsis::onResponse() - not success...")
                                            setPlaybackLayout(activity, false)
                                            return
                                        }
                                        val content = resp.content
                                        if (content == null) {
                                            AppLog.error(CLASS_NAME, "requestSynopsis::onResponse() - content null...")
                                            setPlaybackLayout(activity, false)
                                            return
                                        }
                                        // setPlaybackLayout runs first because its on-air branch
                                        // makes the channel views visible. setOnAirLayout with
                                        // 2000 then hides them and picks the VOD arrows and tag.
                                        setPlaybackLayout((activity as RemoconActivity), true)
                                        setOnAirLayout(activity, 2000)
                                        // Adult content replaces the title with a fixed string and
                                        // always uses the 19 icon, whatever its watch level is.
                                        if (content.isAdultContent) {
                                            activity.getBinding().remoconTitle.setCompoundDrawablesWithIntrinsicBounds(
                                                0,
                                                0,
                                                R.drawable.ic_synop_age_19,
                                                0
                                            )
                                            activity.getBinding().remoconTitle.text = activity.getString(R.string.remocon_adult_title)
                                        } else {
                                            activity.getBinding().remoconTitle.setCompoundDrawablesWithIntrinsicBounds(
                                                0,
                                                0,
                                                getWatchLevelIcon(content.watchLevel),
                                                0
                                            )

                                            // Elvis binds tighter than the comparison, so a null
                                            // sequence counts as length 0. For example, title "A"
                                            // with sequence "3" and isTitle false becomes "A 3회";
                                            // an empty sequence leaves "A".
                                            if (content.broadcastSequenceText?.length ?: 0 > 0 && !content.isTitle) {
                                                activity.getBinding().remoconTitle.text = content.title + " " + content.broadcastSequenceText + "회"
                                            } else {
                                                activity.getBinding().remoconTitle.text = content.title
                                            }
                                        }
                                        // The playTime value is dropped as-is into the format
                                        // string resource; it is not converted here.
                                        activity.getBinding().remoconRunningTime.text =
                                            String.format(
                                                activity.getString(R.string.remocon_vod_running_time),
                                                content.playTime
                                            )
                                    }
                                }
                            )

                        } else if ("IPTV".equals(message.svcType, ignoreCase = true) && Integer.parseInt(
                                message.curChNum ?: "0"
                            ) >= 0
                        ) {
                            AppLog.debug(CLASS_NAME, "IPTV")
                            val curChNum = message.curChNum
                            // A null channel number counts as 0 and passes the check above, and a
                            // non-numeric one throws into the generic catch. The listener is
                            // registered first and refreshEpgInfo is called after it, so the
                            // channel lookup happens in these callbacks rather than here.
                            EpgManager.setChannelEventListener(object : EpgManager.ChannelEventListener{
                                override fun onResponseChannelInfo(objects: RespChannelsInfo) {
                                    // Looks up the channel number captured from this reply, not
                                    // the number in any later reply.
                                    val channelInfo = EpgManager.loadChannelInfo(curChNum)
                                    val svcType: String? = message.svcType
                                    if (channelInfo != null) {
                                        AppLog.debug(
                                            CLASS_NAME,
                                            "data.result=" + NPSResultCode.OK.name + " svcType= " + svcType + " curVolume= " + message.curVolume + " curCID= " + message.curCID
                                                    + " curChNum= " + message.curChNum + " response curChNum= " + channelInfo.chNo + " channelInfo.svcType = " + channelInfo.svcType
                                        )
                                        // Channels with this svcType get a fixed all-day panel. No
                                        // program request is made, and the progress stays at 0.
                                        if ("128" == channelInfo.svcType) {
                                            AppLog.info(
                                                CLASS_NAME,
                                                "음악 채널"
                                            )
                                            setPlaybackLayout((activity as RemoconActivity), true)
                                            setOnAirLayout((activity as RemoconActivity), 1000)
                                            activity.getBinding().remoconChannelNo.text = channelInfo.chNo
                                            activity.getBinding().remoconBroadcastStations.text = channelInfo.chName
                                            activity.getBinding().remoconProgressbar.progress = 0
                                            // A fixed full-day range stands in for program times,
                                            // which this branch never fetches.
                                            activity.getBinding().remoconRunningTime.text = "00:00 ~ 23:59"
                                            activity.getBinding().remoconTag.setImageResource(R.drawable.ic_remote_onair)
                                            activity.getBinding().remoconTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                            activity.getBinding().remoconTitle.text = "24시간 음악방송"
                                        } else {
                                            // Other channels need the current program, keyed by
                                            // the serviceId from the channel info.
                                            EpgManager.requestCurrentProgram(
                                                channelInfo.serviceId,
                                                object : Callback<RespCurrentProgramInfo> {
                                                    override fun onFailure(
                                                        call: Call<RespCurrentProgramInfo>,
                                                        t: Throwable
                                                    ) {
                                                        AppLog.error(CLASS_NAME, "requestCurrentProgram: onFailurel")
                                                        setPlaybackLayout(activity, false)
                                                    }

                                                    override fun onResponse(
                                                        call: Call<RespCurrentProgramInfo>,
                                                        response: Response<RespCurrentProgramInfo>
                                                    ) {
                                                        // Stays false unless a first service and its first
                                                        // program are both present. Any missing level falls
                                                        // through to the no-program layout at the end.
                                                        var success: Boolean = false
                                                        if (response.body() != null) {
                                                            val result = response.body()
                                                            if (result!!.serviceInfoArray != null) {
                                                                val chInfoArr: RespCurrentProgramInfo.ServiceInfoArray? =
                                                                    result.serviceInfoArray?.firstOrNull()
                                                                if (chInfoArr != null) {
                                                                    val program: RespCurrentProgramInfo.EventInfoArray? =
                                                                        chInfoArr.getFirstProgram()
                                                                    if (program != null) {
                                                                        success = true
                                                                        AppLog.debug(
                                                                            CLASS_NAME,
                                                                            "requestCurrentProgram: onResponse"
                                                                        )
                                                                        try {
                                                                            setPlaybackLayout(
                                                                                activity as RemoconActivity,
                                                                                true
                                                                            )
                                                                            setOnAirLayout(
                                                                                activity as RemoconActivity,
                                                                                1000
                                                                            )
                                                                            // The channel number is zero-padded to three digits,
                                                                            // so "7" shows as "007" and a null number shows as
                                                                            // "000".
                                                                            activity.getBinding().remoconChannelNo.text =
                                                                                String.format(
                                                                                    "%03d",
                                                                                    channelInfo.chNo?.toInt() ?: 0
                                                                                )
                                                                            activity.getBinding().remoconBroadcastStations.text =
                                                                                channelInfo.chName
                                                                            // Uses getProgressPercent with the program start and
                                                                            // end epoch times. A program that has ended shows 0,
                                                                            // not 100.
                                                                            activity.getBinding().remoconProgressbar.progress =
                                                                                getProgressPercent(
                                                                                    program.startTime,
                                                                                    program.endTime
                                                                                )
                                                                            activity.getBinding().remoconRunningTime.text =
                                                                                String.format(
                                                                                    activity.getString(R.string.remocon_onair_running_time),
                                                                                    formatTime(program.startTime),
                                                                                    formatTime(program.endTime)
                                                                                )
                                                                            (activity as RemoconActivity).getBinding().remoconTag
                                                                                .setImageResource(R.drawable.ic_remote_onair)
                                                                            // A null rating becomes 0, which getWatchLevelIcon
                                                                            // maps to the all-ages icon.
                                                                            val watchLevel: Int =
                                                                                program.cdRating?.toInt() ?: 0

                                                                            if (program.isAdultProgram) {
                                                                                (activity as RemoconActivity).getBinding().remoconTitle.setCompoundDrawablesWithIntrinsicBounds(
                                                                                    0,
                                                                                    0,
                                                                                    R.drawable.ic_synop_age_19,
                                                                                    0
                                                                                )
                                                                                (activity as RemoconActivity).getBinding().remoconTitle.text =
                                                                                    activity.getString(R.string.remocon_adult_title)
                                                                            } else {
                                                                                (activity as RemoconActivity).getBinding().remoconTitle.setCompoundDrawablesWithIntrinsicBounds(
                                                                                    0,
                                                                                    0,
                                                                                    getWatchLevelIcon(watchLevel),
                                                                                    0
                                                                                )
                                                                                (activity as RemoconActivity).getBinding().remoconTitle.text =
                                                                                    program.nmTitle
                                                                            }


                                                                        } catch (e: JSONException) {
                                                                            e.printStackTrace()
                                                                        }

                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Covers a null body, a missing service array, an
                                                        // empty service array and a missing first program.
                                                        if (!success) {
                                                            AppLog.error(
                                                                CLASS_NAME,
                                                                "requestCurrentProgram: program null"
                                                            )
                                                            setPlaybackLayout(
                                                                activity as RemoconActivity,
                                                                false
                                                            )
                                                        }
                                                    }
                                                }
                                            )


                                        }

                                    } else {

                                        // Without channel info for the current number, the panel
                                        // shows the no-program state.
                                        AppLog.error(CLASS_NAME, "onResponseChannelInfo: channel info null")
                                        setPlaybackLayout((activity as RemoconActivity), false)
                                    }
                                }

                                override fun onFailure(t: String) {
                                    AppLog.error(CLASS_NAME, "onResponseChannelInfo: onFailure")
                                    setPlaybackLayout((activity as RemoconActivity), false)
                                }
                            })

                            EpgManager.refreshEpgInfo()
                        } else {
                            // Any reply that is neither a VOD reply with a content id nor an IPTV
                            // reply shows the no-program state.
                            setPlaybackLayout(activity as RemoconActivity, false)
                            AppLog.info(
                                CLASS_NAME,
                                "onSuccess() : else case - svcType[" + message.svcType + "], curCID[" + message.curCID + "], curChNum[" + message.curChNum + "]"
                            )
                        }
                    }
                }
            } catch (e: TypeCastException) {
                // Both catch blocks behave the same. Any exception thrown synchronously in the
                // try, including the cast and the channel-number parse, shows the UNKNOWN message.
                showResultError(NPSResultCode.UNKNOWN.resultCode)
                e.printStackTrace()
            } catch (e: Exception) {
                showResultError(NPSResultCode.UNKNOWN.resultCode)
                e.printStackTrace()
            } finally {
                // Runs after a success or after any exception, so a bad reply never stalls the
                // queue. It mirrors the dispatch in onFailure and restarts the timeout for the
                // command it sends.
                if (handler != null && requestQueue?.isNotEmpty() == true) {
                    onTime = false
                    handler!!.removeCallbacksAndMessages(null)
                    handler!!.postDelayed(timeoutRunnable, timeoutMillis)
                    val queuedRequest = requestQueue?.poll()
                    if (queuedRequest != null) {
                        NPSManager.requestSendMessage(queuedRequest.type, queuedRequest.value, this)
                    }
                }
            }
        }

    }

    /**
     * Formats an epoch-millisecond time as a 24-hour hour:minute string in the device's default
     * time zone.
     */
    private fun formatTime(millisecond: Long): String {
        try {
            @SuppressLint("SimpleDateFormat") val fmt = SimpleDateFormat("HH:mm")
            return fmt.format(Date(millisecond))
        } catch (e: DataFormatException) {

        }

        return ""
    }


    /**
     * Only 7, 12, 15 and 19 have their own icons; any other value, 0 included, gets the all-ages
     * icon. Tablets get the _t variant of each.
     */
    private fun getWatchLevelIcon(watchLevel: Int): Int {
        AppLog.debug(CLASS_NAME, "getWatchLevelIcon() : $watchLevel")
        val isTablet = Utils2.isTablet2()
        @DrawableRes var resId: Int

        when (watchLevel) {
            7 -> resId = if (isTablet) R.drawable.ic_synop_age_7_t else R.drawable.ic_synop_age_7
            12 -> resId = if (isTablet) R.drawable.ic_synop_age_12_t else R.drawable.ic_synop_age_12
            15 -> resId = if (isTablet) R.drawable.ic_synop_age_15_t else R.drawable.ic_synop_age_15
            19 -> resId = if (isTablet) R.drawable.ic_synop_age_19_t else R.drawable.ic_synop_age_19
            else -> resId = if (isTablet) R.drawable.ic_synop_age_all_t else R.drawable.ic_synop_age_all
        }

        return resId
    }

    // No response in time: send the next queued request, or accept new requests again
    private fun onTimeout() {
        AppLog.debug("RemoconWorker", "Response timeout " + timeoutMillis / 1000 + "s")
        // With nothing queued, the timeout only frees the worker, so the next loadWork2 sends
        // right away.
        if (requestQueue == null || requestQueue!!.isEmpty()) {
            onTime = true
            return
        }
        onTime = true
        // onTime is already true, so loadWork2 treats the worker as idle and sends this command
        // with a new timeout.
        val queuedRequest = requestQueue!!.poll()
        if (queuedRequest != null) {
            loadWork2(queuedRequest.type, queuedRequest.value)
        }
    }

    /**
     * Callers pass 1000 for a live channel and 2000 for VOD. Any value other than 1000 gives the
     * VOD layout, where the arrow set follows the activity's control mode.
     */
    private fun setOnAirLayout(activity: RemoconActivity, state: Int) {
        if (state == 1000) {
            activity.getBinding().remoconChannelNo.visibility = View.VISIBLE
            activity.getBinding().remoconBroadcastStations.visibility = View.VISIBLE
            activity.getBinding().remoconArrowLayout.visibility = View.VISIBLE
            activity.getBinding().remoconArrowVodLayout.visibility = View.INVISIBLE
            activity.getBinding().remoconProgressbar.visibility = View.VISIBLE
            activity.getBinding().remoconTag.setImageResource(R.drawable.ic_remote_onair)
        } else {
            activity.getBinding().remoconChannelNo.visibility = View.INVISIBLE
            activity.getBinding().remoconBroadcastStations.visibility = View.INVISIBLE
            if (activity.isDefaultControlMode()) {
                activity.getBinding().remoconArrowLayout.visibility = View.VISIBLE
                activity.getBinding().remoconArrowVodLayout.visibility = View.INVISIBLE
            } else {
                activity.getBinding().remoconArrowLayout.visibility = View.INVISIBLE
                activity.getBinding().remoconArrowVodLayout.visibility = View.VISIBLE
            }
            activity.getBinding().remoconProgressbar.visibility = View.INVISIBLE
            activity.getBinding().remoconTag.setImageResource(R.drawable.ic_remote_vod)
        }
    }

    /**
     * Pops index 0 whichever activity calls it. When the last one is gone, the singleton is
     * cleared, the timeout is cancelled, and the handler and queue are set to null, so obtain then
     * builds a fresh worker.
     */
    fun destroy() {
        AppLog.debug("RemoconWorker", "destroy()")
        if (activityStack != null && activityStack!!.size > 0) {
            activityStack!!.removeAt(0)
            AppLog.debug("RemoconWorker", "destroy() act size : " + activityStack!!.size)
            if (activityStack!!.size == 0) {
                instance = null
                handler?.removeCallbacksAndMessages(null)
                handler = null
                requestQueue = null
                AppLog.debug("RemoconWorker", "destroy() instance null " + activityStack!!.size)
            }
        }
    }

    /**
     * True only reveals the info views and hides the no-program text. Progress-bar visibility and
     * the arrow layouts are left to setOnAirLayout, which callers run afterwards.
     */
    private fun setPlaybackLayout(activity: RemoconActivity, isOnAir: Boolean) {
        if (isOnAir) {
            activity.getBinding().tvNoProgram.visibility = View.INVISIBLE
            activity.getBinding().remoconChannelNo.visibility = View.VISIBLE
            activity.getBinding().remoconBroadcastStations.visibility = View.VISIBLE
            activity.getBinding().remoconTitle.visibility = View.VISIBLE
            activity.getBinding().remoconRunningTime.visibility = View.VISIBLE
            activity.getBinding().remoconTag.visibility = View.VISIBLE
        } else {
            activity.getBinding().tvNoProgram.visibility = View.VISIBLE
            activity.getBinding().remoconChannelNo.visibility = View.INVISIBLE
            activity.getBinding().remoconBroadcastStations.visibility = View.INVISIBLE
            activity.getBinding().remoconTitle.visibility = View.INVISIBLE
            activity.getBinding().remoconRunningTime.visibility = View.INVISIBLE
            activity.getBinding().remoconTag.visibility = View.INVISIBLE
            // The false branch also zeroes the progress and forces the default arrows. This keeps
            // a stale bar or VOD arrows from lingering behind the no-program text.
            activity.getBinding().remoconProgressbar.progress = 0
            activity.getBinding().remoconArrowLayout.visibility = View.VISIBLE
            activity.getBinding().remoconArrowVodLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns how far the current time is between two epoch-millisecond times, as 0 to 99. Before
     * the start, after the end, or when start is not before end, it returns 0.
     */
    fun getProgressPercent(start: Long, end: Long): Int {
        val current = System.currentTimeMillis()

        return if (start < end && current < end)
            // For example, start 0, end 3,600,000 and current 900,000 gives 900,000 × 100 /
            // 3,600,000 = 25. The multiplication comes before the division so the integer result
            // is not truncated to 0.
            current.takeIf { it > start }?.let { ((current - start) * 100.toLong() / (end - start)).toInt() } ?: 0 else
            0

    }

    // Sends right away when idle; otherwise keeps at most two pending requests
    fun loadWork2(type: String?, value: String?) {
        AppLog.debug(
            CLASS_NAME,
            "loadWork() isOnTime = " + this.onTime + ", Queue size = " + requestQueue?.size + ", type = " + type
        )
        // This branch handles a busy worker or an empty activity stack.
        if (peekActivity() == null || !onTime) {
            // With no activity but an idle worker, the command is dropped without a toast.
            if (onTime) return
            // While busy, a third pending command is refused with the response-delay toast. A null
            // queue, after destroy, is refused the same way.
            if (requestQueue == null || requestQueue!!.size >= 2) {
                Utils2.showLongCustomToast(
                    peekActivity(),
                    peekActivity()!!.getString(R.string.remocon_response_delay_toast)
                )
                return
            }
            // The command waits here until a reply or a timeout polls it.
            requestQueue!!.add(QueuedRequest(type!!, value))
            return
        }
        // After destroy the handler is null, so an idle call sends nothing.
        if (handler != null) {
            onTime = false
            handler!!.postDelayed(timeoutRunnable, timeoutMillis)
            if (requestQueue != null) {
                // With an empty queue, the new command goes straight out.
                if (requestQueue!!.size < 1) {
                    NPSManager.requestSendMessage(type!!, value,
                        resultCallback
                    )
                    return
                }
            }
            if (requestQueue != null) {
                // With one command already waiting, the new one is queued behind it and the older
                // one is sent, which keeps arrival order. For example, queue [A] plus B sends A
                // and leaves [B].
                if (requestQueue!!.size < 2) {
                    requestQueue!!.add(QueuedRequest(type!!, value))
                    val queuedRequest =
                        requestQueue!!.poll()
                    if (queuedRequest != null) {
                        NPSManager.requestSendMessage(queuedRequest.type, queuedRequest.value,
                            resultCallback
                        )
                    }
                    return
                }
            }
            // Reached only when two commands are still queued while the worker is idle.
            Utils2.showLongCustomToast(
                peekActivity(),
                peekActivity()!!.getString(R.string.remocon_response_delay_toast)
            )
        }
    }

    /**
     * Shows nothing when no activity is on the stack.
     */
    fun showResultError(resultCode: String) {
        val activity: BaseActivity = peekActivity() ?: return

        @StringRes val textId: Int = if (NPSResultCode.INVALID_SESSION_ID.resultCode == resultCode
            || NPSResultCode.INVALID_PAIRING_SESSION_ID.resultCode == resultCode
        ) {
            R.string.remocon_pairing_invalid_session
        } else if (NPSResultCode.MISMATCH_CHAR_ID.resultCode == resultCode) {
            R.string.remocon_pairing_character_mismatch
        } else if (NPSResultCode.NOT_PAIRED.resultCode == resultCode) {
            R.string.remocon_pairing_not_paired
        } else if (NPSResultCode.RESPONSE_TIMEOUT.resultCode == resultCode) {
            R.string.remocon_pairing_response_timeout
        } else if (NPSResultCode.PAIRING_CONFIRM_TIMEOUT.resultCode == resultCode) {
            R.string.remocon_pairing_cant_access_stb
        } else if (NPSResultCode.NETWORK_TIMEOUT.resultCode == resultCode) {
            // A network timeout and any unlisted code, including UNKNOWN, share the same no-data
            // message.
            R.string.remocon_pairing_no_data
        } else {
            R.string.remocon_pairing_no_data
        }
        val errorMsg = activity.getString(textId)
        AppLog.error(CLASS_NAME, "processRemoconException : $errorMsg")
        Utils2.showLongCustomToast(activity, errorMsg)
    }
}
