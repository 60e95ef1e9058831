/*
 * Runs the child profile management screen as the view side of ProfileManagerPresenter. onCreate
 * reads the launch flag and builds the presenter and adapter, and onCreateView inflates the
 * layout, attaches the list and wires the header. Each onResume asks the presenter to reload, and
 * the results come back through showProfileList and the notice callbacks. Adapter taps log a menu
 * event, then open ZemMyProfileRegisterActivity or show a popup that makes the tapped profile the
 * representative one.
 */
package com.evtavik.smartrc.zemkids.my.profile.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.databinding.MyPmBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.ZemMyBaseFragment
import com.evtavik.smartrc.zemkids.my.list.Item
import com.evtavik.smartrc.zemkids.my.list.ProfileAdapter
import com.evtavik.smartrc.zemkids.my.list.items.LeftMarginDecoration
import com.evtavik.smartrc.zemkids.my.list.items.MyProfileAddItem
import com.evtavik.smartrc.zemkids.my.profile.register.ZemMyProfileRegisterActivity
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

/**
 * 자녀프로필 관리 화면.
 *
 * 대표 프로필 변경, 프로필 수정, 프로필 추가를 하는 화면.
 */
 class ProfileManagerFragment : ZemMyBaseFragment()
    , ProfileManagerView
    , ProfileAdapter.ProfileActionListener
    , ProfileAdapter.ProfileClickListener
{
    // Set in onCreateView; getContext reads it, so nothing may call getContext before the view is
    // inflated.
    private lateinit var binding: MyPmBinding
    // Created in onCreate and reused for every reload on resume and after a representative change.
    private lateinit var presenter: ProfileManagerPresenter
    // Created once in onCreate, so a recreated view reuses the same adapter and listeners.
    private lateinit var profileAdapter: ProfileAdapter

    // Filled from the arguments in onCreate; when true, showDeleteNotification only logs instead
    // of showing the deleted popup.
    private var fromDelPopup = false    // 삭제 팝업에서 진입했는지 여부

    companion object
    {
        private const val TAG = "ZemMyProfileManagerFragment"

        @JvmStatic
        fun newInstance(fromDelPopup: Boolean): ProfileManagerFragment {
            return ProfileManagerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("from_del_popup", fromDelPopup)
                }
            }
        }
    }

    // Header 영역 성인 인증 버튼 클릭
    private fun onAdultCheckClick()
    {
        // A stored first adult check skips the check and goes straight to the option popup;
        // otherwise the check runs and its result decides the popup shown.
        if(AdultIdentityAuth.hasFirstAdultAuth(context))
        {
            // 이미 인증된 경우
            ZemNavigator.showOptionPopup(context, 3)
        }
        else
        {
            // 성인 인증 요청
            AdultIdentityAuth({ result, _ ->
                AppLog.debug(TAG, "First AdultCheck is $result")
                // The check result is passed through unchanged to the popup; the second callback
                // argument is ignored.
                ZemNavigator.showAdultAuthPopup(context, result, 3)
            }, null).checkAdultAuth(context)
        }
    }

    // 상단 Header 뒤로가기 클릭
    private fun onBackClick()
    {
        (activity as ZemMyProfileManagerActivity).onBackPressed()
    }

    private fun setupHeader()
    {
        with(ZemNavigator)
        {
            asTextView(binding.pmTitle.tvTitle).text = getString(R.string.zem_kids_profile_management) // 화면 타이틀

            binding.pmTitle.ivSetting.setOnClickListener { onAdultCheckClick() } // 성인 인증 버튼
            binding.pmTitle.ivBack.setOnClickListener { onBackClick() } // 뒤로가기
        }
    }

    // The presenter hands over a fresh list each time: up to three profile items, then one add
    // item when fewer than three are shown.
    override fun showProfileList(profileList: List<Item>) = profileAdapter.submitList(profileList)

    override fun showNoRepresentativeProfile()
    {
        // Reached when ProfileStore.selectProfile returns 2; nothing is shown to the user, only
        // logged.
        AppLog.debug(TAG, "대표 프로필이 없습니다!!")
    }

    override fun showDeleteNotification()
    {
        // Reached when ProfileStore.selectProfile returns 1, which can happen again on every
        // reload.
        AppLog.debug(TAG, "displayDeleteNotification: from Del Popup[$fromDelPopup]")

        // 삭제 팝업에서 진입하지 않은 경우, 삭제 안내 표시
        if(!fromDelPopup)
        {
            ZemNavigator.showDeletedPopup(context)
        }
    }

    // The presenter calls this when the profile list request fails outright.
    override fun openProfileSettings() = ZemNavigator.openMyMain(context)

    /**
     * 프로필 아이템 클릭
     *
     * @param view View
     * @param profile 프로필부가 정보
     * @param profileList 자녀 프로필 리스트
     */
    override fun onIconClick(
        view: View,
        profile: RespProfileList.Profile,
        profileList: RespProfileList?
    ) {
        AppLog.debug(TAG, "onIconClick : id[${view.id}]")

        // Only the edit icon and the profile background are handled; taps on any other view id are
        // just logged.
        when(view.id)
        {
            // 수정 아이콘 클릭 - 프로필 수정 화면으로 전환
            R.id.iv_modify -> {
                // 로깅
                MenuNaviBuilder()
                        .setPageId("/category/zemkids/mypage/profile")
                        .setActionId("click.profile.edit")
                        .setActionBody(MenuNaviActionBodyItem().apply {
                            menu_name = getString(R.string.zem_kids_profile_management).replace(" ", "")
                            category = "프로필수정"
                        })
                        .send()
                // The edit screen gets the position as a string, the profile to edit and the whole
                // list, while the add path in onItemClick sends no profileData.
                startActivity(Intent(context, ZemMyProfileRegisterActivity::class.java)
                    .putExtra("profileLocVal", profile.profLocVal.toString()) // 프로필 위치 값 전달
                    .putExtra("profileData", profile) // 수정할 프로필 객체 전달
                    .putExtra("profileList", profileList) // 프로필 리스트 전달
                )
            }

            // 프로필 아이템 클릭 - 대표 프로필 변경 안내 팝업
            R.id.profile_bg -> {
                // 로깅
                MenuNaviBuilder()
                        .setPageId("/category/zemkids/mypage/profile")
                        .setActionId("click.profile.edit")
                        .setActionBody(MenuNaviActionBodyItem().apply {
                            menu_name = getString(R.string.zem_kids_profile_management).replace(" ", "")
                            category = "대표프로필변경"
                        })
                        .send()

                // Cancel only dismisses; confirm stores the tapped profile, rebuilds the list from
                // the same profileList without a new request, and shares that list through
                // ZemHomeCommon.
                TwoButtonPopup.TwoButtonPopupBuilder(context).apply {
                    // The tapped profile's name fills the format slot of the title string.
                    setFooterText(String.format(getString(R.string.zem_representation_title), profile.profileNm))
                    setSubtitleRes(R.string.zem_representation_message)
                    setPrimaryTextRes(R.string.cancel)
                    setOnPrimaryClickListener(DismissDialogListener())
                    setSecondaryTextRes(R.string.confirm)
                    setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener
                    {
                        override fun onClick(dlg: TwoButtonPopup)
                        {
                            // 프로필 저장
                            ProfileStore.saveProfile(this@ProfileManagerFragment.context, profile)

                            // 프로필 리스트 업데이트(UI) 처리
                            presenter.makeProfileList(profileList)

                            // Companion에 보유한 프로필 리스트 업데이트
                            ZemHomeCommon.profileList = profileList

                            dlg.dismiss()
                        }
                    })
                        .show() // 팝업 표시
                }
            }
        }
    }

    // The cast below expects the add item, which the presenter appends only when fewer than three
    // profiles are shown; its id is one past the last profile, e.g. two profiles give "3".
    override fun onItemClick(item: Item, pos: Int, count: Int) //  (프로필 추가 버튼) 클릭
    {
        AppLog.debug(TAG, "onItemClick : pos[${pos}], count[${count}]")

        // 로깅
        MenuNaviBuilder()
                .setPageId("/category/zemkids/mypage/profile")
                .setActionId("click.profile.edit")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    menu_name = getString(R.string.zem_kids_profile_management).replace(" ", "")
                    category = "대표프로필등록"
                })
                .send()

        // Unlike the edit path, no profileData extra is sent; only the next position and the list
        // go to the register screen.
        startActivity(Intent(context, ZemMyProfileRegisterActivity::class.java)
            .putExtra("profileLocVal", item.id) // 프로필 위치 값 전달
            .putExtra("profileList", (item as MyProfileAddItem).list) // 프로필 리스트 전달
        )
    }

    class DismissDialogListener: TwoButtonPopup.OnTwoButtonClickListener
    {
        override fun onClick(dlg: TwoButtonPopup)
        {
            dlg.dismiss()
        }
    }

    // The context is taken from the inflated root view, so it is available only after onCreateView
    // has set binding.
    override fun getContext(): Context
    {
        return binding.root.context
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        AppLog.debug(TAG, "onCreate()")

        arguments?.let {
            // Missing arguments or a missing key leave the flag false.
            fromDelPopup = it.getBoolean("from_del_popup", false) // 삭제 팝업에서 진입했는지 여부
        }

        presenter = ProfileManagerPresenter(this) // ProfileManagerPresenter 초기화
        profileAdapter = ProfileAdapter().apply {
            // The listeners are set before the adapter is attached, so taps reach this fragment's
            // listener methods.
            currentKey = "ProfileList"
            actionListener = this@ProfileManagerFragment
            clickListener = this@ProfileManagerFragment
        } // 프로필 화면 Adapter 생성

        // 로깅
        MenuNaviBuilder()
                .setPageId("/category/zemkids/mypage/profile")
                .setActionId("page_show")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    menu_name = "자녀프로필관리"
                })
                .send()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        AppLog.debug(TAG, "onCreateView()")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_my_profile_manager, container, false)
        // The layout binds to this fragment through the profileManager variable.
        binding.profileManager = this
        with(ZemNavigator)
        {
            asRecyclerView(binding.pmListView).addItemDecoration(LeftMarginDecoration(context)) // 좌측 Margin 처리
            asRecyclerView(binding.pmListView).adapter = profileAdapter // 프로필 아이템 표시
        }

        // Header 영역 Setup
        setupHeader()

        return binding.root
    }

    override fun onResume()
    {
        super.onResume()

        AppLog.debug(TAG, "onResume()")

        // The request runs on every resume, so coming back from the register screen reloads the
        // list; it is skipped while the activity is not resumed.
        if(isActivityResumed())
        {
            // 자녀 프로필 리스트를 요청함.
            presenter.start()
        }
    }

}
