/*
 * Groups stateless helpers for the media screens: switching the system bars between immersive full
 * screen and visible layouts, reading and toggling screen orientation, checking the global network
 * state, choosing the message that explains why a title cannot be played, showing one-button
 * dialogs and formatting play times. adjustSystemUi2 and adjustLightSystemUi2 hide the bars in
 * landscape and differ only in which show variant they use in portrait. The system UI helpers work
 * on the activity's decor view and, for a BaseActivity, its app bar style. They do nothing to the
 * view when the activity or its window is null.
 */
package com.evtavik.smartrc.media

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.Window
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import java.text.DecimalFormat

object MediaUtils {

    private const val TAG = "MediaUtils"

    /**
     * Result of getBlockMessage: a headline, an optional second line (null when only the headline
     * is shown) and a drawable resource id for the icon.
     */
    data class BlockMessage(
        val msg1: String,
        val msg2: String?,
        val iconResId: Int
    )

    /**
     * Portrait restores the bars without the light status bar flag, unlike adjustLightSystemUi2,
     * which uses showSystemUiFull.
     */
    fun adjustSystemUi2(activity: Activity?, landscape: Boolean) {
        AppLog.debug(TAG, "adjustSystemUi() $landscape")
        if (landscape) {
            hideSystemUi2(activity)
        } else {
            showSystemUi2(activity)
        }
    }

    fun adjustLightSystemUi2(activity: Activity?, landscape: Boolean) {
        AppLog.debug(TAG, "adjustLightSystemUi() $landscape")
        if (landscape) {
            hideSystemUi2(activity)
        } else {
            showSystemUiFull(activity)
        }
    }

