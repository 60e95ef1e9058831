/*
 * Binds a large result screen to an InfantDevelopReportFragment so that eleven buttons and text
 * views send their clicks to the fragment's onClick. mapBindings collects 56 views. The
 * constructor passes 55 of them to MyResultBinding, keeps the root itself, and calls invalidateAll
 * for the first pass. setMyFragment, or setVariable with id 6, stores the fragment and sets a
 * dirty bit. executeBindings then takes and clears the flags under the lock, builds or reuses one
 * FragmentClickListener, and attaches it to every clickable view.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InfantDevelopResultBinding extends MyResultBinding {

    /**
     * No included layouts, so mapBindings needs only the id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {

        // Gives each view reached only by id a slot from 12 to 55, for example R.id.gl_vertical
        // gets slot 20, which the constructor casts to Guideline. Slots 0 to 11 are not listed, so
        // mapBindings finds those views by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.smartrc.R.id.default_result_container, 12);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.imageView2, 13);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_non_data_title, 14);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.detail_result_container, 15);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.cnl_develop, 16);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.rl_action_layout, 17);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.v_hori_line, 18);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.v_vert_line, 19);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.gl_vertical, 20);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_left1, 21);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_left2, 22);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_left3, 23);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_left4, 24);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_left5, 25);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.right_line1, 26);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.right_line2, 27);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.right_line3, 28);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.right_line4, 29);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.right_line5, 30);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.bar_justice_child, 31);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.bar_justice_ave, 32);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.imageView11, 33);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.imageView12, 34);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_my2, 35);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.rel_layout, 36);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_books, 37);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_total_result, 38);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_reading_date, 39);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.view3, 40);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_reading_retest_text, 41);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_reading_retest_cnt, 42);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.all_result_container, 43);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.linearLayout, 44);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.excise_develop, 45);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.imageView19, 46);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_sports_devlop_result, 47);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.imageView20, 48);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_language_develop_result, 49);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.imageView21, 50);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_reco_develop_result, 51);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.imageView22, 52);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_social_develop_result, 53);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.imageView23, 54);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_self_behavior_develop_result, 55);
    }
    /**
     * The root view, taken from bindings[0]. It is kept here rather than passed to
     * MyResultBinding.
     */
    @NonNull
    private final com.evtavik.smartrc.ui.TabletRelativeLayout rootLayout;

    /**
     * Created on the first pass that has a fragment and reused afterwards. bind only changes which
     * fragment it forwards to.
     */
    private FragmentClickListener mClickListener;
    /**
     * Bit 0x1 marks a new fragment and bit 0x2 a full invalidation. Starting at -1 sets every bit,
     * so the binding counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public InfantDevelopResultBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private InfantDevelopResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Argument order must match MyResultBinding's constructor exactly. Almost every argument
        // is a plain View, so swapping two indices compiles and silently stores the wrong view.
        // Only the Guideline at index 20 would fail, with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[40]
            );

        // Clears the lookup tags on the eleven click targets, and on the root below. These are the
        // same views executeBindings later gives listeners.
        this.btnLanguageDevelop.setTag(null);
        this.btnRecoContents.setTag(null);
        this.btnRecoDevelop.setTag(null);
        this.btnSelfBehaviorDevelop.setTag(null);
        this.btnSocialDevelop.setTag(null);
        this.btnSportsDevlop.setTag(null);

        this.rootLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDevelopOtherTest.setTag(null);
        this.tvDevelopRetest.setTag(null);
        this.tvDevelopTest.setTag(null);
        this.tvItemDescription.setTag(null);
        this.tvReadingDetailReport.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then sets 0x2 and
        // schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reads the long under the same lock the writers use, so a value half-written by another
     * thread is never seen.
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

                // Assigns 0x2 instead of ORing it in, because the 0x3 test in executeBindings
                // treats either bit the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 6 is the only id handled here. The value must be an InfantDevelopReportFragment or
        // null, otherwise the cast throws ClassCastException. Any other id returns false to mark
        // it as not taken.
        boolean variableSet = true;

        if (6 == variableId) {
            setMyFragment((com.evtavik.smartrc.zemkids.my.fragment.InfantDevelopReportFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x1, notifies observers of property 6 and requests a rebind.
     * The views change only when executeBindings runs.
     */
    @Override
    public void setMyFragment(@Nullable com.evtavik.smartrc.zemkids.my.fragment.InfantDevelopReportFragment FragmentInfantDevelop) {
        this.myFragment = FragmentInfantDevelop;
        synchronized(this) {

            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and clearing them under the lock means a setter call made during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.evtavik.smartrc.zemkids.my.fragment.InfantDevelopReportFragment currentBindingSourceMyFragment = myFragment;
        FragmentClickListener myFragmentOnClickViewAndroidViewViewOnClickListener = null;

        // Worked case: after construction the flags are 0x2, and setMyFragment makes them 0x3. 0x3
        // & 0x3 is non-zero, so the listener is rebuilt. If the fragment is null, the listener
        // stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (currentBindingSourceMyFragment != null) {

                    // The single FragmentClickListener is created lazily and then rebound to the
                    // current fragment.
                    myFragmentOnClickViewAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new FragmentClickListener()) : mClickListener).bind(currentBindingSourceMyFragment));
                }
        }

        // Same mask as above, so the views are touched only when the fragment changed or
        // everything was invalidated. A null listener removes any earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLanguageDevelop.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
            this.btnRecoContents.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
            this.btnRecoDevelop.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
            this.btnSelfBehaviorDevelop.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
            this.btnSocialDevelop.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
            this.btnSportsDevlop.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
            this.tvDevelopOtherTest.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
            this.tvDevelopRetest.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
            this.tvDevelopTest.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
            this.tvItemDescription.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
            this.tvReadingDetailReport.setOnClickListener(myFragmentOnClickViewAndroidViewViewOnClickListener);
        }
    }

    /**
     * Turns a View.OnClickListener call into a call on the fragment's onClick, so all eleven views
     * share one handler instance.
     */
    public static class FragmentClickListener implements android.view.View.OnClickListener {
        private com.evtavik.smartrc.zemkids.my.fragment.InfantDevelopReportFragment value;
        @Override
        public void onClick(android.view.View arg0) {

            // value is the fragment from the last bind. executeBindings attaches this listener
            // only after binding a non-null fragment.
            this.value.onClick(arg0);
        }

        public FragmentClickListener bind(com.evtavik.smartrc.zemkids.my.fragment.InfantDevelopReportFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller install no listener rather than
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
    }
    /**
     * No observable fields are registered (the field count is 0), so no change notification ever
     * asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }
}
