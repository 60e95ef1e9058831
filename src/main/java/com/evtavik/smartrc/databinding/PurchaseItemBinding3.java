/*
 * Binds a purchased-VOD row rooted in a TabletRelativeLayout and carrying the adapter's
 * PurchaseItemHolder as its one variable. mapBindings fills eight slots, the root at 0 and the
 * poster, adult poster, adult badge, title, cost, date and view4 views at 1 to 7; the private
 * constructor forwards those seven to PurchaseItemBinding in its own parameter order. setVariable
 * routes id 7 to setHolder, which stores the holder in mHolder without a rebind, and
 * executeBindings only resets pendingFlags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.adapter.OksusuPurchasedVodAdapter;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class PurchaseItemBinding3 extends PurchaseItemBinding {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the view's index in the bindings array; changing one here without the
        // matching index in the private constructor hands the superclass the wrong view.
        sViewsWithIds.put(R.id.iv_poster, 1);
        sViewsWithIds.put(R.id.iv_adult_poster, 2);
        sViewsWithIds.put(R.id.iv_adult_badge, 3);
        sViewsWithIds.put(R.id.tv_oksusu_purchase_item_title, 4);
        sViewsWithIds.put(R.id.tv_oksusu_purchase_item_cost, 5);
        sViewsWithIds.put(R.id.tv_oksusu_purchase_item_date, 6);
        sViewsWithIds.put(R.id.view4, 7);
    }
    // views
    private final @NonNull
    TabletRelativeLayout tabletRoot;

    // holder

    public void setHolder(@Nullable
                                  OksusuPurchasedVodAdapter.PurchaseItemHolder item) {
        mHolder = item;
    }

    public PurchaseItemBinding3(@Nullable
                                        DataBindingComponent bindingComponent, @NonNull
                                        View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private PurchaseItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go badge (3), adult poster (2), poster (1), cost (5), date (6), title (4),
        // view4 (7); the superclass parameter order, not the slot sequence, decides which field
        // each view fills, and every cast is to View so a swap still compiles.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (View) bindings[2]
                , (View) bindings[1]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[4]
                , (View) bindings[7]
        );
        this.tabletRoot = (TabletRelativeLayout) bindings[0];
        this.tabletRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false; a value of another type for id 7 throws ClassCastException.
        if (7 == variableId) {
            setHolder((OksusuPurchasedVodAdapter.PurchaseItemHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private long pendingFlags = -1;

}
