/*
 * Concrete binding for a profile-manager list screen whose root is a TabletLinearLayout holding an
 * included header layout and a recycler view. The public constructor maps the view tree into a
 * three-slot array. The private constructor unpacks that array into the superclass fields,
 * registers the header as a contained binding and schedules a first rebind. Dirty state lives in
 * mDirtyFlags under the instance lock. invalidateAll and hasPendingBindings both cascade to the
 * header, and executeBindings only clears the flags before running the header's pending bindings.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;

public class MyPmListBinding extends MyPmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the included appbar at 1 and the recycler at 2. setIncludes
        // attaches the include to the view at index 0 and places its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_zem_my_main_appbar"},
            new int[] {1},
            new int[] {R.layout.view_zem_my_main_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_pm_list_recycler, 2);
    }
    // views
    @NonNull
    private final com.evtavik.smartrc.ui.TabletLinearLayout mboundView0;

    public MyPmListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyPmListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included header is observed as local field 0, so its changes
        // arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (MyHeaderBinding) bindings[1]
            );
        this.mboundView0 = (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the header as contained in this binding, so the header's rebind requests are
        // routed through this one.
        setContainedBinding(this.pmTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, while a header change raises 0x1 instead.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated as well, so its views are rebound when this binding's
        // executeBindings calls executeBindingsOn.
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
        // Checked outside the lock: pending work in the header alone is enough to report true.
        if (pmTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 32 is accepted; any other id returns false. A value that is not a
        // ProfileManagerFragment throws ClassCastException, while null passes.
        if (32 == variableId) {
            setProfileManager((com.evtavik.smartrc.zemkids.my.profile.manager.ProfileManagerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileManager(@Nullable com.evtavik.smartrc.zemkids.my.profile.manager.ProfileManagerFragment ProfileManager) {
        // Only stores the reference, with no dirty bit and no rebind request, so setting it alone
        // never triggers executeBindings.
        this.mProfileManager = ProfileManager;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes LiveData under the same lifecycle as this
        // binding.
        pmTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePmTitle((MyHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePmTitle(MyHeaderBinding PmTitle, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the header dirty; any other property id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so after clearing its flags it only runs the
        // header's pending bindings.
        executeBindingsOn(pmTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
