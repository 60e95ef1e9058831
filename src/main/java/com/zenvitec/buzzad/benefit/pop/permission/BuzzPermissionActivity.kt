/*
 * Acts as a short-lived screen that settles overlay permission for a pop unit and reports the
 * outcome on RxBus as a PopPermissionCompleteEvent. Callers build the launch intent with
 * getIntent. When no permission is needed, onCreate publishes completion at once; otherwise it
 * hands a dialog config to OverlayPermissionUseCase. The config's callbacks drive the rest: cancel
 * publishes false and finishes, and continue sets waitingForPermission so that onResume later
 * publishes false. onNewIntent publishes the default event when a settings result with request
 * code 100 arrives.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent
import com.zenvitec.lib.rxbus.RxBus

import io.eldavik.hover.overlay.OverlayPermission

import kotlin.jvm.JvmStatic

class BuzzPermissionActivity : AppCompatActivity() {

    /**
     * Set only by the dialog's continue callback; onResume reads it to end the screen once the
     * user comes back.
     */
    private var waitingForPermission = false

    /**
     * Below Android M this is always false, so onCreate takes the immediate-completion branch
     * without asking.
     */
    private fun needsOverlayPermission(): Boolean {
        return !OverlayPermissionUseCase.hasPermission(applicationContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * Matches the extras a settings monitor puts on the relaunch intent. The code 100 must equal
     * the requestCode given to the config in onCreate, or the result is ignored.
     */
    private fun isSettingsResult(intent: Intent?) =
            intent != null && intent.getBooleanExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT", false)
            && intent.getIntExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE", 0) == 100

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero animations here and in finish keep the screen from visibly sliding in or out.
        overridePendingTransition(0, 0)
        if (needsOverlayPermission()) {
            // A missing unit id becomes an empty string, so the tracker can still be built.
            val popUnitId = intent.getStringExtra("com.zenvitec.buzzad.benefit.pop.permission.KEY_POP_UNIT_ID") ?: ""
            val popEventTracker = PopEventTracker(popUnitId, AttributeMapBuilderImpl())

            val overlayPermissionUseCase = OverlayPermissionUseCase(popEventTracker = popEventTracker)
            val popOverlayPermissionConfig = PopOverlayPermissionConfig.Builder(intent.getIntExtra("com.zenvitec.buzzad.benefit.pop.permission.KEY_POP_NAME_RES_ID", 0))
                    .settingsIntent(OverlayPermission.createIntentToRequestOverlayPermission(this))
                    .setOnCancelListener {
                        RxBus.publish(PopPermissionCompleteEvent(false))
                        finish()
                    }
                    .setOnContinueListener {
                        waitingForPermission = true
                    }
                    .requestCode(100)
                    .build()
            overlayPermissionUseCase.requestPermissionWithDialog(this, popOverlayPermissionConfig)
        } else {
            RxBus.publish(PopPermissionCompleteEvent())
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (isSettingsResult(intent)) {
            RxBus.publish(PopPermissionCompleteEvent())
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (waitingForPermission) {
            RxBus.publish(PopPermissionCompleteEvent(false))
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(
                context: Context,
                popUnitId: String,
                @StringRes popNameResId: Int
        ): Intent {
            return Intent(context, BuzzPermissionActivity::class.java).apply {
                putExtra("com.zenvitec.buzzad.benefit.pop.permission.KEY_POP_UNIT_ID", popUnitId)
                putExtra("com.zenvitec.buzzad.benefit.pop.permission.KEY_POP_NAME_RES_ID", popNameResId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
