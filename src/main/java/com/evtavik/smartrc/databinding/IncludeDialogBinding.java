/*
 * Binds the dialog message layout to DialogMessageBinding2 and casts each mapped view to its
 * Tablet widget type: two TabletButtons, a TabletLinearLayout button container and four
 * TabletTextViews. The RelativeLayout root is kept in its own field, since slot 0 is not passed to
 * the superclass. The layout has no variables, so a rebind only resets the dirty flag.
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
import com.evtavik.smartrc.ui.TabletButton;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletTextView;

public class IncludeDialogBinding extends DialogMessageBinding2  {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.tv_accent_message, 3);
        sViewsWithIds.put(R.id.tv_sub_message, 4);
        sViewsWithIds.put(R.id.buttons_container, 5);
        sViewsWithIds.put(R.id.btn_left, 6);
        sViewsWithIds.put(R.id.btn_right, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // status bits
    private long mDirtyFlags = -1L;
    public IncludeDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root plus the seven ids mapped above; a view whose type differs from
        // its cast below fails construction with a ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncludeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TabletButton) bindings[6]
                , (TabletButton) bindings[7]
                , (TabletLinearLayout) bindings[5]
                , (TabletTextView) bindings[3]
                , (TabletTextView) bindings[2]
                , (TabletTextView) bindings[4]
                , (TabletTextView) bindings[1]
                );
        // Slot 0 is the root; its tag is cleared so that setRootTag can place this binding on the
        // root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks everything dirty; requestRebind then schedules
                // executeBindings, which clears the bit.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing anything.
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
            mDirtyFlags = 0;
        }
    }
}
