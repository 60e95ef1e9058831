/*
 * Binds a tab layout that reads no data variables. The constructor finds the root and three child
 * views through the id map, passes the children to the parent binding in an order that differs
 * from their slots, and queues one rebind. Each binding pass only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class PaymentTabBinding2 extends PaymentTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 0 is the root, so 3 ids plus the root give the 4 slots the constructor requests.
        viewIdMap.put(R.id.v_left, 1);
        viewIdMap.put(R.id.tv_payment_tab_header, 2);
        viewIdMap.put(R.id.v_right, 3);
    }

    @NonNull
    private final TabletLinearLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public PaymentTabBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
            return;
        }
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and stores nothing, because no binding here reads
        // a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private PaymentTabBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is not the slot order: slot 2 (tv_payment_tab_header) comes first,
        // then slot 1 (v_left) and slot 3 (v_right).
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[3]
        );
        // The root must be a TabletLinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (TabletLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
