/*
 * Groups static helpers for date and ticket-period text, notification queries and cleanup,
 * adult-auth gating and dialogs, and navigation to synopsis and web pages. Every helper lives in
 * the MyUtilsHelper object, which Kotlin and Java callers reach through MyUtils.INSTANCE. The
 * notification helpers share one cutoff of now minus 1,296,000,000 ms (15 days), so the unread,
 * recent and delete queries cover the same window. showAdultAuthConfirm hands a ResultCallback to
 * the dialog, and a positive result sets the age and opens the synopsis.
 */
package com.evtavik.smartrc.my

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.my.database.NotiDb
import com.evtavik.smartrc.my.database.NotiEntity
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.web.CommonWebViewActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The interface has no members of its own; it only hosts the helper object and its companion
 * accessor.
 */
interface MyUtils {
    object MyUtilsHelper {
        /**
         * Log tag used only by the notification queries; the other helpers log under "MyUtil".
         */
        private const val TAG = "MyFragment"

        /**
         * 현재 날짜를 yy.MM.dd 형식으로 반환한다.
         *
         */
        fun getCurrentDateText(): String {
            AppLog.debug("MyUtil", "getCurrentYYMMDD()")
            // Uses the device's default locale and time zone, so the result is a two-digit year,
            // month and day joined by dots in local time.
            val sdf = SimpleDateFormat("yy.MM.dd", Locale.getDefault())
            val date = Calendar.getInstance().time
            val strDate: String = sdf.format(date)

            AppLog.debug("MyUtil", "getCurrentYYMMDD() :$strDate")
            return strDate
        }

        /**
         * 티켓사용 남은시간
         */
        fun formatPeriodText(context: Context, date: String): String {
            return try {
                // Parses in the default time zone; text that does not match yyyy.MM.dd HH:mm:ss
                // throws ParseException, and the catch turns that into an empty string.
                val endDate = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(date)
                val diff = endDate.time - System.currentTimeMillis()
                // Dividing epoch millis by 86,400,000 counts whole days on UTC boundaries, so
                // diffDay is a difference of UTC calendar days, not of elapsed 24-hour periods.
                val nowDate = System.currentTimeMillis() / (1000 * 60 * 60 * 24) // 오늘 날짜에서 일 수만 구함.
                val endDayate = endDate.time / (1000 * 60 * 60 * 24) // endDate 에서 일 수만 구함.
                val diffDay = (endDayate - nowDate).toInt() // 종료되는 날에서 오늘 을 뺀 날이 남은 일.

                //2일 이상일 때
                if (diff >= 172800000) {
                    val tmpString = context.getString(R.string.my_tic_period_d_day)
                    return String.format(tmpString, diffDay.toString())
                }

                // Under 48 hours, including end times already past, the time template is returned
                // as is, with no arguments filled in.
                context.getString(R.string.my_tic_period_d_time) // 2일 미만일 때
            } catch (ex: ParseException) {
                ex.printStackTrace()
                return ""
            }
        }

        /**
         * 성별체크
         * @return boolean
         */
        val isUserMale: Boolean
            get() = NPSManager.getIsUserMale() == true

        /**
         * 최근 15일 내 미확인 알림이 존재하는지 여부를 반환
         *
         */
        fun hasUnreadNotis(context: Context): Boolean {
            // The 15-day offset of 1,296,000,000 ms is computed in Int and stays below
            // Int.MAX_VALUE before it is subtracted from the Long clock.
            val unreadNotiList: List<NotiEntity>? =
                NotiDb.getInstance(context).getNotiDao()?.getUnreadSince(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 15)
            // The !! requires both the DAO and the query result to be non-null; otherwise this
            // throws NullPointerException instead of returning false.
            AppLog.debug(TAG, "getUnreadNotiList size:" + unreadNotiList!!.size)
            return unreadNotiList.size > 0
        }

        /**
         * 최근 15일 내 미확인 알림의 개수를 반환
         *
         */
        fun getUnreadNotiCount(context: Context): Int {
            // Runs the same 15-day unread query as hasUnreadNotis and has the same non-null
            // requirement on the DAO and its result.
            val unreadNotiList =
                NotiDb.getInstance(context).getNotiDao()?.getUnreadSince(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 15)
            AppLog.debug(TAG, "getUnreadNotiList size:" + unreadNotiList!!.size)
            return unreadNotiList.size
        }

        /**
         * 최근 15일 내 미확인 알림의 리스트를 반환
         *
         */
        fun getUnreadNotis(context: Context): ArrayList<NotiEntity> {
            val unreadNotiList: List<NotiEntity>? =
                NotiDb.getInstance(context).getNotiDao()?.getUnreadSince(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 15)
            AppLog.debug(TAG, "getUnreadNotiList size:" + unreadNotiList!!.size)
            // The result is copied into a new ArrayList, so callers can change the returned list
            // without affecting the DAO result.
            return ArrayList(unreadNotiList)
        }

