/*
 * Sends reservation add, list, update and cancel requests to one of two back ends. When
 * NPSManager.isEnableSTB() is true, requests go to the RVS REST service through Retrofit;
 * otherwise they go as NPS messages through NPSManager.requestSendMessage. Each RVS call answers
 * through its own anonymous Retrofit callback. NPS calls store context, reservation and callback
 * in this object's shared fields and wait for yourCallback, which dispatches on the reply's
 * ctrlType and then clears those fields, so only one NPS request can be pending and a second call
 * overwrites the first one's state. The cached reservationList feeds the clash check, and
 * duplicatedReservations carries clashes found by an add into a later updateReservation.
 */
package com.evtavik.smartrc.reservation

import android.app.Activity
import android.content.Context
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.constants.RemoteCommand
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSRemoteMsg
import com.evtavik.smartrc.server.npsv5.RespSendMessage
import com.evtavik.smartrc.server.rvs.RVSService
import com.evtavik.smartrc.server.rvs.Reservation
import com.evtavik.smartrc.server.rvs.RespReservationInfo
import com.evtavik.smartrc.server.wepg.EpgManager
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLEncoder

object ReservationHelper {

    /**
     * Set by the NPS paths and checked for null by yourCallback before a reply is acted on; it
     * holds the activity until a reply or a failure clears it.
     */
    private var context : Context? = null
    /**
     * Last list fetched by either back end's list query; it stays null until one succeeds, and
     * then findNearbyReservations finds nothing.
     */
    private var reservationList : List<Reservation>? = null
    private var reservation : Reservation? = null
    /**
     * Clashing reservations found by the last add that reported a duplicate; the update paths use
     * only the first entry, as the one to cancel.
     */
    private var duplicatedReservations : List<Reservation>? = null
    private var callback : ReservationCallback? = null

    // Reservations whose start time lies within five minutes of the given one
    private fun findNearbyReservations(reservation : Reservation) : List<Reservation>{
        // With no cached list, no reservation is treated as clashing.
        val list = reservationList ?: return ArrayList()

        // 300000 ms is five minutes, and the window is inclusive at both ends: a start of
        // 1,000,000 gives 700,000..1,300,000. The !! throws if the given reservation has no start
        // time.
        val startTimeNear : Long = reservation.getStartTimeLong()!! - 300000
        val endTimeNear : Long = reservation.getStartTimeLong()!! + 300000

        return list.filter { it.getStartTimeLong() in startTimeNear..endTimeNear }
    }

    @JvmStatic
    fun cancelReservation(reservation : Reservation, activity : BaseActivity, callback: ReservationCallback?) {
        // The same STB check decides the back end for every public entry point, so one call never
        // mixes RVS and NPS.
        if(NPSManager.isEnableSTB()) {
            deleteReservationRVS(reservation, activity, callback)
        } else {
            deleteReservationNPS(reservation, activity, callback)
        }
    }

    @JvmStatic
    fun getReservationList2(activity: Activity, callback:ReservationCallback?) {
        AppLog.debug("ReservationHelper", "getReservationList()")

        // Without pairing, no request is sent, the cached list is left as it was, and the caller
        // gets an empty result at once.
        if(!NPSManager.isPaired()) {
            if(callback != null) {
                callback.onResult(RespReservationInfo.ReservationInfo())
            }
            return
        }

        // Wraps the caller's callback so each returned item gets its sid from the EPG channel
        // looked up by channelNo before the caller sees the list; an item with no channel keeps
        // its previous sid and is only logged.
        val cb = object : ReservationCallback{
            override fun onResult(reservationInfo: RespReservationInfo.ReservationInfo) {
                reservationInfo.reservationList?.let {
                    for(item in it) {
                        val channel = EpgManager.loadChannelInfo(item.channelNo)
                        if(channel != null) {
                            item.sid = channel.serviceId
                        } else {
                            AppLog.error("ReservationHelper", "getReservationList() " + item.channelName + " channel is null.")
                        }
                    }
                }

                if(callback != null) {
                    callback.onResult(reservationInfo)
                }
            }
        }

        if(NPSManager.isEnableSTB()) {
            getReservationListRVS(cb)
        } else {
            getReservationListNPS(activity, cb)
        }
    }

