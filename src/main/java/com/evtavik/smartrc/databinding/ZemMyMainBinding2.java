/*
 * Binds a profile manager screen made of an included app bar and a list view under a LinearLayout
 * root. The included layout becomes a MyHeaderBinding in slot 1, the list comes from the id table
 * in slot 2, and the root stays in mRoot. The header is registered as a contained binding and
 * watched as local field 0. Its changes, invalidation, pending state and lifecycle owner therefore
 * all pass through this binding, and executeBindings clears this binding's flags and then runs the
 * header's own pending bindings.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.my.profile.manager.ProfileManagerFragment;

public class ZemMyMainBinding2 extends MyPmBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Records that the view in slot 0 holds one include, the view_zem_my_main_appbar layout,
        // bound into slot 1 as its own binding object.
        sIncludes.setIncludes(0, 
            new String[] {"view_zem_my_main_appbar"},
            new int[] {1},
            new int[] {R.layout.view_zem_my_main_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_pm_list_recycler, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mRoot;
    private long mDirtyFlags = -1;

    public ZemMyMainBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ZemMyMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local fields this binding observes; field 0 is the header,
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (com.evtavik.smartrc.databinding.MyHeaderBinding) bindings[1]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        getRoot().setTag(null);
        // Links the header to this binding so the header's rebinds run as part of this binding's
        // pass.
        setContainedBinding(this.pmTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit and sits above the header bit 0x1; the header
                // is invalidated as well, so both re-run.
                mDirtyFlags = 0x4L;
        }
        pmTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are clear.
        if (pmTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setProfileManager((com.evtavik.smartrc.zemkids.my.profile.manager.ProfileManagerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileManager(@Nullable ProfileManagerFragment ZemMyProfileManager) {
        // Stored only; no flag is set and no rebind is requested.
        this.mProfileManager = ZemMyProfileManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; a change to any other local field returns false and
        // requests nothing.
        switch (localFieldId) {
            case 0 :
                return onMyPmTitleChanged((com.evtavik.smartrc.databinding.MyHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onMyPmTitleChanged(MyHeaderBinding MyPmTitle, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the header bit 0x1; any other id returns false, so no rebind is
            // requested for it.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the header uses the same lifecycle owner as this binding.
        pmTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the header's pending work is done in the same pass
        // as this binding's.
        executeBindingsOn(pmTitle);
    }
}
