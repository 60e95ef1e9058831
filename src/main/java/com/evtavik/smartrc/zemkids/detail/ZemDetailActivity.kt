/*
 * Hosts one ZemDetailFragment built from intent extras, unless the network is offline, in which
 * case only an error popup is shown. onCreate seeds ZemHomeCommon.isDetailLoading with the pairing
 * state from NPSManager. The back handler reads that flag and other shared values to choose
 * between leaving normally and returning to the main screen. finish() follows every back press,
 * whichever branch ran.
 */
package com.evtavik.smartrc.zemkids.detail

import android.os.Bundle
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator

class ZemDetailActivity : BaseContainerActivity() {
    private var menuId: String? = null                     //메뉴ID
    private var menuNm: String? = null                     //메뉴명
    private var blockTypeCd: String? = null                //블럭타입 코드
    private var menuExpsPropCd: String? = null             //메뉴 노출 속성코드
    private var svcPropCd: String? = null                  //서비스 속성 코드
    private var callUrl: String? = null                    //호출 URL명
    private var gnbCd: String? = null                      //GNB코드
    private var prdPrcId: String? = null
    private var menuExpl: String? = null
    private var salePrcVat: String? = null
    private var posterExpTypeCd: String? = null            //테이블 종류
    private var tabMenuId: String? = null
    private var isHistoryBack: Boolean = false
    private var isOmniPack = false
    private var bannerUse: Boolean? = false
    private var asisPrdTypCd: String? = ""

    override fun onBackPressed() {
        with(ZemHomeCommon) {
            // Plain back applies when no detail is loading and either the login flag is off or a
            // main list item already exists; otherwise the tab list path below runs.
            if (!isDetailLoading && (!isLoggedIn || mainListItem != null)) { //사용자 이탈
                super.onBackPressed()
            } else { //탭 목록을 보여줌
                isLoggedIn = false
                // Opens the main activity only when isCompleted is false and the screen was not
                // opened with IS_HISTORY_BACK set; otherwise falls back to the default back
                // behavior.
                if (!isCompleted && !isHistoryBack) {
                    startZemMainActivity(this@ZemDetailActivity, true)
                } else {
                    super.onBackPressed()
                }
            }
            tabMenuId = null
        }
        // Runs after both branches, including after the main activity has been started.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.debug("ZemDetailActivity","============detail============")

        // Set before the offline check, so the back handler sees the pairing state even when no
        // fragment is created.
        ZemHomeCommon.isDetailLoading = NPSManager.isPaired()

        // 네트워크 연결 에러
        val zemNavigator = ZemNavigator
        if (zemNavigator.isNetworkOffline()) {
            zemNavigator.showNetworkErrorPopup(this, true)

        } else {
            //값 저장
            gnbCd = intent.getStringExtra("KIDSZ_GNB_CD")
            // Missing boolean extras read as false and missing string extras as null, so
            // asisPrdTypCd can become null despite starting as an empty string.
            bannerUse = intent.getBooleanExtra("IS_BANNER_USE", false)
            isHistoryBack = intent.getBooleanExtra("IS_HISTORY_BACK", false)
            menuId = intent.getStringExtra("MENU_ID")
            menuNm = intent.getStringExtra("MENU_NM")
            blockTypeCd = intent.getStringExtra("BLOCK_TYPE_CD")
            menuExpsPropCd = intent.getStringExtra("MENU_EXPS_PROP_CD")
            tabMenuId = intent.getStringExtra("TAB_MENU_ID")
            svcPropCd = intent.getStringExtra("SVC_PROP_CD")
            callUrl = intent.getStringExtra("CALL_URL")
            prdPrcId = intent.getStringExtra("PRD_PRC_ID")
            menuExpl = intent.getStringExtra("MENU_EXPL")
            salePrcVat = intent.getStringExtra("SALE_PRC_VAT")
            asisPrdTypCd = intent.getStringExtra("ASIS_PRD_TYP_CD")
            posterExpTypeCd = intent.getStringExtra("POSTER_EXP_TYPE_CD")
            isOmniPack = intent.getBooleanExtra("IS_OMNI_PACK", false)

            // Arguments are positional and mostly String?, so swapping two of them still compiles;
            // their order has to match newInstance's parameter list.
            setCurrentFragment(
                ZemDetailFragment.newInstance(
                    menuId, menuNm, blockTypeCd, menuExpsPropCd, svcPropCd, callUrl, gnbCd, prdPrcId,
                    menuExpl, salePrcVat, posterExpTypeCd, bannerUse ?: false, asisPrdTypCd, tabMenuId, isHistoryBack, isOmniPack
                )
            )
        }
    }

    companion object
}
