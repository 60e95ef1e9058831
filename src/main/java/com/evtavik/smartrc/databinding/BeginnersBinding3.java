/*
 * Concrete binding for the beginners screen, built on BeginnersBinding. The constructor maps
 * thirty-eight view slots, passes thirty-seven of them to the superclass in its field order, keeps
 * slot 0 as the root layout and marks the binding dirty. When an activity is set, the next
 * executeBindings pass wraps it in three reusable click listeners and installs them on the skip,
 * home and start views of all three groups. Dirty bit 0x1 means the activity changed and 0x2 means
 * a full invalidation; either bit triggers the listener pass.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.beginners.BeginnersActivity;

public class BeginnersBinding3 extends BeginnersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {

        // Maps view ids to bindings-array slots 10 to 37. Slots 0 to 9 are absent here and reach
        // the array through mapBindings' other lookup, and those are exactly the ten views whose
        // tags the constructor later clears.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.pager, 10);
        sViewIds.put(R.id.rl_mobile_area, 11);
        sViewIds.put(R.id.rl_page_bar_area, 12);
        sViewIds.put(R.id.tv_left, 13);
        sViewIds.put(R.id.v_page_bar, 14);
        sViewIds.put(R.id.v_page_bar_full, 15);
        sViewIds.put(R.id.tv_right, 16);
        sViewIds.put(R.id.rl_btn_area, 17);
        sViewIds.put(R.id.tv_test, 18);
        // The ll_btn_area view lands in slot 19, which the constructor passes to the superclass as
        // buttonArea, so the field name and the id name differ.
        sViewIds.put(R.id.ll_btn_area, 19);
        sViewIds.put(R.id.rl_t1_port_area, 20);
        sViewIds.put(R.id.rl_t1_page_bar_area, 21);
        sViewIds.put(R.id.tv_t1_left, 22);
        sViewIds.put(R.id.v_t1_page_bar, 23);
        sViewIds.put(R.id.v_t1_page_bar_full, 24);
        sViewIds.put(R.id.tv_t1_right, 25);
        sViewIds.put(R.id.rl_t1_btn_area, 26);
        sViewIds.put(R.id.tv_t1_test, 27);
        sViewIds.put(R.id.ll_t1_btn_area, 28);
        sViewIds.put(R.id.rl_t2_port_area, 29);
        sViewIds.put(R.id.rl_t2_page_bar_area, 30);
        sViewIds.put(R.id.tv_t2_left, 31);
        sViewIds.put(R.id.v_t2_page_bar, 32);
        sViewIds.put(R.id.v_t2_page_bar_full, 33);
        sViewIds.put(R.id.tv_t2_right, 34);
        sViewIds.put(R.id.rl_t2_btn_area, 35);
        sViewIds.put(R.id.tv_t2_test, 36);
        sViewIds.put(R.id.ll_t2_btn_area, 37);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Cached listener instances that are created lazily once and then reused on later passes, with
     * only their stored activity being replaced.
     */
    private SkipClickListener skipClickHandler;
    private HomeClickListener homeClickHandler;
    private StartClickListener startClickHandler;

    /**
     * All bits are set at first, and the constructor's invalidateAll then narrows the value to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public BeginnersBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Thirty-eight slots match the highest index in sViewIds (37) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewIds));
    }
    private BeginnersBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match each slot's real view type; for example, slot 19 becomes buttonArea
        // and slot 1 becomes buttonSkip.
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

        // Clearing the tags of slots 0 to 9 (root 0, buttonSkip 1, tvButtonHome 2, tvButtonStart
        // 3, t1ButtonSkip 4 and so on up to tvT2ButtonStart 9) removes the markers mapBindings
        // used to find them; setRootTag then registers this binding on the root.
        this.buttonSkip.setTag(null);
        this.t1ButtonSkip.setTag(null);
        this.t2ButtonSkip.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvButtonHome.setTag(null);
        this.tvButtonStart.setTag(null);
        this.tvT1ButtonHome.setTag(null);
        this.tvT1ButtonStart.setTag(null);
        this.tvT2ButtonHome.setTag(null);
        this.tvT2ButtonStart.setTag(null);
        setRootTag(root);

        // Ensures that the first executeBindings pass runs the listener branch even before any
        // activity is set, in which case the views get null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // This assigns rather than ORs, so a pending 0x1 from setActivity is replaced by
                // 0x2; the 0x3 mask in executeBindings still covers either bit.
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

        // 22 is the same id that setActivity passes to notifyPropertyChanged; any other id is
        // ignored and reported as false.
        if (22 == variableId) {
            setActivity((BeginnersActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable BeginnersActivity Activity) {

        this.mActivity = Activity;
        synchronized(this) {
            // ORs in the activity-changed bit under the lock, so a pass that is already running
            // cannot erase it before the new activity is bound.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property id 22 about the change, then schedules a rebind so the new
        // listeners reach the views.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Reading and clearing the flags together under the lock means a change that arrives
        // during this pass sets the flags again and triggers a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The field is read once into a local, so the whole pass uses a single activity even if
        // setActivity runs at the same time.
        BeginnersActivity mActivity = this.mActivity;
        SkipClickListener skipClickListener = null;
        HomeClickListener homeClickListener = null;
        StartClickListener startClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity the listeners stay null, so the views below lose their
                // click listeners, while the cached handlers keep the previous activity.
                if (mActivity != null) {

                    if (skipClickHandler == null) { skipClickHandler = new SkipClickListener(); }
                    skipClickListener = skipClickHandler.setValue(mActivity);
                    if (homeClickHandler == null) { homeClickHandler = new HomeClickListener(); }
                    homeClickListener = homeClickHandler.setValue(mActivity);
                    if (startClickHandler == null) { startClickHandler = new StartClickListener(); }
                    startClickListener = startClickHandler.setValue(mActivity);
                }
        }
        // The same three listeners are shared across the groups: one skip listener on three skip
        // views, and the home and start listeners on three views each.
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonSkip.setOnClickListener(skipClickListener);
            this.t1ButtonSkip.setOnClickListener(skipClickListener);
            this.t2ButtonSkip.setOnClickListener(skipClickListener);
            this.tvButtonHome.setOnClickListener(homeClickListener);
            this.tvButtonStart.setOnClickListener(startClickListener);
            this.tvT1ButtonHome.setOnClickListener(homeClickListener);
            this.tvT1ButtonStart.setOnClickListener(startClickListener);
            this.tvT2ButtonHome.setOnClickListener(homeClickListener);
            this.tvT2ButtonStart.setOnClickListener(startClickListener);
        }
    }

    /**
     * Forwards clicks to the activity's onClickSkip. HomeClickListener and StartClickListener
     * below follow the same pattern for onClickHome and onClickStart.
     */
    public static class SkipClickListener implements android.view.View.OnClickListener {
        private BeginnersActivity mActivity;

        public SkipClickListener setValue(BeginnersActivity value) {
            this.mActivity = value;
            // Returning null for a null activity lets executeBindings install no listener instead
            // of one that would call through a null reference.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check here; executeBindings hands this listener to views only after
            // setValue received a non-null activity.
            this.mActivity.onClickSkip(arg0);
        }

    }
    public static class HomeClickListener implements android.view.View.OnClickListener {
        private BeginnersActivity mActivity;

        public HomeClickListener setValue(BeginnersActivity value) {
            this.mActivity = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mActivity.onClickHome(arg0);
        }

    }
    public static class StartClickListener implements android.view.View.OnClickListener {
        private BeginnersActivity mActivity;

        public StartClickListener setValue(BeginnersActivity value) {
            this.mActivity = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mActivity.onClickStart(arg0);
        }

    }
}
