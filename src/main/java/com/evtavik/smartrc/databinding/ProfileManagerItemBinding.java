/*
 * Binds the profile manager layout, whose root is a TabletLinearLayout and which hands no child
 * views to the superclass. A ProfileManagerFragment arrives through setVariable with id 7 and is
 * stored by setProfileHolder in mProfileManager; storing it does not request a rebind. The
 * constructor tags the root and calls invalidateAll, and executeBindings then only clears
 * pendingFlags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.zemkids.my.profile.manager.ProfileManagerFragment;

public class ProfileManagerItemBinding extends ZemProfileManagerBinding {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = null;
    // views
    private final @NonNull
    TabletLinearLayout tabletRoot;

    // profile holder

    public void setProfileHolder(@Nullable
                                         ProfileManagerFragment profileManager) {
        mProfileManager = profileManager;
    }

    public ProfileManagerItemBinding(@Nullable
                                             DataBindingComponent bindingComponent, @NonNull
                                             View root) {
        // With a null id map and one slot, mapBindings returns just the root at index 0, which
        // becomes tabletRoot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs
            // after requestRebind.
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ProfileManagerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.tabletRoot = (TabletLinearLayout) bindings[0];
        this.tabletRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false; a value that is not a ProfileManagerFragment makes the cast
        // throw ClassCastException.
        if (7 == variableId) {
            setProfileHolder((ProfileManagerFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private long pendingFlags = -1;

}
