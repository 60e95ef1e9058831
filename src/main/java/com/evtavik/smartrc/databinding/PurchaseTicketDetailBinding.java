/*
 * Locates the eleven views of a purchase-detail layout and passes them to
 * PurchaseDetailBindingBase. The binding holds no variables or expressions, so its dirty flag only
 * records that a rebind was requested, and executeBindings simply clears it.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class PurchaseTicketDetailBinding extends PurchaseDetailBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These ids fill slots 1 to 10. Slot 0 is the root, which is why mapBindings is asked for
        // 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.use_ticket, 1);
        sViewsWithIds.put(R.id.purc_container, 2);
        sViewsWithIds.put(R.id.tv_prod_type, 3);
        sViewsWithIds.put(R.id.tv_prod_name, 4);
        sViewsWithIds.put(R.id.tv_selling_price, 5);
        sViewsWithIds.put(R.id.tv_product_price, 6);
        sViewsWithIds.put(R.id.tv_use_period_d_day, 7);
        sViewsWithIds.put(R.id.tv_payment_method, 8);
        sViewsWithIds.put(R.id.tv_use_period_date, 9);
        sViewsWithIds.put(R.id.tv_regist_date, 10);
    }

    private long mDirtyFlags = -1L;

    public PurchaseTicketDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PurchaseTicketDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observed fields. Views are passed in the base constructor's parameter
        // order, so slot numbers look shuffled: the root comes first, then purc_container (2),
        // tv_payment_method (8) and so on, ending with use_ticket (1).
        super(bindingComponent, root, 0
                , (android.view.View) bindings[0]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[1]
        );
        this.layoutPeriodContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is this binding's only dirty bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing, since the binding holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag only; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
