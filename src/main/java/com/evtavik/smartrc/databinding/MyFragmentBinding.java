/*
 * Binds the My screen layout of 77 views and routes clicks on 27 of them to one MyFragment.
 * mapBindings fills slots 1 to 27 from views the layout tags for binding, and slots 28 to 76 from
 * the id table. The constructor passes these slots, with three nulls, to the superclass fields in
 * that class's order. setViewModel or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the lock and, when either is set, installs
 * one shared ClickHandler on the 27 clickable views.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.MyFragment;

public class MyFragmentBinding extends MyHomeBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 28 to 76 hold views reached only by id; they follow the root at 0 and the 27
        // tagged slots, which is why the count passed to mapBindings is 77.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_root_container, 28);
        sViewsWithIds.put(R.id.ll_my_not_paired_container, 29);
        sViewsWithIds.put(R.id.tv_title, 30);
        sViewsWithIds.put(R.id.tv_title_sub, 31);
        sViewsWithIds.put(R.id.iv_btv, 32);
        sViewsWithIds.put(R.id.ll_notice2, 33);
        sViewsWithIds.put(R.id.iv_my_alarm2, 34);
        sViewsWithIds.put(R.id.tv_noti2, 35);
        sViewsWithIds.put(R.id.ll_alarm_cnt2, 36);
        sViewsWithIds.put(R.id.tv_alarm_cnt2, 37);
        sViewsWithIds.put(R.id.ll_my_paired_container, 38);
        sViewsWithIds.put(R.id.cl_profile_contianer, 39);
        sViewsWithIds.put(R.id.tv_nickname, 40);
        sViewsWithIds.put(R.id.iv_change_profile, 41);
        sViewsWithIds.put(R.id.rl_tv_container, 42);
        sViewsWithIds.put(R.id.ll_tv_connected_container, 43);
        sViewsWithIds.put(R.id.tv_tv_connected, 44);
        sViewsWithIds.put(R.id.v_tv_divider, 45);
        sViewsWithIds.put(R.id.ll_tid_container, 46);
        sViewsWithIds.put(R.id.iv_tid_logo, 47);
        sViewsWithIds.put(R.id.tv_for_you_guide, 48);
        sViewsWithIds.put(R.id.tv_for_you_choice, 49);
        sViewsWithIds.put(R.id.ll_notice, 50);
        sViewsWithIds.put(R.id.iv_my_alarm, 51);
        sViewsWithIds.put(R.id.tv_noti, 52);
        sViewsWithIds.put(R.id.ll_alarm_cnt, 53);
        sViewsWithIds.put(R.id.tv_alarm_cnt, 54);
        sViewsWithIds.put(R.id.layout_ticket_coupon_layout, 55);
        sViewsWithIds.put(R.id.tv_ticket_info, 56);
        sViewsWithIds.put(R.id.ll_coupon, 57);
        sViewsWithIds.put(R.id.tv_coupon_info, 58);
        sViewsWithIds.put(R.id.iv_coupon_new_noti, 59);
        sViewsWithIds.put(R.id.ll_bpoint, 60);
        sViewsWithIds.put(R.id.tv_bpoint_info, 61);
        sViewsWithIds.put(R.id.iv_bpoint_new_noti, 62);
        sViewsWithIds.put(R.id.v_bcash_divider, 63);
        sViewsWithIds.put(R.id.tv_bcash_info, 64);
        sViewsWithIds.put(R.id.v_watching_management, 65);
        sViewsWithIds.put(R.id.v_recommend_friend, 66);
        sViewsWithIds.put(R.id.simple_btv_settings, 67);
        sViewsWithIds.put(R.id.v_hyo_service_divider, 68);
        sViewsWithIds.put(R.id.rl_recent_contianer, 69);
        sViewsWithIds.put(R.id.rl_recent_title_contianer, 70);
        sViewsWithIds.put(R.id.ll_recent_title, 71);
        sViewsWithIds.put(R.id.tv_recent_title, 72);
        sViewsWithIds.put(R.id.tv_recent_title_num, 73);
        sViewsWithIds.put(R.id.rv_recent_watch_list, 74);
        sViewsWithIds.put(R.id.my_recent_watch_list_empty, 75);
        sViewsWithIds.put(R.id.buttom_margin, 76);
    }

    /**
     * Created on the first rebind that has a fragment and reused after that, so every clickable
     * view shares one listener instance.
     */
    private com.evtavik.smartrc.databinding.MyFragmentBinding.ClickHandler mClickHandler;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; starting at -1 sets all
     * bits, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public MyFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private MyFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own field order, not slot order; the three null
        // arguments fill fields that get no view from this layout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[76]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[39]
            , (android.widget.ImageView) bindings[62]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[41]
            , (android.widget.ImageView) bindings[59]
            , (android.view.View) bindings[51]
            , (android.widget.ImageView) bindings[34]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[47]
            , null
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[71]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[75]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[70]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[42]
            , (android.widget.ScrollView) bindings[0]
            , (com.evtavik.smartrc.my.recyclerview.MyRecentWatchRecyclerView) bindings[74]
            , (android.view.View) bindings[67]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[35]
            , null
            , (android.view.View) bindings[72]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[68]
            , (android.view.View) bindings[66]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[65]
            , null
            );
        // Clears the binding tags that mapBindings used to locate slots 1 to 27 and the root, so
        // those tags do not stay on the views.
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
        this.llMyNotPairedContainer.setTag(null);
        this.rlTicketContainer.setTag(null);
        this.rootScroll.setTag(null);
        this.tvClosePurchase.setTag(null);
        this.tvConnectBtv.setTag(null);
        this.tvMoreRecentWatch.setTag(null);
        this.tvTidId.setTag(null);
        this.tvTvConnect.setTag(null);
        this.tvTvSetting.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit; because executeBindings tests 0x3, this
                // alone reinstalls the listeners on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind is owed; only executeBindings resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the view model; any other id returns false and leaves this binding
        // unchanged.
        if (3 == variableId) {
            // A value that is not a MyFragment throws ClassCastException here.
            setViewModel((com.evtavik.smartrc.my.MyFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyFragment Fragment) {
        // Stored before the lock is taken; executeBindings copies mViewModel into a local only
        // after it has cleared the flags.
        this.mViewModel = Fragment;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so both causes survive until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, then schedules the rebind that
        // will read the new fragment.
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
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setViewModel call that lands
            // during the pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyFragment viewModel = mViewModel;
        // Stays null unless the flags call for a rebind and a non-null fragment is present.
        com.evtavik.smartrc.databinding.MyFragmentBinding.ClickHandler viewModelOnClickAndroidViewViewOnClick = null;

        // The mask 0x3 matches either a new view model (0x1) or a full invalidation (0x2); for
        // example, flags of 0x2 from the constructor give 0x2 & 0x3 = 0x2, so the handler is built
        // on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fragment the listener stays null, and the calls below remove any
            // listener an earlier pass installed.
            if (viewModel != null) {
                    if (mClickHandler == null) {
                        mClickHandler = new com.evtavik.smartrc.databinding.MyFragmentBinding.ClickHandler();
                    }
                // bindFragment returns the handler itself for a non-null fragment, so the one
                // instance is just retargeted to the new fragment.
                viewModelOnClickAndroidViewViewOnClick = mClickHandler.bindFragment(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All 27 views get the same listener; the fragment's onClick receives the clicked view
            // as its only way to tell them apart.
            this.btnKidsLock.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.clForYouContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.ivProfileCharacter.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.layoutNoti.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.layoutNoti2.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.layoutNotice.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.layoutNotice2.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.layoutRecommendFriend.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.layoutWatchingManagement.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.llBcashContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.llBpointContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.llCouponContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.llFavoriteContianer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.llHyoServiceContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.llHyoServiceContainerNotPaired.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.llNicknameContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.rlNotPairedOksusuPurchaseContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.rlPairedOksusuPurchaseContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.rlProfileConnectedClosePurchaseContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.llMyNotPairedContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.rlTicketContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.tvClosePurchase.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.tvConnectBtv.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.tvMoreRecentWatch.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.tvTidId.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.tvTvConnect.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
            this.tvTvSetting.setOnClickListener(viewModelOnClickAndroidViewViewOnClick);
        }
    }

    // Forwards clicks to the bound fragment's onClick
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks go to; it is replaced on each bindFragment call.
         */
        private MyFragment value;
        public com.evtavik.smartrc.databinding.MyFragmentBinding.ClickHandler bindFragment(MyFragment value) {
            this.value = value;
            // Returning null for a null fragment keeps a handler with no target from being
            // installed, and that is what protects the unchecked call in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs for each click; value is non-null whenever this handler was installed through
            // bindFragment.
            this.value.onClick(arg0); 
        }
    }
}
