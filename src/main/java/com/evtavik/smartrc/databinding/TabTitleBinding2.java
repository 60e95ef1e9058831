/*
 * Binds a title bar layout with a TabLayout, a text view and a Button, taken from a four-slot
 * mapBindings array whose slot 0 is the root RelativeLayout. No variables are bound: setVariable
 * reports success for any ID without storing anything. executeBindings only clears the dirty flag
 * that invalidateAll sets.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.evtavik.smartrc.R;

public class TabTitleBinding2 extends TabTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Each value is the array slot the view lands in. The super call reads slot 3 first
        // because the superclass lists the Button first.
        viewIdIndex.put(R.id.tb_title, 1);
        viewIdIndex.put(R.id.tv_tab_contents, 2);
        viewIdIndex.put(R.id.bt_right, 3);
    }

    public TabTitleBinding2(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts,
                viewIdIndex));
    }

    private TabTitleBinding2(DataBindingComponent bindingComponent, View root,
                             Object[] views) {
        super(bindingComponent, root, 0, ((Button) views[3]), ((TabLayout) views[1]),
                ((TextView) views[2]));
        dirtyFlags = -1;
        this.rootLayout = ((RelativeLayout) views[0]);
        // Clears the plain tag on the root layout; setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only flag bit, which makes hasPendingBindings return true until the
            // scheduled pass clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every ID, so the result does not tell a caller whether this layout uses
        // the variable.
        boolean variableSet = true;
        return variableSet;
    }
}
