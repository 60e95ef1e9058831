/*
 * Binds a dialog layout with a RelativeLayout root to the five views held by
 * DialogButtonsBindingBase, found by id through viewIdMap. It declares no variables and observes
 * nothing, so its binding cycle only sets and clears dirtyFlags.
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

public class PopupMessageBinding extends DialogButtonsBindingBase {
    @Nullable

    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;
    @NonNull

    private final RelativeLayout rootLayout;

    /**
     * Asks for 6 slots: the root at 0 plus the five ids mapped in the static block.
     */
    public PopupMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, since there are no variables to track.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private PopupMessageBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bt_left sits in slot 4
        // and goes first, while tv_title sits in slot 1 and goes last.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[1]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every variable id without storing anything, so any setVariable call reports
     * success with no effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_comment, 2);
        viewIdMap.put(R.id.tv_sub_message, 3);
        viewIdMap.put(R.id.bt_left, 4);
        viewIdMap.put(R.id.bt_right, 5);
    }

}
