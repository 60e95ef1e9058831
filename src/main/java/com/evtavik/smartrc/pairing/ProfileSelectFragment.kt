/*
 * Shows the profiles handed in by the pairing flow as up to four slots, lets the user choose one
 * to pair with or add a new one, and passes the choice to the hosting PairingActivity.
 * onCreateView fills the slots from profileList. A click on a profile slot goes to
 * onClickProfileItem2, then through an optional lock dialog to proceedPairing. proceedPairing
 * first removes the profile's existing mapping if it has one, then starts pairing with
 * pairingType. The lifecycle methods mark the screen closed on PairingActivity, and configuration
 * changes detach and reattach the fragment so its view is rebuilt.
 */
package com.evtavik.smartrc.pairing

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.databinding.PairingProfileBinding
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.ui.CustomProfileView
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * 페어링 시 사용할 프로필을 선택하는 fragment
 */
class ProfileSelectFragment : BaseFragmentCore {
    /**
     * Assigned only in the two-argument constructor. It is handed unchanged to PairingActivity's
     * startPairing and startAddProfile.
     */
    private lateinit var pairingType: NPSManager.PAIRING_TYPE

    /**
     * Holds the screenLayout seen at the last configuration change. It stays null until the first
     * one, which makes that first change count as a layout change.
     */
    private var lastScreenLayout: Int? = null

    /**
     * Created in onCreateView, and the layout gets this fragment as its view model.
     */
    private var binding: PairingProfileBinding? = null
    /**
     * Slot order follows list order, profileOne holding index 0. The index given to the click
     * handlers is an index into this list, so it must be below its size.
     */
    private var profileList: MutableList<DtoProfile>? = null

    /* ====================================================================== */
    // Constructor
    /* ====================================================================== */
    constructor() : super()

    constructor(
        type: NPSManager.PAIRING_TYPE,
        profileList: MutableList<DtoProfile>?
    ) : super() {
        this.pairingType = type
        this.profileList = profileList
    }

    /* ====================================================================== */
    // Init UI
    /* ====================================================================== */
    override fun onInitViews() {
        super.onInitViews()
    }

    /**
     * Removes the second top menu before adding menu type 3 with menuListener, so the previous
     * menu is not kept alongside this one.
     */
    override fun onInitData() {
        super.onInitData()
        getBaseActivity()!!.removeTopMenu2()
        getBaseActivity()!!.addTopMenuWithListener(3, "프로필 선택", menuListener)
        getBaseActivity()!!.setTopMenuBackground2(R.color.c_0b0127)
    }

    /**
     * Returns 0 because onCreateView inflates fragment_profile_select itself through data binding.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    /* ====================================================================== */
    // Callback
    /* ====================================================================== */
    private val menuListener: TopMenuView.ItemClickListener = object : TopMenuView.ItemClickListener {
        // Only item type 10 is handled, by forwarding the page id to PairingActivity. Any other
        // type is ignored. The cast requires the host activity to be PairingActivity.
        override fun onItemClick(viewType: Int) {
            when (viewType) {
                10 -> (getBaseActivity() as PairingActivity).onTopMenuClick("/profile_setting")
            }
        }
    }

    /**
     *Pairing을 진행하기 전에 먼저 기존 유저가 사용했던 프로파일 삭제 후 퍼비본딩을 진행한다.
     * @param index
     */
    private fun proceedPairing(index: Int) {
        AppLog.debug(TAG, "proceedPairing - index : $index")
        // A non-blank pairId makes the server mapping for this profileId be deleted first, and
        // pairing starts only from onSuccess. A null or blank pairId pairs straight away.
        if (!profileList!![index].pairId.isNullOrBlank()) {
            val callback: IProfileCallback = object : IProfileCallback {
                // On failure the activity is told, this fragment finishes, and pairing is not
                // started.
                override fun onFailure(code: String?, msg: String?) {
                    AppLog.debug(TAG, "deleteMappingProfileByProfileId - onFailure $code, $msg")
                    (activity as PairingActivity).onProfileDeleteFailed()
                    finish()
                }

                override fun onSuccess(result: Any?) {
                    AppLog.debug(TAG, "deleteMappingProfileByProfileId - onSuccess")
                    // Sets the clicked profile only when the activity has none selected yet. An
                    // earlier selection is kept and pairing proceeds with it.
                    if ((activity as PairingActivity).getSelectedProfile() == null) {
                        (activity as PairingActivity).setSelectedProfile(profileList!![index])
                    }
                    (activity as PairingActivity).startPairing(pairingType)
                }
            }
            ProfileManager.deleteMappingProfileByProfileId(callback, profileList!![index].profileId)
        } else {
            if ((activity as PairingActivity).getSelectedProfile() == null) {
                (activity as PairingActivity).setSelectedProfile(profileList!![index])
            }
            (activity as PairingActivity).startPairing(pairingType)
        }
    }

