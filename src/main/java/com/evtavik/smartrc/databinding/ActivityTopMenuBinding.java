/*
 * Binds the top-menu activity layout, which holds two nested bindings for included layouts. The
 * constructor maps fourteen view slots, hands them to the base binding and requests a full bind.
 * State lives in mDirtyFlags, a bit set guarded by synchronizing on this binding: setters and the
 * child-change callbacks OR bits into it, and executeBindings reads and clears it in one locked
 * step. When the activity bit or the full-invalidate bit is set, executeBindings gives the top
 * button a reused click listener that forwards to the activity. Invalidation, lifecycle owner and
 * execution are passed on to both nested bindings.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.base.BaseActivity;

public class ActivityTopMenuBinding extends BaseActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen matches the slot count given to mapBindings. The view in slot 0 contains the
        // coupon notice include, which is placed in slot 4, and the view in slot 1 contains the
        // top menu container include, placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"coupon_point_bottom_noti"},
            new int[] {4},
            new int[] { com.evtavik.smartrc.R.layout.coupon_point_bottom_noti});
        sIncludes.setIncludes(1, 
            new String[] {"view_top_menu_container"},
            new int[] {3},
            new int[] { com.evtavik.smartrc.R.layout.view_top_menu_container});
        // Views that only have ids take slots 5 through 13, so mapBindings can find them by id.
        // Slots 0 to 4 are the bound views and the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evtavik.smartrc.R.id.bottom_bg, 5);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.bottom_container, 6);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.root_container, 7);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.base_root, 8);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.base_root_body, 9);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.base_loading_container, 10);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.base_loading, 11);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.status_bar_gradation_bg, 12);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.appBar, 13);
    }
    /**
     * Cached so that a new activity only retargets this one listener instead of allocating a new
     * one on each rebind.
     */
    private ActivityClickListener mListener;

    public ActivityTopMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 14-element array. The private
        // constructor then casts each slot by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTopMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per nested binding, which appear as
        // ids 0 and 1 in onFieldChange. The argument order must match the base constructor
        // exactly, because each slot is cast by position.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (com.evtavik.smartrc.databinding.CouponPointBottomNotiBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.evtavik.smartrc.databinding.TopMenuContainerBinding) bindings[3]
            );
        this.collapsingToolbar.setTag(null);
        // Makes this binding the container of the nested one, so a rebind the child requests is
        // routed through this parent.
        setContainedBinding(this.couponPointNoti);
        this.layoutBase.setTag(null);
        this.topButton.setTag(null);
        setContainedBinding(this.topContainer);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the initial flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. It is assigned rather than ORed, which drops
                // other pending bits. That is harmless because 0x8 alone passes the 0xc test in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings are invalidated too, so the included layouts are rebound in the same
        // pass.
        topContainer.invalidateAll();
        couponPointNoti.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first, then asks each nested binding
            // in turn. Any one with work pending makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topContainer.hasPendingBindings()) {
            return true;
        }
        if (couponPointNoti.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 (baseActivity) is accepted. Any other id leaves the binding
        // unchanged and returns false.
        if (22 == variableId) {
            setBaseActivity((BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseActivity(@Nullable BaseActivity BaseActivity) {
        this.baseActivity = BaseActivity;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings pass rewire the top button.
            // notifyPropertyChanged(22) then tells observers of that property, and requestRebind
            // schedules the pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topContainer.setLifecycleOwner(lifecycleOwner);
        couponPointNoti.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the top menu container and 1 is the coupon notice. A true result
        // reports that a rebind is needed, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onTopMenuContainerChanged((com.evtavik.smartrc.databinding.TopMenuContainerBinding) object, fieldId);
            case 1 :
                return onCouponPointBottomNotiChanged((com.evtavik.smartrc.databinding.CouponPointBottomNotiBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopMenuContainerChanged(com.evtavik.smartrc.databinding.TopMenuContainerBinding TopMenuContainer, int fieldId) {
        // Only field id 0 of the child counts. It sets bit 0x1, which is outside the 0xc mask, so
        // the pass only runs the nested bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCouponPointBottomNotiChanged(com.evtavik.smartrc.databinding.CouponPointBottomNotiBinding CouponPointBottomNoti, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock. A change that arrives during
            // the pass then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.smartrc.base.BaseActivity baseActivity = this.baseActivity;
        com.evtavik.smartrc.databinding.ActivityTopMenuBinding.ActivityClickListener javaLangObjectNullBaseActivity = null;

        // 0xc is 0x4 (activity set) plus 0x8 (full invalidate). For example, flags 0x1 from the
        // container alone give 0x1 & 0xc = 0, so the listener is left untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null activity the local listener stays null, so the button is cleared of its
            // click handler below.
            if (baseActivity != null) {
                    // read javaLangObjectNull != baseActivity
                if (mListener == null) {
                    // withActivity returns the same instance for a non-null activity, so mListener
                    // always keeps a single object.
                    mListener = new ActivityClickListener();
                    mListener = mListener.withActivity(baseActivity);
                }
                else {
                    mListener = mListener.withActivity(baseActivity);
                }
                javaLangObjectNullBaseActivity = mListener;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Passing null here removes any earlier click handler from the button.
            this.topButton.setOnClickListener(javaLangObjectNullBaseActivity);
        }
        // The nested bindings run after this binding's own updates, each applying its own pending
        // changes.
        executeBindingsOn(topContainer);
        executeBindingsOn(couponPointNoti);
    }
    // Listener Stub Implementations
    public static class ActivityClickListener implements android.view.View.OnClickListener{
        /**
         * The click target, replaced by each withActivity call.
         */
        private com.evtavik.smartrc.base.BaseActivity value;
        /**
         * Returns null for a null activity, so a caller never receives a listener that has no
         * target.
         */
        public ActivityClickListener withActivity(com.evtavik.smartrc.base.BaseActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's top-button handler.
            this.value.onTopButtonClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topContainer
        flag 1 (0x2L): couponPointNoti
        flag 2 (0x4L): baseActivity
        flag 3 (0x8L): null
    flag mapping end*/
}
