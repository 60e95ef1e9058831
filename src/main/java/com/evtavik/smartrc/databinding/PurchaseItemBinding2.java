/*
 * Concrete PurchaseItemBinding that finds seven views by id and takes the root as a
 * TabletRelativeLayout, then hands the seven views to the superclass in its parameter order. The
 * flag cycle is fixed: the constructor's invalidateAll sets 2 and requests a rebind, and
 * executeBindings clears the flags. setVariable accepts one id and forwards the value to
 * setHolder, which only stores it in mHolder.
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

public class PurchaseItemBinding2 extends PurchaseItemBinding {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Slot numbers tie ids to array positions. iv_poster goes to slot 1, and the constructor
        // passes bindings[1] as the third superclass argument, so it ends up in ivPoster.
        sViewsWithIds.put(R.id.iv_poster, 1);
        sViewsWithIds.put(R.id.iv_adult_poster, 2);
        sViewsWithIds.put(R.id.iv_adult_badge, 3);
        sViewsWithIds.put(R.id.tv_oksusu_purchase_item_title, 4);
        sViewsWithIds.put(R.id.tv_oksusu_purchase_item_cost, 5);
        sViewsWithIds.put(R.id.tv_oksusu_purchase_item_date, 6);
        sViewsWithIds.put(R.id.view4, 7);
    }

    private final @NonNull
    TabletRelativeLayout tabletRoot;

    public void setHolder(@Nullable
                                  OksusuPurchasedVodAdapter.PurchaseItemHolder item) {

        // Only assigns the inherited field. The flags and the rebind schedule are left unchanged.
        mHolder = item;
    }

    public PurchaseItemBinding2(@Nullable
                                        DataBindingComponent bindingComponent, @NonNull
                                        View root) {

        // Eight slots cover the root in slot 0 plus the seven id-mapped views in slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Replaces the current value with 2 so that hasPendingBindings reports work until
            // executeBindings runs.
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

    private PurchaseItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments follow the superclass parameter order, not slot order. Slot 3 (iv_adult_badge)
        // goes first into ivAdultBadge, slot 4 (title) goes sixth, and slot 7 (view4) goes last.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (View) bindings[2]
                , (View) bindings[1]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[4]
                , (View) bindings[7]
        );

        // The cast assumes the view in slot 0 is a TabletRelativeLayout, and any other type throws
        // ClassCastException here.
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

        // When variableId equals 7, the value is cast to PurchaseItemHolder and stored. Every
        // other id returns false without side effects.
        if (7 == variableId) {
            setHolder((OksusuPurchasedVodAdapter.PurchaseItemHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Declared last, but Java runs field initializers after super() returns and before the
     * constructor body. The -1 is therefore written before invalidateAll sets 2, not after.
     */
    private long pendingFlags = -1;

}
