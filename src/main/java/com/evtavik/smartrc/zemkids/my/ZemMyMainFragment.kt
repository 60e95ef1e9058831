/*
 * Runs the kids My page: a profile header, a row of tabs built from server menu blocks, and a
 * container holding one of three sub-fragments chosen by each block's menu id. The presenter is
 * built with this fragment as its ZemMyMainView, and the overridden view methods turn its results
 * into header updates, tabs, popups and activity switches. onResume picks between the connect
 * guide and the paired layout from NPSManager.isPaired() and, when paired, asks the presenter for
 * the profile list. PairingActivity is started with request code 208, and a successful return sets
 * pairingReturned so the next empty profile result leads on to profile registration. The current
 * profile, the tab list and the live sub-fragment are kept in fields, and updateFragment pushes
 * the profile to that sub-fragment.
 */
package com.evtavik.smartrc.zemkids.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.databinding.MyMainFragmentBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.GnbMenuStore
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.ZemMainActivity
import com.evtavik.smartrc.zemkids.my.childmanagement.ZemMyChildManagement
import com.evtavik.smartrc.zemkids.my.studymanagement.ZemMyStudyFragment
import com.evtavik.smartrc.zemkids.my.watchingrecent.WatchingRecentFragment
import com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

import kotlin.jvm.JvmStatic

class ZemMyMainFragment : ZemMyBaseFragment(), ZemMyMainView {

    /**
     * Assigned in onCreateView; getContext() reads it, so any use of context before the view is
     * inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: MyMainFragmentBinding
    private lateinit var mPresenter : ZemMyMainPresenter
    /**
     * Read from the arguments; when true, a load failure shows an error popup whose confirm
     * reopens the main screen and finishes this activity.
     */
    private var gotoMain = false
    /**
     * Entry code read from the arguments; the value 2 switches the disconnected title and guide
     * texts, and sends a user back from pairing with no profile straight to the profile register
     * screen.
     */
    private var fromWhere = 0
    /**
     * Set only by a RESULT_OK for request 208; cleared when updateProfileInfo acts on it once, and
     * also by initConnectGuide.
     */
    private var pairingReturned = false
    /**
     * Holds the logical tab code from the arguments (0, 1 or 2) until showMenuBlocks replaces it
     * with a position in tabMenuList; after that the tab listener stores the selected position.
     */
    private var selectedTab = 0
    private var tabMenuList : ArrayList<ZemMyTabMenu> = ArrayList()
    /**
     * Last sub-fragment built by createTabFragment; updateFragment forwards profile data to it,
     * and initSubFragment reuses it rather than building a new one.
     */
    private var subFragment: Fragment? = null
    /**
     * Starts as an empty Profile, then holds whatever updateProfileInfo last received, null
     * included; onResume redraws it when it does not reload.
     */
    private var profile: RespProfileList.Profile? = RespProfileList.Profile()

