/*
 * Shows the screen for choosing how to pair with a set-top box and sends each choice through
 * onClick, which either pushes a sub-fragment or hands off to PairingActivity. The Wi-Fi choice is
 * the longest path. It checks that the active network is Wi-Fi, shows a loading overlay, starts an
 * mDNS search and arms a 6-second timeout message. For every device found it then asks for a
 * nickname, and shows the result once all lookups have answered. mdnsSearchId is shared by the
 * search, the timeout handler and clearResult: each of them bumps it, so callbacks from an older
 * search see a different id and do nothing. baseActivity is set in onInitViews and dereferenced
 * with !! in onInitData, so onInitData needs onInitViews to have run first.
 */
package com.evtavik.smartrc.pairing

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.analytics.EventAction
import com.evtavik.smartrc.analytics.EventCategory
import com.evtavik.smartrc.analytics.EventLabel
import com.evtavik.smartrc.analytics.GoogleAnalyticsUtil
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.global.TidManager
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.metv.RespStbList
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.mdns.MDNSSearchDto
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.profile.RespProfileByProfileId
import com.evtavik.smartrc.server.web.RespWebOwnerAuth
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PairingTypeSelectFragment() : BaseFragmentCore(),
    View.OnClickListener {

    /**
     * The view fields stay null until onInitData looks them up with findViewSafe, so anything that
     * reads them earlier sees null.
     */
    private var guideButton: View? = null
    private var ownerButton: View? = null
    private var codeButton: View? = null
    private var wifiButton: View? = null
    private var tidButton: View? = null
    private var tidDimContainer: View? = null
    private var loadingLayout: View? = null
    private var loadingImage: ImageView? = null

    /**
     * This is the background of loadingImage. setLoadingState starts and stops it.
     */
    private var loadingAnimation: AnimationDrawable? = null
    private var baseActivity: BaseActivity? = null
    /**
     * Holds the last Configuration.screenLayout seen. It starts as null, so the first
     * configuration change always counts as a layout change.
     */
    private var screenLayout: Int? = null
    private val tag = "PairingTypeSelectFragment"
    /**
     * Only the secondary constructor sets this. onInitData reads it to simulate a click on the
     * matching button; with the no-argument constructor nothing is clicked.
     */
    private var pairingType: NPSManager.PAIRING_TYPE? = null
    /**
     * The same value is used to send, match and remove the timeout message, so all three must stay
     * in step.
     */
    private val timeoutMessageId = 11
    /**
     * Generation counter for Wi-Fi searches. Example: a search starts with id 1 and the timeout
     * raises the counter to 2. When the late nickname callbacks then compare their captured 1 with
     * 2, they do not show the list.
     */
    private var mdnsSearchId = 0
    /**
     * Fires only if the timeout was not removed first. It bumps the counter so pending nickname
     * callbacks are ignored, hides the overlay and tells PairingActivity that the search timed
     * out.
     */
    private var timeoutHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                timeoutMessageId -> {
                    mdnsSearchId++
                    setLoadingState(false)
                    (requireActivity() as PairingActivity).onMdnsTimeout()
                }
            }
        }
    }

    /**
     * Lets the caller preselect a pairing method that is started automatically once the views are
     * set up.
     */
    constructor(intentType: NPSManager.PAIRING_TYPE) : this() {
        pairingType = intentType
    }

    /**
     * Compares the new screenLayout with the stored one and stores the new value. On a change it
     * resets the tablet cache and detaches and reattaches this fragment so its view is rebuilt. It
     * returns true so onConfigurationChanged skips its own reattach.
     */
    private fun refreshOnScreenLayoutChange(newConfig: Configuration): Boolean {
        AppLog.debug(
            tag,
            "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:${newConfig.screenLayout}"
        )
        val refresh = screenLayout != newConfig.screenLayout
        screenLayout = newConfig.screenLayout
        if (refresh) {
            Utils2.resetTabletCache()

            activity?.supportFragmentManager?.findFragmentById(id)?.let {
                activity?.supportFragmentManager?.beginTransaction()?.detach(it)?.commitAllowingStateLoss()
                activity?.supportFragmentManager?.beginTransaction()?.setReorderingAllowed(false)
            }

            activity?.supportFragmentManager?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
        }
        return refresh
    }

    /**
     * Per-device data passed to the list fragment. The Wi-Fi path fills mdnsResult, stbId and
     * nickName, but never ownerResult.
     */
    data class StbInfoDetails(
        val modelName: String? = null,
        var nickName: String? = null,
        var stbId: String? = null,
        val mdnsResult: MDNSSearchDto? = null,
        val ownerResult: RespWebOwnerAuth.StbInfos? = null
    )

    /**
     * Interaction on PairingActivity is toggled before the null check on loadingLayout, so it
     * changes even when the views are not bound yet. On show, the animation start is posted to the
     * image so it runs after the current message.
     */
    private fun setLoadingState(loading: Boolean) {
        PairingActivity.setInteractionEnabled(!loading)

        (loadingLayout ?: return).run {
            if (loading) {
                visibility = View.VISIBLE
                loadingImage?.post {
                    startLoadingAnimation()
                }
            } else {

                // Hiding the overlay also cancels any pending timeout, so a finished or failed
                // search cannot later trigger onMdnsTimeout.
                timeoutHandler?.let {
                    if (it.hasMessages(timeoutMessageId)) {
                        timeoutHandler?.removeMessages(timeoutMessageId)
                    }
                }

                loadingLayout?.visibility = View.GONE
                // Errors from stopping the animation are only printed, so hiding the overlay never
                // throws from this point.
                try {
                    loadingAnimation?.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun startLoadingAnimation() {
        loadingAnimation?.start()
    }

    /**
     * On the Wi-Fi path the list is never empty, because an empty mDNS result goes to
     * onMdnsSearchFailed instead.
     */
    private fun showStbList(data: ArrayList<StbInfoDetails>) {
        setLoadingState(false)
        timeoutHandler?.let {
            if (it.hasMessages(timeoutMessageId)) {
                timeoutHandler?.removeMessages(timeoutMessageId)
            }
        }

        // With exactly one device, pairing starts at once with that device's stbId, or an empty
        // string if it has none. With more devices, the list fragment is pushed so the user can
        // pick one.
        if (data.size == 1) {
            val activity = activity as? PairingActivity
            activity?.requestPairing(data[0].stbId ?: "", NPSManager.PAIRING_TYPE.WIFI, data[0].mdnsResult)
        } else {
            val stbListFragment = PairingStbListFragment(data, NPSManager.PAIRING_TYPE.WIFI)
            baseActivity!!.addFragment(stbListFragment, "STBListFragment", true)
            GoogleAnalyticsUtil.event2(
                getBaseActivity()!!,
                EventCategory.SETTING,
                EventAction.WIFI_CONNECTION, EventLabel.NONE
            )
        }
    }

    /**
     * Builds the header and query maps from hostId and isHost and enqueues an asynchronous
     * Retrofit call. The callback runs later, so the result is delivered only through callback.
     */
    private fun requestStbNickname(hostId: String, isHost: Boolean, callback: Callback<RespStbList>) {

        METVService.getRequestStbNicknameHeaderMap(hostId).also { headerMap ->
            METVService.getQueryMap4GetStbNickname(hostId, isHost).also { queryMap ->
                RestApi.getMetvService().requestGetStbNicknameList(headerMap, queryMap).apply {
                    enqueue(callback)
                }
            }
        }
    }

    /**
     * Top menu handler: item id 9 goes back through the activity and every other id is ignored.
     * getBackListener hands this same instance out.
     */
    private val stbConnectCallback = object : TopMenuView.ItemClickListener {
        override fun onItemClick(id: Int) {
            when (id) {
                9 -> {
                    baseActivity!!.onBackPressed()
                }
                else -> {

                }
            }
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // If pairing finished while this screen was covered, it closes itself instead of restoring
        // the top menu.
        if (NPSManager.isPaired()) {
            finish()
        } else {
            baseActivity?.run {
                setAppBarStyle(1)
                // The menu is cleared before the item is added, so repeated resumes do not stack
                // duplicate items.
                removeAllTopMenu()
                addTopMenuWithListener(
                    5,
                    getString(R.string.setting_stb_connect_default_title),
                    stbConnectCallback
                )
                setTopMenuBackground2(
                    R.color.c_0b0127
                )
            }

        }
    }

    /**
     * Stops any running search and bumps the counter so in-flight nickname callbacks are
     * discarded. It removes the timeout and then drops the handler, so later timeoutHandler?.
     * calls, including arming a new timeout, do nothing.
     */
    override fun clearResult() {
        super.clearResult()
        getBaseActivity()!!.setPendingValue(false)
        NPSManager.stopMdns()
        mdnsSearchId++
        timeoutHandler?.removeMessages(timeoutMessageId)
        timeoutHandler = null
    }

    fun getBackListener(): TopMenuView.ItemClickListener {
        return stbConnectCallback
    }

    /**
     * When dimmed, the TID button loses its click listener, so taps and callOnClick do nothing.
     * Undimming restores this fragment as the listener.
     */
    fun setTidDimmed(dim: Boolean) {
        if (dim) {
            tidDimContainer?.visibility = View.VISIBLE
            tidButton?.run {
                setOnClickListener(null)
            }
        } else {
            tidDimContainer?.visibility = View.GONE
            tidButton?.run {
                setOnClickListener(this@PairingTypeSelectFragment)
            }
        }
    }

    override fun onClick(v: View) {
        val naviBuilder = MenuNaviBuilder()
        val actionBody = MenuNaviActionBodyItem()
        when (v.id) {
            R.id.setting_fragment_stb_connect_code -> {
                addFragment(this, AuthCodePairingFragment(), "AuthCodePairingFragment", true)
                GoogleAnalyticsUtil.event2(
                    getBaseActivity()!!,
                    EventCategory.SETTING,
                    EventAction.PROFILE_CONNECTION, EventLabel.NONE
                )
            }
            R.id.setting_fragment_tier_guide -> {
                addFragment(this, NpsTierGuideFragment(), "TierGuideFragment", true)
            }
            R.id.setting_fragment_stb_connect_guide -> {
                addFragment(this, PairingGuideFragment(), "PairingGuideFragment", true)
            }
            // The activity cast is a safe cast, so on any host other than PairingActivity the
            // owner flow is skipped, but the logging still runs.
            R.id.setting_fragment_stb_connect_owner -> {
                val activity = activity as? PairingActivity

                activity?.startOwnerAuthPairing()

                actionBody.config = "subscriber_auth"
                naviBuilder
                    .setPageId("/my/connect_stb/detail")
                    .setActionId("click.connect.selection")
                    .setActionBody(actionBody)
                    .send()

                GoogleAnalyticsUtil.event2(
                    getBaseActivity()!!,
                    EventCategory.SETTING,
                    EventAction.PROFILE_CONNECTION,
                    EventLabel.NONE
                )
            }
            // Both analytics events are sent before login. A failed login, or a missing or empty
            // subsId, ends the flow silently without calling PairingActivity.
            R.id.setting_fragment_stb_connect_tid -> {
                actionBody.config = "tid"
                naviBuilder
                    .setPageId("/my/connect_stb/detail")
                    .setActionId("click.connect.selection")
                    .setActionBody(actionBody)
                    .send()

                GoogleAnalyticsUtil.event2(
                    getBaseActivity()!!,
                    EventCategory.SETTING,
                    EventAction.PROFILE_CONNECTION,
                    EventLabel.NONE
                )

                TidManager.login(requireContext()) { success, _, _ ->
                    if (success) {
                        // Look up the profile only when the login returned a subscriber id
                        TidManager.userInfo?.subsId?.let {
                            if (it.isNotEmpty()) {
                                ProfileManager.requestProfileBySnsId(object : IProfileCallback {
                                    override fun onFailure(errorCode: String?, errorMessage: String?) {
                                        AppLog.debug(tag, "requestProfileBySnsId onFailure - $errorCode, $errorMessage")
                                        // A failed profile lookup is reported as a null profile,
                                        // the same as a success whose data is not a
                                        // RespProfileByProfileId.
                                        val activity = activity as? PairingActivity

                                        activity?.onTidProfileResult(null)
                                    }

                                    override fun onSuccess(data: Any?) {
                                        AppLog.debug(tag, "requestProfileBySnsId onSuccess")
                                        val source = (data as? RespProfileByProfileId)?.profile
                                        val activity = activity as? PairingActivity

                                        activity?.onTidProfileResult(source)
                                    }
                                })
                            }
                        }
                    }
                }
            }
            R.id.setting_fragment_stb_connect_wifi -> {

                // status ends up true only when the active network is carried over Wi-Fi.
                var status = false
                val connManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // From API 23 the check uses activeNetwork and its capabilities. Older versions
                // use the type of the deprecated activeNetworkInfo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connManager.run {
                        if (activeNetwork != null) {
                            if (getNetworkCapabilities(activeNetwork) != null) {
                                val capabilities: NetworkCapabilities? = getNetworkCapabilities(activeNetwork)
                                if (capabilities != null && capabilities.run {
                                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    }) {
                                    status = true
                                }
                            }
                        }
                    }
                } else {
                    connManager.activeNetworkInfo.run {

                        @Suppress("DEPRECATION")
                        if (this != null && type == ConnectivityManager.TYPE_WIFI) {
                            status = true
                        }
                    }
                }

                if (status) {
                    setLoadingState(true)
                    // The id captured here is what the nickname callbacks compare against
                    // mdnsSearchId, so only this search's last answer can show the list.
                    val searchId = ++mdnsSearchId
                    val activity = requireActivity()
                    NPSManager.startMdns(activity, object : INPSResultCallback {
                        override fun onFailure(errorCode: String) {
                            // A failed search removes its own timeout before hiding the overlay,
                            // so the activity hears about a failure or a timeout, not both.
                            timeoutHandler?.let {
                                if (it.hasMessages(timeoutMessageId)) {
                                    timeoutHandler?.removeMessages(timeoutMessageId)
                                }
                            }
                            setLoadingState(false)
                            (requireActivity() as PairingActivity).onMdnsSearchFailed()
                        }

                        override fun onSuccess(data: Any?) {

                            @Suppress("UNCHECKED_CAST")
                            val stbList: MutableCollection<MDNSSearchDto> = (data as MutableMap<String, MDNSSearchDto>).values
                            if (stbList.isNotEmpty()) {
                                val dtoList = stbList.toList()
                                var count = 0
                                // Pre-filling one entry per device keeps each index aligned with
                                // dtoList, so every callback writes into its own slot whatever
                                // order the answers arrive in.
                                val returnData = ArrayList<StbInfoDetails>(dtoList.size).also { stbList ->
                                    for (idx in dtoList.indices) {
                                        stbList.add(idx, StbInfoDetails(mdnsResult = dtoList[idx]))
                                    }
                                }

                                // The hostDeviceID!! inside this loop throws for any device
                                // without an id.
                                for (index in dtoList.indices) {
                                    returnData[index].stbId = dtoList[index].hostDeviceID
                                    requestStbNickname(
                                        dtoList[index].hostDeviceID!!,
                                        false,
                                        object : Callback<RespStbList> {
                                            override fun onFailure(call: Call<RespStbList>, t: Throwable) {
                                                AppLog.info(tag, "requestStbNickname() : onFailure index = $index")
                                                // Failures also count, so one failed lookup does not
                                                // block the list. Example: with 3 devices, 2 answers
                                                // and 1 failure bring count to 3, which equals the
                                                // size, and the list shows with that device's
                                                // nickName still null.
                                                ++count
                                                if (count == dtoList.size && searchId == mdnsSearchId) {
                                                    setLoadingState(false)
                                                    showStbList(returnData)
                                                }
                                            }

                                            override fun onResponse(call: Call<RespStbList>, response: Response<RespStbList>) {
                                                AppLog.info(tag, "requestStbNickname() : onResponse index = $index")
                                                // Only the first entry of the response's list gives
                                                // the nickname. An empty list or a null body leaves
                                                // nickName unset.
                                                response.body()?.run {
                                                    this.stbList.let {
                                                        it.firstOrNull()?.let {
                                                            AppLog.info(tag, "requestStbNickname() : $index index nickname = ${it.joinedNickname}")
                                                            returnData[index].nickName = it.joinedNickname
                                                        }
                                                    }
                                                }
                                                ++count
                                                if (count == dtoList.size && searchId == mdnsSearchId) {
                                                    setLoadingState(false)
                                                    showStbList(returnData)
                                                }
                                            }
                                        })
                                }
                            } else {
                                // An empty search result hides the overlay and reports failure at
                                // once. No nickname request is made.
                                setLoadingState(false)
                                (requireActivity() as PairingActivity).onMdnsSearchFailed()
                            }
                        }
                    })

                    // Give up the search after 6 seconds
                    timeoutHandler?.let {
                        // The timer runs until setLoadingState(false), so time spent on nickname
                        // lookups also counts toward the 6 seconds.
                        it.sendEmptyMessageDelayed(timeoutMessageId, 6000L)
                    }
                } else {
                    (requireActivity() as PairingActivity).onWifiNotConnected()
                }

                // The selection event is logged whether or not Wi-Fi was connected.
                actionBody.config = "wifi"
                naviBuilder
                    .setPageId("/my/connect_stb/detail")
                    .setActionId("click.connect.selection")
                    .setActionBody(actionBody)
                    .send()

                GoogleAnalyticsUtil.event2(
                    getBaseActivity()!!,
                    EventCategory.SETTING,
                    EventAction.PROFILE_CONNECTION,
                    EventLabel.NONE
                )
            }
            else -> {

            }
        }
    }

    /**
     * When the screenLayout changed, the fragment has already been reattached and this returns
     * early. Otherwise a landscape or portrait orientation reattaches it too, and an undefined
     * orientation leaves it alone.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (refreshOnScreenLayoutChange(newConfig)) {
            return
        }
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
                // Errors during the reattach are only printed, so a failed transaction does not
                // end the configuration change.
                try {
                    activity?.supportFragmentManager?.findFragmentById(id)?.let {
                        activity?.supportFragmentManager?.beginTransaction()?.detach(it)?.commitAllowingStateLoss()
                        activity?.supportFragmentManager?.beginTransaction()?.setReorderingAllowed(false)
                    }

                    activity?.supportFragmentManager?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onInitViews() {
        super.onInitViews()
        // Caches the host activity for onInitData, showStbList and the back handler, which
        // dereference it with !!.
        baseActivity = getBaseActivity()
    }

    override fun onInitData() {
        super.onInitData()
        // Sets up the same top menu as onFragmentResume, but without clearing existing items
        // first.
        baseActivity!!.run {
            setAppBarStyle(1)
            addTopMenuWithListener(
                5,
                getString(R.string.setting_stb_connect_default_title),
                stbConnectCallback
            )
            setTopMenuBackground2(
                R.color.c_0b0127
            )
        }

        codeButton = findViewSafe(R.id.setting_fragment_stb_connect_code)
        wifiButton = findViewSafe(R.id.setting_fragment_stb_connect_wifi)
        ownerButton = findViewSafe(R.id.setting_fragment_stb_connect_owner)
        tidButton = findViewSafe(R.id.setting_fragment_stb_connect_tid)
        tidDimContainer = findViewSafe(R.id.v_tid_dim_container)
        guideButton = findViewSafe(R.id.setting_fragment_stb_connect_guide)
        // The loading image's background must be an AnimationDrawable, or the cast below throws.
        loadingImage = findViewSafe(R.id.iv_loading) as ImageView
        loadingLayout = findViewSafe(R.id.rl_loading)
        loadingAnimation = loadingImage!!.background as AnimationDrawable

        codeButton!!.apply {
            setOnClickListener(this@PairingTypeSelectFragment)
        }
        wifiButton!!.apply {
            setOnClickListener(this@PairingTypeSelectFragment)
        }
        ownerButton!!.apply {
            setOnClickListener(this@PairingTypeSelectFragment)
        }

        // An already-connected profile shows the TID dim overlay and binds no listener, the same
        // state as setTidDimmed(true).
        if (ProfileManager.isProfileConnected()) {
            tidDimContainer!!.visibility = View.VISIBLE
        } else {
            tidButton!!.apply {
                setOnClickListener(this@PairingTypeSelectFragment)
            }
        }
        guideButton!!.apply {
            setOnClickListener(this@PairingTypeSelectFragment)
        }
        // The tier guide view is bound through a safe call, so the layout may leave it out without
        // a crash.
        findViewSafe(R.id.setting_fragment_tier_guide)?.setOnClickListener(this)

        val naviBuilder = MenuNaviBuilder()
        val actionBody = MenuNaviActionBodyItem()
        // Logs that the page was shown, using the same page id as the selection events in onClick.
        actionBody.config = "main"
        naviBuilder
            .setPageId("/my/connect_stb/detail")
            .setActionId("page_show")
            .setActionBody(actionBody)
            .send()

        // Runs last, after every listener is bound, because callOnClick goes through onClick only
        // when a listener is set. For TID with a connected profile nothing happens.
        pairingType?.let {
            when (it) {
                NPSManager.PAIRING_TYPE.CODE -> {
                    codeButton?.callOnClick()
                }
                NPSManager.PAIRING_TYPE.WIFI -> {
                    wifiButton?.callOnClick()
                }
                NPSManager.PAIRING_TYPE.OWNER -> {
                    ownerButton?.callOnClick()
                }
                NPSManager.PAIRING_TYPE.TID -> {
                    tidButton?.callOnClick()
                }
                else -> {

                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        // findViewSafe in onInitData looks up all the view ids in this layout.
        return R.layout.fragment_stb_connect
    }
}