    @JvmStatic
    fun addReservation(reservation : Reservation, activity : Activity, callback: ReservationCallback?) {
        if(NPSManager.isEnableSTB()) {
            reserveProgramRVS(reservation, activity, callback)
        } else {
            reserveProgramNPS(reservation, activity, callback)
        }
    }

    @JvmStatic
    fun updateReservation(reservation : Reservation, activity : BaseActivity, callback: ReservationCallback?) {
        if(NPSManager.isEnableSTB()) {
            updateReservationRVS(reservation, activity, callback)
        } else {
            updateReservationNPS(reservation, activity, callback)
        }
    }

    /**
     * Replaces a clashing reservation in one RVS request that both adds the new one and cancels
     * the first stored duplicate.
     */
    private fun updateReservationRVS(reservation : Reservation, activity : BaseActivity, callback: ReservationCallback?) {
        // The duplicates come from an earlier addReservation whose RVS reply was flagged
        // duplicated. Without them, this returns an empty result to the callback.
        if(duplicatedReservations.isNullOrEmpty()) {
            AppLog.error("ReservationHelper", "duplicated reservations is null or empty.")
            callback?.onResult(RespReservationInfo.ReservationInfo())
            return
        }

        val headerMap = RVSService.getRequestHeaderMap()
        val params = RVSService.ReservationUpdateRequestParams().apply {
            setAdd(reservation)
            // The emptiness check above guarantees that index 0 exists.
            setCancel(duplicatedReservations!![0])
        }

        RestApi.rvsService.requestUpdateReservation(headerMap, RVSService.RequestParamsWrapper(params)).enqueue(object : Callback<RespReservationInfo> {
            override fun onFailure(call: Call<RespReservationInfo>, t: Throwable) {
                callback?.onResult(RespReservationInfo.ReservationInfo())
            }

            override fun onResponse(call: Call<RespReservationInfo>, response: Response<RespReservationInfo>) {
                var reservationInfo : RespReservationInfo.ReservationInfo? = null
                try {
                    // A null body makes !! throw; the catch absorbs it and finally then reports an
                    // empty result, as it also does when the body carries no reservationInfo.
                    reservationInfo = response.body()!!.reservationInfo
                } catch (e : Exception) {
                    e.printStackTrace()
                } finally {
                    callback?.let {cb ->
                        cb.onResult(reservationInfo ?: RespReservationInfo.ReservationInfo())
                    }
                }
            }
        })
    }

    private fun updateReservationNPS(reservation : Reservation, activity : BaseActivity, callback: ReservationCallback?) {
        // With no stored clash there is nothing to replace, so the caller gets an empty result and
        // no message is sent.
        if(duplicatedReservations.isNullOrEmpty()) {
            if(callback != null) {
                callback.onResult(RespReservationInfo.ReservationInfo())
            }
        } else {
            // The state is stored before sending because the reply arrives in yourCallback, which
            // reads these fields.
            this.reservation = reservation
            context = activity
            this.callback = callback

            // The payload is the old reservation's control value, then "|", then the new one's,
            // and the whole string is URL-encoded as one piece.
            val data = NPSRemoteMsg.genReservationCtrlValue(duplicatedReservations!![0]) + "|" + NPSRemoteMsg.genReservationCtrlValue(reservation)
            NPSManager.requestSendMessage(RemoteCommand.UpdateReservation.toString(), URLEncoder.encode(data), yourCallback)
        }
    }

