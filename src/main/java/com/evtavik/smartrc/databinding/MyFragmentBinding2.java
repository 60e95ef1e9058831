/*
 * Binds the "my" screen's layout and routes its clicks through one shared listener to a
 * MyFragment. The public constructor has mapBindings fill an 80-slot array, taking slots 28–79
 * from the ID table and slots 0–27 from layout tags. The private constructor passes every view to
 * MyHomeBinding and clears the 28 lookup tags. setViewModel or invalidateAll raise a dirty bit and
 * request a rebind. executeBindings then takes and clears the bits under the lock and gives the 27
 * clickable views either a listener that forwards to the fragment, or null when there is no
 * fragment.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletConstraintLayout;
import com.evtavik.smartrc.ui.TabletImageView;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletRelativeLayout;
import com.evtavik.smartrc.ui.TabletTextView;

public class MyFragmentBinding2 extends MyHomeBinding {

    /**
     * Null: this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout view ID to its fixed slot in the bindings array. The 52 entries cover
        // slots 28–79, which leaves slots 0–27 to the tag lookup.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.tv_notice, 55);
        sViewsWithIds.put(R.id.layout_ticket_coupon_layout, 56);
        sViewsWithIds.put(R.id.tv_ticket_info, 57);
        sViewsWithIds.put(R.id.ll_coupon, 58);
        sViewsWithIds.put(R.id.tv_coupon_info, 59);
        sViewsWithIds.put(R.id.iv_coupon_new_noti, 60);
        sViewsWithIds.put(R.id.ll_bpoint, 61);
        sViewsWithIds.put(R.id.tv_bpoint_info, 62);
        sViewsWithIds.put(R.id.iv_bpoint_new_noti, 63);
        sViewsWithIds.put(R.id.v_bcash_divider, 64);
        sViewsWithIds.put(R.id.tv_bcash_info, 65);
        sViewsWithIds.put(R.id.v_watching_management, 66);
        sViewsWithIds.put(R.id.v_recommend_friend, 67);
        sViewsWithIds.put(R.id.simple_btv_settings, 68);
        sViewsWithIds.put(R.id.v_hyo_service_divider, 69);
        sViewsWithIds.put(R.id.rl_recent_contianer, 70);
        sViewsWithIds.put(R.id.rl_recent_title_contianer, 71);
        sViewsWithIds.put(R.id.ll_recent_title, 72);
        sViewsWithIds.put(R.id.tv_recent_title, 73);
        sViewsWithIds.put(R.id.tv_recent_title_num, 74);
        sViewsWithIds.put(R.id.rv_recent_watch_list, 75);
        sViewsWithIds.put(R.id.my_recent_watch_list_empty, 76);
        sViewsWithIds.put(R.id.layout_favo_purch, 77);
        sViewsWithIds.put(R.id.view, 78);
        sViewsWithIds.put(R.id.buttom_margin, 79);
    }

    /**
     * A single listener reused across binding passes.
     * getViewModelOnClickAndroidViewViewOnClickListener creates it lazily and repoints it at each
     * new fragment instead of replacing it.
     */
    private com.evtavik.smartrc.databinding.MyFragmentBinding2.FragmentClickListener clickListenerHolder;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The starting value -1L sets
     * every bit, and the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public MyFragmentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 80 is one past the highest slot index, 79 for buttom_margin, so every ID-mapped slot
        // fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }

    private MyFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is read from a fixed slot of the mapped array. The order must match the
        // MyHomeBinding constructor parameters one for one, because a swapped index stores a view
        // in the wrong field or makes its cast fail.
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
        // The tag-found views are now held in fields, so their lookup tags are cleared one by one
        // and do not linger on the views.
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
        this.vRecommendFriend.setTag(null);
        this.rlTicketContainer.setTag(null);
        this.rootScroll.setTag(null);
        this.tvClosePurchase.setTag(null);
        this.tvConnectBtv.setTag(null);
        this.tvMoreRecentWatch.setTag(null);
        this.tvTidId.setTag(null);
        this.tvTvConnect.setTag(null);
        this.tvTvSetting.setTag(null);
        // Lets this binding be looked up again from the root view.
        setRootTag(root);
        // Must come after every field is filled, because it requests the first executeBindings
        // pass and that pass reads these fields.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.my.MyFragment mViewModel) {
        // The field is written before the dirty bit is raised, so the pass that the bit triggers
        // always sees the new fragment.
        this.mViewModel = mViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable accepts, so observers of that property hear about
        // the new model.
        notifyPropertyChanged(3);
        // Schedules executeBindings. Calling setViewModel several times before it runs only sets
        // bit 0x1 again, so the views are bound once, with the latest fragment.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setViewModel call racing this
            // pass then sets its bit afresh and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.smartrc.databinding.MyFragmentBinding2.FragmentClickListener viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull = null;
        // Read once into a local, so every view in this pass gets a listener built from the same
        // fragment.
        com.evtavik.smartrc.my.MyFragment mViewModel = this.mViewModel;

        // The 0x3 mask accepts either bit. Right after construction the flags are 0x2 and the
        // fragment is null, so the listener stays null. After setViewModel(f), bit 0x1 is set and
        // the listener forwards clicks to f.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null fragment gives a null listener, which removes any listener an earlier
                // pass left on the views rather than keeping clicks routed to an older fragment.
                viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull = ((mViewModel) == (null)) ? (null) : (getViewModelOnClickAndroidViewViewOnClickListener(mViewModel));
        }
        // Every view below receives the same listener instance, so MyFragment.onClick must tell
        // the clicks apart by the view it is handed.
        if ((dirtyFlags & 0x3L) != 0) {

            ((TabletLinearLayout) this.btnKidsLock).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletConstraintLayout) this.clForYouContainer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletImageView) this.ivProfileCharacter).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.layoutNoti).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.layoutNoti2).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.layoutNotice).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.layoutNotice2).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.layoutRecommendFriend).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.layoutWatchingManagement).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.llBcashContainer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletConstraintLayout) this.llBpointContainer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletConstraintLayout) this.llCouponContainer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.llFavoriteContianer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.llHyoServiceContainer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.llHyoServiceContainerNotPaired).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.llNicknameContainer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletRelativeLayout) this.rlNotPairedOksusuPurchaseContainer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletRelativeLayout) this.rlPairedOksusuPurchaseContainer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletRelativeLayout) this.rlProfileConnectedClosePurchaseContainer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            this.vRecommendFriend.setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletLinearLayout) this.rlTicketContainer).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletTextView) this.tvClosePurchase).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletTextView) this.tvConnectBtv).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletTextView) this.tvMoreRecentWatch).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletTextView) this.tvTidId).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletTextView) this.tvTvConnect).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
            ((TabletTextView) this.tvTvSetting).setOnClickListener(viewModelJavaLangObjectNullViewModelOnClickAndroidViewViewOnClickListenerNull);
        }
    }

    /**
     * True while any bit is set: from construction until the first pass, and again after each
     * setViewModel or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs the flags. A pending 0x1 is dropped, which changes
            // nothing, because 0x2 alone already passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 maps to the view model; a value that is not a MyFragment makes the cast throw
        // ClassCastException.
        if (3 == variableId) {
            setViewModel((com.evtavik.smartrc.my.MyFragment) variable);
        }
        else {
            // false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Returns the shared holder pointed at value. executeBindings only calls this with a non-null
     * fragment, so the result there is always the holder itself.
     */
    private com.evtavik.smartrc.databinding.MyFragmentBinding2.FragmentClickListener getViewModelOnClickAndroidViewViewOnClickListener(com.evtavik.smartrc.my.MyFragment value) {
        if (clickListenerHolder == null) {
            // Created on first need, so a binding that never receives a fragment allocates no
            // listener.
            clickListenerHolder = new com.evtavik.smartrc.databinding.MyFragmentBinding2.FragmentClickListener();
        }
        return clickListenerHolder.bindFragment(value);
    }

    /**
     * Forwards each click to the MyFragment it currently holds. One instance serves every
     * clickable view of the binding.
     */
    public static class FragmentClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.my.MyFragment fragment;

        public com.evtavik.smartrc.databinding.MyFragmentBinding2.FragmentClickListener bindFragment(com.evtavik.smartrc.my.MyFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets the caller hand the result straight to
            // setOnClickListener, which then clears the click handling.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Views only receive this listener after bindFragment has returned this, and it does
            // so only for a non-null fragment.
            this.fragment.onClick(arg0);
        }
    }
}
