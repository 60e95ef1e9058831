/*
 * Shows a coupon/point screen's card tab: tabNumber 0 shows a membership card and tabNumber 2
 * shows a TV-point balance. Each tab can use the older layout (binding.tmembership) or the renewed
 * one (binding.newTmembership). onCreateView creates MyPresenter and issues the tab's first
 * request. Responses arrive in onResult, which stores them in fields, sets supportMembershipType
 * (10 or 20), shows one root layout and may start a follow-up request. initView and the apply
 * helpers then read those fields to choose between the card, empty, switch and lookup-failure
 * sub-layouts. Button taps open register activities under request code 100, and a successful
 * return repeats the first request. A change in screen size class detaches and reattaches the
 * fragment so its view is rebuilt, and tablets get top margins that depend on orientation.
 */
package com.evtavik.smartrc.my.subfragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.TmembershipListBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyCouponPointActivity
import com.evtavik.smartrc.my.MyMembershipRegisterActivity
import com.evtavik.smartrc.my.MyMembershipRegisterActivityNew
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.eps.RespNewTmembership
import com.evtavik.smartrc.server.eps.RespTmembership
import com.evtavik.smartrc.server.eps.RespTotalPointsInfo
import com.evtavik.smartrc.server.eps.RespTvPoint
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.ViewCasts
import java.text.DecimalFormat

/**
 * 쿠폰/포인트 화면의 T멤버십, TV포인트 카드 탭
 */
class MyPaymentsCardFragmentNew(private var tabNumber: Int = 0): AbsBaseFragment(), ContextHolder {

    companion object {
        const val TAG = "MyPaymentsCardFragmentNew"
    }

    /**
     * Set only in onCreateView, so every method that touches a view must run after it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TmembershipListBinding
    /**
     * Created in onCreateView with this fragment as its ContextHolder. onActivityResult, the
     * delete dialogs and onResult all rely on it existing by then.
     */
    private lateinit var presenter: MyPresenter
    /**
     * Older-format entry from the totals response. A non-empty card number here makes the empty
     * renewed layout show the card-switch state, and it is sent as the "cardNum" extra when
     * switching.
     */
    private var totalTmembership : RespTotalPointsInfo.Tmembership? = null
    /**
     * Card number of the renewed entry in the totals response. Only the lookup-failure layout
     * reads it, to show the card digits.
     */
    private var cardNo : String? = null
    /**
     * Latest responses, kept so initView and the layout helpers can redraw from stored data
     * without a new request.
     */
    private var tmembershipInfo : RespTmembership? = null
    private var newTmembershipInfo : RespNewTmembership? = null
    private var tvPointInfo : RespTvPoint? = null
    /**
     * Last masked size-class bits. It is null until the first call to
     * applyScreenLayoutAndRefreshIfNeeded, so that first call never counts as a change.
     */
    private var screenLayout: Int? = null
    // 10: 기존 T멤버십, 20: 개편 T멤버십
    private var supportMembershipType: Int? = 0

    /**
     * One shared listener for all seven buttons. onClick tells them apart by comparing view
     * references.
     */
    private val clickListener = View.OnClickListener{
        v->run{
            onClick(v)
        }
    }

    /**
     * Left empty, like reload, onFocused, refresh and onVisibilityChanged below. This fragment
     * loads data only from onCreateView, onActivityResult and onResult.
     */
    override fun onQueryChanged(query: String?) {
    }

    override fun reload() {
    }

    override fun onFocused() {
    }

