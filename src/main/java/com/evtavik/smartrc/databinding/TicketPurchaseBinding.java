/*
 * Binds a ticket purchase-detail screen: a RelativeLayout root and sixteen id-mapped views
 * covering product type, name and prices, use period, payment method and agreement details. The
 * constructor maps seventeen slots, passes them to the superclass in its parameter order and marks
 * itself dirty. There are no variables or listeners, so executeBindings only clears the dirty
 * flag.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class TicketPurchaseBinding extends TicketDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 16; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.use_ticket, 1);
        sViewsWithIds.put(R.id.purc_container, 2);
        sViewsWithIds.put(R.id.tv_prod_type, 3);
        sViewsWithIds.put(R.id.tv_prod_name, 4);
        sViewsWithIds.put(R.id.monthly_ticket, 5);
        sViewsWithIds.put(R.id.tv_selling_price, 6);
        sViewsWithIds.put(R.id.one_monthly_free_ticket, 7);
        sViewsWithIds.put(R.id.tv_next_price, 8);
        sViewsWithIds.put(R.id.tv_product_price, 9);
        sViewsWithIds.put(R.id.tv_use_period, 10);
        sViewsWithIds.put(R.id.tv_payment_method, 11);
        sViewsWithIds.put(R.id.tv_agmt_info_tlile, 12);
        sViewsWithIds.put(R.id.tv_agmt_info, 13);
        sViewsWithIds.put(R.id.tv_regist_date, 14);
        sViewsWithIds.put(R.id.tv_agmt_period_title, 15);
        sViewsWithIds.put(R.id.tv_agmt_period, 16);
    }

    public TicketPurchaseBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TicketPurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: the first is slot 0 cast to RelativeLayout
        // and the last is slot 1 (use_ticket) cast to LinearLayout. A layout with other view types
        // in those slots throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.view0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until executeBindings zeroes the flags.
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
        // Every id and value is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
