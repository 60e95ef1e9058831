/*
 * Binds the purchase-list item layout. The public constructor has the data binding library collect
 * the root and eight id'd views into a nine-slot array. The private constructor hands those views
 * to PurchaseItemBinding4, tags the root with this binding and marks it dirty. The only variable
 * is a PurchaseViewHolder, set through setVariable or setHolder. executeBindings writes nothing to
 * the views and only clears dirtyFlags.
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

public class PurchaseItemBindingImpl extends PurchaseItemBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray idIndexMap;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until executeBindings runs
     * once.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        // The values 1 to 8 are indexes into the array that mapBindings returns; slot 0 holds the
        // root layout, which is why 9 is passed as the array size.
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.iv_poster, 1);
        idIndexMap.put(R.id.iv_adult, 2);
        idIndexMap.put(R.id.iv_badge, 3);
        idIndexMap.put(R.id.tv_oksusu_badge, 4);
        idIndexMap.put(R.id.tv_purchase_item_title, 5);
        idIndexMap.put(R.id.tv_purchase_item_cost, 6);
        idIndexMap.put(R.id.tv_purchase_item_date, 7);
        idIndexMap.put(R.id.view4, 8);
    }

    public PurchaseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, idIndexMap));
    }

    /**
     * Only stores the holder in the inherited field; no dirty bit is set and no rebind is
     * requested.
     */
    public void setHolder(@Nullable PurchaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variables) {
        boolean variable = true;
        // Only variable id 7 is accepted; any other id returns false, which tells the caller this
        // binding has no such variable.
        if (7 == variableId) {
            setHolder((PurchaseViewHolder) variables);
        } else {
            variable = false;
        }
        return variable;
    }

    private PurchaseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[]bindings) {
        // Slots are passed in the name order of their ids, from iv_adult (slot 2) to view4 (slot
        // 8), so swapping two arguments would hand a view to a different superclass parameter.
        super(bindingComponent, root, 0,
                (View) bindings[2],
                (View) bindings[3],
                (View) bindings[1],
                (View) bindings[4],
                (View) bindings[6],
                (View) bindings[7],
                (View) bindings[5],
                (View) bindings[8]);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the layout left for mapBindings, so setRootTag can then store this
        // binding on the root for lookup from the view.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