    companion object {
        @JvmStatic
        fun newInstance(selectTab : Int, gotoMain: Boolean, fromWhere: Int): ZemMyMainFragment {
            val fragment = ZemMyMainFragment()
            val args = Bundle()
            args.putInt("selectTab", selectTab)
            args.putBoolean("gotoMain", gotoMain)
            args.putInt("fromWhere", fromWhere)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 208 is the request code used when PairingActivity is started from the connect guide
        // button and from the connect popup; all other results leave the state unchanged.
        if (requestCode == 208) {
            if (resultCode == Activity.RESULT_OK) {
                pairingReturned = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            selectedTab = it.getInt("selectTab", 0)
            gotoMain =  it.getBoolean("gotoMain", false)
            fromWhere =  it.getInt("fromWhere", 0)
        }

        mPresenter = ZemMyMainPresenter(this)
        // createTabFragment reads these shared blocks, so clearing them here stops it from using
        // blocks left by an earlier screen; while they are null it falls back to the study
        // fragment.
        GnbMenuStore.menuBlocks = null

        MenuNaviBuilder().setPageId("/category/zemkids/mypage").setActionId("page_show").send()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLog.debug("ZemMyMainFragment", "onCreateView()")
        // Inflate the layout for this fragment using DataBinding
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_zem_my_main, container, false)
        // Both steps touch mBinding, so they must run after the inflate.
        bindClickListeners()
        initLayout()

        return mBinding.root

    }

    private fun initLayout() {
        AppLog.debug("ZemMyMainFragment", "initLayout")
        // The presenter is started before the views are set up; updateProfileView(null) then draws
        // the empty-profile header until a profile arrives through updateProfileInfo.
        mPresenter.start()

        initBackground()
        initConnectGuide()
        updateProfileView(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        subFragment?.let {
            showFragment(it)
            subFragment = null
        }
    }

    override fun onResume() {
        super.onResume()
        AppLog.debug("ZemMyMainFragment", "onResume()")

        if (NPSManager.isPaired()) {
            showPairedLayout(true)

            // When isActivityResumed() is true, the presenter reloads the profile list; otherwise
            // the profile already held in the field is redrawn without a request.
            if (isActivityResumed()) {
                mPresenter.loadProfileList()
            } else {
                updateProfileView(profile)
            }
        } else {
            showPairedLayout(false)
        }
    }

    /**
     * Overridden so context comes from the inflated binding; it depends on mBinding being
     * initialized.
     */
    override fun getContext(): Context {
        return mBinding.root.context
    }

    override fun showMenuBlocks(blocks: List<RespEuxpMenuBlocksInfo.Blocks>?) {

        AppLog.debug("ZemMyMainFragment", "updateTabMenu")

        blocks?.let {
            makeTabMenuList(it)

            // The stored flag selects one of two menu id sets; the cast expects the preference to
            // hold a Boolean.
            val serverType = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean

            // Turns the logical tab code into a menu id, using the same id pairs createTabFragment
            // maps to study (0), child management (1) and watching recent (2); any other code is
            // treated as 0. Example: code 1 on the non-dev set gives NM2000031459.
            val menuId: String = when (selectedTab) {
                0 -> {
                    if (serverType) "NM2000038376" else "NM2000032760"
                }
                1 -> {
                    if (serverType) "NM2000038377" else "NM2000031459"
                }
                2 -> {
                    if (serverType) "NM2000038381" else "NM2000033072"
                }
                else -> {
                    if (serverType) "NM2000038376" else "NM2000032760"
                }
            }

            // Linear search for the tab whose menuId matches; the first match wins, so a duplicate
            // id later in the list is never chosen.
            var index = -1
            for (i in 0 until tabMenuList.size) {
                if (tabMenuList[i].menuId == menuId) {
                    index = i
                    break
                }
            }

            // If the id is absent from the server list (for example code 2 when no such block came
            // back), the first tab is used.
            if (index < 0) {
                AppLog.error("ZemMyMainFragment", "can not find tab menu")
                index = 0
            }

            // From here on selectedTab is a position: if NM2000031459 sits third in the list,
            // selectedTab becomes 2.
            selectedTab = index

            // The tab bar and the container are both set up from the same index, so the selected
            // tab and the shown fragment agree.
            initTabMenu(index)
            initSubFragment(index)

        } ?: AppLog.error("ZemMyMainFragment", "My page GNB null !!")
    }

    override fun showProfileChanged() {
        ZemNavigator.showDeletedPopup(context, true)
    }

    override fun showLoadFailure() {
        // With gotoMain the error popup's confirm reopens ZemMainActivity; without it, a network
        // dialog is shown and the header falls back to the empty state.
        if (gotoMain) {
            showErrorPopup(R.string.popup_network_error, true)
        } else {
            ZemNavigator.showNetworkErrorDialog(context)
            // Passing isNoProfile as true skips the pairing-return branch in updateProfileInfo, so
            // only the empty header is drawn.
            updateProfileInfo(null, true)
        }
    }

    override fun showNoProfile() {
        AppLog.debug("ZemMyMainFragment", "대표 프로필이 없습니다!!")
    }

    override fun showModifyError(code: String?) {
        AppLog.debug("ZemMyMainFragment", "responseProfileRegistration : [" + code + "]")

        // Maps a server result code to an outcome: "0000" reopens the main screen with
        // IS_CHANGED_PROFILE_ID true, "2006" and "2007" show their own messages, any other code
        // shows a generic failure, and a null code shows the network error; all of these popups
        // only dismiss on confirm.
        code?.let {
            when (it) {
                "0000" ->{
                    val intent = Intent(context, ZemMainActivity::class.java)
                    intent.putExtra("IS_CHANGED_PROFILE_ID", true)
                    startActivity(intent)
                    activity?.finish()
                }
                "2006" -> {
                    showErrorPopup(R.string.zem_my_nickname_duplicated, false)
                }
                "2007" -> {
                    showErrorPopup(R.string.zem_profile_age_error_title, false)
                }
                else -> {
                    showErrorPopup(R.string.zem_profile_regitser_failed, false)
                }
            }
        } ?: showErrorPopup(R.string.popup_network_error, false)
    }
    /**
     * A null profile right after a successful pairing return (with isNoProfile false) starts
     * registration instead of drawing; every other case redraws the header and then updates the
     * sub-fragment.
     */
    override fun updateProfileInfo(profile: RespProfileList.Profile?, isNoProfile: Boolean) {
        AppLog.debug("ZemMyMainFragment", "updateProfileInfo")
        this.profile = profile

        if (profile == null) {
            if (pairingReturned && !isNoProfile) {
                // The flag is cleared first so the registration prompt happens only once per
                // pairing return.
                pairingReturned = false

                if (fromWhere == 2) {
                    ZemNavigator.gotoProfileRegister(context, true)
                    activity?.finish()
                } else {
                    showProfileRegisterPopup()
                }
                // Returning here skips updateFragment, since this screen is being left or covered
                // by the register popup.
                return
            }

            updateProfileView(null)

        } else {

            updateProfileView(profile)

        }

        // Posted through runOnUiThread so the sub-fragment update runs on the main thread; if the
        // fragment is detached, activity is null and nothing runs.
        activity?.runOnUiThread {
            updateFragment()
        }

    }

    /**
     * Shows ProfileRegisterDialog only when ZemNavigator.isTimeElapsed reports the stored time
     * plus the 604800000 ms window as passed; otherwise it goes straight to the main screen.
     */
    private fun showProfileRegisterPopup(){
        // A missing preference reads as 0; the value is written only when the user ticks the
        // dialog's checkbox.
        val entryTime = SharedPrefUtil.getValue(context, "TYPE_LONG_ZEM_INTRO_CHECKED_REGISTER_POPUP")?: 0
        // the register popup is shown again only once 7 days have passed
        if (ZemNavigator.isTimeElapsed(entryTime as Long, 604800000L)) {
            ProfileRegisterDialog.ProfileRegisterDialogBuilder(context)
                    .setOnConfirmListener(object : ProfileRegisterDialog.ProfileRegisterConfirmListener{
                        override fun onConfirm(dlg: ProfileRegisterDialog, isChecked: Boolean) {
                            // Ticking the checkbox stores the current time, which restarts the
                            // window that suppresses the popup.
                            if (isChecked) {
                                SharedPrefUtil.putValue(context, "TYPE_LONG_ZEM_INTRO_CHECKED_REGISTER_POPUP", System.currentTimeMillis())
                            }

                            dlg.dismiss()

                            // Confirm always leaves for the main screen with IS_CHANGED_PROFILE_ID
                            // false, whether or not the checkbox was ticked.
                            val intent = Intent(context, ZemMainActivity::class.java)
                            intent.putExtra("IS_CHANGED_PROFILE_ID", false)
                            context.startActivity(intent)
                            activity?.finish()
                        }
                    })
                    .setOnSubmitListener(object : ProfileRegisterDialog.ProfileRegisterSubmitListener{
                        override fun onSubmit(dlg: ProfileRegisterDialog, profile: RespProfileList.Profile?,
                                              type: String, isChecked: Boolean) {
                            // A null profile from the dialog is ignored, so the dialog stays open
                            // and nothing is stored.
                            profile?.let {
                                if (isChecked) {
                                    SharedPrefUtil.putValue(context, "TYPE_LONG_ZEM_INTRO_CHECKED_REGISTER_POPUP", System.currentTimeMillis())
                                }
                                // The dialog is handed to the presenter along with the profile,
                                // which leaves closing it to the presenter.
                                mPresenter.modifyProfile(profile, dlg)
                            }
                        }
                    })
                    .show()
        } else {
            // Logs the stored time and the time when the window ends, stored time plus 604800000.
            AppLog.debug("ZemMyMainFragment", "Profile Register Time not Expired : [SET]" + entryTime.toString() + ", [END]" + (entryTime + 604800000L).toString())

            val intent = Intent(context, ZemMainActivity::class.java)
            intent.putExtra("IS_CHANGED_PROFILE_ID", false)
            startActivity(intent)

            activity?.finish()
        }
    }

    /**
     * Draws the header for either state and rebinds the register/manage button, so the button
     * always matches the state just drawn.
     */
    private fun updateProfileView(profile: RespProfileList.Profile?) {
        if (profile == null) {
            if (Utils2.isTablet()) {
                mBinding.imgProfile.setBackgroundResource(R.drawable.zemkids_t_img_kidsprofile_default)
            } else {
                mBinding.imgProfile.setBackgroundResource(R.drawable.zemkids_m_img_kidsprofile_default)
            }

            mBinding.layoutProfileName.visibility = View.GONE
            mBinding.tvNoProfile.visibility = View.VISIBLE

            ZemNavigator.asTextView(mBinding.tvProfileRegister).text = getString(R.string.zem_my_profile_register)
            mBinding.layoutProfileRegister.contentDescription = getString(R.string.zem_access_profile_regist_button)

            mBinding.layoutProfileRegister.setOnClickListener {
                onRegisterProfileClick(it)
            }

        } else {
            // The character image id is one-based while ProfileStore takes a zero-based index; an
            // id of 3 selects index 2.
            mBinding.imgProfile.setBackgroundResource(ProfileStore.getProfileImageResId(context, profile.chrterImgId.toInt() - 1))
            mBinding.tvNoProfile.visibility = View.GONE

            ZemNavigator.asTextView(mBinding.tvName).text = profile.profileNm
            // The non-null branch requires an age; the !! throws NullPointerException if ageY is
            // null.
            val ageInt = profile.ageY!!
            ZemNavigator.asTextView(mBinding.tvAge).text = Utils2.getString(R.string.zem_age).format(ageInt.toString())

            mBinding.layoutProfileName.visibility = View.VISIBLE
            ZemNavigator.asTextView(mBinding.tvProfileRegister).text = getString(R.string.zem_kids_profile_management)
            mBinding.layoutProfileRegister.contentDescription = getString(R.string.zem_access_profile_manage_button)

            // The same layout acts as "register" for no profile and as "manage" here, so its
            // listener and accessibility text are replaced each time.
            mBinding.layoutProfileRegister.setOnClickListener {
                onManageProfileClick(it)
            }
        }
    }

    private fun onRegisterProfileClick(view: View?) {
        val builder = MenuNaviBuilder()
                .setPageId("/category/zemkids/mypage")
                .setActionId("click.profile.setting")

        val body = MenuNaviActionBodyItem()
        body.category = "프로필등록"
        builder.setActionBody(body).send()

        ZemNavigator.gotoProfileRegister(context, true)
    }

    /**
     * Logs the tap, then opens the adult authentication popup, which gates child profile
     * management.
     */
    private fun onManageProfileClick(view: View?) {
        val builder = MenuNaviBuilder()
                .setPageId("/category/zemkids/mypage")
                .setActionId("click.profile.setting")

        val body = MenuNaviActionBodyItem()
        body.category = "자녀프로필관리"
        builder.setActionBody(body).send()
        ZemNavigator.showAdultAuthPopup(context)
    }

    /**
     * Sends the current profile and the selected tab's menu name to the live sub-fragment; the tab
     * name falls back to an empty string, and other fragment types get nothing.
     */
    private fun updateFragment() {

        AppLog.debug("ZemMyMainFragment", "updateFragment")

        if (tabMenuList.size > 0) {
            // Uses the tab bar's selected position as an index into tabMenuList, so both lists
            // must be built from the same blocks in the same order.
            val menuName: String = tabMenuList[ZemNavigator.asTabLayout(mBinding.myMainTab).selectedTabPosition].menuName?: ""
            val fragment = subFragment
            when (fragment) {
                is ZemMyStudyFragment -> {
                    fragment.updateFragment(this.profile, menuName)
                }
                is ZemMyChildManagement -> {
                    fragment.updateFragment(this.profile, menuName)
                }
                is WatchingRecentFragment -> {
                    fragment.updateFragment(this.profile, menuName)
                }
            }
        } else {
            AppLog.error("ZemMyMainFragment", "updateFragment tab menu list size zero !!")
        }
    }

    private fun initSubFragment(selectedTab: Int) {
        AppLog.debug("ZemMyMainFragment", "initSubFragment: [$selectedTab]")

        // An existing subFragment is added again rather than rebuilt; only when none exists is a
        // new one created for the tab and placed in the container.
        if (tabMenuList.size > 0) {
            subFragment?.let {
                AppLog.debug("ZemMyMainFragment", "refresh Sub Fragment")
                addFragment(it)
            }?: run {
                replaceFragment(mBinding.myMainFragment.id, createTabFragment(selectedTab))
            }
        } else {
            AppLog.error("ZemMyMainFragment", "tab menu list zero")
        }
    }

    private fun initBackground() {
        mBinding.layoutMyMain.setBackgroundColor(ContextCompat.getColor(context, R.color.c_ffecce))
    }

    /**
     * Prepares the not-connected view: a tablet or phone background and a connect button that
     * starts pairing.
     */
    private fun initConnectGuide() {
        if (Utils2.isTablet()) {
            mBinding.layoutMyMain.setBackgroundResource(R.drawable.zemkids_t_bg_kids_home_01)
        } else {
            mBinding.layoutMyMain.setBackgroundResource(R.drawable.zemkids_m_bg_kids_home_01)
        }

        mBinding.btnBtvConnect.setOnClickListener{
            onConnectGuideClick(it)
        }

        // Clears any earlier pairing result each time the view is built.
        pairingReturned = false
    }

    private fun onConnectGuideClick(view: View?) {
        Utils2.showLongCustomToast(context, getString(R.string.pairing_popup_connect_guide_message))

        MenuNaviBuilder().setPageId("/category/zemkids/mypage")
                .setActionId("click.connect_stb.button").send()

        val intent = Intent(context, PairingActivity::class.java)
        // REORDER_TO_FRONT together with SINGLE_TOP brings an existing PairingActivity in the task
        // to the front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The result comes back to onActivityResult under the same 208 code.
        startActivityForResult(intent, 208)

    }

    private fun initTabMenu(selectedTab: Int) {
        // Clears old tabs first, so calling this again with a new menu list does not duplicate the
        // tabs.
        ZemNavigator.asTabLayout(mBinding.myMainTab).removeAllTabs()

        if (tabMenuList.size > 0) {
            for (menu in tabMenuList) {
                ZemNavigator.asTabLayout(mBinding.myMainTab).apply {
                    ZemNavigator.asTabLayout(mBinding.myMainTab).newTab().apply {
                        text = menu.menuName
                    }.also { addTab(it) }
                }
            }

            AppLog.debug("ZemMyMainFragment", "initTabMenu : [$selectedTab]")

            var i = 0
            val count = ZemNavigator.asTabLayout(mBinding.myMainTab).tabCount

            // Each tab gets the custom item layout, and its header copies the tab text set above.
            while (i < count) {
                ZemNavigator.asTabLayout(mBinding.myMainTab).getTabAt(i)?.let{ tab ->
                    tab.setCustomView(R.layout.view_zem_my_tab_item)
                    val header = tab.customView?.findViewById<TextView>(R.id.tv_tab_header) as TextView
                    header.text = tab.text
                }
                i++
            }

            // The selection happens before the listener is added, so this programmatic select does
            // not trigger a fragment replace; initSubFragment fills the container instead.
            ZemNavigator.asTabLayout(mBinding.myMainTab).getTabAt(selectedTab)?.select()

            ZemNavigator.asTabLayout(mBinding.myMainTab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // A new sub-fragment is built on every selection; createTabFragment also
                        // stores it in subFragment.
                        replaceFragment(mBinding.myMainFragment.id, createTabFragment(it.position))

                        AppLog.debug("ZemMyMainFragment", "onTabSelected : " + it.position)
                        this@ZemMyMainFragment.selectedTab = it.position

                        val builder = MenuNaviBuilder().setPageId("/category/zemkids/mypage")
                                .setActionId("click.tab.menu")

                        val body = MenuNaviActionBodyItem()
                        // Spaces are stripped from the logged category, so a tab named "My Study"
                        // is logged as "MyStudy".
                        body.category = it.text.toString().replace(" ", "")
                        builder.setActionBody(body).send()


                        // The update is posted 100 ms later on the main looper, so it runs after
                        // this callback returns and after the replace call has been made.
                        Handler(Looper.getMainLooper()).postDelayed({
                            updateFragment()
                        }, 100)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        } else {
            AppLog.error("ZemMyMainFragment", "initTabMenu : tab menu list size zero !!")
        }
    }

    /**
     * Builds the sub-fragment for a tab position and records it in subFragment before returning
     * it.
     */
    private fun createTabFragment(tabSelected : Int): Fragment {
        var subFragmentId : String? = null

        // The id comes from the shared GnbMenuStore blocks, not from tabMenuList; while the store
        // is null the id stays null.
        GnbMenuStore.menuBlocks?.let {
            subFragmentId = it[tabSelected]?.menuId
        }

        // Both ids of each pair select the same fragment; an unknown or null id falls back to
        // ZemMyStudyFragment.
        subFragment = when(subFragmentId) {
            "NM2000038376", "NM2000032760" -> {
                ZemMyStudyFragment()
            }
            "NM2000038377", "NM2000031459" -> {
               ZemMyChildManagement()
            }
            "NM2000038381", "NM2000033072" -> {
                WatchingRecentFragment()
            }
            else -> {
                ZemMyStudyFragment()
            }
        }

        return subFragment as Fragment
    }

    /**
     * Rebuilds tabMenuList from scratch in block order; a null or empty block list leaves it
     * empty, and the tab and sub-fragment setup then only logs errors.
     */
    private fun makeTabMenuList(blocks : List<RespEuxpMenuBlocksInfo.Blocks>?) {

        AppLog.debug("ZemMyMainFragment", "makeTabMenuList")
        tabMenuList = ArrayList()

        blocks?.let {
            for (block in it) {
                tabMenuList.add(ZemMyTabMenu(block.menuId, block.menuName))
                AppLog.debug("ZemMyMainFragment", "add menu : [" + block.menuName + "],[" + block.menuId + "]")
            }
        }

        if(tabMenuList.size == 0) {
            AppLog.error("ZemMyMainFragment", "tab menu zero!!")
        }
    }

    private fun bindClickListeners() {
        mBinding.myMainTitle.ivSetting.setOnClickListener{
            onSettingClick(it)
        }

        mBinding.myMainTitle.ivBack.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onSettingClick(view: View?) {
        MenuNaviBuilder().setPageId("/category/zemkids/mypage")
                .setActionId("click.setting.button").send()

        // A paired user who has passed adult authentication before gets the option popup at once;
        // a paired user who has not goes through an authentication check first; an unpaired user
        // gets the connect popup.
        if (NPSManager.isPaired()) {
            if (AdultIdentityAuth.hasFirstAdultAuth(context)) {
                ZemNavigator.showOptionPopup(context, 3)
            } else {
                // The check's result is handed to the auth popup; the list argument is ignored.
                val listener: ((Boolean, List<Any>?) -> Unit) = { isAuthed, _ ->
                    ZemNavigator.showAdultAuthPopup(context, isAuthed, 3)
                }
                AdultIdentityAuth(listener, null).checkAdultAuth(context, false, false)
            }
        } else {
            showConnectPopup()
        }
    }

    /**
     * Assumes the host is a ZemMyMainActivity; any other host throws ClassCastException.
     */
    private fun onBackClick(view: View?) {
        (activity as ZemMyMainActivity).onBackPressed()
    }

    /**
     * The gotoMain parameter hides the field, so each caller decides whether confirming leaves for
     * the main screen.
     */
    private fun showErrorPopup(code: Int, gotoMain: Boolean) {
        TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterTextRes(code)
                .setSecondaryTextRes(R.string.confirm)
                .setOnSecondaryClickListener(MainRedirectListener(gotoMain, this))
                .show()
    }

    /**
     * Paired shows the content container and hides the connect guide; unpaired does the reverse
     * and picks the title and guide texts by fromWhere.
     */
    private fun showPairedLayout(isPaired: Boolean) {
        AppLog.debug("ZemMyMainFragment", "showPairedLayout() - isPaired[" + isPaired + "]")
        if (isPaired) {
            ZemNavigator.asTextView(mBinding.myMainTitle.tvTitle).text = getString(R.string.zem_my_main_title)
            mBinding.btvConnectLayout.visibility = View.GONE
            mBinding.layoutMyContainer.visibility = View.VISIBLE
        } else {
            // The value 2 swaps in the connect title and the alternative guide text; every other
            // fromWhere keeps the normal My page title.
            if (fromWhere == 2) {
                ZemNavigator.asTextView(mBinding.myMainTitle.tvTitle).text = getString(R.string.zem_btv_connect_str)
                ZemNavigator.asTextView(mBinding.tvGuide1).text = getString(R.string.zem_disconnected_guide_1_2)
            } else {
                ZemNavigator.asTextView(mBinding.myMainTitle.tvTitle).text = getString(R.string.zem_my_main_title)
                ZemNavigator.asTextView(mBinding.tvGuide1).text = getString(R.string.zem_disconnected_guide_1)
            }
            mBinding.btvConnectLayout.visibility = View.VISIBLE
            mBinding.layoutMyContainer.visibility = View.GONE
        }
    }

    private fun showConnectPopup() {
        // Logs the popup as shown on /connect_popup, with this page's id in the result field.
        val builder = MenuNaviBuilder()
        val body = MenuNaviActionBodyItem()
        body.result = "/category/zemkids/mypage"
        body.category = "연결안내"
        builder.setActionId("page_show").setPageId("/connect_popup").setActionBody(body).send()
        // Cancel goes to ConnectCancelListener, which logs and dismisses; the connect button logs
        // and starts pairing.
        TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterTextRes(R.string.pairing_nps_guide_gnb)
                .setSubtitleRes(R.string.pairing_nps_guide_popup)
                .setPrimaryTextRes(R.string.player_popup_cancel)
                .setSecondaryTextRes(R.string.pairing_popup_do_connect)
                .setOnPrimaryClickListener(ConnectCancelListener())
                .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                    override fun onClick(dlg: TwoButtonPopup) {
                        val builder = MenuNaviBuilder()
                        val body = MenuNaviActionBodyItem()
                        body.result = "btv연결하기"
                        body.category = "연결안내"
                        builder.setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(body).send()
                        val intent = Intent(context, PairingActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        // Uses the same request code and flags as the connect guide button, so the
                        // result reaches onActivityResult in the same way.
                        startActivityForResult(intent, 208)
                        dlg.dismiss()
                    }
                })
                .show()
    }
}
