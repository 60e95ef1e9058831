/*
 * Binds a menu header layout whose root is a TabletConstraintLayout, with a back image at slot 1
 * and a menu-name view at slot 2. The binding has no variables and no expressions. Construction
 * maps the views, tags the root and schedules one bind, and that bind only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletConstraintLayout;

public class MenuHeaderBinding extends ToolbarMenuBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        includedLayouts = null;
        sparseIncludes = new SparseIntArray();
        sparseIncludes.put(R.id.iv_back, 1);
        sparseIncludes.put(R.id.tv_menu_name, 2);
    }
    // views
    @NonNull
    private final TabletConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public MenuHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is iv_back and 2 is tv_menu_name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIncludes));
    }
    private MenuHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            );
        this.rootLayout = (TabletConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the single flag bit is 0x1. The next executeBindings sets it back to 0, and
                // after that hasPendingBindings reports false.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing, since this binding has no
        // variables to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