    /**
     * The clicked view's type picks the action. Type 0 logs the selection and goes toward pairing.
     * Type 1 logs and switches to adding a profile. Any other type does nothing.
     */
    fun onClickProfileItem2(view: View, index: Int) {
        AppLog.info(TAG, "onClickProfileItem() index: $index")
        when ((view as CustomProfileView)!!.type) {
            0 -> {
                MenuNaviBuilder().setPageId("/profile_setting").setActionId("click.profile.select")
                        .setActionBody(
                                MenuNaviActionBodyItem().apply {
                                    result = "프로필선택"
                                    config = "프로필선택"
                                }
                        ).send()
                // Only the exact string "Y" shows lock dialog 1039 first. Null or any other value
                // pairs at once.
                if ("Y" == profileList!![index].lockUseYn) {
                    val dialog = DialogBuilder(requireContext(), 1039)
                    dialog.setCancelable(true)
                    dialog.setBackKeyDisabled(true)
                    dialog.setSelectedName("/profile_setting")
                    dialog.setItemData(profileList!![index])
                    dialog.setSelectionListener(object : ResultListener {
                        // In both listener callbacks, pairing continues only when result is 0. Any
                        // other result leaves this screen open with nothing started.
                        override fun onPositive(result: Int, position: Int) {
                            AppLog.info(TAG, "onClickProfileItem() onRequestResult result: $result")
                            if (result == 0) {
                                proceedPairing(index)
                            }
                        }

                        override fun onNegative(result: Int, position: Int) {
                            AppLog.info(
                                    TAG,
                                    "onClickProfileItem() onRequestResetResult result: $result"
                            )
                            if (result == 0) {
                                proceedPairing(index)
                            }
                        }
                    })
                    DialogDirector.create(dialog).show()
                } else {
                    proceedPairing(index)
                }
            }

            1 -> {
                MenuNaviBuilder().setPageId("/profile_setting").setActionId("click.profile.confirm")
                        .setActionBody(MenuNaviActionBodyItem().apply { result = "프로필선택" }).send()
                // The fragment finishes before PairingActivity starts the add-profile flow with
                // the same pairingType.
                finish()
                (getActivity() as PairingActivity).startAddProfile(pairingType)
            }
        }
    }

