/*
 * Binds a subscription detail screen onto the view fields of TicketDetailBinding, without binding
 * any data. The public constructor maps fifteen slots, all located by view id except the root in
 * slot 0. The private constructor passes them to the parent in the parent's own order and fills
 * two of its view arguments with null. executeBindings only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class SubscriptionDetailBinding extends TicketDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Starts at -1 so the binding reports pending work until executeBindings first runs; the
     * constructor's invalidateAll then sets it to 1.
     */
    private long dirtyFlags = -1L;

    public SubscriptionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 is the root, and 1–14 are filled by id from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value, and nothing is stored.
        return true;
    }

    private SubscriptionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot 0–14 is used exactly once. The root in slot 0 goes in fourth position, and the
        // first and last parent views receive null because this layout supplies no view for them.
        super(bindingComponent, root, 0
                , null
                , (View) bindings[3]
                , (View) bindings[5]
                , (View) bindings[0]
                , (View) bindings[11]
                , (View) bindings[10]
                , (View) bindings[14]
                , (View) bindings[13]
                , (View) bindings[6]
                , (View) bindings[9]
                , (View) bindings[2]
                , (View) bindings[1]
                , (View) bindings[7]
                , (View) bindings[12]
                , (View) bindings[4]
                , (View) bindings[8]
                , null
        );
        // Clears a tag left from mapping before setRootTag links the root to this binding.
        this.purchaseContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot numbers here must agree with where each index sits in the super call above; for
        // example, tv_prod_type is slot 1, passed twelfth.
        viewIdMap.put(R.id.tv_prod_type, 1);
        viewIdMap.put(R.id.tv_prod_name, 2);
        viewIdMap.put(R.id.monthly_ticket, 3);
        viewIdMap.put(R.id.tv_selling_price, 4);
        viewIdMap.put(R.id.one_monthly_free_ticket, 5);
        viewIdMap.put(R.id.tv_next_price, 6);
        viewIdMap.put(R.id.tv_product_price, 7);
        viewIdMap.put(R.id.tv_use_period, 8);
        viewIdMap.put(R.id.tv_payment_method, 9);
        viewIdMap.put(R.id.tv_agmt_info_tlile, 10);
        viewIdMap.put(R.id.tv_agmt_info, 11);
        viewIdMap.put(R.id.tv_regist_date, 12);
        viewIdMap.put(R.id.tv_agmt_period_title, 13);
        viewIdMap.put(R.id.tv_agmt_period, 14);

    }
}
