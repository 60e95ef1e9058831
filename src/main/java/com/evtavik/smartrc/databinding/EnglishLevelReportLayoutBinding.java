/*
 * Concrete binding for the English level report layout that fills a 38-slot array of views, hands
 * them to MyEnglishLevelBinding, and wires five buttons to a ZemMyEnglishLevelFragment. Setting
 * the fragment through setVariable or setViewModel marks a dirty bit and requests a rebind.
 * executeBindings later copies and clears the flags under the lock and, if either known bit is
 * set, attaches one shared EnglishLevelClickListener to every button. Clicks are forwarded to the
 * fragment's onClick, so the fragment decides what each button does.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class EnglishLevelReportLayoutBinding extends MyEnglishLevelBinding  {

    /**
     * There are no included layouts, so mapBindings resolves only tagged views and id-mapped
     * views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {

        // Maps each layout id to its slot in the bindings array, covering slots 6 to 37. Slots 0
        // to 5 are not listed here; slot 0 is read as the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.non_english_data_container, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.tv_non_data_title, 8);
        sViewsWithIds.put(R.id.english_graph_container, 9);
        sViewsWithIds.put(R.id.tx_english_level, 10);
        sViewsWithIds.put(R.id.tx_full_english_level, 11);
        sViewsWithIds.put(R.id.tc_layout, 12);
        sViewsWithIds.put(R.id.bar_level_0, 13);
        sViewsWithIds.put(R.id.tv_level_pre, 14);
        sViewsWithIds.put(R.id.bar_level_1, 15);
        sViewsWithIds.put(R.id.tv_level_1, 16);
        sViewsWithIds.put(R.id.bar_level_2, 17);
        sViewsWithIds.put(R.id.tv_level_2, 18);
        sViewsWithIds.put(R.id.bar_level_3, 19);
        sViewsWithIds.put(R.id.tv_level_3, 20);
        sViewsWithIds.put(R.id.bar_level_4, 21);
        sViewsWithIds.put(R.id.tv_level_4, 22);
        sViewsWithIds.put(R.id.bar_level_5, 23);
        sViewsWithIds.put(R.id.tv_level_5, 24);
        sViewsWithIds.put(R.id.bar_level_6, 25);
        sViewsWithIds.put(R.id.tv_level_6, 26);
        sViewsWithIds.put(R.id.bar_level_7, 27);
        sViewsWithIds.put(R.id.tv_level_7, 28);
        sViewsWithIds.put(R.id.iv_ave, 29);
        sViewsWithIds.put(R.id.iv_my1, 30);
        sViewsWithIds.put(R.id.iv_my2, 31);
        sViewsWithIds.put(R.id.bottom_line, 32);
        sViewsWithIds.put(R.id.right_side_line, 33);
        sViewsWithIds.put(R.id.tv_english_test_date, 34);
        sViewsWithIds.put(R.id.view3, 35);
        sViewsWithIds.put(R.id.tv_english_retest_text, 36);
        sViewsWithIds.put(R.id.tv_english_retest_cnt, 37);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Created on the first bind that has a non-null fragment, then reused. Later binds only
     * replace its fragment.
     */
    private EnglishLevelClickListener clickListener;

    public EnglishLevelReportLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // 38 is the size of the bindings array, one more than 37, the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private EnglishLevelReportLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Zero means no observable local fields, which matches onFieldChange always returning
        // false. Each argument is one slot of the bindings array cast to View, in the order the
        // parent constructor expects.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[35]
            );

        // Clears the tags on the five buttons and on the root once lookup is done, so these views
        // no longer carry the binding markers.
        this.btnEnglishRetest.setTag(null);
        this.btnEnglishTest.setTag(null);
        this.btnGeneralDetailReview.setTag(null);
        this.btnMyAnswer.setTag(null);
        this.btnRecoContents.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Ties this binding to the root view; invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
                // 0x2 is the full-invalidation bit. It lies inside the 0x3 mask that
                // executeBindings checks, so the buttons are rebound even if no fragment was ever
                // set, in that case with a null listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // 5 is the only variable id this binding accepts, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false. A non-fragment object passed with id
        // 5 fails the cast.
        if (5 == variableId) {
            setViewModel((com.evtavik.smartrc.zemkids.my.fragment.ZemMyEnglishLevelFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.zemkids.my.fragment.ZemMyEnglishLevelFragment ViewModel) {
        this.viewModel = ViewModel;

        synchronized(this) {
            // Bit 0x1 marks the fragment as changed. It is ORed in so that a pending invalidation
            // bit is kept.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel call during this
            // pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.smartrc.zemkids.my.fragment.ZemMyEnglishLevelFragment ViewModel = viewModel;
        EnglishLevelReportLayoutBinding.EnglishLevelClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // Example: after setViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so this branch
        // runs. With a null fragment the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ViewModel != null) {

                    viewModelOnClickAndroidViewViewOnClickListener = (clickListener == null) ? (clickListener = new EnglishLevelClickListener()) : clickListener;
                    // withFragment returns the same cached instance with its fragment replaced, so
                    // all five buttons share one listener.
                    viewModelOnClickAndroidViewViewOnClickListener = viewModelOnClickAndroidViewViewOnClickListener.withFragment(ViewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes any earlier click listener from the button.
            this.btnEnglishRetest.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnEnglishTest.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnGeneralDetailReview.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnMyAnswer.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnRecoContents.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Holds only the most recent fragment; every button click goes through this one object.
     */
    public static class EnglishLevelClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.zemkids.my.fragment.ZemMyEnglishLevelFragment fragment;

        public EnglishLevelClickListener withFragment(com.evtavik.smartrc.zemkids.my.fragment.ZemMyEnglishLevelFragment value) {
            this.fragment = value;
            // Returning null for a null fragment makes the caller clear the button listeners
            // instead of installing one with no fragment to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged, so the fragment can tell the buttons
            // apart by the view it receives.
            this.fragment.onClick(arg0);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
