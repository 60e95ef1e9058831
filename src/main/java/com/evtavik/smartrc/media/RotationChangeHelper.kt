/*
 * Turns raw sensor degrees from OrientationEventListener into Surface rotation values and reports
 * accepted changes to a RotationListener after a 200 ms delay. The constructor reads the display
 * rotation, decides whether the device's axes are swapped, and starts watching the system
 * auto-rotate setting. onOrientationChanged picks a target rotation with hysteresis and schedules
 * RotationRunnable. run then applies allowOption, the auto-rotate setting and the pending state
 * before notifying the listener and storing the new rotation. destroy unregisters the observer and
 * clears the handler.
 */
package com.evtavik.smartrc.media

import android.app.Activity
import android.content.ContentResolver
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import android.view.Display
import android.view.OrientationEventListener
import android.view.Surface
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2 as Utils

class RotationChangeHelper(activity: Activity) : OrientationEventListener(activity) {

    private var listener: RotationListener? = null
    private var display: Display? = null
    /**
     * Created on the constructing thread's looper; delayed rotation checks run there.
     */
    private var handler: Handler?
    private var currentRotation: Int

    /**
     * True when the starting configuration's axis disagrees with the rotation's axis, i.e. portrait
     * at ROTATION_90 or ROTATION_270, or landscape at ROTATION_0 or ROTATION_180. The
     * degree-to-rotation table is then shifted a quarter turn.
     */
    private var naturalOrientationMismatch: Boolean = false

    private var contentResolver: ContentResolver? = null
    private var settingsObserver: SettingsObserver? = null

    /**
     * Mirrors the system auto-rotate setting; SettingsObserver refreshes it on each change.
     */
    private var userRotationEnabled: Boolean = false
    /**
     * Set whenever currentRotation is updated. It is cleared only when a later reading maps back
     * to currentRotation, so run ignores targets until the sensor agrees with the new rotation.
     */
    private var rotationPending: Boolean = false
    /**
     * Ensures that only one RotationRunnable post is pending at a time.
     */
    private var callbackScheduled: Boolean = false
    private var rotationRunnable: RotationRunnable? = null

    /**
     * The last computed Surface rotation; -1 until a reading passes the guards.
     */
    var lastOrientation: Int = -1
        private set
    /**
     * UNDEFINED ignores all readings. FORCE allows only flips within the current axis (for example
     * ROTATION_0 to ROTATION_180). Other values follow the auto-rotate setting.
     */
    private var allowOption: Int = 0

    init {
        display = activity.windowManager.defaultDisplay
        handler = Handler()
        currentRotation = display!!.rotation

        val naturalOrientation = activity.resources.configuration.orientation

        if (naturalOrientation == Configuration.ORIENTATION_PORTRAIT
                && (currentRotation == Surface.ROTATION_90 || currentRotation == Surface.ROTATION_270)) naturalOrientationMismatch = true
        else if (naturalOrientation == Configuration.ORIENTATION_LANDSCAPE
                && (currentRotation == Surface.ROTATION_0 || currentRotation == Surface.ROTATION_180)) naturalOrientationMismatch = true

        contentResolver = activity.contentResolver
        contentResolver?.let {
            updateUserRotationSettingEnabled(it)
            settingsObserver = SettingsObserver(Handler())
            val uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)
            // Registered in the constructor, so destroy is needed to unregister it.
            it.registerContentObserver(uri, false, settingsObserver!!)
        }