    private fun reserveProgramRVS(reservation : Reservation, activity : Activity, callback: ReservationCallback?) {
        AppLog.debug("ReservationHelper", "reserveProgramRVS()")

        val headerMap = RVSService.getRequestHeaderMap()

        val params = RVSService.ReservationAddRequestParams()
        params.addReservation(reservation)

        RestApi.rvsService.requestAddReservation(headerMap, RVSService.RequestParamsWrapper(params)).enqueue(object : Callback<RespReservationInfo> {
            override fun onFailure(call: Call<RespReservationInfo>, t: Throwable) {
                callback?.onResult(RespReservationInfo.ReservationInfo())
            }

            override fun onResponse(call: Call<RespReservationInfo>, response: Response<RespReservationInfo>) {
                var reservationInfo : RespReservationInfo.ReservationInfo? = null
                try {
                    reservationInfo  = response.body()!!.reservationInfo
                    // Only a failed reply flagged as duplicated is rewritten: its list is replaced
                    // with the locally found nearby reservations, which are also kept for
                    // updateReservation. The clash list comes from the cached reservationList, so
                    // it is empty if no list was fetched.
                    if(reservationInfo!= null&&  !reservationInfo.isSuccess && reservationInfo.isDuplicated) {
                        AppLog.error("ReservationHelper", "duplicated!")
                        duplicatedReservations = findNearbyReservations(reservation)
                        AppLog.debug("ReservationHelper", duplicatedReservations.toString())
                        reservationInfo.reservationList = duplicatedReservations?.toMutableList()
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                } finally {
                    callback?.let { cb ->
                        cb.onResult(reservationInfo ?: RespReservationInfo.ReservationInfo())
                    }
                }
            }
        })
    }

    private fun reserveProgramNPS(reservation : Reservation, activity : Activity, callback: ReservationCallback?) {

        // The NPS path checks for clashes locally. A clash returns result "40005" with the
        // clashing entries and sends nothing to the device.
        val list = findNearbyReservations(reservation)
        if (list.isNotEmpty()) {
            duplicatedReservations = list
            val info = RespReservationInfo.ReservationInfo().apply {
                result = "40005"
                reservationList = list.toMutableList()
            }

            callback?.let {
                it.onResult(info)
            }
            return
        }

        // Nothing is sent while a clash exists, so this state is stored only for a real insert.
        this.reservation = reservation
        context = activity
        this.callback = callback
        val data : String = NPSRemoteMsg.genReservationCtrlValue(reservation)
        NPSManager.requestSendMessage(RemoteCommand.InsertReservation.toString(), URLEncoder.encode(data), yourCallback)
    }

    private fun getReservationListRVS(callback: ReservationCallback?) {
        AppLog.debug("ReservationHelper", "getReservationListRVS()")

        val headerMap = RVSService.getRequestHeaderMap()
        val params = RVSService.ReservationListRequestParams()

        RestApi.rvsService.requestReservationList(headerMap, RVSService.RequestParamsWrapper(params)).enqueue(object : Callback<RespReservationInfo> {
            override fun onFailure(call: Call<RespReservationInfo>, t: Throwable) {
                t.printStackTrace()
                callback?.onResult(RespReservationInfo.ReservationInfo())
            }

            override fun onResponse(call: Call<RespReservationInfo>, response: Response<RespReservationInfo>) {
                var reservationInfo : RespReservationInfo.ReservationInfo? = null
                try {
                    reservationInfo = response.body()!!.reservationInfo
                    // Caches the fetched list for later clash checks. If the body has no
                    // reservationInfo, !! throws here, the cache stays unchanged and the caller
                    // gets an empty result.
                    reservationList = reservationInfo!!.reservationList
                } catch (e : Exception) {
                    e.printStackTrace()
                } finally {
                    callback?.let {cb ->
                        cb.onResult(reservationInfo ?: RespReservationInfo.ReservationInfo())
                    }
                }
            }
        })
    }

    private fun getReservationListNPS(activity: Activity, newCallback: ReservationCallback?) {
        context = activity
        callback = newCallback
        // A query carries no payload; the reply fills the cache in the QueryReservation branch of
        // yourCallback.
        NPSManager.requestSendMessage(RemoteCommand.QueryReservation.toString(), null, yourCallback)
    }

    private fun deleteReservationNPS(reservation: Reservation, activity: BaseActivity, callback: ReservationCallback?) {
        this.reservation = reservation
        context = activity
        this.callback = callback

        val data : String = NPSRemoteMsg.genReservationCtrlValue(reservation)
        // The deleted reservation is kept so the DeleteReservation branch can send the matching
        // notification.
        NPSManager.requestSendMessage(RemoteCommand.DeleteReservation.toString(), URLEncoder.encode(data), yourCallback)
    }

    private fun deleteReservationRVS(reservation: Reservation, activity: BaseActivity, callback: ReservationCallback?) {
        val headerMap = RVSService.getRequestHeaderMap()

        val params = RVSService.ReservationCancelRequestParams()
        params.addReservation(reservation)

        RestApi.rvsService.requestCancelReservation(headerMap, RVSService.RequestParamsWrapper(params)).enqueue(object : Callback<RespReservationInfo> {
            override fun onFailure(call: Call<RespReservationInfo>, t: Throwable) {
                callback?.onResult(RespReservationInfo.ReservationInfo())
            }

            override fun onResponse(call: Call<RespReservationInfo>, response: Response<RespReservationInfo>) {
                var reservationInfo : RespReservationInfo.ReservationInfo? = null
                try {
                    reservationInfo = response.body()!!.reservationInfo
                } catch (e : Exception) {
                    e.printStackTrace()
                } finally {
                    callback?.let {cb ->
                        cb.onResult(reservationInfo ?: RespReservationInfo.ReservationInfo())
                    }
                }
            }
        })
    }

    /**
     * Sends a notify-on or notify-off message for a reservation after an insert, update or delete
     * reply. Unlike the other NPS payloads, this data is not URL-encoded.
     */
    private fun sendNotiNPS(notify: Boolean, reservation: Reservation) {
        this.reservation = reservation

        val data : String = NPSRemoteMsg.genNotiCtrlValue(notify, reservation)
        NPSManager.requestSendMessage(RemoteCommand.NotiReservation.toString(), data , null)
    }

    // Handles NPS replies; the pending request state is cleared afterwards
    private val yourCallback = object : INPSResultCallback {
        override fun onSuccess(extra: Any?) {

            // A null reply or an unlisted ctrlType matches no branch and falls through to clearing
            // the pending state.
            val response = extra as RespSendMessage.Message?
            val type = response?.ctrlType

            when(type) {
                RemoteCommand.InsertReservation.name -> {
                    // Returning early here skips the clearing at the end, so any stored callback
                    // and reservation stay in place.
                    if(context == null || reservation == null) {
                        return
                    }
                    // The notification is sent before the state is cleared, since sendNotiNPS
                    // reads reservation. Its own NotiReservation reply, or failure, goes to no
                    // callback, so it never touches a newer request's state.
                    sendNotiNPS(true, reservation!!)
                    val info  = NPSRemoteMsg.parseReservationInfo(response)
                    callback?.onResult(info)
                }
                RemoteCommand.QueryReservation.name -> {
                    if(context == null) {
                        return
                    }
                    // Parsing happens even when no callback is stored, so the cache is refreshed
                    // for later clash checks.
                    val info = NPSRemoteMsg.parseReservationInfo(response)
                    reservationList = info.reservationList
                    callback?.onResult(info)
                }
                RemoteCommand.DeleteReservation.name -> {
                    if(context == null || reservation == null) {
                        return
                    }
                    // A delete sends a notify-off message for the reservation that was removed,
                    // whereas insert and update send notify-on.
                    sendNotiNPS(false, reservation!!)
                    val info = NPSRemoteMsg.parseReservationInfo(response)
                    callback?.onResult(info)
                }
                RemoteCommand.UpdateReservation.name -> {
                    if(context == null || reservation == null) {
                        return
                    }
                    sendNotiNPS(true, reservation!!)
                    val info = NPSRemoteMsg.parseReservationInfo(response)
                    callback?.onResult(info)
                }
                RemoteCommand.NotiReservation.name -> {
                    // no action for notification replies; the state may already be a newer request's
                    return
                }
            }

            // Only the per-request fields are cleared; reservationList and duplicatedReservations
            // survive for later adds and updates.
            context = null
            callback = null
            reservation = null
        }

        // On failure an empty result is reported to the callback and the pending state is cleared.
        override fun onFailure(resultCode: String) {
            // The callback is copied and the fields are cleared before it runs, so a caller that
            // starts a new NPS request from inside onResult does not have its new state wiped.
            val cb = callback
            context = null
            callback = null
            reservation = null
            cb?.onResult(RespReservationInfo.ReservationInfo())
        }
    }

    /**
     * The single result channel for all operations: a failure arrives as an empty ReservationInfo
     * rather than an exception.
     */
    interface ReservationCallback {
        fun onResult(reservationInfo: RespReservationInfo.ReservationInfo)
    }
}
