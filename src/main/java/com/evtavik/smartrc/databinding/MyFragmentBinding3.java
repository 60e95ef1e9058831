/*
 * Binds a large home layout to a MyFragment: about eighty views are passed to the MyHomeBinding
 * superclass, and 27 of them get the fragment's onClick as their click listener. A rebind is
 * triggered by invalidateAll (flag 0x2) or setViewModel (flag 0x1). executeBindings then snapshots
 * and clears the flags, creates or reuses one ClickHandler that forwards to the fragment, and
 * installs it on every clickable view. With no fragment set, those views get a null listener
 * instead. The flag field is guarded by the binding's own monitor, while the view work happens
 * outside the lock.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class MyFragmentBinding3 extends MyHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // The layout includes no other layouts.
        includes = null;
        // Only slots 28 to 79 are found by id. Slots 0 to 27 do not appear here, so mapBindings
        // locates them through the binding tags the layout puts on those views, and the array size
        // below must stay 80.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.my_root_container, 28);
        viewIdMap.put(R.id.ll_my_not_paired_container, 29);
        viewIdMap.put(R.id.tv_title, 30);
        viewIdMap.put(R.id.tv_title_sub, 31);
        viewIdMap.put(R.id.iv_btv, 32);
        viewIdMap.put(R.id.ll_notice2, 33);
        viewIdMap.put(R.id.iv_my_alarm2, 34);
        viewIdMap.put(R.id.tv_noti2, 35);
        viewIdMap.put(R.id.ll_alarm_cnt2, 36);
        viewIdMap.put(R.id.tv_alarm_cnt2, 37);
        viewIdMap.put(R.id.ll_my_paired_container, 38);
        viewIdMap.put(R.id.cl_profile_contianer, 39);
        viewIdMap.put(R.id.tv_nickname, 40);
        viewIdMap.put(R.id.iv_change_profile, 41);
        viewIdMap.put(R.id.rl_tv_container, 42);
        viewIdMap.put(R.id.ll_tv_connected_container, 43);
        viewIdMap.put(R.id.tv_tv_connected, 44);
        viewIdMap.put(R.id.v_tv_divider, 45);
        viewIdMap.put(R.id.ll_tid_container, 46);
        viewIdMap.put(R.id.iv_tid_logo, 47);
        viewIdMap.put(R.id.tv_for_you_guide, 48);
        viewIdMap.put(R.id.tv_for_you_choice, 49);
        viewIdMap.put(R.id.ll_notice, 50);
        viewIdMap.put(R.id.iv_my_alarm, 51);
        viewIdMap.put(R.id.tv_noti, 52);
        viewIdMap.put(R.id.ll_alarm_cnt, 53);
        viewIdMap.put(R.id.tv_alarm_cnt, 54);
        viewIdMap.put(R.id.tv_notice, 55);
        viewIdMap.put(R.id.layout_ticket_coupon_layout, 56);
        viewIdMap.put(R.id.tv_ticket_info, 57);
        viewIdMap.put(R.id.ll_coupon, 58);
        viewIdMap.put(R.id.tv_coupon_info, 59);
        viewIdMap.put(R.id.iv_coupon_new_noti, 60);
        viewIdMap.put(R.id.ll_bpoint, 61);
        viewIdMap.put(R.id.tv_bpoint_info, 62);
        viewIdMap.put(R.id.iv_bpoint_new_noti, 63);
        viewIdMap.put(R.id.v_bcash_divider, 64);
        viewIdMap.put(R.id.tv_bcash_info, 65);
        viewIdMap.put(R.id.v_watching_management, 66);
        viewIdMap.put(R.id.v_recommend_friend, 67);
        viewIdMap.put(R.id.simple_btv_settings, 68);
        viewIdMap.put(R.id.v_hyo_service_divider, 69);
        viewIdMap.put(R.id.rl_recent_contianer, 70);
        viewIdMap.put(R.id.rl_recent_title_contianer, 71);
        viewIdMap.put(R.id.ll_recent_title, 72);
        viewIdMap.put(R.id.tv_recent_title, 73);
        viewIdMap.put(R.id.tv_recent_title_num, 74);
        viewIdMap.put(R.id.rv_recent_watch_list, 75);
        viewIdMap.put(R.id.my_recent_watch_list_empty, 76);
        viewIdMap.put(R.id.layout_favo_purch, 77);
        viewIdMap.put(R.id.view, 78);
        viewIdMap.put(R.id.buttom_margin, 79);
    }
    // listeners
    private com.evtavik.smartrc.databinding.MyFragmentBinding3.ClickHandler clickHandler;

    public MyFragmentBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 80 covers slot 0, the root ScrollView, up to the highest mapped slot, 79.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 80, includes, viewIdMap));
    }
    private MyFragmentBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. The casts
        // fix each field's type, so a layout that swaps a widget class, such as slot 75's
        // MyRecentWatchRecyclerView, fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[79]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[39]
            , (android.widget.ImageView) bindings[63]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[41]
            , (android.widget.ImageView) bindings[60]
            , (android.view.View) bindings[51]
            , (android.widget.ImageView) bindings[34]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[47]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[77]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[72]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[76]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[70]
            , (android.view.View) bindings[71]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[42]
            , (android.widget.ScrollView) bindings[0]
            , (com.evtavik.smartrc.my.recyclerview.MyRecentWatchRecyclerView) bindings[75]
            , (android.view.View) bindings[68]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[35]
            , (com.evtavik.smartrc.ui.TabletTextView) bindings[55]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[74]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[67]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[66]
            , (android.view.View) bindings[78]
            );
        // Clears the binding tag on each of the 27 views that later receive click listeners and on
        // the root scroll view. setRootTag then links root to this binding, and invalidateAll
        // schedules the first pass.
        this.btnKidsLock.setTag(null);
        this.clForYouContainer.setTag(null);
        this.ivProfileCharacter.setTag(null);
        this.layoutNoti.setTag(null);
        this.layoutNoti2.setTag(null);
        this.layoutNotice.setTag(null);
        this.layoutNotice2.setTag(null);
        this.layoutRecommendFriend.setTag(null);
        this.layoutWatchingManagement.setTag(null);
        this.llBcashContainer.setTag(null);
        this.llBpointContainer.setTag(null);
        this.llCouponContainer.setTag(null);
        this.llFavoriteContianer.setTag(null);
        this.llHyoServiceContainer.setTag(null);
        this.llHyoServiceContainerNotPaired.setTag(null);
        this.llNicknameContainer.setTag(null);
        this.rlNotPairedOksusuPurchaseContainer.setTag(null);
        this.rlPairedOksusuPurchaseContainer.setTag(null);
        this.rlProfileConnectedClosePurchaseContainer.setTag(null);
        this.rlTvContainer.setTag(null);
        this.rlTicketContainer.setTag(null);
        this.rootScroll.setTag(null);
        this.tvClosePurchase.setTag(null);
        this.tvConnectBtv.setTag(null);
        this.tvMoreRecentWatch.setTag(null);
        this.tvTidId.setTag(null);
        this.tvTvConnect.setTag(null);
        this.tvTvSetting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 instead of OR-ing it; since executeBindings tests 0x1 and 0x2
                // together, either bit alone causes the listeners to be reassigned.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any
            // setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the view model's variable id. Any other id returns false and changes nothing, and a
        // value that isn't a MyFragment throws ClassCastException.
        if (3 == variableId) {
            setViewModel((com.evtavik.smartrc.my.MyFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.my.MyFragment ViewModel) {
        // The field is written before the flag is raised under the lock, so a pass that reads the
        // flag after that lock also sees this fragment. Passing null is allowed and makes the next
        // pass clear every click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable 3, then asks for the rebind that installs listeners for
        // the new fragment.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: if setViewModel arrives during this pass, it raises
        // its flag again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses one fragment even if the
        // field changes meanwhile.
        com.evtavik.smartrc.my.MyFragment mViewModel = this.mViewModel;
        com.evtavik.smartrc.databinding.MyFragmentBinding3.ClickHandler viewModelOnClickClickHandler = null;
        // 0x3 tests both the view model bit and the invalidate bit. For example, the first pass
        // after construction sees 0x2, and a pass after setViewModel sees 0x1.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a fragment the handler is left untouched and the local listener stays
                // null.
                if (mViewModel != null) {
                    // read viewModel::onClick
                    if (this.clickHandler == null) {
                            // One handler is created on first use and reused by later passes; only
                            // its target fragment is swapped.
                            this.clickHandler = new com.evtavik.smartrc.databinding.MyFragmentBinding3.ClickHandler();
                    }
                    // Since mViewModel is non-null here, setFragment returns the handler itself.
                    viewModelOnClickClickHandler = this.clickHandler.setFragment(mViewModel);
                }
        }
        // The same test again: the assignments below run for either flag, e.g. 0x1 after
        // setViewModel or 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each of these 27 views gets the same handler, or null when no fragment is set, so
            // the fragment's onClick must tell them apart by the view it receives.
            this.btnKidsLock.setOnClickListener(viewModelOnClickClickHandler);
            this.clForYouContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.ivProfileCharacter.setOnClickListener(viewModelOnClickClickHandler);
            this.layoutNoti.setOnClickListener(viewModelOnClickClickHandler);
            this.layoutNoti2.setOnClickListener(viewModelOnClickClickHandler);
            this.layoutNotice.setOnClickListener(viewModelOnClickClickHandler);
            this.layoutNotice2.setOnClickListener(viewModelOnClickClickHandler);
            this.layoutRecommendFriend.setOnClickListener(viewModelOnClickClickHandler);
            this.layoutWatchingManagement.setOnClickListener(viewModelOnClickClickHandler);
            this.llBcashContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.llBpointContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.llCouponContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.llFavoriteContianer.setOnClickListener(viewModelOnClickClickHandler);
            this.llHyoServiceContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.llHyoServiceContainerNotPaired.setOnClickListener(viewModelOnClickClickHandler);
            this.llNicknameContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.rlNotPairedOksusuPurchaseContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.rlPairedOksusuPurchaseContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.rlProfileConnectedClosePurchaseContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.rlTvContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.rlTicketContainer.setOnClickListener(viewModelOnClickClickHandler);
            this.tvClosePurchase.setOnClickListener(viewModelOnClickClickHandler);
            this.tvConnectBtv.setOnClickListener(viewModelOnClickClickHandler);
            this.tvMoreRecentWatch.setOnClickListener(viewModelOnClickClickHandler);
            this.tvTidId.setOnClickListener(viewModelOnClickClickHandler);
            this.tvTvConnect.setOnClickListener(viewModelOnClickClickHandler);
            this.tvTvSetting.setOnClickListener(viewModelOnClickClickHandler);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * Target of every forwarded click; written only through setFragment.
         */
        private com.evtavik.smartrc.my.MyFragment fragment;
        /**
         * Returning null for a null fragment lets the caller pass the result straight to
         * setOnClickListener, which removes the listener instead of installing one with no target.
         */
        public ClickHandler setFragment(com.evtavik.smartrc.my.MyFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged. The handler is installed only when setFragment
            // returned it, so fragment is non-null whenever a click arrives here.
            this.fragment.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