        AppLog.debug(TAG, "RotationChangeHelper() currentRotation : $currentRotation")
    }

    private fun updateUserRotationSettingEnabled(contentResolver: ContentResolver?) {
        contentResolver?.let {
            // Defaults to 0, so a missing setting counts as disabled.
            userRotationEnabled = Settings.System.getInt(it, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
        }
        AppLog.debug(TAG, "updateUserRotationSettingEnabled() mIsUserRotationSettingEnabled : $userRotationEnabled")
    }

    private fun updateCurrentRotation(rotation: Int) {
        currentRotation = rotation
        rotationPending = true
        AppLog.debug(TAG, "updateCurrentRotation() $rotation")
    }

    fun destroy() {
        AppLog.debug(TAG, "destroy()")
        listener = null
        if (contentResolver != null && settingsObserver != null) {
            contentResolver?.unregisterContentObserver(settingsObserver!!)
            contentResolver = null
            settingsObserver = null
        }
        display = null
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
        rotationRunnable = null
    }

    /**
     * Rotations other than the four Surface values map to portrait. Tablets get SENSOR unless
     * skipCheckTablet is true.
     */
    fun mapToScreenOrientation(orientation: Int, skipCheckTablet: Boolean = false): Int {
        val screenOrientation = when (orientation) {
            Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (Utils.isTablet() && !skipCheckTablet) return ActivityInfo.SCREEN_ORIENTATION_SENSOR
        return screenOrientation
    }

    fun isLandscape(): Boolean {
        // Based only on the tracked rotation value, not on the natural orientation.
        return currentRotation == Surface.ROTATION_90 || currentRotation == Surface.ROTATION_270
    }

    fun setAllowOption(allowOption: Int) {
        AppLog.debug(TAG, "setAllowOption() $allowOption")
        this.allowOption = allowOption
    }

    override fun onOrientationChanged(orientation: Int) {
        if (listener == null) return
        if (allowOption == UNDEFINED) return

        //디스플레이의 회전각과, 디바이스의 방향을 이용해, 갱신된 디스플레이의 회전각을 구함
        val portrait: Boolean = currentRotation == Surface.ROTATION_0 || currentRotation == Surface.ROTATION_180
        // These widen the bands by 25 degrees in the current axis's favour. For a phone at
        // ROTATION_0: ROTATION_0 covers 0–45 and 315–359, ROTATION_90 covers 250–289, and
        // ROTATION_270 covers 71–109. A reading of 60 keeps the current rotation. At ROTATION_90,
        // ROTATION_0 shrinks to 0–20 and 340–359.
        val edge = if (portrait) 0 else 25
        val deviceEdge = if (portrait) 25 else 0

        val newRotation = when {
        //디스플레이의 회전 축이 디바이스의 회전 축과 다른 경우 (보통 태블릿, 7인치~)
            naturalOrientationMismatch || Utils.isTablet() ->
                when {
                    // The bands are shifted a quarter turn. At ROTATION_0, ROTATION_90 covers 0–20
                    // and 340–359, ROTATION_0 covers 46–134, ROTATION_180 covers 225–314, and
                    // ROTATION_270 covers 161–199.
                    orientation <= 45 - deviceEdge && orientation >= 0
                            || orientation <= 359 && orientation >= 315 + deviceEdge ->
                        Surface.ROTATION_90
                    orientation <= 314 - edge && orientation >= 225 + edge -> Surface.ROTATION_180
                    orientation <= 134 - edge && orientation > 45 + edge -> Surface.ROTATION_0
                    orientation > 135 + deviceEdge && orientation < 225 - deviceEdge -> Surface.ROTATION_270
                    else -> currentRotation
                }

        //디스플레이의 회전 축이 디바이스의 회전 축과 일치하는 경우 (보통 7인치 이하 폰)
            else ->
                when {
                    // There is no ROTATION_180 band here, so 135–224 keeps the current rotation.
                    // An unknown reading of -1 also matches no band.
                    orientation <= 45 - edge && orientation >= 0
                            || orientation <= 359 && orientation >= 315 + edge ->
                        Surface.ROTATION_0
                    orientation <= 314 - deviceEdge && orientation >= 225 + deviceEdge -> Surface.ROTATION_90
                    orientation <= 134 - deviceEdge && orientation > 45 + deviceEdge -> Surface.ROTATION_270
                    else -> currentRotation
                }
        }

        // The runnable is reused and its target is overwritten on every reading, so run sees the
        // latest target from the 200 ms window.
        if (rotationRunnable == null) rotationRunnable = RotationRunnable()
        rotationRunnable!!.setTargetRotation(newRotation)
        rotationRunnable!!.setPortrait(portrait)
        // A reading that agrees with the current rotation confirms it and unblocks later changes.
        if (currentRotation == newRotation) rotationPending = false
        if (currentRotation != newRotation && !callbackScheduled) {
            callbackScheduled = true
            handler!!.postDelayed(rotationRunnable!!, 200)
        }
        lastOrientation = newRotation
    }

    fun setListener(listener: RotationListener?) {
        this.listener = listener
    }

    /**
     * Sets rotationPending, so nothing is applied until a reading matches the display's actual
     * rotation.
     */
    fun syncCurrentRotation() {
        display?.let {
            updateCurrentRotation(it.rotation)
        }
    }

    private inner class RotationRunnable : Runnable {
        private var targetRotation: Int = 0
        private var portrait = false

        fun setTargetRotation(targetRotation: Int) {
            this.targetRotation = targetRotation
        }

        fun setPortrait(portrait: Boolean) {
            this.portrait = portrait
        }

        override fun run() {
            // Reset first, so that the next differing reading can schedule again even if this run
            // returns early.
            callbackScheduled = false
            if (currentRotation == targetRotation) return
            if (rotationPending) return

            val targetPortrait: Boolean = targetRotation == Surface.ROTATION_0 || targetRotation == Surface.ROTATION_180
            // With auto-rotate off, a change is allowed only when the axis stays the same. For
            // example, from portrait ROTATION_0 to ROTATION_180 passes, but ROTATION_90 does not.
            var allowRotate = ((userRotationEnabled && allowOption != FORCE) || (portrait == targetPortrait))
            if (allowRotate) allowRotate = currentRotation != targetRotation

            if (allowRotate) {
                // The listener is notified before currentRotation changes, then the new value is
                // stored and marked pending.
                listener!!.onRotationChanged(targetRotation)
                updateCurrentRotation(targetRotation)
            }
        }
    }

    private inner class SettingsObserver(handler: Handler) : ContentObserver(handler) {
        /**
         * Returning true means changes caused by this observer itself are also delivered to
         * onChange.
         */
        override fun deliverSelfNotifications(): Boolean {
            AppLog.debug(TAG, "deliverSelfNotifications")
            return true
        }

        override fun onChange(selfChange: Boolean) {
            AppLog.debug(TAG, "onChange() $selfChange")
            updateUserRotationSettingEnabled(contentResolver)
        }
    }

    /**
     * Receives a Surface.ROTATION_* value.
     */
    interface RotationListener {
        fun onRotationChanged(rotation: Int)
    }

    companion object {
        /**
         * UNDEFINED also matches allowOption's initial value, so readings are ignored until
         * setAllowOption is called with another value.
         */
        const val UNDEFINED = 0
        const val FORCE = 2
        private const val TAG = "RotationChangeHelper"
    }

}
