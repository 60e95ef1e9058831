/*
 * Binds a beginners screen layout to a BeginnersActivity. It maps 38 view slots from the root,
 * hands them to the BeginnersBinding superclass, and routes clicks on nine views (a skip, home and
 * start control in each of a main, t1 and t2 area) to the activity's onClickSkip, onClickHome and
 * onClickStart. State is a dirty bit mask in bits, guarded by synchronized(this). setActivity and
 * invalidateAll set bits and request a rebind. executeBindings later swaps the mask to zero and,
 * when either bit is set, reuses or creates three listener objects and attaches them. While no
 * activity is bound, every listener it attaches is null.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class BeginnersActivityBinding extends BeginnersBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 10 to 37 of the bindings array. Slots 0 to 9 are not in this
        // table; the constructor casts them as the root RelativeLayout and the LinearLayouts and
        // TextViews handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 10);
        sViewsWithIds.put(R.id.rl_mobile_area, 11);
        sViewsWithIds.put(R.id.rl_page_bar_area, 12);
        sViewsWithIds.put(R.id.tv_left, 13);
        sViewsWithIds.put(R.id.v_page_bar, 14);
        sViewsWithIds.put(R.id.v_page_bar_full, 15);
        sViewsWithIds.put(R.id.tv_right, 16);
        sViewsWithIds.put(R.id.rl_btn_area, 17);
        sViewsWithIds.put(R.id.tv_test, 18);
        sViewsWithIds.put(R.id.ll_btn_area, 19);
        sViewsWithIds.put(R.id.rl_t1_port_area, 20);
        sViewsWithIds.put(R.id.rl_t1_page_bar_area, 21);
        sViewsWithIds.put(R.id.tv_t1_left, 22);
        sViewsWithIds.put(R.id.v_t1_page_bar, 23);
        sViewsWithIds.put(R.id.v_t1_page_bar_full, 24);
        sViewsWithIds.put(R.id.tv_t1_right, 25);
        sViewsWithIds.put(R.id.rl_t1_btn_area, 26);
        sViewsWithIds.put(R.id.tv_t1_test, 27);
        sViewsWithIds.put(R.id.ll_t1_btn_area, 28);
        sViewsWithIds.put(R.id.rl_t2_port_area, 29);
        sViewsWithIds.put(R.id.rl_t2_page_bar_area, 30);
        sViewsWithIds.put(R.id.tv_t2_left, 31);
        sViewsWithIds.put(R.id.v_t2_page_bar, 32);
        sViewsWithIds.put(R.id.v_t2_page_bar_full, 33);
        sViewsWithIds.put(R.id.tv_t2_right, 34);
        sViewsWithIds.put(R.id.rl_t2_btn_area, 35);
        sViewsWithIds.put(R.id.tv_t2_test, 36);
        sViewsWithIds.put(R.id.ll_t2_btn_area, 37);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private com.evtavik.smartrc.databinding.BeginnersActivityBinding.HomeClickListener mActivityOnClickHomeAndroidViewViewOnClickListener;
    private com.evtavik.smartrc.databinding.BeginnersActivityBinding.SkipClickListener mActivityOnClickSkipAndroidViewViewOnClickListener;
    private com.evtavik.smartrc.databinding.BeginnersActivityBinding.StartClickListener mActivityOnClickStartAndroidViewViewOnClickListener;

    public BeginnersActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 38-entry array (slots 0 to 37) using the id
        // table above. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private BeginnersActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked. The casts
        // must follow the superclass parameter order exactly; an index pointing at a view of
        // another type throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[33]
            );
        // Clears the tags left on the root and the nine clickable views once the bindings array
        // has been filled.
        this.buttonSkip.setTag(null);
        this.t1ButtonSkip.setTag(null);
        this.t2ButtonSkip.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvButtonHome.setTag(null);
        this.tvButtonStart.setTag(null);
        this.tvT1ButtonHome.setTag(null);
        this.tvT1ButtonStart.setTag(null);
        this.tvT2ButtonHome.setTag(null);
        this.tvT2ButtonStart.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then schedules the first
        // executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because
                // executeBindings tests the mask 0x3 and treats 0x2 as covering it.
                bits = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads bits under the same lock the writers use. bits starts at -1, so a bind counts as
        // pending even before invalidateAll has run.
        synchronized(this) {
            if (bits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted, cast to BeginnersActivity; a value of another type
        // throws ClassCastException, while null passes. Any other id returns false and changes
        // nothing.
        if (22 == variableId) {
            setActivity((com.evtavik.smartrc.beginners.BeginnersActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.smartrc.beginners.BeginnersActivity Activity) {
        // Stores the activity (null allowed) and marks bit 0x1. It then notifies observers of
        // property 22 and requests a rebind so executeBindings reattaches listeners for the new
        // value.
        this.mActivity = Activity;
        synchronized(this) {
            bits |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int _bindingFieldLocalIdx) {
        // No observable fields exist, so every change notification reports that no rebind is
        // needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it in one locked step. A setActivity that races with this pass
        // sets bits again and gets a later pass of its own.
        synchronized(this) {
            dirtyFlags = bits;
            bits = 0;
        }

        // Either flag leads to the same work. For example, 0x1 after setActivity and 0x2 after
        // invalidateAll both give a nonzero result against 0x3.
        if ((dirtyFlags & 0x3L) != 0) {

                // read activity
                com.evtavik.smartrc.beginners.BeginnersActivity activity = mActivity;
                // listeners stay null while no activity is bound
                com.evtavik.smartrc.databinding.BeginnersActivityBinding.SkipClickListener activityOnClickSkipAndroidViewViewOnClickListener = null;
                com.evtavik.smartrc.databinding.BeginnersActivityBinding.HomeClickListener activityOnClickHomeAndroidViewViewOnClickListener = null;
                com.evtavik.smartrc.databinding.BeginnersActivityBinding.StartClickListener activityOnClickStartAndroidViewViewOnClickListener = null;
                // read activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                // Each listener object is created on first use, cached in its field and reused
                // afterwards. setValue points it at the current activity and returns the object
                // itself, because the activity is non-null in this branch.
                if (activityJavaLangObjectNull) {


                    // read activity::onClickSkip
                    activityOnClickSkipAndroidViewViewOnClickListener = (((mActivityOnClickSkipAndroidViewViewOnClickListener == null) ? (mActivityOnClickSkipAndroidViewViewOnClickListener = new com.evtavik.smartrc.databinding.BeginnersActivityBinding.SkipClickListener()) : mActivityOnClickSkipAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::onClickHome
                    activityOnClickHomeAndroidViewViewOnClickListener = (((mActivityOnClickHomeAndroidViewViewOnClickListener == null) ? (mActivityOnClickHomeAndroidViewViewOnClickListener = new com.evtavik.smartrc.databinding.BeginnersActivityBinding.HomeClickListener()) : mActivityOnClickHomeAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::onClickStart
                    activityOnClickStartAndroidViewViewOnClickListener = (((mActivityOnClickStartAndroidViewViewOnClickListener == null) ? (mActivityOnClickStartAndroidViewViewOnClickListener = new com.evtavik.smartrc.databinding.BeginnersActivityBinding.StartClickListener()) : mActivityOnClickStartAndroidViewViewOnClickListener).setValue(activity));
                }

                // The same skip listener goes on all three skip views, and likewise for home and
                // start. When activity is null, null is passed, which removes any listener left
                // from an earlier bind.
                this.buttonSkip.setOnClickListener(activityOnClickSkipAndroidViewViewOnClickListener);
                this.t1ButtonSkip.setOnClickListener(activityOnClickSkipAndroidViewViewOnClickListener);
                this.t2ButtonSkip.setOnClickListener(activityOnClickSkipAndroidViewViewOnClickListener);
                this.tvButtonHome.setOnClickListener(activityOnClickHomeAndroidViewViewOnClickListener);
                this.tvButtonStart.setOnClickListener(activityOnClickStartAndroidViewViewOnClickListener);
                this.tvT1ButtonHome.setOnClickListener(activityOnClickHomeAndroidViewViewOnClickListener);
                this.tvT1ButtonStart.setOnClickListener(activityOnClickStartAndroidViewViewOnClickListener);
                this.tvT2ButtonHome.setOnClickListener(activityOnClickHomeAndroidViewViewOnClickListener);
                this.tvT2ButtonStart.setOnClickListener(activityOnClickStartAndroidViewViewOnClickListener);
            }
    }
    // Listener Stub Implementations
    public static class SkipClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; it is replaced on each setValue.
         */
        private com.evtavik.smartrc.beginners.BeginnersActivity value;
        /**
         * Returns this for a non-null activity and null otherwise, so the result can go straight
         * to setOnClickListener and clear the listener in the null case.
         */
        public SkipClickListener setValue(com.evtavik.smartrc.beginners.BeginnersActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check is needed here: executeBindings only attaches this object after
            // setValue with a non-null activity, and only executeBindings calls setValue.
            this.value.onClickSkip(arg0); 
        }
    }
    /**
     * Same shape as SkipClickListener, but forwards clicks to onClickHome.
     */
    public static class HomeClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.beginners.BeginnersActivity value;
        public HomeClickListener setValue(com.evtavik.smartrc.beginners.BeginnersActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickHome(arg0); 
        }
    }
    /**
     * Same shape as SkipClickListener, but forwards clicks to onClickStart.
     */
    public static class StartClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.beginners.BeginnersActivity value;
        public StartClickListener setValue(com.evtavik.smartrc.beginners.BeginnersActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickStart(arg0); 
        }
    }
    // dirty flag
    private  long bits = -1L;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
