/*
 * Hosts the media player screen as a stack of fragments whose tags are kept in fragmentLists; the
 * last tag is the top fragment, which receives key, rotation, headset and window-mode events. Each
 * incoming intent that carries UpdateParams either updates the existing MediaFragment or adds a
 * new one. Playback commands from local broadcasts and from media-session callbacks are routed by
 * name to the MediaFragment found by tag. Orientation follows RotationChangeHelper and changes of
 * the screen size class, sharing the orientationLocked and lastScreenLayout state. finishOnExit is
 * set in onStop and read when picture-in-picture ends.
 */
package com.evtavik.smartrc.media

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.comingsoon.ComingSoonFragment
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class MediaActivity : BaseActivity() {

    /**
     * Size-class bits from the last onConfigurationChanged, null until the first call, so the
     * first configuration change is never treated as a size change.
     */
    private var lastScreenLayout: Int? = null
    /**
     * Tags in the order fragments were added; getTopFragment reads the last one, and addFragment
     * and removeFragment3 push and pop it alongside each fragment transaction.
     */
    private lateinit var fragmentLists: ArrayList<String>
    private lateinit var rotationChangeHelper: RotationChangeHelper
    private var notificationHelper: MediaNotificationHelper? = null
    /**
     * Set in onStop and cleared on screen-on and after every picture-in-picture change; if
     * picture-in-picture ends while it is true, the activity finishes.
     */
    var finishOnExit = false
    /**
     * While true, the next growth of the size class requests sensor landscape and clears it, and
     * setRotationEnabled(false) picks landscape; handleIntent and "activityDestroy" reset it.
     */
    var orientationLocked = false

    override fun getContentLayoutId(): Int {
        return R.layout.activity_media
    }

    /**
     * handleIntent ignores UpdateParams whose keyId equals this value.
     */
    var currentUrl: String? = null
    private val TAG = "MediaActivity"

    /**
     * Main-looper handler that runs the delayed notification refresh and picture-in-picture
     * attempt in updateNotification.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Registered in registerPlaybackReceiver for four actions: "activityDestroy" closes the
     * activity, and any other action name is passed unchanged to the MediaFragment.
     */
    private val playbackActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "activityDestroy" -> {
                        orientationLocked = false
                        finish()
                    }
                    else -> {
                        // When no fragment has that tag the lookup gives null and the action is
                        // dropped.
                        val fragment = findFragmentByTag("com.evtavik.smartrc.media2.MediaFragment") as? MediaFragment
                        fragment?.onNotificationAction(intent.action)
                    }
                }
            }
        }
    }

    /**
     * Passed to showNotification, it turns media-session commands into the same action names the
     * playback receiver forwards.
     */
    private val mediaSessionCallback = object : MediaSessionCompat.Callback() {
        // Play and pause both send the same play/pause toggle.
        override fun onPlay() {
            val fragment = findFragmentByTag("com.evtavik.smartrc.media2.MediaFragment") as? MediaFragment
            fragment?.onNotificationAction("actionPlayPause")
        }
        override fun onPause() {
            val fragment = findFragmentByTag("com.evtavik.smartrc.media2.MediaFragment") as? MediaFragment
            fragment?.onNotificationAction("actionPlayPause")
        }
        override fun onSeekTo(position: Long) {
            val fragment = findFragmentByTag("com.evtavik.smartrc.media2.MediaFragment") as? MediaFragment
            // The seek position in milliseconds goes along as a second argument.
            fragment?.onNotificationAction("actionSeekTo", position)
        }
    }

    /**
     * Registered in onCreate for ACTION_SCREEN_ON only and unregistered in onDestroy.
     */
    private val lockScreenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == Intent.ACTION_SCREEN_ON) {
                    finishOnExit = false
                    val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                    // Widget mode is requested only when the device has a PIN, pattern or password
                    // lock.
                    if (km.isDeviceSecure) {
                        (findFragmentByTag("com.evtavik.smartrc.media2.MediaFragment") as? MediaFragment)?.enterWidgetModeIfNeeded()
                    }
                }
            }
        }
    }

    private var headsetBroadcastReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val action = it.action
                // The sticky headset-plug intent is replayed on every registration, and onResume
                // registers again each time; skipping it keeps the current state from being
                // reported as a change.
                if (action == null || isInitialStickyBroadcast) return
                when (action) {
                    Intent.ACTION_HEADSET_PLUG -> {
                        // Wired headset "state" is 1 when plugged and 0 when unplugged; a missing
                        // extra counts as disconnected.
                        val isConnected = it.getIntExtra("state", 0) > 0
                        getTopFragment()?.onVisibilityChanged(isConnected)
                    }
                    "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" -> {
                        // Any Bluetooth profile state other than 0 counts as connected, including
                        // connecting states and the -1 default for a missing extra.
                        val isConnected = it.getIntExtra("android.bluetooth.profile.extra.STATE", -1) != 0
                        getTopFragment()?.onVisibilityChanged(isConnected)
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list must exist before handleIntent, because addFragment appends to it.
        fragmentLists = ArrayList()
        registerPlaybackReceiver()
        handleIntent(getIntent())
        initView()
        notificationHelper = MediaNotificationHelper(this)
        rotationChangeHelper = RotationChangeHelper(this).apply {
            setListener(object : RotationChangeHelper.RotationListener {
                override fun onRotationChanged(screenOrientation: Int) {
                    AppLog.debug(TAG, "onRotationChanged() $screenOrientation")
                    // The raw rotation is mapped to a requested orientation, and then the top
                    // fragment reloads for the new layout.
                    val mode = rotationChangeHelper.mapToScreenOrientation(screenOrientation)
                    requestedOrientation = mode

                    getTopFragment()?.reload()
                }
            })
        }
        // Rotation is allowed only on tablets, and not for launches that shouldSkipUpdate matches.
        setRotationEnabled(Utils2.isTablet() && !shouldSkipUpdate())

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        registerReceiver(lockScreenReceiver, filter)
    }

    /**
     * True only when the launch intent's UpdateParams has seeingPath "97" and isOriginPlay is
     * false or null; for example, "97" with null returns true and keeps rotation off.
     */
    private fun shouldSkipUpdate(): Boolean {
        val updateParams = intent?.getSerializableExtra("updateParams") as? UpdateParams
        return updateParams != null && updateParams.seeingPath == "97" && updateParams.isOriginPlay != true
    }

    /**
     * Event 0 shows the notification and refreshes it 500 ms later, 1 refreshes it, 2 releases it,
     * and any other value tries picture-in-picture after 100 ms; nothing happens before onCreate
     * sets the helper or after onDestroy clears it.
     */
    fun updateNotification(event: Int, params: MediaNotificationHelper.MediaSessionParams) {
        val helper = notificationHelper ?: return
        when (event) {
            0 -> {
                helper.showNotification(params, mediaSessionCallback)
                handler.postDelayed({ helper.updateNotification(params) }, 500)
            }
            1 -> helper.updateNotification(params)
            2 -> helper.release()
            else -> {
                handler.postDelayed({
                    // Picture-in-picture is skipped while one of the listed activities is at the
                    // top of the task.
                    if (isExcludedActivityOnTop()) {
                        AppLog.debug(TAG, "topActivity : " + getTopActivityName())
                    } else {
                        val result = helper.enterPipMode(params)
                        // result != true covers both false and null; the toast text depends on
                        // multi-window mode, and no toast appears when the activity is already in
                        // picture-in-picture.
                        if (result != true && isInMultiWindowMode && !isInPictureInPictureMode) {
                            Utils2.showLongCustomToast(this,
                                "일시적인 문제로 팝업 플레이를 실행하지 못했습니다.\n이전 버튼을 누른 후 다시 콘텐츠 상세페이지에 진입하여 재시도 해주세요"
                            )
                        } else if (result != true && !isInMultiWindowMode && !isInPictureInPictureMode) {
                            Utils2.showLongCustomToast(this,
                                "팝업 플레이어를 실행하지 못하였습니다.\n기기 모델 및 앱 실행 모드에 따라 이용이 불가할 수 있습니다."
                            )
                        }
                    }
                }, 100)
            }
        }
    }

    /**
     * Matches by substring of the short class name; a null name gives false.
     */
    private fun isExcludedActivityOnTop(): Boolean {
        val topActivity = getTopActivityName()
        return topActivity?.contains("PeopleInfoActivity") == true ||
                topActivity?.contains("PurchaseWebViewActivity") == true ||
                topActivity?.contains("ChooserActivity") == true ||
                topActivity?.contains("CommonWebViewActivity") == true
    }

    private fun getTopActivityName(): String? {
        return (getSystemService(ACTIVITY_SERVICE) as ActivityManager).appTasks?.let {
            // An empty task list gives null; substring(1) drops the leading dot of a short class
            // name such as ".media.MediaActivity".
            if (it.isEmpty()) null else it[0]?.taskInfo?.topActivity?.shortClassName?.substring(1)
        }
    }

    /**
     * Only sends the local broadcast; whatever receives "MOVE_TO_FRONT" does the move.
     */
    fun moveTaskToFront() {
        val intent = Intent("MOVE_TO_FRONT")
        LocalBroadcastManager.getInstance(baseContext).sendBroadcast(intent)
    }

    private fun removeAllFragments() {
        // Goes from the top down because removeFragment3 pops the last tag on each call; the final
        // clear drops tags whose fragment was not found.
        for (i in fragmentLists.indices.reversed()) {
            val fragment = findFragmentByTag(fragmentLists[i])
            fragment?.let { removeFragment3(it) }
        }
        fragmentLists.clear()
    }

    override fun initLayout() {
        super.initLayout()
    }

    private fun initView() {
        // The player screen has no top menu; its fragments set the bottom bar and status bar.
        removeAllTopMenu()
    }

    /**
     * "actionEndPip" changes nothing; any other intent resets orientationLocked and, for a new
     * keyId, hands the params to the existing MediaFragment or adds one.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            when (it.action) {
                "actionEndPip" -> return
                else -> {
                    orientationLocked = false
                    var fragmentShown = false
                    (it.getSerializableExtra("updateParams") as? UpdateParams)?.let { params ->
                        if (currentUrl != params.keyId) {
                            (findFragmentByTag("com.evtavik.smartrc.media2.MediaFragment") as? MediaFragment)?.let { fragment ->
                                fragment.updatePlayerParams(params)
                                fragmentShown = true
                            }
                            if (!fragmentShown) {
                                addFragment("com.evtavik.smartrc.media2.MediaFragment", params)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun registerPlaybackReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("actionPlayPause")
            addAction("actionRewind10")
            addAction("actionForward10")
            addAction("activityDestroy")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(playbackActionReceiver, intentFilter)
    }

    private fun unregisterPlaybackReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(playbackActionReceiver)
        } catch (e: Exception) {
        }
    }

    private fun registerHeadsetReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_HEADSET_PLUG)
            addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        }
        // Registered in onResume and unregistered in onPause, so headset events arrive only while
        // resumed.
        registerReceiver(headsetBroadcastReceiver, filter)
    }

    private fun unregisterHeadsetReceiver() {
        headsetBroadcastReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun handleTopButton() {
        getTopFragment()?.onFocused()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        rotationChangeHelper.disable()
        unregisterHeadsetReceiver()
    }

    override fun onStop() {
        // Marks the activity as stopped so that leaving picture-in-picture afterwards finishes it.
        finishOnExit = true
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The sensor listener is enabled only when the helper reports that orientation can be
        // detected.
        if (rotationChangeHelper.canDetectOrientation()) rotationChangeHelper.enable()
        // Any media notification is released whenever the activity resumes.
        notificationHelper?.release()
        registerHeadsetReceiver()
    }

    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        resources?.configuration?.let { config ->
            val isOrientation = lastScreenLayout?.let { it != (config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) } ?: false
            if (isTopResumedActivity && isOrientation) {
                getTopFragment()?.onConfigChanged(config)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.info(TAG, "onConfigurationChanged()")
        // The helper is re-synced before the size-class check, so later rotation callbacks start
        // from the current rotation.
        rotationChangeHelper.syncCurrentRotation()
        // Masking keeps only the size class: small 1, normal 2, large 3, xlarge 4.
        val screenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val oldScreenLayout = lastScreenLayout
        // A change of the screen size class is ignored on these models
        val isAreaChanged = oldScreenLayout != null && oldScreenLayout != screenLayout && when (Build.MODEL) {
            "SM-S908N", "SM-P610", "SM-P615N", "SM-T870", "SM-T875N", "SM-T878U",
            "SM-X706", "SM-T220", "SM-N980", "SM-N981", "SM-F721" -> false
            else -> true
        }
        // The !! cannot fail here, because isAreaChanged is true only when oldScreenLayout is
        // non-null; for example, old 4 and new 3 gives true.
        val isFromLargeToSmall = isAreaChanged && oldScreenLayout!! > screenLayout
        AppLog.debug(TAG, "onConfigurationChanged() screenLayout - old:$lastScreenLayout, new:$screenLayout")
        AppLog.debug(TAG, "onConfigurationChanged() isAreaChanged:$isAreaChanged, isFromLargeToSmall:$isFromLargeToSmall")
        if (isAreaChanged) {
            // Portrait is the default; when the size grows, a lock gives sensor landscape, a
            // tablet gives free sensor rotation, and otherwise it stays portrait.
            var orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (isFromLargeToSmall) {
                // Shrinking also turns rotation off, except in picture-in-picture.
                if (!isInPictureInPictureMode) {
                    setRotationEnabled(false)
                }
            } else if (orientationLocked) {
                orientationLocked = false
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else if (Utils2.isTablet()) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
            requestedOrientation = orientation
        }
        // Saved after the comparison, so the next change is measured against this one.
        lastScreenLayout = screenLayout
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onBackPressed() {
        val topFragment = getTopFragment()
        // onBackPressed of the top fragment returns true when it has handled back; otherwise that
        // fragment is popped.
        if (topFragment != null && !topFragment.onBackPressed()) {
            removeFragment3(topFragment)
        }
        // When no fragments remain, the activity asks for a move to front and finishes.
        if (fragmentLists.isEmpty()) {
            moveTaskToFront()
            finish()
        }
    }

    override fun onDestroy() {
        // The global picture-in-picture flag is cleared before teardown; receivers, fragments,
        // notification and rotation helper are released before MEDIA_DESTROYED is broadcast.
        Global.getInstance().pipMode = false
        unregisterPlaybackReceiver()
        removeAllFragments()
        notificationHelper?.clearActivity()
        notificationHelper = null
        rotationChangeHelper.destroy()
        unregisterReceiver(lockScreenReceiver)

        val intent = Intent("MEDIA_DESTROYED")
        LocalBroadcastManager.getInstance(baseContext).sendBroadcast(intent)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        AppLog.info(TAG, "onKeyDown keyCode : $keyCode")
        // The fragment's result is ignored, so the default key handling always runs too.
        getTopFragment()?.onKeyPressed(keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The top is the fragment whose tag was added last.
     */
    private fun getTopFragment(): AbsBaseFragment? {
        val tag = fragmentLists.lastOrNull() ?: ""
        return findFragmentByTag(tag)
    }

    /**
     * Any ComingSoonFragment player is stopped first; when create returns null, nothing is added
     * and null is returned. Otherwise the old top stops being interactive, the tag is pushed, and
     * the synchronous commit lets getTopFragment see the new fragment at once, even after state is
     * saved.
     */
    fun addFragment(fragmentTag: String, data: Any?): AbsBaseFragment? {
        AppLog.debug(TAG, "addFragment fragmentTag : $fragmentTag, url : $data")
        val fragmentManager: FragmentManager = supportFragmentManager

        findFragmentByTag("com.evtavik.smartrc.comingsoon.ComingSoonFragment", fragmentManager)?.let {
            (it as ComingSoonFragment).stopPlayer()
        }

        val fragment: AbsBaseFragment? = AbsBaseFragment.create(fragmentTag, data)
        if (fragment != null) {
            val topFragment: AbsBaseFragment? = getTopFragment()
            topFragment?.setInteractive(false)

            fragmentLists.add(fragmentTag)

            fragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, fragmentTag)
                .commitNowAllowingStateLoss()
        }
        return fragment
    }

    private fun findFragmentByTag(tag: String, fragmentManager: FragmentManager? = null): AbsBaseFragment? {
        val manager = fragmentManager ?: supportFragmentManager
        // The cast throws when the tag belongs to a fragment that is not an AbsBaseFragment.
        val fragment = manager.findFragmentByTag(tag) as AbsBaseFragment?
        AppLog.debug(TAG, "findAbsBaseFragment() is exist : ${fragment != null}")
        return fragment
    }

    fun removeFragment3(fragment: Fragment) {
        AppLog.debug(TAG, "removeFragment() " + fragment.tag)
        // The last tag is popped whatever fragment is passed, so callers must pass the top
        // fragment, and the list must not be empty.
        fragmentLists.removeAt(fragmentLists.size - 1)

        val transaction = supportFragmentManager.beginTransaction()
        (fragment as? MediaFragment)?.let {
            transaction.setCustomAnimations(
                R.anim.ani_enter_from_bottom,
                R.anim.ani_exit_to_bottom
            )
        }
        // The synchronous commit lets the new top, read next, become interactive at once.
        transaction.remove(fragment).commitNowAllowingStateLoss()

        getTopFragment()?.setInteractive(true)
    }

    fun setRotationEnabled(enabled: Boolean, includeWrite: Boolean = true) {
        AppLog.debug(TAG, "setRotationEnabled() $enabled, $includeWrite")
        // The helper always gets 1 or 0; on phones, or when includeWrite is false, nothing else
        // changes.
        rotationChangeHelper.setAllowOption(if (enabled) 1 else 0)

        if (includeWrite && Utils2.isTablet()) {
            // Enabling gives free sensor rotation; disabling keeps landscape when locked or
            // currently landscape, and otherwise keeps portrait.
            requestedOrientation = when {
                enabled -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
                orientationLocked || MediaUtils.isLandscape(this) ->
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else -> if (rotationChangeHelper.isLandscape())
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        (findFragmentByTag("com.evtavik.smartrc.media2.MediaFragment") as? MediaFragment)?.onWindowFocusChanged(hasFocus)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving the activity by user action scrolls the top fragment back to the start.
        getTopFragment()?.scrollToTop()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The global flag mirrors the current picture-in-picture state.
        Global.getInstance().pipMode = isInPictureInPictureMode

        if (!isInPictureInPictureMode) {
            getTopActivityName()?.let {
                // When picture-in-picture ends with a launcher activity on top, a move to front is
                // requested.
                if (it.contains(".Launcher")) moveTaskToFront()
            }

            notificationHelper?.clearPipParams()

            if (this.finishOnExit) {
                finish()
            }
        }
        // Cleared in both directions, so only a stop that comes before the next mode change
        // counts.
        this.finishOnExit = false

        getTopFragment()?.onWindowModeChanged(isInPictureInPictureMode, newConfig)
    }

    val rotationMode: Int
        get() = rotationChangeHelper.lastOrientation
}
