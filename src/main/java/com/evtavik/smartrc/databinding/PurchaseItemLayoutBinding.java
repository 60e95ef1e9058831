/*
 * Concrete PurchaseItemBinding4 that maps eight id-located views into the superclass fields and
 * keeps slot 0 as its own RelativeLayout root. Construction runs mapBindings, clears the root's
 * tag, records the binding on the root and calls invalidateAll, which sets the flags to 0x2 and
 * schedules a rebind. executeBindings clears the flags without writing to views. setVariable
 * forwards one id to setHolder, which stores a ClosedPurchaseAdapter.PurchaseViewHolder.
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
import com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter.PurchaseViewHolder;

public class PurchaseItemLayoutBinding extends PurchaseItemBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray idIndexMap;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so that pending work is reported before the first executeBindings, even after
     * invalidateAll lowers it to 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;

        idIndexMap = new SparseIntArray();
        // Ids map to slots 1 to 8, from iv_poster to view4. The constructor reorders these slots
        // to match the superclass parameters.
        idIndexMap.put(R.id.iv_poster, 1);
        idIndexMap.put(R.id.iv_adult, 2);
        idIndexMap.put(R.id.iv_badge, 3);
        idIndexMap.put(R.id.tv_oksusu_badge, 4);
        idIndexMap.put(R.id.tv_purchase_item_title, 5);
        idIndexMap.put(R.id.tv_purchase_item_cost, 6);
        idIndexMap.put(R.id.tv_purchase_item_date, 7);
        idIndexMap.put(R.id.view4, 8);
    }

    public PurchaseItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Nine slots cover the root in slot 0 plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, idIndexMap));
    }

    public void setHolder(@Nullable PurchaseViewHolder holder) {
        // Assigns the inherited holder field directly. It neither changes dirtyFlags nor requests
        // a rebind.
        this.holder = holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the instance lock that invalidateAll also uses for the same field.
            dirtyFlags = 0;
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
            // Overwrites any previous value, so exactly 0x2 is pending when the rebind request
            // goes out.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variables) {
        boolean variable = true;

        // When variableId equals 7, the value is cast to PurchaseViewHolder and stored. Any other
        // id returns false.
        if (7 == variableId) {
            setHolder((PurchaseViewHolder) variables);
        } else {
            variable = false;
        }
        return variable;
    }

    private PurchaseItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[]bindings) {
        // Slot order differs from parameter order. iv_adult in slot 2 goes first into ivAdult,
        // iv_poster in slot 1 goes third into ivPoster, and tv_purchase_item_title in slot 5 goes
        // seventh into tvPurchaseItemTitle.
        super(bindingComponent, root, 0,
                (View) bindings[2],
                (View) bindings[3],
                (View) bindings[1],
                (View) bindings[4],
                (View) bindings[6],
                (View) bindings[7],
                (View) bindings[5],
                (View) bindings[8]);

        // Slot 0 must be a RelativeLayout or this cast throws ClassCastException.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // Called last, so the dirty flags and the rebind request are set only once every view
        // field is assigned.
        invalidateAll();
    }

}