    override fun refresh() {
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Returns the host activity cast to MyCouponPointActivity rather than the nullable framework
     * context. It may only be called while the fragment is attached to that activity; otherwise
     * the cast throws.
     */
    override fun getContext(): Context {
        return couponPointActivity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every startActivityForResult in onClick uses request code 100. A cancelled result
        // changes nothing, and RESULT_OK reloads the same data onCreateView loads for this tab.
        // Other tab numbers reload nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (tabNumber == 0) {
                presenter.refreshTotalPointInfo()
            } else if (tabNumber == 2) {
                presenter.requestMyTvPointInfo()
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug(TAG, "onConfigurationChanged()")
        // When the size class changed, the fragment is already being detached and reattached, so
        // the margin step is skipped. A pure rotation falls through to the tablet margin update.
        if (applyScreenLayoutAndRefreshIfNeeded(newConfig)) {
            return
        }

        // Phones keep their XML margins; only tablets get the orientation-specific top margins.
        if (Utils2.isTablet2()) {
            setTabletLayout()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated layout contains both card variants; onViewCreated hides both roots and
        // onResult later chooses one.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_payment_card_all, container, false)
        binding.setViewModel(this)
        presenter = MyPresenter(this)
        // Tab 0 starts with the totals request, whose result in onResult decides the layout. Tab 2
        // goes straight to the TV-point request. Any other tab number sends no request, so both
        // roots stay hidden.
        if (tabNumber == 0) {
            presenter.refreshTotalPointInfo()
        } else if (tabNumber == 2) {
            presenter.requestMyTvPointInfo()
        }

        AppLog.debug(TAG, "onCreateView() tabNumber: $tabNumber")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AppLog.debug(TAG, "onResume() mTabNumber = $tabNumber")

        // Applied on every resume so that margins match the current orientation after the view is
        // rebuilt or the fragment comes back to the foreground.
        if (Utils2.isTablet2()) {
            setTabletLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.debug(TAG, "onViewCreated()")
        binding.tmembership.tvChangeCard.setOnClickListener(clickListener)
        binding.tmembership.tvCardDelete.setOnClickListener(clickListener)
        binding.tmembership.ivCardRegister.setOnClickListener(clickListener)
        binding.newTmembership.ivCardRegisterNew.setOnClickListener(clickListener)
        binding.newTmembership.tvCardSwitch.setOnClickListener(clickListener)
        binding.newTmembership.tvCardDeleteNew.setOnClickListener(clickListener)
        binding.newTmembership.tvCardChangeNew.setOnClickListener(clickListener)
        // Both roots start hidden so nothing is drawn until onResult knows which membership format
        // applies.
        binding.tmembership.rlTmembership.visibility = View.GONE
        binding.newTmembership.rlNewTmembership.visibility = View.GONE
        // Records the current size class. On the first creation screenLayout is null, so nothing
        // is rebuilt. After a reattach, the field already holds the new value, so this call
        // returns false and the detach/attach does not repeat.
        activity?.resources?.configuration?.let { applyScreenLayoutAndRefreshIfNeeded(it) }
    }

    /**
     * Compares only the SCREENLAYOUT_SIZE_MASK bits. For example, going from SIZE_NORMAL (2) to
     * SIZE_LARGE (3) gives isAreaChanged true; since 2 < 3, isSmaller is also true and tablet
     * margins are set before the rebuild. Going from 3 to 2 rebuilds without that step. The return
     * value tells onConfigurationChanged whether a rebuild was started.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(newConfig: Configuration): Boolean {
        val newScreenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:$newScreenLayout")
        // A null previous value means no comparison is possible, so it yields false rather than a
        // change.
        val isAreaChanged = (screenLayout?.let { it != newScreenLayout }) ?: false
        // The !! cannot throw, because isAreaChanged is true only when screenLayout was non-null.
        val isSmaller = isAreaChanged && screenLayout!! < newScreenLayout
        // Stored before the detach/attach so the recreated view's onViewCreated sees no change.
        screenLayout = newScreenLayout

        if (isAreaChanged) {
            // 서브 탭의 화면 전환 처리
            AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() isAreaChanged $isAreaChanged")
            // 캐시를 리셋하여 태블릿 장치 여부를 다시 확인한다
            Utils2.resetTabletCache()
            Utils2.isTablet2()

            if (isSmaller) {
                setTabletLayout()
            }

            // 화면을 리프레쉬되도록 하여 변경된 화면에 대한 리프레쉬를 수행한다
            activity?.let {
                // Finds this fragment in the activity's manager by its container id and detaches
                // it, which destroys its view. commitAllowingStateLoss avoids an exception if the
                // activity state was already saved.
                it.supportFragmentManager.findFragmentById(id)?.let {
                    val fragmentManger = getActivity()?.supportFragmentManager
                    fragmentManger?.beginTransaction()?.detach(it)?.commitAllowingStateLoss()
                    fragmentManger?.beginTransaction()?.setReorderingAllowed(false)
                }
            }
            activity?.let {
                val fragmentManager = getActivity()?.supportFragmentManager
                // Reattaching re-runs onCreateView and onViewCreated on the same instance. The
                // tab's data is therefore requested again, while fields such as screenLayout and
                // supportMembershipType keep their values.
                fragmentManager?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
            }
        }
        // Returning true tells onConfigurationChanged to skip setTabletLayout, since the view is
        // being rebuilt anyway.
        return isAreaChanged
    }

    /**
     * Same cast as getContext. It throws if the fragment is detached or hosted by another activity
     * type.
     */
    private val couponPointActivity: MyCouponPointActivity
        get() = activity as MyCouponPointActivity

    /**
     * 탭과 멤버십 유형에 따라 화면을 구성한다
     */
    private fun initView() {

        // initView does nothing for tab numbers other than 0 and 2.
        AppLog.debug(TAG, "initView() supportMembershipType = $supportMembershipType")

        if(tabNumber == 0) {
            AppLog.debug(TAG, "initView() mTabNumber = $tabNumber, Tmembership : $tmembershipInfo")
            // Older layout: the card is drawn only when the response and its inner tmembership
            // object are both present. Otherwise the empty-card panel is shown and every TV-point
            // panel is hidden.
            if(supportMembershipType == 10) {
                if(tmembershipInfo != null && tmembershipInfo!!.tmembership != null){
                    val act = activity
                    if (act != null) {
                        // Activity.runOnUiThread runs the block at once on the main thread and
                        // posts it otherwise. If the fragment is detached, nothing is drawn.
                        act.runOnUiThread { updateTmembershipView() }
                    }
                }else{
                    binding.tmembership.layoutTmemberCard.visibility = View.GONE
                    binding.tmembership.layoutTmemberCardEmpty.visibility = View.VISIBLE
                    binding.tmembership.layoutTvpointCard.visibility = View.GONE
                    binding.tmembership.layoutTvpointCardEmpty.visibility = View.GONE
                }
            } else {
                // No renewed response yet gives the plain empty state, not the lookup-failure
                // state.
                if (newTmembershipInfo == null) {
                    setEmptyNewTmembershipLayout(false)
                } else {
                    // Stays false when the response has no card entry or the activity is gone. In
                    // both cases the fallback empty layout below is used.
                    var isUpdated = false

                    val newTmembership = newTmembershipInfo?.newTmembership
                    if (newTmembership != null) {
                        AppLog.debug(TAG, "initView()  mTabNumber = $tabNumber, NewTmembership ${newTmembershipInfo?.newTmembership}, TotalTmembership : $totalTmembership")

                        val act = activity
                        if (act != null) {
                            act.runOnUiThread { updateNewTmembershipView(newTmembership) }

                            isUpdated = true
                        }
                    }

                    if (!isUpdated) { // T멤버십 정보를 표시하지 못한 경우
                        // Example: result "5105" parses to 5105, which is in range, so the failure
                        // layout is shown. "0000" parses to 0 and gives false. A null or
                        // non-numeric result gives null, which also gives false.
                        val isFailedToLookUp = when(newTmembershipInfo?.result?.toIntOrNull()) {
                            in 5100..5120 -> true // 조회 실패
                            else -> false
                        }
                        setEmptyNewTmembershipLayout(isFailedToLookUp)
                    }
                }
            }
        } else if (tabNumber == 2) { //TVPOINT_TAB
            // Picks the TV-point panels of the layout that matches supportMembershipType. The
            // RespTvPoint handler sets 20 before calling initView, so that path always takes this
            // renewed branch.
            if (supportMembershipType != 10) {
                // The balance is shown only when useTvpoint is true; a null response or useTvpoint
                // false shows the empty TV-point panel. With DecimalFormat("###,###"), a balance
                // of 1234567 becomes "1,234,567P".
                if(tvPointInfo != null && tvPointInfo!!.tvpoint.useTvpoint) {
                    binding.newTmembership.layoutTmemberCard.visibility = View.GONE
                    binding.newTmembership.layoutTmemberCardEmpty.visibility = View.GONE
                    binding.newTmembership.layoutTvpointCard.visibility = View.VISIBLE
                    binding.newTmembership.layoutTvpointCardEmpty.visibility = View.GONE
                    ViewCasts.caster.asTextView(binding.newTmembership.tvPoint)
                        .text = String.format("${DecimalFormat("###,###").format(tvPointInfo!!.tvpoint.balance)}P")
                    AppLog.debug(TAG, "initView() [TV_POINT_TAB] TvPoint Not Null and Already Regist : TvPoint = ${ViewCasts.caster.asTextView(binding.newTmembership.tvPoint).text}")
                } else {
                    binding.newTmembership.layoutTmemberCard.visibility = View.GONE
                    binding.newTmembership.layoutTmemberCardEmpty.visibility = View.GONE
                    binding.newTmembership.layoutTvpointCard.visibility = View.GONE
                    binding.newTmembership.layoutTvpointCardEmpty.visibility = View.VISIBLE
                    AppLog.debug(TAG, "initView() [TV_POINT_TAB] TvPoint Null or Not Regist")
                }
            } else {
                // Same rule as the renewed branch, applied to the older layout's panels.
                if(tvPointInfo != null && tvPointInfo!!.tvpoint.useTvpoint) {
                    binding.tmembership.layoutTmemberCard.visibility = View.GONE
                    binding.tmembership.layoutTmemberCardEmpty.visibility = View.GONE
                    binding.tmembership.layoutTvpointCard.visibility = View.VISIBLE
                    binding.tmembership.layoutTvpointCardEmpty.visibility = View.GONE
                    ViewCasts.caster.asTextView(binding.tmembership.tvPoint)
                        .text = String.format("${DecimalFormat("###,###").format(tvPointInfo!!.tvpoint.balance)}P")
                    AppLog.debug(TAG, "initView() [TV_POINT_TAB] TvPoint Not Null and Already Regist : TvPoint = ${
                        ViewCasts.caster.asTextView(
                            binding.newTmembership.tvPoint
                        ).text
                    }")
                } else {
                    binding.tmembership.layoutTmemberCard.visibility = View.GONE
                    binding.tmembership.layoutTmemberCardEmpty.visibility = View.GONE
                    binding.tmembership.layoutTvpointCard.visibility = View.GONE
                    binding.tmembership.layoutTvpointCardEmpty.visibility = View.VISIBLE
                    AppLog.debug(TAG, "initView() [TV_POINT_TAB] TvPoint Null or Not Regist")
                }
            }
        }
    }

    /**
     * Requires tmembershipInfo to be non-null because of the !!; initView checks this before
     * posting. Shows the card panel and hides the others before filling in the grade and card
     * digits.
     */
    private fun updateTmembershipView() {
        binding.tmembership.layoutTmemberCard.visibility = View.VISIBLE
        binding.tmembership.layoutTmemberCardEmpty.visibility = View.GONE
        binding.tmembership.layoutTvpointCard.visibility = View.GONE
        binding.tmembership.layoutTvpointCardEmpty.visibility = View.GONE

        // toString turns a null grade into the text "null", which falls to the else branch.
        val grade = tmembershipInfo!!
            .tmembership?.grade.toString()
        // Each known grade code sets its grade string. "S", "G" and "V" also fill
        // str_tmember_noti1 with a percentage text, and "A" sets a fixed notice. The else branch
        // only clears the grade text and leaves tvNoti1 as it was.
        when(grade) {
            "A" -> {
                ViewCasts.caster.asTextView(binding.tmembership.tvGradeMembership).setText(R.string.my_membership_grade_nomal)
                ViewCasts.caster.asTextView(binding.tmembership.tvNoti1)
                    .setText("고객님은 T멤버십 일반 등급 회원으로, T멤버십 할인이 제한됩니다.")
            }
            "S" -> {
                ViewCasts.caster.asTextView(binding.tmembership.tvGradeMembership).setText(R.string.my_membership_grade_silver)
                ViewCasts.caster.asTextView(binding.tmembership.tvNoti1).setText(String.format(getString(R.string.str_tmember_noti1), "10%"))
            }
            "G" -> {
                ViewCasts.caster.asTextView(binding.tmembership.tvGradeMembership).setText(R.string.my_membership_grade_gold)
                ViewCasts.caster.asTextView(binding.tmembership.tvNoti1).setText(String.format(getString(R.string.str_tmember_noti1), "10%"))
            }
            "V" -> {
                ViewCasts.caster.asTextView(binding.tmembership.tvGradeMembership).setText(R.string.my_membership_grade_vip)
                ViewCasts.caster.asTextView(binding.tmembership.tvNoti1).setText(String.format(getString(R.string.str_tmember_noti1), "20%"))
            }
            else -> {
                ViewCasts.caster.asTextView(binding.tmembership.tvGradeMembership).text = ""
            }
        }

        AppLog.error(tmembershipInfo!!
            .tmembership?.grade.toString())

        (binding.tmembership.tvNumber1 as TextView)
            .text = tmembershipInfo!!
            .tmembership?.cardNo?.substring(0, 4)
        (binding.tmembership.tvNumber2 as TextView)
            .text = tmembershipInfo!!
            .tmembership?.cardNo?.substring(4, 8)
    }

    /**
     * Resets every panel of the renewed layout first, so any earlier empty, switch or failure
     * state is cleared before the card is drawn.
     */
    private fun updateNewTmembershipView(newTmembership: RespNewTmembership.NewTmembership) {
        ViewCasts.caster.asTextView(binding.newTmembership.tvNoti1)
            .setText(getString(R.string.str_tmember_noti_no_card))
        binding.newTmembership.layoutTmemberCard.visibility = View.VISIBLE
        binding.newTmembership.layoutTmember.visibility = View.VISIBLE
        binding.newTmembership.tvNoti2.visibility = View.VISIBLE
        binding.newTmembership.layoutTmemberCardEmpty.visibility = View.GONE
        binding.newTmembership.layoutCardSwitch.visibility = View.GONE
        binding.newTmembership.tvCardSwitch.visibility = View.GONE
        binding.newTmembership.layoutTvpointCard.visibility = View.GONE
        binding.newTmembership.layoutTvpointCardEmpty.visibility = View.GONE
        binding.newTmembership.tvNoti12?.visibility = View.GONE
        binding.newTmembership.layoutTmemberEmpty?.visibility = View.GONE
        ViewCasts.caster.asTextView(binding.newTmembership.tvGradeMembership).visibility = View.VISIBLE
        binding.newTmembership.llNumberLayout.visibility = View.VISIBLE
        binding.newTmembership.tvFailedLookupMembership.visibility = View.GONE

        // The grade sets the label, and for "L" also the notice. An unknown grade hides the label
        // and uses the no-card notice.
        when(newTmembership.grade) {
            "L" -> {
                ViewCasts.caster.asTextView(binding.newTmembership.tvGradeMembership).text = getString(R.string.my_membership_grade_lite)
                ViewCasts.caster.asTextView(binding.newTmembership.tvNoti1).text = getString(R.string.str_new_tmember_noti_lite)
            }
            "S" -> ViewCasts.caster.asTextView(binding.newTmembership.tvGradeMembership).text = getString(R.string.my_membership_grade_silver)
            "G" -> ViewCasts.caster.asTextView(binding.newTmembership.tvGradeMembership).text = getString(R.string.my_membership_grade_gold)
            "V" -> ViewCasts.caster.asTextView(binding.newTmembership.tvGradeMembership).text = getString(R.string.my_membership_grade_vip)
            else -> {
                ViewCasts.caster.asTextView(binding.newTmembership.tvGradeMembership).visibility = View.GONE
                ViewCasts.caster.asTextView(binding.newTmembership.tvNoti1).text = getString(R.string.str_tmember_noti_no_card)
            }
        }

        // Runs after the grade block, so its notice text wins unless the grade is "L". Example:
        // grade "G" with typeCode 2 shows the gold label, the save join-type label and the save
        // notice. Grade "L" with typeCode 1 hides the join type and keeps the lite notice. An
        // unknown grade with typeCode 1 hides the grade label but shows the sale notice.
        when(newTmembership.typeCode) {
            1 -> {
                if (newTmembership.grade != "L") {
                    ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).visibility = View.VISIBLE
                    ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).text = getString(R.string.my_membership_join_type_sale)
                    ViewCasts.caster.asTextView(binding.newTmembership.tvNoti1).text = getString(R.string.str_new_tmember_noti_sale)
                } else {
                    ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).visibility = View.GONE
                }
            }
            2 -> {
                if (newTmembership.grade != "L") {
                    ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).visibility = View.VISIBLE
                    ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).text = getString(R.string.my_membership_join_type_save)
                    ViewCasts.caster.asTextView(binding.newTmembership.tvNoti1).text = getString(R.string.str_new_tmember_noti_save)
                } else {
                    ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).visibility = View.GONE
                }
            }
            else -> {
                ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).visibility = View.GONE

                if (newTmembership.grade != "L")
                    ViewCasts.caster.asTextView(binding.newTmembership.tvNoti1).text = getString(R.string.str_tmember_noti_no_card)
            }
        }

        // Here cardNo is read without a null check, so it must be non-null and at least 8
        // characters long; otherwise substring throws.
        ViewCasts.caster.asTextView(binding.newTmembership.tvNumber1).text = newTmembership.cardNo.substring(0, 4)
        ViewCasts.caster.asTextView(binding.newTmembership.tvNumber2).text = newTmembership.cardNo.substring(4, 8)

        // Reads the join-type label's visibility that was set just above, so it must stay after
        // the typeCode block. A visible label gives 6 dp on a tablet or 4 dp on a phone; a hidden
        // one gives 16 or 10.
        val marginRight: Int = when (ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).visibility) {
            View.VISIBLE -> if (Utils2.isTablet2()) 6 else 4
            else -> if (Utils2.isTablet2()) 16 else 10
        }
        // Changes the grade label's right margin in place and assigns the params back so the view
        // lays out again.
        val marginBottomLayoutParams = binding.newTmembership.tvGradeMembership.layoutParams as MarginLayoutParams
        marginBottomLayoutParams.rightMargin = Utils2.dpToScaledPx(context, marginRight)
        binding.newTmembership.tvGradeMembership.layoutParams = marginBottomLayoutParams
    }

    /**
     * Register, change and switch all open a register activity under request code 100 and differ
     * only in the "registerType" extra: none, 1 or 2. Buttons of the older layout open
     * MyMembershipRegisterActivity, and buttons of the renewed layout open
     * MyMembershipRegisterActivityNew.
     */
    private fun onClick(v: View) {
        if (v == binding.tmembership.tvChangeCard) {
            val intent = Intent(couponPointActivity, MyMembershipRegisterActivity::class.java)
            intent.putExtra("registerType", 1)
            startActivityForResult(intent, 100)
            sendCouponPointOptionLog("카드변경")
        } else if (v == binding.tmembership.ivCardRegister) {
            val intent = Intent(couponPointActivity, MyMembershipRegisterActivity::class.java)
            startActivityForResult(intent, 100)
            sendCouponPointAddLog()
        } else if (v == binding.tmembership.tvCardDelete) {
            // Delete asks for confirmation first. Only the second button calls the presenter. On a
            // "0000" result, the DefaultAGWResponse branch of onResult re-requests the membership
            // info.
            CommonDialog.Builder()
                .create(context)
                ?.setTitle(getString(R.string.str_membership_delete_title))
                ?.setDescription(getString(R.string.str_membership_delete_message))
                ?.setFirstButton("취소", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        dlg.dismiss()
                    }
                })?.setSecondButton("삭제", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        presenter.requestTmembershipDelete()
                        dlg.dismiss()
                    }
                })?.show4()
            // The analytics event is sent when the dialog opens, whatever button is chosen next.
            sendCouponPointOptionLog("카드삭제")
        } else if (v == binding.newTmembership.ivCardRegisterNew) {
            AppLog.debug(TAG, "onClickCardRegisterNew()")
            val intent = Intent(couponPointActivity, MyMembershipRegisterActivityNew::class.java)
            startActivityForResult(intent, 100)
            sendCouponPointAddLog()
        } else if (v == binding.newTmembership.tvCardChangeNew) {
            AppLog.debug(TAG, "onClickChangeCardNew()")
            val intent = Intent(couponPointActivity, MyMembershipRegisterActivityNew::class.java)
            intent.putExtra("registerType", 1)
            startActivityForResult(intent, 100)
            sendCouponPointOptionLog("변경")
        } else if (v == binding.newTmembership.tvCardDeleteNew) {
            AppLog.debug(TAG, "onClickDeleteCardNew()")
            CommonDialog.Builder()
                .create(context)
                ?.setTitle(getString(R.string.str_t_membership_delete_title))
                ?.setDescription(getString(R.string.str_t_membership_delete_message))
                ?.setFirstButton("취소", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        dlg.dismiss()
                    }
                })
                ?.setSecondButton("삭제", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        presenter.requestNewTmembershipDelete()
                        // Runs right after the delete request is issued, so it redraws from the
                        // newTmembershipInfo that is still stored, not from the deletion result.
                        initView()
                        dlg.dismiss()
                    }
                })
                ?.show4()
            sendCouponPointOptionLog("삭제")
        } else if (v == binding.newTmembership.tvCardSwitch) {
            AppLog.debug(TAG, "onClickSwitchCardNew()")
            val intent = Intent(couponPointActivity, MyMembershipRegisterActivityNew::class.java)
            intent.putExtra("registerType", 2)
            // Passes the older-format card number from the totals response; the extra is null when
            // that entry or its number is missing.
            intent.putExtra("cardNum", totalTmembership?.getCardNo())
            startActivityForResult(intent, 100)
            sendCouponPointOptionLog("전환")
        }
    }

    /**
     * Sent for register taps on both layouts. Page and action ids are fixed; only the action body
     * names the menu.
     */
    private fun sendCouponPointAddLog() {
        MenuNaviBuilder()
            .setPageId("/my/coupon_point")
            .setActionId("click.coupon_point.add")
            .setActionBody(MenuNaviActionBodyItem().apply {
                this.category = "다른할인수단"
                this.config = "T멤버십"
            })
            .send()
    }

    /**
     * Same page as the add log but a different action id. The result text names which option was
     * tapped.
     */
    private fun sendCouponPointOptionLog(result: String) {
        MenuNaviBuilder()
            .setPageId("/my/coupon_point")
            .setActionId("click.coupon_point.option")
            .setActionBody(MenuNaviActionBodyItem().apply {
                this.category = "다른할인수단"
                this.config = "T멤버십"
                this.result = result
            })
            .send()
    }

    /**
     * Dispatches on the runtime type of the response; null is ignored. The totals branch only
     * chooses a layout and sends a follow-up request. Drawing waits for that second response,
     * which calls initView or the empty-layout helper.
     */
    override fun onResult(data: Any?) {
        if (data != null) {
            if (data is RespTotalPointsInfo) {
                // Both card sources are stored before branching because the empty, switch and
                // failure layouts read them later.
                totalTmembership = data.getTmembership()
                cardNo = data.getNewTmembership()?.getCardNo()


                // With neither entry present, NPSManager.isSupportRenewalTmembership decides
                // between the renewed format (20) and the older one (10).
                if ((data.getTmembership() == null && data.getNewTmembership() == null)) {
                    // No T멤버십
                    if (NPSManager.isSupportRenewalTmembership()) {
                        // T멤버십 개편 완료
                        presenter.requestNewTmembershipInfo()

                        binding.newTmembership.rlNewTmembership.visibility = View.VISIBLE
                        binding.tmembership.rlTmembership.visibility = View.GONE
                        supportMembershipType = 20
                    } else {
                        // T멤버십 개편 미적용
                        presenter.requestTmembershipInfo()

                        binding.newTmembership.rlNewTmembership.visibility = View.GONE
                        binding.tmembership.rlTmembership.visibility = View.VISIBLE
                        supportMembershipType = 10
                    }
                } else {
                    // A renewed entry with a non-empty card number always selects the renewed
                    // format. An older-only entry, or a renewed entry with an empty number, falls
                    // back to the same renewal-support check as above.
                    if (data.getNewTmembership() != null && data.getNewTmembership()!!.getCardNo().isNotEmpty()) {
                        // New T멤버십
                        presenter.requestNewTmembershipInfo()

                        binding.newTmembership.rlNewTmembership.visibility = View.VISIBLE
                        binding.tmembership.rlTmembership.visibility = View.GONE
                        supportMembershipType = 20
                    } else {
                        // 구 T멤버십
                        if (NPSManager.isSupportRenewalTmembership()) {
                            // T멤버십 개편 완료
                            presenter.requestNewTmembershipInfo()

                            binding.newTmembership.rlNewTmembership.visibility = View.VISIBLE
                            binding.tmembership.rlTmembership.visibility = View.GONE
                            supportMembershipType = 20
                        } else {
                            // T멤버십 개편 미적용
                            presenter.requestTmembershipInfo()

                            binding.newTmembership.rlNewTmembership.visibility = View.GONE
                            binding.tmembership.rlTmembership.visibility = View.VISIBLE
                            supportMembershipType = 10
                        }
                    }
                }
                AppLog.debug(TAG, "setData() RespTotalPointsInfo : result = ${data.getResult()}, reason = ${data.getReason()}" +
                        ", NewTmembership = ${data.getNewTmembership()},  NewTcardNo = ${data.getNewTmembership()?.getCardNo()}" +
                        ",Tmembership = ${data.getTmembership()}, TcardNo = ${data.getTmembership()?.getCardNo()}" +
                        ", supportMembershipType = ${supportMembershipType}")
            } else if (data is RespNewTmembership) {
                AppLog.debug(TAG, "setData() RespNewTmembership : result = ${data.result}, reason = ${data.reason}" +
                                ", discountRate = ${data.discountRate}, useRate = ${data.useRate}, saveRate = ${data.saveRate}" +
                                ", cardNo = ${data.newTmembership?.cardNo}, grade = ${data.newTmembership?.grade}" +
                                ", balance = ${data.newTmembership?.balance}, typeCode = ${data.newTmembership?.typeCode}"
                )
                // Stored before the result check so that later redraws, such as after delete, use
                // this response.
                newTmembershipInfo = data
                var isFailedToLookUp = false
                // "0000" draws the card through initView. Any other result goes to the
                // empty-layout helper: codes 5100 to 5120 show the server reason as a toast, with
                // literal "\n" sequences turned into line breaks, and request the failure state;
                // other codes request the plain empty state.
                if (data.result == "0000")
                    initView()
                else {
                    when(data.result?.toIntOrNull()) {
                        in 5100..5120 -> { // 조회 실패
                            Utils2.showLongCustomToast(context, data.reason.replace("\\n", "\n"))
                            isFailedToLookUp = true
                        }
                    }
                    // The helper gives the switch state priority over the failure flag whenever
                    // totalTmembership has a card number.
                    setEmptyNewTmembershipLayout(isFailedToLookUp)
                }
            } else if (data is RespTmembership) {
                // An older-format response always forces the older root and type 10 before
                // drawing.
                tmembershipInfo = data

                binding.newTmembership.rlNewTmembership.visibility = View.GONE
                binding.tmembership.rlTmembership.visibility = View.VISIBLE
                supportMembershipType = 10

                initView()
            } else if (data is RespTvPoint) {
                AppLog.debug(TAG, "setData() RespTvPoint : result = ${data.result}, reason = ${data.reason}" +
                        ",  useTvpoint = ${data.tvpoint.useTvpoint}, id = ${data.tvpoint.id}" +
                        ", url = ${data.tvpoint.url}, balance = ${data.tvpoint.balance}")

                // A TV-point response always shows the renewed root and sets type 20, whatever
                // format the totals response chose.
                tvPointInfo = data

                binding.newTmembership.rlNewTmembership.visibility = View.VISIBLE
                binding.tmembership.rlTmembership.visibility = View.GONE
                supportMembershipType = 20

                initView()
            } else if (data is DefaultAGWResponse) {
                AppLog.debug(TAG, "setData() DefaultAGWResponse : interface = ${data.interfaceName}, result = ${data.result}, reason = ${data.reason}")
                // On success, re-requests the info for the format now in use, so the screen shows
                // the new state after delete. Any other result shows only a toast with the reason.
                if (data.result == "0000") {
                    if(supportMembershipType == 10)
                        presenter.requestTmembershipInfo()
                    else
                        presenter.requestNewTmembershipInfo()
                } else {
                    Utils2.showLongCustomToast(context, data.reason)
                }
            }
        }
    }

    /**
     * Logs whether the switch state will apply, then posts the layout change to the main thread.
     * If the fragment is detached, nothing happens.
     */
    private fun setEmptyNewTmembershipLayout(isFailedToLookUp: Boolean?) {
        AppLog.debug(TAG, "setEmptyNewTmembershipLayout() mTabNumber = $tabNumber, isSwitchScreen = ${
            totalTmembership != null && !totalTmembership!!.getCardNo().isNullOrEmpty()
                }, isFailedToLookUp = $isFailedToLookUp")

        val act = activity
        if (act != null) {
            act.runOnUiThread { applyEmptyNewTmembershipLayout(isFailedToLookUp) }
        }
    }

    /**
     * There are three states, in priority order. If the older entry has a card number, the switch
     * state is shown: card frame plus switch button, with grade and digits hidden. Otherwise, a
     * lookup failure shows the failure text and optionally the digits. Otherwise, the empty-card
     * panel is shown. A null flag counts as no failure because of the == true check.
     */
    private fun applyEmptyNewTmembershipLayout(isFailedToLookUp: Boolean?) {
        if (totalTmembership != null && !totalTmembership!!.getCardNo().isNullOrEmpty()) {
            binding.newTmembership.layoutTmemberCard.visibility = View.VISIBLE
            binding.newTmembership.layoutTmember.visibility = View.GONE
            binding.newTmembership.tvNoti2.visibility = View.GONE
            binding.newTmembership.layoutTmemberCardEmpty.visibility = View.GONE
            binding.newTmembership.layoutCardSwitch.visibility = View.VISIBLE
            binding.newTmembership.tvCardSwitch.visibility = View.VISIBLE
            binding.newTmembership.layoutTvpointCard.visibility = View.GONE
            binding.newTmembership.layoutTvpointCardEmpty.visibility = View.GONE
            binding.newTmembership.tvNoti12?.visibility = View.VISIBLE
            binding.newTmembership.layoutTmemberEmpty?.visibility = View.VISIBLE
            ViewCasts.caster.asTextView(binding.newTmembership.tvGradeMembership).visibility = View.GONE
            ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).visibility = View.GONE
            binding.newTmembership.llNumberLayout.visibility = View.GONE
            binding.newTmembership.tvFailedLookupMembership.visibility = View.GONE
            ViewCasts.caster.asTextView(binding.newTmembership.tvNoti1)
                .text = this.getString(R.string.str_tmember_noti_no_card)
        } else {
            if (isFailedToLookUp == true) {
                binding.newTmembership.layoutTmemberCard.visibility = View.VISIBLE
                binding.newTmembership.layoutTmember.visibility = View.VISIBLE
                binding.newTmembership.tvNoti2.visibility = View.VISIBLE
                binding.newTmembership.layoutTmemberCardEmpty.visibility = View.GONE
                binding.newTmembership.layoutCardSwitch.visibility = View.GONE
                binding.newTmembership.tvCardSwitch.visibility = View.GONE
                binding.newTmembership.layoutTvpointCard.visibility = View.GONE
                binding.newTmembership.layoutTvpointCardEmpty.visibility = View.GONE
                binding.newTmembership.tvNoti12?.visibility = View.GONE
                binding.newTmembership.layoutTmemberEmpty?.visibility = View.GONE
                ViewCasts.caster.asTextView(binding.newTmembership.tvGradeMembership).visibility = View.GONE
                ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).visibility = View.GONE
                ViewCasts.caster.asTextView(binding.newTmembership.tvNoti1)
                    .setText(getString(R.string.str_new_tmember_failed_lookup_noti))

                binding.newTmembership.tvFailedLookupMembership.visibility = View.VISIBLE
                // With no renewed card number, the digits row is hidden. Otherwise cardNo must
                // have at least 8 characters for the two substrings.
                if (cardNo.isNullOrEmpty())
                    binding.newTmembership.llNumberLayout.visibility = View.GONE
                else {
                    binding.newTmembership.llNumberLayout.visibility = View.VISIBLE
                    ViewCasts.caster.asTextView(binding.newTmembership.tvNumber1)
                        .text = cardNo!!.substring(0, 4)
                    ViewCasts.caster.asTextView(binding.newTmembership.tvNumber2)
                        .text = cardNo!!.substring(4, 8)
                }
            } else {
                // Plain empty state: only the empty-card panel and its notice views are visible,
                // and tvNoti1 shows the no-card text.
                binding.newTmembership.layoutTmemberCard.visibility = View.GONE
                binding.newTmembership.layoutTmember.visibility = View.GONE
                binding.newTmembership.tvNoti2.visibility = View.GONE
                binding.newTmembership.layoutTmemberCardEmpty.visibility = View.VISIBLE
                binding.newTmembership.layoutCardSwitch.visibility = View.GONE
                binding.newTmembership.tvCardSwitch.visibility = View.GONE
                binding.newTmembership.layoutTvpointCard.visibility = View.GONE
                binding.newTmembership.layoutTvpointCardEmpty.visibility = View.GONE
                binding.newTmembership.tvNoti12?.visibility = View.VISIBLE
                binding.newTmembership.layoutTmemberEmpty?.visibility = View.VISIBLE
                ViewCasts.caster.asTextView(binding.newTmembership.tvGradeMembership).visibility = View.GONE
                ViewCasts.caster.asTextView(binding.newTmembership.tvJoinTypeMembership).visibility = View.GONE
                binding.newTmembership.llNumberLayout.visibility = View.GONE
                binding.newTmembership.tvFailedLookupMembership.visibility = View.GONE
                ViewCasts.caster.asTextView(binding.newTmembership.tvNoti1)
                    .setText(getString(R.string.str_tmember_noti_no_card))
            }
        }
    }

    /**
     * Posts the margin update to the main thread and does nothing when the fragment is detached.
     * It is called from onResume, from onConfigurationChanged and from a size-class change.
     */
    private fun setTabletLayout() {
        AppLog.debug(TAG, "setTabletLayout() supportMembershipType = $supportMembershipType")

        val act = activity
        if (act != null) {
            act.runOnUiThread { updateTabletMargins() }
        }
    }

    /**
     * Reads the orientation from the fragment's current resources; an undefined orientation leaves
     * all margins as they are. Dp values go through Utils2.dpToScaledPx. Each ?. view must still
     * exist in the inflated layout, because a null result cast to MarginLayoutParams throws.
     */
    private fun updateTabletMargins() {
        val configuration = this.resources.configuration
        val orientation = configuration.orientation

        // Any type other than 10, including the initial 0, adjusts the renewed layout's views.
        if(supportMembershipType != 10) {
            // Landscape: 69 dp above the four containers, 97 dp for vDot22 and 20 dp for the empty
            // TV-point panel.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                var marginBottomLayoutParams = binding.newTmembership.layoutTmember.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 69)
                binding.newTmembership.layoutTmember.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.newTmembership.layoutMiddle?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 69)
                binding.newTmembership.layoutMiddle?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.newTmembership.layoutTvpoint?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 69)
                binding.newTmembership.layoutTvpoint?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.newTmembership.layoutCardSwitch?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 69)
                binding.newTmembership.layoutCardSwitch?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.newTmembership.vDot22?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 97)
                binding.newTmembership.vDot22?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.newTmembership.layoutTvpointEmpty?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 20)
                binding.newTmembership.layoutTvpointEmpty?.setLayoutParams(marginBottomLayoutParams)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                var marginBottomLayoutParams = binding.newTmembership.layoutTmember.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 117)
                binding.newTmembership.layoutTmember.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.newTmembership.layoutMiddle?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 117)
                binding.newTmembership.layoutMiddle?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.newTmembership.layoutTvpoint?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 117)
                binding.newTmembership.layoutTvpoint?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.newTmembership.layoutCardSwitch?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 117)
                binding.newTmembership.layoutCardSwitch?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.newTmembership.vDot22?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 175)
                binding.newTmembership.vDot22?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.newTmembership.layoutTvpointEmpty?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 20)
                binding.newTmembership.layoutTvpointEmpty?.setLayoutParams(marginBottomLayoutParams)
            }
        } else {
            // Older layout: all four panels get 69 dp in landscape and 117 dp in portrait.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                var marginBottomLayoutParams = binding.tmembership.layoutTmember?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 69)
                binding.tmembership.layoutTmember?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.tmembership.layoutTmemberEmpty?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 69)
                binding.tmembership.layoutTmemberEmpty?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.tmembership.layoutTvpoint?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 69)
                binding.tmembership.layoutTvpoint?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.tmembership.layoutTvpointEmpty?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 69)
                binding.tmembership.layoutTvpointEmpty?.setLayoutParams(marginBottomLayoutParams)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                var marginBottomLayoutParams = binding.tmembership.layoutTmember?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 117)
                binding.tmembership.layoutTmember?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.tmembership.layoutTmemberEmpty?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 117)
                binding.tmembership.layoutTmemberEmpty?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.tmembership.layoutTvpoint?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 117)
                binding.tmembership.layoutTvpoint?.setLayoutParams(marginBottomLayoutParams)

                marginBottomLayoutParams = binding.tmembership.layoutTvpointEmpty?.layoutParams as MarginLayoutParams
                marginBottomLayoutParams.topMargin = Utils2.dpToScaledPx(context, 117)
                binding.tmembership.layoutTvpointEmpty?.setLayoutParams(marginBottomLayoutParams)
            }
        }
    }
}