    /* ====================================================================== */
    // System
    /* ====================================================================== */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Starts from a default of slot one in add mode and slots two to four gone. The size
        // switch then overrides it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_select, container, false)
        binding?.setViewModel(this)
        // Touches that no child view handles are consumed here, so they do not reach views behind
        // this fragment.
        binding?.rootView?.setOnTouchListener { view, motionEvent -> true }
        binding?.profileOne?.setAddProfileMode() // default
        binding?.profileTwo?.setVisibility(View.GONE)
        binding?.profileThree?.setVisibility(View.GONE)
        binding?.profileFour?.setVisibility(View.GONE)
        // With n profiles from 1 to 3, slots 1..n show data and slot n+1 is the add slot. For size
        // 2, profileOne and profileTwo get data, profileThree is in add mode and profileFour is
        // gone. Size 4 fills every slot and leaves no add slot. A null or empty list, or more than
        // four profiles, keeps the default.
        if (profileList != null && !profileList!!.isEmpty()) {
            when (profileList!!.size) {
                1 -> {
                    binding?.profileOne?.setVisibility(View.VISIBLE)
                    binding?.profileTwo?.setVisibility(View.VISIBLE)
                    binding?.profileOne?.setProfileData(profileList!![0])
                    binding?.profileTwo?.setAddProfileMode()
                    binding?.profileThree?.setVisibility(View.GONE)
                    binding?.profileFour?.setVisibility(View.GONE)
                }
                2 -> {
                    binding?.profileOne?.setVisibility(View.VISIBLE)
                    binding?.profileTwo?.setVisibility(View.VISIBLE)
                    binding?.profileThree?.setVisibility(View.VISIBLE)
                    binding?.profileOne?.setProfileData(profileList!![0])
                    binding?.profileTwo?.setProfileData(profileList!![1])
                    binding?.profileThree?.setAddProfileMode()
                    binding?.profileFour?.setVisibility(View.GONE)
                }
                3 -> {
                    binding?.profileOne?.setVisibility(View.VISIBLE)
                    binding?.profileTwo?.setVisibility(View.VISIBLE)
                    binding?.profileThree?.setVisibility(View.VISIBLE)
                    binding?.profileFour?.setVisibility(View.VISIBLE)
                    binding?.profileOne?.setProfileData(profileList!![0])
                    binding?.profileTwo?.setProfileData(profileList!![1])
                    binding?.profileThree?.setProfileData(profileList!![2])
                    binding?.profileFour?.setAddProfileMode()
                }
                4 -> {
                    binding?.profileOne?.setVisibility(View.VISIBLE)
                    binding?.profileTwo?.setVisibility(View.VISIBLE)
                    binding?.profileThree?.setVisibility(View.VISIBLE)
                    binding?.profileFour?.setVisibility(View.VISIBLE)
                    binding?.profileOne?.setProfileData(profileList!![0])
                    binding?.profileTwo?.setProfileData(profileList!![1])
                    binding?.profileThree?.setProfileData(profileList!![2])
                    binding?.profileFour?.setProfileData(profileList!![3])
                }
            }
        }
        // Sent once per view creation, so a reattach that rebuilds the view sends it again.
        MenuNaviBuilder().setPageId("/profile_setting").setActionId("page_show")
            .setActionBody(MenuNaviActionBodyItem().apply { result = "프로필선택" }).send()
        return binding?.rootView
    }

    /**
     * onPause, onStop and release all set the same closed flag to true. Nothing in this class sets
     * it back to false.
     */
    override fun onPause() {
        AppLog.debug(TAG, "onPause()")
        PairingActivity.setProfileSelectClosed(true)
        super.onPause()
    }

    override fun onStop() {
        AppLog.debug(TAG, "onStop()")
        PairingActivity.setProfileSelectClosed(true)
        super.onStop()
    }

    override fun release() {
        AppLog.debug(TAG, "onRelease()")
        PairingActivity.setProfileSelectClosed(true)
        super.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A screenLayout change has already reattached the fragment, so returning here avoids a
        // second detach/attach.
        if (reattachIfScreenLayoutChanged(newConfig)) {
            return
        }
        // Any landscape or portrait configuration also detaches whatever fragment holds this
        // fragment's id in the container and then reattaches this one, which rebuilds the view
        // through onCreateView. Exceptions are only printed.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> try {
                val fm: FragmentManager? = getActivity()?.getSupportFragmentManager()
                if (fm != null) {
                    val cf: Fragment? = fm.findFragmentById(this.getId())
                    if (cf != null) {
                        fm.beginTransaction()
                                .detach(cf).commitAllowingStateLoss()
                        fm.beginTransaction().setReorderingAllowed(false)
                    }
                    fm.beginTransaction()
                            .attach(this).commitAllowingStateLoss()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns whether a reattach happened. For example, a stored 0x12 followed by a new 0x13
     * reattaches and stores 0x13, while a repeated 0x13 returns false.
     */
    private fun reattachIfScreenLayoutChanged(newConfig: Configuration): Boolean {
        val newLayout: Int = newConfig.screenLayout
        AppLog.debug(
                TAG, ("applyScreenLayoutAndRefreshIfNeeded() screenLayout" +
                " - old:" + lastScreenLayout + ", new:" + newConfig.screenLayout)
        )
        // True on the first call, because lastScreenLayout starts as null, so the first
        // configuration change always reattaches. Later calls reattach only when screenLayout
        // differs from the last value seen.
        val changed: Boolean = (lastScreenLayout == null) || (lastScreenLayout != newLayout)
        lastScreenLayout = newLayout
        if (changed) {
            // The tablet cache in Utils2 is cleared before the detach/attach. That way, code run
            // while the view is rebuilt after the layout change does not read the cached value
            // from before it.
            Utils2.resetTabletCache()
            val fm: FragmentManager? = getActivity()?.getSupportFragmentManager()
            if (fm != null) {
                val cf: Fragment? = fm.findFragmentById(this.getId())
                if (cf != null) {
                    fm.beginTransaction()
                            .detach(cf).commitAllowingStateLoss()
                    fm.beginTransaction().setReorderingAllowed(false)
                }
                fm.beginTransaction()
                        .attach(this).commitAllowingStateLoss()
            }
        }
        return changed
    }

    /**
     * TAG labels every AppLog call in this class.
     */
    companion object {
        /* ====================================================================== */
        // Define
        /* ====================================================================== */
        private const val TAG: String = "ProfileSelectFragment"
    }
}
