/*
 * Binds a top-bar layout to a BaseActivity2 so that the exit, profile and search image views call
 * its onExitButtonClicked, onMyButtonClicked and onSearchButtonClicked methods. setBaseViewModel
 * stores the activity and sets dirty bit 0x1; the next executeBindings points each of the three
 * views at a listener that forwards to that activity, or clears all three listeners when the
 * activity is null. The listener objects are created on first need and reused on later passes,
 * each holding the activity last given to it.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class ZemTopBarBinding extends com.evtavik.smartrc.databinding.BaseGnbContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 4 to 13 of the 14-entry array come from this id map; slot 0 is the root and slots
        // 1 to 3 get no entry here.
        sViewsWithIds.put(R.id.layout_top_container, 4);
        sViewsWithIds.put(R.id.layout_top_gnb_container, 5);
        sViewsWithIds.put(R.id.rv_gnb_list, 6);
        sViewsWithIds.put(R.id.img_left_shadow, 7);
        sViewsWithIds.put(R.id.img_right_shadow, 8);
        sViewsWithIds.put(R.id.layout_top_single_title_contianer, 9);
        sViewsWithIds.put(R.id.img_title_left, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.img_title_right, 12);
        sViewsWithIds.put(R.id.layout_body_container, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // cached click listeners
    private MyClickListener mBaseViewMyButtonClickedAndroidViewViewOnClickListener;
    /**
     * Like the fields beside it, this holds a listener created on the first pass with a non-null
     * model and reused afterward; setValue only changes the activity it calls.
     */
    private ExitClickListener mBaseViewExitButtonClickedAndroidViewViewOnClickListener;
    private SearchClickListener mBaseViewSearchButtonClickedAndroidViewViewOnClickListener;

    public ZemTopBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ZemTopBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in its own parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // Tags of the three clickable views and the root are cleared before setRootTag tags the
        // root with this binding.
        this.imgExit.setTag(null);
        this.imgProfile.setTag(null);
        this.imgSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind; executeBindings treats it the same as a model change
                // through its 0x3 mask.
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
        // Id 24 is the activity; any other id returns false, and a value of another type throws
        // ClassCastException at the cast.
        if (24 == variableId) {
            setBaseViewModel((com.evtavik.smartrc.zemkids.base.BaseActivity2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseViewModel(@Nullable com.evtavik.smartrc.zemkids.base.BaseActivity2 BaseViewModel) {
        // Stored without a null check; a null value makes the next rebind remove all three click
        // listeners.
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together under the lock, so bits set during the pass wait
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.smartrc.zemkids.base.BaseActivity2 baseViewModel = mBaseViewModel;

        // Runs when the model changed (0x1) or a full rebind was requested (0x2); after
        // setBaseViewModel the flags are 0x1, and 0x1 & 0x3 is 1.
        if ((dirtyFlags & 0x3L) != 0) {

            MyClickListener baseViewMyButtonClickedAndroidViewViewOnClickListener = null;
            ExitClickListener baseViewExitButtonClickedAndroidViewViewOnClickListener = null;
            SearchClickListener baseViewSearchButtonClickedAndroidViewViewOnClickListener = null;
            // Null model: each view gets a null listener, so clicks go nowhere; the cached
            // listeners keep their previous activity but stay detached.
            if (baseViewModel == null) {
                baseViewMyButtonClickedAndroidViewViewOnClickListener = null;
                baseViewExitButtonClickedAndroidViewViewOnClickListener = null;
                baseViewSearchButtonClickedAndroidViewViewOnClickListener = null;
            } else {
                // Creates the listener on first use, then setValue stores the activity and returns
                // the listener itself, since the value here is non-null.
                baseViewMyButtonClickedAndroidViewViewOnClickListener = (((mBaseViewMyButtonClickedAndroidViewViewOnClickListener == null) ? (mBaseViewMyButtonClickedAndroidViewViewOnClickListener = new MyClickListener()) : mBaseViewMyButtonClickedAndroidViewViewOnClickListener).setValue(baseViewModel));
                baseViewExitButtonClickedAndroidViewViewOnClickListener = (((mBaseViewExitButtonClickedAndroidViewViewOnClickListener == null) ? (mBaseViewExitButtonClickedAndroidViewViewOnClickListener = new ExitClickListener()) : mBaseViewExitButtonClickedAndroidViewViewOnClickListener).setValue(baseViewModel));
                baseViewSearchButtonClickedAndroidViewViewOnClickListener = (((mBaseViewSearchButtonClickedAndroidViewViewOnClickListener == null) ? (mBaseViewSearchButtonClickedAndroidViewViewOnClickListener = new SearchClickListener()) : mBaseViewSearchButtonClickedAndroidViewViewOnClickListener).setValue(baseViewModel));
            }
            // Same test as the enclosing block, so it always holds here.
            if ((dirtyFlags & 0x3L) != 0) {

                this.imgExit.setOnClickListener(baseViewExitButtonClickedAndroidViewViewOnClickListener);
                this.imgProfile.setOnClickListener(baseViewMyButtonClickedAndroidViewViewOnClickListener);
                this.imgSearch.setOnClickListener(baseViewSearchButtonClickedAndroidViewViewOnClickListener);
            }
        }
    }
    // Listener Stub Implementations
    public static class MyClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.zemkids.base.BaseActivity2 value;
        /**
         * Returns this for a non-null value and null otherwise, so passing null yields no listener
         * to attach.
         */
        public MyClickListener setValue(com.evtavik.smartrc.zemkids.base.BaseActivity2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view; value is non-null whenever executeBindings attached this
            // listener, because it attaches only what setValue returned for a non-null activity.
            this.value.onMyButtonClicked(arg0); 
        }
    }
    /**
     * Same pattern as MyClickListener, forwarding to onExitButtonClicked.
     */
    public static class ExitClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.zemkids.base.BaseActivity2 value;
        public ExitClickListener setValue(com.evtavik.smartrc.zemkids.base.BaseActivity2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onExitButtonClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onSearchButtonClicked.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.zemkids.base.BaseActivity2 value;
        public SearchClickListener setValue(com.evtavik.smartrc.zemkids.base.BaseActivity2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSearchButtonClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