    /**
     * Assigning systemUiVisibility replaces every earlier flag, so this overrides whatever a show
     * method set. The layout flags keep content drawn where the bars were, and IMMERSIVE_STICKY
     * lets a swipe reveal the bars briefly without clearing the hidden state. A null window skips
     * the flags, but a BaseActivity still gets app bar style 4.
     */
    fun hideSystemUi2(activity: Activity?) {
        AppLog.debug(TAG, "hideSystemUi() $activity")
        var decorView: View? = null
        if (activity != null) {
            val window = activity.window
            if (window != null) {
                decorView = window.decorView
            }
        }
        if (decorView != null) {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        if (activity is BaseActivity) {
            activity.setAppBarStyle(4)
        }
    }

    /**
     * A BaseActivity stays laid out full screen behind a visible status bar with dark icons and
     * gets app bar style 2. Any other activity gets only the light status bar flag, which also
     * drops the layout flags set by hideSystemUi2.
     */
    fun showSystemUiFull(activity: Activity?) {
        AppLog.debug(TAG, "showSystemUi() $activity")
        var decorView: View? = null
        if (activity is BaseActivity) {
            val base = activity as BaseActivity

            // getWindow() is read as Any? and cast back, so a null window leaves decorView null
            // and the flags unset.
            val window: Any? = base.getWindow()
            if (null != window) {
                decorView = (window as Window?)!!.decorView
            }
            if (decorView != null) {
                decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
            base.setAppBarStyle(2)
        } else {
            if (activity != null) {
                val window = activity.window
                if (window != null) {
                    decorView = window.decorView
                }
            }
            if (decorView != null) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * Same split as showSystemUiFull without the light status bar flag; for a non-BaseActivity
     * SYSTEM_UI_FLAG_VISIBLE is zero, which clears every flag and returns the default layout.
     */
    fun showSystemUi2(activity: Activity?) {
        AppLog.debug(TAG, "showSystemUi() $activity")
        var decorView: View? = null
        if (activity is BaseActivity) {
            val base = activity as BaseActivity

            val window: Any? = base.getWindow()
            if (null != window) {
                decorView = (window as Window?)!!.decorView
            }
            if (decorView != null) {
                decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
            base.setAppBarStyle(2)
        } else {
            if (activity != null) {
                val window = activity.window
                if (window != null) {
                    decorView = window.decorView
                }
            }
            if (decorView != null) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    /**
     * Only portrait shows the system UI. Null and every other orientation hide it. Callers pass
     * either an ActivityInfo or a Configuration orientation; 1 is portrait in both.
     */
    fun adjustSystemUiForCode(activity: Activity?, orientation: Int?) {
        AppLog.debug(TAG, "adjustSystemUi() $orientation")
        if (orientation != null) {
            if (1 == orientation) {
                showSystemUi2(activity)
                return
            }
        }
        hideSystemUi2(activity)
    }

    /**
     * Falls back to ORIENTATION_UNDEFINED when the activity, resources or configuration is null,
     * and in that case isPortrait and isLandscape both return false.
     */
    fun getOrientation(activity: Activity?): Int {
        var orientation = Configuration.ORIENTATION_UNDEFINED
        if (activity != null) {
            val resources = activity.resources
            if (resources != null) {
                val config = resources.configuration
                if (config != null) {
                    orientation = config.orientation
                }
            }
        }
        return orientation
    }

    /**
     * Returns the orientation to lock into next, as a toggle: portrait yields sensor landscape,
     * while landscape and undefined both yield portrait.
     */
    fun getOrientationLock(activity: Activity?): Int {
        return if (isPortrait(activity)) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun isLandscape(orientation: Int): Boolean {
        return Configuration.ORIENTATION_LANDSCAPE == orientation
    }

    fun isPortrait(orientation: Int): Boolean {
        return Configuration.ORIENTATION_PORTRAIT == orientation
    }

    fun isLandscape(activity: Activity?): Boolean {
        return isLandscape(getOrientation(activity))
    }

    fun isPortrait(activity: Activity?): Boolean {
        return isPortrait(getOrientation(activity))
    }

    /**
     * Reads the shared state in Global; only NetworkType.NONE counts as offline, and the result is
     * logged on every call.
     */
    fun isNetworkOffline2(): Boolean {
        val offline = Global.getInstance().networkState2 === NetworkType.NONE
        AppLog.debug(TAG, "isNetworkOffline() $offline")
        return offline
    }

    /**
     * Rules are checked in a fixed order and the first match wins, so a distribution stop outranks
     * every other case; null means nothing blocks playback. An expired distribution blocks only
     * when prod is null or not direct-view, and the last two rules apply only when no product is
     * given. With null content only the high-resolution product rule can match.
     */
    fun getBlockMessage(content: RespEuxpSynopsis?, prod: Product?): BlockMessage? {
        var result: BlockMessage? = null
        val ppv = content?.content?.isBroadcastCanceled == true
        if (content?.content?.isDistributionStop == true) {
            result = BlockMessage(
                "서비스 중지",
                "서비스 중지로 인해 시청 불가한 상품입니다.",
                R.drawable.zemkids_t_ic_sysnopsis_tip_w
            )
        } else if (content?.content?.isDistributionExpired == true && prod?.isDirectView() != true) {
            result = BlockMessage(
                "서비스 중지",
                "서비스 중지로 인해 시청 불가한 상품입니다.",
                R.drawable.zemkids_t_ic_sysnopsis_tip_w
            )
        } else if (ppv) {
            result =
                BlockMessage(
                    "결방 회차",
                    null,
                    R.drawable.zemkids_t_ic_sysnopsis_tip_w
                )
        } else if (content?.isNScreenSupported() == false) {
            result = if (content?.isFree() == true) {
                BlockMessage(
                    "콘텐츠 제공사 요청으로 모바일에서는 시청 불가",
                    null,
                    R.drawable.zemkids_t_ic_sysnopsis_tip_t
                )
            } else {
                BlockMessage(
                    "콘텐츠 제공사 요청으로 모바일에서는 시청 불가",
                    null,
                    R.drawable.zemkids_t_ic_sysnopsis_tip_t
                )
            }
        } else if (prod != null && prod.isHighResolution()) {
            if (content?.isFree() == true) {
                result = BlockMessage(
                    "콘텐츠 제공사 요청으로 모바일에서는 시청 불가",
                    null,
                    R.drawable.zemkids_t_ic_sysnopsis_tip_t
                )
            } else {
                result = BlockMessage(
                    "콘텐츠 제공사 요청으로 모바일에서는 시청 불가",
                    null,
                    R.drawable.zemkids_t_ic_sysnopsis_tip_t
                )
            }
        } else if (content?.isFreeGroundWaveExceptionNeeded() == true && prod == null) {
            result = BlockMessage(
                "콘텐츠 제공사 요청으로 모바일에서는 시청 불가",
                null,
                R.drawable.zemkids_t_ic_sysnopsis_tip_t
            )
        } else if (content?.isPurchaseAvailable() == false && prod == null) {
            result = BlockMessage(
                "B tv에서 구매 시 시청 가능",
                null,
                R.drawable.zemkids_t_ic_sysnopsis_tip_t
            )
        }
        return result
    }

    /**
     * Follows the same priority as getBlockMessage with three differences. A title whose
     * isSeeingPath98 is set with no product is blocked with its own headline. The resolution rule
     * reads content.isUhdOnly instead of the product. Some second texts depend on NPSManager
     * pairing. A null second element means only the headline is shown.
     */
    fun getBlockPair(title: UpdateParams?, content: RespEuxpSynopsis?, prod: Product?): Pair<String, String?>? {
        var pair: Pair<String, String?>? = null
        if (content?.content?.isDistributionStop == true) {
            pair = Pair("서비스 중지", "서비스 중지로 인해 시청 불가한 상품입니다.")
        } else if (content?.content?.isDistributionExpired == true && prod?.isDirectView() != true) {
            pair = Pair("서비스 중지", "서비스 중지로 인해 시청 불가한 상품입니다.")
        } else if (content?.content?.isBroadcastCanceled == true) {
            pair = Pair("결방 회차", null)
        } else if ((title?.isSeeingPath98 == true && prod == null) ||
            content?.isNScreenSupported() == false
        ) {
            pair = Pair(
                if (title?.isSeeingPath98 == true) "B tv 해지 후 시청 불가 콘텐츠"
                else "콘텐츠 제공사 요청으로 모바일에서는 시청 불가",
                null
            )
        } else if (content?.isUhdOnly() == true) {
            if (content.isFree()) {
                pair = Pair(
                    "콘텐츠 제공사 요청으로 모바일에서는 시청 불가",
                    if (NPSManager.isPaired()) null else "콘텐츠 제공사 요청으로 모바일에서는 시청 불가"
                )
            } else {
                pair = Pair("콘텐츠 제공사 요청으로 모바일에서는 시청 불가", null)
            }
        } else if (content?.isFreeGroundWaveExceptionNeeded() == true && prod == null) {
            pair = Pair(
                "콘텐츠 제공사 요청으로 모바일에서는 시청 불가",
                if (NPSManager.isPaired()) null else "콘텐츠 제공사 요청으로 모바일에서는 시청 불가"
            )
        } else if (content?.isPurchaseAvailable() == false && prod == null) {
            pair = Pair("B tv에서 구매 시 시청 가능", null)
        }
        return pair
    }

    /**
     * Returns null when the builder cannot be created, otherwise the shown dialog. A null context
     * leaves both title and description null instead of failing, and a null titleResId drops only
     * the title. The single button only dismisses.
     */
    fun createDialog(
        context: Context?,
        titleResId: Int?,
        msg: Int
    ): Dialog? {
        val builder = CommonDialog.Builder().create(context)
        var dlg: Dialog? = null
        if (builder != null) {
            val title = if (titleResId != null && context != null) context.getString(titleResId) else null
            dlg = builder.setTitle(title)
                .setDescription(if (context != null) context.getString(msg) else null)
                .setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        dlg.dismiss()
                    }
                }).show4()
        }
        return dlg
    }

    /**
     * Same one-button dialog as createDialog but with ready strings and no returned handle;
     * nothing is shown when the builder is null.
     */
    fun showMessageDialog(context: Context?, title: String?, message: String) {
        val builder = CommonDialog.Builder().create(context)
        if (builder != null) {
            builder.setTitle(title)
                .setDescription(message)
                .setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        dlg.dismiss()
                    }
                }).show4()
        }
    }

    fun formatTime(millis: Int): String {
        return formatMillis(millis, false)
    }

    /**
     * Integer division truncates to whole seconds: 3723999 ms gives 3723 s, so hour 1, mins 2,
     * secs 3 and "01:02:03". With includeDays true the hour is not printed, giving "02:03" for the
     * same input. The ##00 pattern pads each field to at least two digits but lets hours grow past
     * two.
     */
    fun formatMillis(millis: Int, includeDays: Boolean): String {
        val fmt = DecimalFormat("##00")
        var hour = 0
        var mins = 0
        var secs = 0
        if (millis != 0) {
            val seconds = millis / 1000
            hour = seconds / 3600
            mins = seconds % 3600 / 60
            secs = seconds % 60
        }
        return if (includeDays) {
            fmt.format(mins) + ":" + fmt.format(secs)
        } else {
            fmt.format(hour) + ":" + fmt.format(mins) + ":" + fmt.format(secs)
        }
    }
}
