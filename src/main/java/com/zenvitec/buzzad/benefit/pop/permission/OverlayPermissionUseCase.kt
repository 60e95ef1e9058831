/*
 * Requests the system permission to draw overlays in one of two ways: straight to the settings
 * screen through startActivityForResult, or through a themed confirmation dialog described by a
 * PopOverlayPermissionConfig. Both ways first check shouldRequestPermission, so nothing happens
 * when permission is already held, the activity is finishing, or the platform is below Android M.
 * The dialog path inflates and colors its view, shows it, and records show, OK and cancel events
 * on the injected PopEventTracker. Tapping OK opens settings through SettingsMonitorManager and
 * then calls the config's continue listener; cancelling calls its cancel listener.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat

import com.zenvitec.buzzad.benefit.core.utils.AppUtils
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager

import io.eldavik.hover.overlay.OverlayPermission

import kotlin.jvm.JvmStatic

/**
 * 오버레이 권한을 요청할 때 사용한다.
 */
class OverlayPermissionUseCase(private val popEventTracker: PopEventTracker) {

    private fun shouldRequestPermission(activity: Activity): Boolean {
        return !hasPermission(activity) && !activity.isFinishing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * 오버레이 권한을 자동으로 요청한다. 사용자에게 팝업을 노출하지 않는다.
     *
     * @param activity 오버레이 세팅창으로 이동할 activity
     * @param requestCode 반환받기 위한 requestCode
     */
    fun requestPermissionIfNeeded(activity: Activity, requestCode: Int) {
        if (shouldRequestPermission(activity)) {
            val intent = OverlayPermission.createIntentToRequestOverlayPermission(activity)
            // The result arrives in the caller's onActivityResult under requestCode, not through
            // the settings monitor that the dialog path uses.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private fun inflatePermissionDialogView(activity: Activity, permissionSettings: PopOverlayPermissionConfig): View {
        // Inflated without a parent because the AlertDialog supplies its own container through
        // setView.
        val view: View = activity.layoutInflater.inflate(R.layout.bz_view_pop_overlay_permission_dialog, null)
        val titleView = view.findViewById<TextView>(R.id.textTitle)
        val messageAllowPermissionView = view.findViewById<TextView>(R.id.textMessageAllowPermission)
        val allowPermissionSwitch = view.findViewById<AppCompatImageView>(R.id.allowPermissionSwitch)
        val messageView = view.findViewById<TextView>(R.id.textMessage)
        val negativeButton = view.findViewById<TextView>(R.id.negativeButton)
        val positiveButton = view.findViewById<TextView>(R.id.positiveButton)

        // The pop theme's primary color tints the switch image and both button labels, so the
        // dialog follows the host theme.
        val themeColor = BuzzAdPop.getInstance().theme.colorPrimary(activity)
        messageAllowPermissionView.text = permissionSettings.getMessageAllowPermission()
        ImageViewCompat.setImageTintList(allowPermissionSwitch, ColorStateList.valueOf(themeColor))
        negativeButton.setTextColor(themeColor)
        positiveButton.setTextColor(themeColor)

        val popName: String = activity.getString(permissionSettings.getPopName())
        val appName = AppUtils.getApplicationName(activity)
        val title: String = activity.getString(permissionSettings.getTitle())
        // The message string resource is formatted with the pop name as its first argument and the
        // app name as its second.
        val message = activity.getString(permissionSettings.getMessage(), popName, appName)
        titleView.text = title
        messageView.text = message

        return view
    }

    /**
     * 오버레이 권한을 수동으로 요청한다.
     * @param popOverlayPermissionConfig 권한 팝업에 대한 정책
     */
    fun requestPermissionWithDialog(activity: Activity, popOverlayPermissionConfig: PopOverlayPermissionConfig) {
        if (shouldRequestPermission(activity)) showPermissionDialog(activity, popOverlayPermissionConfig)
    }

    private fun showPermissionDialog(activity: Activity, permissionSettings: PopOverlayPermissionConfig) {
        if (activity.isFinishing) return

        val dialogView: View? = inflatePermissionDialogView(activity, permissionSettings)
        val alertDialog = AlertDialog.Builder(activity, R.style.Theme_Zenvitec_PopPermissionDialog)
                .setView(dialogView)
                .setCancelable(true)
                .setOnCancelListener {
                    trackCancelClick()
                    permissionSettings.getOnCancelListener()?.onCancel()
                }.create()

        val positiveButton = dialogView?.findViewById<TextView>(R.id.positiveButton)
        val negativeButton = dialogView?.findViewById<TextView>(R.id.negativeButton)
        positiveButton?.setOnClickListener {
            trackOkClick()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val settingsMonitorManager = SettingsMonitorManager()
                // The monitor is told to reopen this activity's own class with the config's
                // requestCode once the setting changes; BuzzPermissionActivity recognises that
                // relaunch in onNewIntent.
                val overlaySettingsMonitor = OverlaySettingsMonitor(activity, activity.javaClass, permissionSettings.requestCode)
                settingsMonitorManager.openSettingsActivity(
                        overlaySettingsMonitor,
                        activity,
                        permissionSettings.settingsIntent
                )
                alertDialog.dismiss()
            }
            // Called after settings has been opened, so a listener such as
            // BuzzPermissionActivity's can record that it is waiting for the user to return.
            permissionSettings.getOnContinueListener()?.onContinue()
        }
        negativeButton?.setOnClickListener {
            trackCancelClick()
            // dismiss does not fire the OnCancelListener, so the cancel listener is called
            // explicitly here and runs once per tap.
            alertDialog.dismiss()
            permissionSettings.getOnCancelListener()?.onCancel()
        }
        alertDialog.show()
        trackDialogShown()
    }

    private fun trackDialogShown() {
        popEventTracker.trackEvent(PopEventTracker.EventType.DIALOG_SHOW, PopEventTracker.EventName.OVERLAY_PERMISSION)
    }

    private fun trackOkClick() {
        popEventTracker.trackEvent(PopEventTracker.EventType.DIALOG_CLICK, PopEventTracker.EventName.OVERLAY_PERMISSION_OK)
    }

    private fun trackCancelClick() {
        popEventTracker.trackEvent(PopEventTracker.EventType.DIALOG_CLICK, PopEventTracker.EventName.OVERLAY_PERMISSION_CANCEL)
    }

    companion object {
        @JvmStatic
        fun hasPermission(context: Context): Boolean {
            return OverlayPermission.hasRuntimePermissionToDrawOverlay(context)
        }
    }
}
