package com.evtavik.smartrc

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.google.firebase.dynamiclinks.a
import com.evtavik.smartrc.zenvitec.ZenvitecTermsDialog
import com.evtavik.smartrc.zenvitec.InformationUserDialog
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.dialog.listener.ConfirmListener
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.pairing.AutoPairingDialog.ProfileCount
import com.evtavik.smartrc.pairing.AutoPairingDialog.StbItem
import com.evtavik.smartrc.server.metv.RespStbList
import com.evtavik.smartrc.server.npsv5.mdns.MDNSSearchDto
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainContainerActivity {

    internal class DismissPopupListener : CommonDialog.OnButtonClickListener {

        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    internal class DismissNoticeListener : CommonDialog.OnButtonClickListener {

        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    /**
     * The dismissal comes only after the PendingMessage(2) call returns, so the dialog stays up
     * while that call runs.
     */
    internal class SendCloseEventDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            EventBus.getDefault().k(PendingMessage(2))
            dlg.dismiss()
        }
    }

    internal class ConsentDialogListener(
        private val builder: InformationUserDialog.InformationUserDialogBuilder,
        private val activity: MainContainerActivity
    ) : InformationUserDialog.ButtonClickListener {
        /**
         * A click with the box unchecked does nothing and leaves the dialog open; consent, the
         * feed and the dismissal all need the box checked.
         */
        override fun onClick(dlg: InformationUserDialog) {
            if (builder.isChecked) {
                val privacyPolicyManager = BuzzAdBenefit.getPrivacyPolicyManager()
                // With no privacy policy manager, consent is skipped but the feed still opens.
                privacyPolicyManager?.grantConsent()

                activity.openZenvitecFeed()
                dlg.dismiss()
            }
        }
    }

    internal class PushAgreementProfileCallback(private val activity: MainContainerActivity) :
        IProfileCallback {

        override fun onFailure(errorCode: String, errorMsg: String) {
            AppLog.info(
                getLogTag(activity),
                "showPushAgreementPopup - onFailure $errorCode, $errorMsg"
            )
        }

        override fun onSuccess(any: Any) {
            AppLog.info(getLogTag(activity), "showPushAgreementPopup - onSuccess")

            // The first toast line is the device's current date as two-digit year, month and day
            // joined by dots, in the default locale and time zone.
            Utils2.showToast(
                activity,
                SimpleDateFormat("yy.MM.dd").format(Date()) + "\n" + activity.resources.getString(
                    R.string.settings_toast_plus_noti_on
                )
            )
        }
    }

    internal class DismissBuzzDialogListener : ZenvitecTermsDialog.TermsButtonListener {
        override fun onClick(dlg: ZenvitecTermsDialog) {
            dlg.dismiss()
        }
    }

    /**
     * Sends the menu navigation log for the close button on the /popup page; it does not close
     * anything itself.
     */
    internal class MenuNaviCloseListener :
        ConfirmListener {
        override fun onConfirm() {
            val item = MenuNaviActionBodyItem()
            item.menu_name = "알림수신동의"
            item.category = " 닫기"
            MenuNaviBuilder().setPageId("/popup")
                .setActionId("click.close.button")
                .setActionBody(item)
                .send()
        }
    }

    /**
     * Logs the "later" choice on /connect_popup before closing the dialog.
     */
    internal class ConnectPopupListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            val builder: MenuNaviBuilder = MenuNaviBuilder()
            val item = MenuNaviActionBodyItem()
            item.result = "나중에하기"
            item.category = "연결안내"
            builder.setActionId("click.confirm.button").setPageId("/connect_popup")
                .setActionBody(item).send()
            dlg.dismiss()
        }
    }

    internal class ConfirmDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    internal class CancelDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    internal class ErrorDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    internal class NoticeDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    /**
     * Holds the url until invoked, so the string is parsed only when the builder is configured.
     */
    class ShortLinkConfigurer(private val url: String) : (a) -> Unit {
        override fun invoke(shortLinkAsync: a) {
            // Uri.parse does not validate its input, so a malformed url still yields a Uri.
            shortLinkAsync.c(Uri.parse(url))
            shortLinkAsync.b("https://mobilebtv.page.link")
        }

    }

    /**
     * Reads the activity's factory on each invoke rather than once at construction.
     */
    class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }

    /**
     * The store is read only when invoked; ComponentActivity throws if this happens before the
     * activity is attached to its Application.
     */
    class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    /**
     * mdnsList must be non-empty: only its first entry is turned into a set-top item.
     */
    internal class ProfileListCallback(
        private val activity: MainContainerActivity,
        private val stbList: MutableList<StbItem?>,
        private val mdnsList: List<MDNSSearchDto>
    ) :
        IProfileCallback {

        override fun onFailure(errorCode: String, errorMsg: String) {
            AppLog.debug(getLogTag(activity), "requestProfileListByStbId - onFailure $errorCode, $errorMsg")
            // A failed profile request still marks the state as proceeding.
            Global.getInstance().setProceeding(true)
        }

        override fun onSuccess(any: Any) {
            AppLog.debug(getLogTag(activity), "requestProfileListByStbId - onSuccess")
            // Any result that is not a RespProfileList is ignored without logging.
            if (any != null && any is RespProfileList) {
                val item = any

                // 프로파일 생성 4개 이상인 경우 더이상 페어링을 진행할 수 없으므로 팝업을 노출한다.
                val pairNpsLimitCnt: Int = any.getSizePairNpsOldProfile
                // Four or more paired profiles blocks pairing; the popup is shown and no item is
                // added to stbList.
                if (pairNpsLimitCnt >= 4) {
                    activity.showCannotPairPopup()
                } else {
                    val stbItem = StbItem()
                    // Throws if mdnsList is empty.
                    stbItem.setDto(mdnsList[0])
                    stbList.add(stbItem)
                    val pairNewProfileCnt =
                        item.getPairNewProfileListWithoutDefaultProfile?.size
                    // Counts 0 to 3 map directly; a null size or any count of 4 or more maps to
                    // FOUR.
                    val canUseCount = if (pairNewProfileCnt == 0) {
                        ProfileCount.ZERO
                    } else if (pairNewProfileCnt == 1) {
                        ProfileCount.ONE
                    } else if (pairNewProfileCnt == 2) {
                        ProfileCount.TWO
                    } else if (pairNewProfileCnt == 3) {
                        ProfileCount.THREE
                    } else {
                        if (pairNewProfileCnt == 4) ProfileCount.FOUR else ProfileCount.FOUR
                    }
                    val pairNewProfileList =
                        item.getPairNewProfileListWithoutDefaultProfile
                    // last is true when pairNpsList is null or empty.
                    val last = item.pairNpsList == null || item.pairNpsList?.size == 0
                    updateProfiles(activity, stbList, canUseCount, pairNewProfileList, last)
                }
            }
        }

    }

    /**
     * One instance per index; each response or failure appends exactly one item to the shared
     * stbList.
     */
    internal class StbNicknameCallback(
        private val activity: MainContainerActivity,
        private val index: Int,
        private val mdnsList: List<MDNSSearchDto>,
        private val stbList: MutableList<StbItem?>
    ) :
        Callback<RespStbList> {

        override fun onFailure(call: Call<RespStbList>, t: Throwable) {
            AppLog.info(
                getLogTag(activity),
                "requestStbNickname() : onFailure index = $index"
            )

            val dto = mdnsList[index]
            val stbListTmp = StbItem()
            stbListTmp.setDto(dto)
            // A failed request falls back to the default label, so the entry still counts toward
            // showing the dialog.
            stbListTmp.setLabel("우리집 TV")
            // Only index 0 starts selected, whatever order the replies arrive in.
            stbListTmp.setSelected(index == 0)
            stbList.add(stbListTmp)
            // With more than three set-tops found, the dialog opens once when the third item
            // arrives; later items are still appended. For example, with five found it opens on
            // the third reply.
            if (mdnsList.size > 3) {
                if (stbList.size == 3) {
                    showAutoPairingDialog(activity, stbList)
                }
            } else {
                if (stbList.size == mdnsList.size) {
                    showAutoPairingDialog(activity, stbList)
                }
            }


        }

        override fun onResponse(
            call: Call<RespStbList>,
            response: Response<RespStbList>
        ) {
            AppLog.info(
                getLogTag(activity),
                "requestStbNickname() : onResponse index = $index"
            )
            // A missing body or an empty stbList uses the same default label as a failed request.
            response.body()?.stbList?.firstOrNull()?.let { stb ->
                AppLog.info(
                    getLogTag(activity),
                    "requestStbNickname() : $index index nickname = ${stb.joinedNickname}"
                )
                val dto = mdnsList[index]
                val stbListTmp = StbItem()
                stbListTmp.setDto(dto)
                stbListTmp.setLabel(stb.joinedNickname)
                stbListTmp.setSelected(index == 0)
                // Items are appended in arrival order, not index order.
                stbList.add(stbListTmp)
            } ?: run {
                val dto = mdnsList[index]
                val stbListTmp = StbItem()
                stbListTmp.setDto(dto)
                stbListTmp.setLabel("우리집 TV")
                stbListTmp.setSelected(index == 0)
                stbList.add(stbListTmp)
            }

            // 검색된 셋톱이 3개를 넘으면 3개까지만 모이면 다이얼로그를 띄운다.
            if (mdnsList.size > 3) {
                if (stbList.size == 3) {
                    showAutoPairingDialog(activity, stbList)
                }
            } else {
                // With three or fewer found, the dialog waits until every index has answered. For
                // example, with two found it opens on the second reply.
                if (stbList.size == mdnsList.size) {
                    showAutoPairingDialog(activity, stbList)
                }
            }
        }

    }
}
