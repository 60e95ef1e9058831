/*
 * A shared RecyclerView view holder base that gives list item holders common navigation and
 * adult-content gating. Subclasses override the no-op hooks (bindItem, onShow, onHide,
 * onDataChanged) and call the protected and public launchers from click handlers. launchSynopsis
 * is the main path. It reads a stored verification flag, the pairing state from NPSManager and the
 * item's age string. It then posts MessageEvent(0) to ask for pairing, shows a verification dialog
 * whose callback resumes the launch, or calls sendSynopsisBroadcast, which packs UpdateParams into
 * a local broadcast. The other launchers send local broadcasts, post EventBus MessageEvents
 * carrying a Bundle, or start activities from itemView's context.
 */
package com.evtavik.smartrc.main.list

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.people.ui.activity.PeopleInfoActivity
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.web.CommonWebViewActivity
import org.greenrobot.eventbus.EventBus

/**
 * Base ViewHolder for list items.
 */
open class BaseViewHolder<T : ListItem>(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    private val LOG_TAG: String = "BaseViewHolder"
    /**
     * Null here; a subclass that hosts a nested list can override it to expose that list's layout
     * manager.
     */
    open val layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Hook for pushing new data into an already bound holder; the base version ignores it.
     */
    open fun onDataChanged(data: List<Any>?){}

    open fun onShow(){}
    open fun onHide(){}

    /**
     * Subclasses fill their views here; the base version ignores every argument, so holders that
     * don't override it show nothing from the item.
     */
    open fun bindItem(
        item: T,
        colCnt: Int,
        position: Int?,
        widthDp: Int
    ){}

    /**
     * Cancel action for the induction dialog; it only closes the dialog.
     */
    private class DismissClickListener: CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    /**
     * Confirm action for the induction dialog; it keeps the holder only to reach its private
     * LOG_TAG from this nested class.
     */
    private class AdultAuthClickListener(
        private val context: Context,
        private val viewHolder: BaseViewHolder<*>,
        private val runnable: Runnable?): CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            // The runnable runs only when the check reports true; a failed check does nothing, and
            // the callback's list argument is ignored.
            val adultAuth = AdultIdentityAuth({ adultCheck, list ->
                if(adultCheck) {
                    AppLog.debug(viewHolder.LOG_TAG,"First AdultCheck is OK")
                    runnable?.run()
                }
            }, null)
            // Verification starts before the dialog is dismissed; the result arrives later through
            // the lambda above.
            adultAuth.checkAdultAuth(context)
            dlg.dismiss()
        }
    }

    /**
     * Shows a cancel/confirm dialog; confirm hands the caller's own callback and list to
     * AdultIdentityAuth, so the caller decides what a pass or fail means.
     */
    fun confirmAdultAuth(adultResult: ((adultCheck: Boolean, list: List<Any>?) -> Unit), list: List<Any>?){
        val dlg = CommonDialog.Builder().create(itemView.context)
        // create may return null, in which case no dialog appears and neither button's action can
        // run.
        dlg?.run {
            setTitle("성인 인증")
                .setDescription("성인인증이 필요합니다.\n인증하시겠습니까?")
                .setFirstButton("취소", object: CommonDialog.OnButtonClickListener{
                    override fun onClick(dlg: CommonDialog) {
                        AppLog.debug(LOG_TAG,"click cancel")
                        dlg.dismiss()
                    }
                })
                .setSecondButton("확인",object: CommonDialog.OnButtonClickListener{
                    override fun onClick(dlg: CommonDialog) {
                        AppLog.debug(LOG_TAG,"click ok")
                        val adultAuth = AdultIdentityAuth(adultResult,list)
                        adultAuth.checkAdultAuth(itemView.context)
                        dlg.dismiss()
                    }
                })
                .show4()
        }
    }

    /**
     * Same dialog shape as confirmAdultAuth, but with string resources and the reusable listener
     * classes; on a passed check the given runnable runs.
     */
    fun showAdultAuthInductionDialog(context: Context, runnable: Runnable?){
        AppLog.debug(LOG_TAG,"showAdultAuthInductionDialog()")
        val dlg = CommonDialog.Builder().create(context)
        dlg?.run {
            setTitle(context.getString(R.string.player_popup_adult_auth_request_title))
                .setDescription(context.getString(R.string.player_popup_adult_request_question))
                .setFirstButton(context.getString(R.string.cancel),
                    DismissClickListener())
                .setSecondButton(context.getString(R.string.confirm),
                    AdultAuthClickListener(context, this@BaseViewHolder,runnable))
                .show4()
        }
    }

    /**
     * Age-verification dialog used by launchSynopsis; on success it records the age and resumes
     * the launch through runnable.
     */
    private fun showAdultAuthDialog(context: Context, age: String, runnable: Runnable?){
        val builder = DialogBuilder(context, 1003)
        builder.run {
            dialogCode = 2001
            setCancelable(true)
            isBackKeyDisabled = false
            setSelectionListener(object : ResultListener {
                override fun onPositive(requestCode: Int, code: Int) {
                    AppLog.info(LOG_TAG, "onRequestResult() " + requestCode)

                    // Only requestCode 0 counts as success; any other value on the positive path
                    // is logged and nothing else happens.
                    if (requestCode == 0) {
                        Utils2.showLongCustomToast(context,"인증이 완료되었습니다.")
                        Global.age = age
                        runnable?.run()
                    }
                }

                // A negative result is only logged, so the pending launch is dropped.
                override fun onNegative(requestCode: Int, code: Int) {
                    AppLog.debug(LOG_TAG,"onRequestResetResult() $requestCode, $code")
                }
            })
        }
        DialogDirector.create(builder).show()
    }

    /**
     * Builds the synopsis request and sends it as a local broadcast; the choice of keyId and
     * synopsisType depends on isRecommend and on which ids are non-blank.
     */
    fun sendSynopsisBroadcast(
        context: Context,
        epsdId:String,
        isRecommend: Boolean,
        spId:String?,
        keyId:String?,
        backupKeyId:String?,
        seeingPath: String?,
        recommendId: String?,
        recommendPushId: String?,
        recommendGroupId: String?,
        synopsisType: Int?,
        trackId: String?,
        raceItem: MenuNaviRaceItem?,
        menuName: String?,      // 사용자가 선택한 메뉴명
        menuPath: String?,      // 사용자가 선택한 메뉴 위치
        contentStartTimeMillis: Int?,       // 특정 구간부터 재생하도록 요청하는 경우에 필요.
        nickName: String?,
        ){

        // A null synopsisType becomes 1 here; the branches below may overwrite it.
        val params = UpdateParams(productId = spId, pushId = recommendPushId, cwCallId = recommendGroupId, recommendId = recommendId,
            playPosition = contentStartTimeMillis, menuNaviRaceItem = raceItem,
            menuName = menuName, entryMenu = menuPath,
            synopsisType = synopsisType ?: 1, recommendNickname = nickName, trackId = trackId
        )

        // A null seeingPath leaves UpdateParams' own default in place rather than clearing it.
        if (seeingPath != null) {
            params.seeingPath = seeingPath
        }

        // Example: isRecommend true, keyId "" and spId "P1" gives synopsisType 12 with keyId and
        // productId "P1". If keyId and spId are both blank or null, the type and key from the
        // constructor stay unchanged.
        if (isRecommend) {
            if (keyId?.isNotBlank() == true) {
                params.run {
                    this.synopsisType = 11

                    this.keyId = keyId
                }
            } else if(spId?.isNotBlank() == true) {
                params.run {
                    this.synopsisType = 12

                    this.keyId = spId
                    this.productId = spId
                }
            }
        } else {
            // Example: epsdId "" and backupKeyId "B7" gives synopsisType 2 and keyId "B7"; a
            // non-blank epsdId always wins over backupKeyId.
            if(epsdId.isNotBlank()){
                params.synopsisType = 1
                params.keyId = epsdId
            } else if(backupKeyId?.isNotBlank() == true) {
                params.synopsisType = 2
                params.keyId = backupKeyId
            }
        }


        // Only receivers registered with LocalBroadcastManager in this process see this action.
        val intent = Intent("com.evtavik.smartrc.action.GO_SYNOP")
        intent.putExtra("GO_SYNOP_EXTRA", params)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

        // Runs after every send, whether or not contentStartTimeMillis was given.
        MenuNaviData.getInstance().clearContentStartTime()
    }

    /**
     * 성인인증이 필요하면 true
     */
    fun shouldShowAdultAuthPopup(
        context: Context,
        selectAge: String
    ): Boolean {

        // If there was no earlier verification, the answer is always true; if there was one but
        // isAdultAuthorized is false, it is false.
        val isShowAdultAuthPopup = AdultIdentityAuth.hasFirstAdultAuth(context)
        val requestAdultAuth = Utils2.isAdultAuthorized(context)

        AppLog.debug(LOG_TAG, "isShowAdultAuthPopup:" +isShowAdultAuthPopup +", " +requestAdultAuth +", " +selectAge +", " +Utils2.getRestrictedAge(context) +", "+Global.getAgeValue())

        // Example: selectAge "19", restricted age 19 and Global age value 15 gives true; with a
        // Global age value of 19 it gives false. selectAge must parse as an integer, or toInt
        // throws.
        return when {
            !isShowAdultAuthPopup-> {
                true
            }
            isShowAdultAuthPopup && requestAdultAuth -> {
                (selectAge.toInt() >= Utils2.getRestrictedAge(context) && selectAge.toInt() > Global.getAgeValue())
            }
            else -> {
                false
            }
        }
    }

    /**
     * Decides whether to open the synopsis now, ask for pairing, or show a verification dialog
     * first; the return value is the same fixed label on every path.
     */
    fun launchSynopsis(
        epsdId: String, isRecommend: Boolean, spId:String?=null, keyId:String?=null, backupKeyId:String?=null, age:String?=null,
        seeingPath: String?=null, recommendId: String?=null, recommendPushId: String?=null, recommendGroupId: String?=null,
        synopsisType: Int?=11, trackId: String? = null,
        raceItem: MenuNaviRaceItem?=null,
        menuName: String?=null,      // 사용자가 선택한 메뉴명
        menuPath: String?=null,      // 사용자가 선택한 메뉴 위치
        contentStartTimeMillis: Int?=null,       // 특정 구간부터 재생하도록 요청하는 경우에 필요.
        nickName: String?=null,
        needPairingCheck: Boolean = false
        ): String {
        // The stored value must be a non-null Boolean; anything else makes this cast throw before
        // any branch runs.
        val isAdultAuthNeeded = SharedPrefUtil.getValue(itemView.context, "TYPE_BOOLEAN_IS_IDENTIFY_ADULT") as Boolean

        // Branch taken only when the user has verified before and the stored flag is true.
        if(AdultIdentityAuth.hasFirstAdultAuth(itemView.context) && isAdultAuthNeeded) {    // 성인 인증을 한 적이 있는 경우
            if (needPairingCheck) {
                // Unlike the pairing request at 266, this event carries no callback, so the launch
                // is not resumed after pairing.
                if (!NPSManager.isPaired()) {
                    // 연동 요청
                    EventBus.getDefault().post(MainBlockFragment.MessageEvent(0))
                } else {
                    sendSynopsisBroadcast(itemView.context, epsdId, isRecommend, spId, keyId, backupKeyId, seeingPath,
                    recommendId, recommendPushId, recommendGroupId, synopsisType, trackId, raceItem, menuName,
                    menuPath, contentStartTimeMillis, nickName)
                }
            } else {
                // A null or empty age skips the popup check entirely and falls through to the
                // pairing test or a direct send.
                if(!age.isNullOrEmpty() && shouldShowAdultAuthPopup(itemView.context, age)){// 성인인증을 해야만 시청할 수 있기 때문에 성인인증기를 받아야 함
                    showAdultAuthDialog(itemView.context, age, object: Runnable{
                        override fun run() {
                            sendSynopsisBroadcast(itemView.context, epsdId, isRecommend, spId, keyId, backupKeyId, seeingPath,
                            recommendId, recommendPushId, recommendGroupId, synopsisType, trackId, raceItem, menuName,
                            menuPath, contentStartTimeMillis, nickName)
                        }
                    })
                } else if(!NPSManager.isPaired() && age == "19"){// 연동되지 않은 상태의 19세 콘텐츠는 연동 요청
                    EventBus.getDefault().post(MainBlockFragment.MessageEvent(0))
                }else {
                    sendSynopsisBroadcast(itemView.context, epsdId, isRecommend, spId, keyId, backupKeyId, seeingPath,
                    recommendId, recommendPushId, recommendGroupId, synopsisType, trackId, raceItem, menuName,
                    menuPath, contentStartTimeMillis, nickName)
                }
            }
        } else if(needPairingCheck) {
            // Not yet verified: the pairing request carries a PairingCallback whose onAction sends
            // the same broadcast, so the launch continues once pairing completes.
            if (!NPSManager.isPaired()) {
                // 연동 후 시놉시스로 이동
                EventBus.getDefault().post(MainBlockFragment.MessageEvent(0).apply {
                    params = Bundle().apply {
                        putSerializable("pairing_callback", MainBlockFragment.PairingCallback(object: MainContainerActivity.Callback{
                            override fun onAction() {
                                sendSynopsisBroadcast(itemView.context, epsdId, isRecommend, spId, keyId, backupKeyId, seeingPath,
                                recommendId, recommendPushId, recommendGroupId, synopsisType, trackId, raceItem, menuName,
                                menuPath, contentStartTimeMillis, nickName)

                            }
                        }))
                    }
                })
            } else {
                sendSynopsisBroadcast(itemView.context, epsdId, isRecommend, spId, keyId, backupKeyId, seeingPath,
                recommendId, recommendPushId, recommendGroupId, synopsisType, trackId, raceItem, menuName,
                menuPath, contentStartTimeMillis, nickName)
            }
        } else if(age != "19") {
            sendSynopsisBroadcast(itemView.context, epsdId, isRecommend, spId, keyId, backupKeyId, seeingPath,
            recommendId, recommendPushId, recommendGroupId, synopsisType, trackId, raceItem, menuName,
            menuPath, contentStartTimeMillis, nickName)
        } else if(!NPSManager.isPaired() && age == "19"){// 연동되지 않은 상태의 19세 콘텐츠는 연동 요청
            EventBus.getDefault().post(MainBlockFragment.MessageEvent(0))
        } else { // 연동된 상태의 19세 콘텐츠는 성인인증 유도 팝업 표시
            // Paired and rated "19": after a passed check, launchSynopsis runs again with the same
            // arguments and needPairingCheck false. It takes the verified branch only if the
            // stored flag and hasFirstAdultAuth now allow it.
            showAdultAuthInductionDialog(itemView.context, Runnable {
                launchSynopsis(epsdId, isRecommend, spId, keyId, backupKeyId, age, seeingPath, recommendId, recommendPushId,
                    recommendGroupId, synopsisType, trackId, raceItem, menuName, menuPath, contentStartTimeMillis, nickName)
            })
        }

        return "시놉시스이동"
    }

    /**
     * Each id is added only when non-null, and the bundle is attached only if at least one was
     * added; otherwise the broadcast carries no extra.
     */
    fun launchComingSoon(episodeId:String?, seriesId:String?){
        val extras = Bundle()

        if (episodeId != null) { extras.putString("com.evtavik.smartrc.action.INTENT_EXTRA_EPISODE_ID", episodeId) }
        if (seriesId != null) { extras.putString("com.evtavik.smartrc.action.INTENT_EXTRA_SERIES_ID", seriesId) }

        val intent = Intent("com.evtavik.smartrc.action.GO_COMING_SOON")

        if (!extras.isEmpty) {
            intent.putExtra("GO_COMING_SOON_EXTRA", extras)
        }

        LocalBroadcastManager.getInstance(itemView.context).sendBroadcast(intent)
    }

    // 화면 형태. 단순메뉴, 클립메뉴,
    protected fun launchDetailMenu2(
        menuId: String?,
        title: String?,
        type: Boolean,
        menuPath: String?,
        isGroup: Boolean,
        groupId: String?,
        viewType: Int?,
        isClip: Boolean?,
        isYoutube: Boolean?,
        raceProfilingItemId: String? = null,
        raceProfilingEpisodeId: String? = null
    ) {

        // Any lets the String "80" and the Int fallback share one value, turned into text at 351.
        // Example: type false with viewType null gives "101".
        val targetViewType: Any = when(type){
            true -> "80"
            else -> viewType ?: 101
        }

        // Clip or YouTube menus go to the clip screen with only title and menuId; path, view type,
        // group and profiling ids are not passed.
        if(isClip == true || isYoutube == true) {
            EventBus.getDefault().post(MainBlockFragment.MessageEvent(2).apply {
                params = Bundle().apply {
                    putString("fragment_name", "com.evtavik.smartrc.alpha.ClipBlockFragment")
                    putString("title", title)
                    putString("menuId", menuId)
                }
            })
        } else {
            EventBus.getDefault().post(MainBlockFragment.MessageEvent(1).apply {
                params = Bundle().apply {
                    putString("fragment_name", "com.evtavik.smartrc.alpha.SubBlockFragment")
                    putString("menuPathList", menuPath)
                    putString("title", title)
                    putString("menuId", menuId)
                    putString("viewType", targetViewType.toString())
                    putBoolean("is_in_monthly", isGroup)
                    putString("monthly_pid", groupId)
                    // The profiling ids are added only when present, so the receiver finds these
                    // keys absent rather than null.
                    if (raceProfilingItemId != null) {
                        putString("race_profiling_item_id", raceProfilingItemId)
                    }
                    if (raceProfilingEpisodeId != null) {
                        putString("race_profiling_episode_id", raceProfilingEpisodeId)
                    }
                }
            })
        }
    }

    /**
     * Returns whatever MenuManager.launchLink2 returns for the given type and menu path.
     */
    protected fun getMenuTitle(context: Context, type: String?, mp: String?): String {
        val menuManager = MenuManager.sharedMenuManager
        return menuManager.launchLink2(context, type, mp)
    }

    /**
     * Delegates to MenuManager.launchGnb2 and always returns the same fixed label.
     */
    protected fun launchMenu2(menuTree: String?): String {
        AppLog.debug(LOG_TAG, "launchMenu() menuTree:$menuTree")
        val menuManager = MenuManager.sharedMenuManager
        menuManager.launchGnb2(menuTree)
        return "메뉴바로가기"
    }

    /**
     * Null ids are still put as extras, so PeopleInfoActivity receives null values under these
     * keys.
     */
    fun launchPersonInfo(personId: String?, personImagePath: String?) {
        val intent = Intent(itemView.context, PeopleInfoActivity::class.java)
        intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PERSON_ID", personId)
        intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PERSON_IMAGE_PATH", personImagePath)
        itemView.context.startActivity(intent)
    }

    fun openWebPage(svcId: String?) {
        // Starts from the configured EPG URL; svcId is added as a query parameter only when given.
        val builder: Uri.Builder = Uri.parse(AppConfig.epgUrl).buildUpon()

        if (svcId != null) {
            builder.appendQueryParameter("svcId", svcId)
        }

        AppLog.debug(LOG_TAG, "url : $builder")

        val intent = Intent(itemView.context, CommonWebViewActivity::class.java)
        // Together these flags bring an existing CommonWebViewActivity forward instead of stacking
        // a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("url_extra", builder.toString())
        itemView.context.startActivity(intent)
    }
}
