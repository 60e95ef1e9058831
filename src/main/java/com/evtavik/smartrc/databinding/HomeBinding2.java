/*
 * Binds the home screen layout to its views and to an included full-screen loading layout, and has
 * no bindable variables of its own. The public constructor maps the view tree once and hands the
 * typed views to HomeBaseBinding. It then marks the binding dirty so a first bind is scheduled.
 * Invalidation, pending-binding checks and the lifecycle owner are all passed on to the included
 * binding, and a bind pass does nothing except run that binding's own bind.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class HomeBinding2 extends HomeBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized for the six slots that mapBindings fills: slot 0 is the root, and it includes the
        // loading_fullscreen layout into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[]{"loading_fullscreen"}
            , new int[]{1}
            , new int[]{R.layout.loading_fullscreen});
        // Views that are found by id go into slots 2 to 5. The private constructor casts these
        // slots by the same index, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_mark_viewpager, 2);
        sViewsWithIds.put(R.id.home_mark_viewpager_synop, 3);
        sViewsWithIds.put(R.id.home_btn_dev_switch, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }

    public HomeBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 6-element array, indexed by the slot
        // numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the local field count: one observed field, id 0. That field is the included
        // binding, and onFieldChange handles it.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.Button) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.evtavik.smartrc.databinding.LoadingFullscreenBinding) bindings[1]
        );
        this.homeRoot.setTag(null);
        setContainedBinding(this.loadingFullscreen);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Any pending 0x1 is replaced by 0x2 alone,
                // and that still counts as dirty in hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        loadingFullscreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start as all ones, so this is true before the first bind even if
            // invalidateAll has not run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingFullscreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so this returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingFullscreen.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included loadingFullscreen binding. Any other id is ignored and
            // returns false.
            case 0 :
                return onChangeLoadingFullscreen((com.evtavik.smartrc.databinding.LoadingFullscreenBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingFullscreen(com.evtavik.smartrc.databinding.LoadingFullscreenBinding LoadingFullscreen, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets flag 0x1 and reports a change. Every other fieldId returns false
            // and marks nothing dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the included binding runs. A change that arrives during
            // that bind sets a flag again and is picked up on the next pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(loadingFullscreen);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingFullscreen
        flag 1 (0x2L): null
    flag mapping end*/
}
