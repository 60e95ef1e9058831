/*
 * Binds a dialog layout with a RelativeLayout root, title, comment and sub-message text views, and
 * left and right buttons, and it has no data variables. The public constructor maps six slots
 * using the static tables. The private constructor hands slots 1 to 5 to DialogButtonsBindingBase
 * and keeps slot 0 as the root. The dirty flag only records whether a pass is pending, and
 * executeBindings clears it.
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

public class TitleCommentDialogBinding extends DialogButtonsBindingBase {
    @Nullable

    private static final SparseIntArray viewIdMap;

    /**
     * Starts with all bits set. invalidateAll in the constructor narrows it to 1.
     */
    private long dirtyFlags = -1;
    @NonNull

    private final RelativeLayout rootLayout;

    public TitleCommentDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // The static tables are declared further down, but they are filled when the class loads,
        // before any instance exists, so they are ready here.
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
            // Returning from inside the lock means the flag is read and the answer is given under
            // the same monitor.
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private TitleCommentDialogBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {

        // The superclass order is left button, right button, comment, sub-message, title, which
        // maps to slots 4, 5, 2, 3 and 1 from the table below.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[1]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding marker once the root is held in rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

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
        // Slot 0 is left to the root. These five ids fill slots 1 to 5 and must match the casts in
        // the private constructor.
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_comment, 2);
        viewIdMap.put(R.id.tv_sub_message, 3);
        viewIdMap.put(R.id.bt_left, 4);
        viewIdMap.put(R.id.bt_right, 5);
    }

}