        /**
         * Returns the rows from getRecentSince with the same 15-day cutoff, as a new ArrayList;
         * the DAO and its result must be non-null.
         */
        fun getAllNotis(context: Context): ArrayList<NotiEntity> {
            val listAllNotis: List<NotiEntity>? =
                NotiDb.getInstance(context).getNotiDao()?.getRecentSince(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 15)
            AppLog.debug(TAG, "getAllNotiList size:" + listAllNotis!!.size)
            return ArrayList(listAllNotis)
        }

        fun getUserBirthText(): String {
            // Leading and trailing whitespace is trimmed from the stored birth string.
            return NPSManager.getUserBirthString().trim()
        }

        /**
         * Drops the first two characters when the text before the first dot has four characters,
         * turning yyyy.MM.dd into yy.MM.dd; a four-character string with no dot is cut the same
         * way, and other input, such as yy.MM.dd, is returned unchanged.
         */
        fun toTwoDigitYear(date: String): String {
            var shortDate = date
            if (date.split(".")[0].length == 4) {
                shortDate = date.substring(2, date.length)
            }
            return shortDate
        }

        /**
         * Opens MainContainerActivity with the synopsis action; the seeing-path and closed-product
         * extras are added only when non-null, so the receiver must handle their absence.
         */
        fun startSynopsisActivity(context: Context, epsdID: String, seeingPath: String?, closedProductType: String? = null) {
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.action = "com.evtavik.smartrc.action.INTENT_ACTION_SYNOPSIS"
            intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_EPISODE_ID", epsdID)

            seeingPath?.also { intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_SEEING_PATH", it) }
            closedProductType?.also { intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_CLOSED_PRODUCT_TYPE", it) }
            context.startActivity(intent)
        }

        /**
         * 시놉시스 이동 브로드캐스트를 전송
         *
         * @param freeOrTic true 이면 contsId, programId 순으로, false 이면 epsdID, vodGateCd 순으로 키를 정한다.
         * @param menuId    null 이면 "92" 를 사용
         */
        fun sendGoSynopBroadcast(
            context: Context,
            epsdID: String,
            menuId: String?,
            freeOrTic: Boolean,
            contsId: String?,
            programId: String?,
            vodGateCd: String?,
            seeingPath: String? = null,
        ) {
            // Defaults set before a type is chosen: keyId falls back to contsId or empty,
            // productId is empty, menuId is "92" and seeingPath is "99" when not given.
            val extra = UpdateParams(
                keyId = contsId ?: "",
                productId = "",
                cwCallId = "",
                menuId = if ((menuId == null)) "92" else menuId,
                seeingPath = seeingPath ?: "99",
            )
            // Picks the key by priority: with freeOrTic, a non-blank contsId (type 12, also used
            // as productId) wins over programId (type 11); otherwise a non-blank epsdID (type 1)
            // wins over vodGateCd (type 2). For example, freeOrTic false with a blank epsdID and
            // vodGateCd "G1" gives type 2 and key "G1". If no ID matches, synopsisType keeps its
            // UpdateParams default and keyId keeps the fallback.
            if (freeOrTic) {
                if (!contsId.isNullOrBlank()) {
                    extra.synopsisType = 12
                    extra.keyId = contsId
                    extra.productId = contsId
                } else if (!programId.isNullOrBlank()) {
                    extra.synopsisType = 11
                    extra.keyId = programId
                }
            } else {
                if (!epsdID.isBlank()) {
                    extra.synopsisType = 1
                    extra.keyId = epsdID
                } else if (!vodGateCd.isNullOrBlank()) {
                    extra.synopsisType = 2
                    extra.keyId = vodGateCd
                }
            }
            // Sent through LocalBroadcastManager, so only receivers registered in this process for
            // GO_SYNOP get it; the content start time is cleared right after sending.
            val intent = Intent("com.evtavik.smartrc.action.GO_SYNOP").apply { putExtra("GO_SYNOP_EXTRA", extra) }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            MenuNaviData.getInstance().clearContentStartTime()
        }

        /**
         * 성인인증 사용 여부, 인증 완료 여부와 선택 연령으로 진행 가능 여부를 확인
         *
         */
        fun shouldShowAdultAuthPopup(context: Context, selectAge: String): Boolean {
            val isAdultAuthEnabled = AdultIdentityAuth.hasFirstAdultAuth(context)
            val isAdultAuthorized = Utils2.isAdultAuthorized(context)

            AppLog.debug(
                "MyUtil",
                "isShowAdultAuthPopup:$isAdultAuthEnabled, $isAdultAuthorized, $selectAge, ${Utils2.getRestrictedAge(context)}, ${Global.getAgeValue()}",
            )
            // Returns true when no first adult auth is recorded. Otherwise it requires
            // authorization, a selected age at or above the restricted age and a selected age
            // strictly above the current age value. For example, with a restricted age of 19 and a
            // current value of 15, selectAge "19" passes only if the user is authorized. selectAge
            // must be numeric, or toInt throws NumberFormatException.
            return if (!isAdultAuthEnabled) {
                true
            } else if (isAdultAuthEnabled) {
                isAdultAuthorized && selectAge.toInt() >= Utils2.getRestrictedAge(context) && selectAge.toInt() > Global.getAgeValue()
            } else {
                false
            }
        }

        /**
         * 성인인증 사용 여부와 인증 완료 여부를 확인(현재 연령이 "19" 이면 false)
         *
         */
        fun shouldRequireAdultAuth(context: Context): Boolean {
            // Applies the same first-auth rule as shouldShowAdultAuthPopup, but an authorized user
            // passes only when Global.age is not "19".
            val isAdultAuthEnabled = AdultIdentityAuth.hasFirstAdultAuth(context)
            val isAdultAuthorized = Utils2.isAdultAuthorized(context)
            return if (!isAdultAuthEnabled) {
                true
            } else if (isAdultAuthEnabled) {
                isAdultAuthorized && !"19".equals(Global.age)
            } else {
                false
            }
        }

        /**
         * 웹뷰로 페이지를 열어주는 함수
         *
         */
        fun openCommonWebView(context: Context, url: String, resId: Int) {
            // SINGLE_TOP with REORDER_TO_FRONT brings an existing CommonWebViewActivity forward
            // instead of stacking a new one; resId must be a valid string resource, because it
            // supplies the title.
            val intent = Intent(context, CommonWebViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("url_extra", url)
            intent.putExtra("callback_extra", "")
            intent.putExtra("title_text", context.getString(resId))
            intent.putExtra("title_type", 3)
            context.startActivity(intent)
        }

        /**
         * 성인인증 유도에 관한 팝업을 보여주는 함수
         */
        fun showAdultAuthInductionDialog(context: Context) {
            AppLog.debug("MyUtil", "showAdultAuthInductionDialog()")
            // create may return null, and the safe-call chain then shows nothing. Cancel only
            // dismisses; confirm starts the adult auth check and then dismisses.
            CommonDialog.Builder()
                .create(context)
                ?.setTitle(context.getString(R.string.player_popup_adult_auth_request_title))
                ?.setDescription(context.getString(R.string.player_popup_adult_request_question))
                ?.setFirstButton(context.getString(R.string.cancel), CancelDialogListener())
                ?.setSecondButton(context.getString(R.string.confirm), ConfirmDialogListener(context))
                ?.show4()
        }

        /**
         * 성인인증 다이얼로그를 띄우고, 인증 완료 시 시놉시스로 이동
         *
         */
        fun showAdultAuthConfirm(context: Context, level: String, epsdId: String, seeingPath: String?, closedProductType: String? = null) {
            val builder = DialogBuilder(context, 1003)
            builder.dialogCode = 2001
            builder.setCancelable(true)
            builder.isBackKeyDisabled = false

            // The callback keeps level, episode and seeing path so that a positive result can set
            // Global.age and open the synopsis.
            val callback = ResultCallback(context, level, epsdId, seeingPath)
            builder.setSelectionListener(callback)

            DialogDirector.create(builder).show()
        }

        /**
         * 미확인 알림 목록에서 알림을 삭제
         *
         */
        fun deleteNotiAsync(context: Context, msgId: String) {
            // Marks the notification with msgId as read on a new thread; nothing is reported back,
            // so callers cannot tell when it has finished.
            Thread { deleteNoti(context, msgId) }.start()
        }

        private fun deleteNoti(context: Context, msgId: String) {
            val notiDao = NotiDb.getInstance(context).getNotiDao()
            // A null DAO makes this a no-op.
            notiDao?.markReadByMsgId(msgId)
        }

        /**
         * db의 만료된 (15일 전) 알림 정보를 삭제
         *
         */
        fun deleteExpiredNotis(context: Context) {
            // The cutoff is 15 days before now (1,296,000,000 ms), the same window the
            // notification queries use; older rows are deleted.
            val yesterdayMill = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 15

            val notiDao = NotiDb.getInstance(context).getNotiDao()
            notiDao?.deleteBefore(yesterdayMill)!!
        }

        /**
         * 미확인 알림 목록에서 알림을 확인 처리
         *
         */
        fun markNotisRead(context: Context) {
            val notiDao = NotiDb.getInstance(context).getNotiDao()
            // Using the current time as the cutoff marks every notification stored so far as read.
            notiDao?.markReadBefore(System.currentTimeMillis())
        }
    }

    companion object {
        @JvmStatic
        val INSTANCE: MyUtilsHelper
            get() = MyUtilsHelper
    }
}
