/*
 * Binds a coupon list row whose root is a TabletLinearLayout. The public constructor has
 * mapBindings locate the root and the flag, title and expiry views, then passes the three child
 * views to BaseCouponItemBinding. setVariable routes variable id 7 to setHolder, which stores the
 * ContentViewHolder in couponItem. No view is written from the holder here, so executeBindings
 * only clears the pending flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.adapter.CouponPointAdapter.ContentViewHolder;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class CouponItemBinding2 extends BaseCouponItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 is the root, so these three ids take slots 1 to 3 and mapBindings is asked for 4
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coupon_flag, 1);
        sViewsWithIds.put(R.id.tv_coupon_title, 2);
        sViewsWithIds.put(R.id.tv_expire_date, 3);
    }

    @NonNull
    private final TabletLinearLayout rootLayout;

    /**
     * Starts at -1 with all bits set, so the binding reports pending work until executeBindings
     * first runs; invalidateAll then replaces it with 2.
     */
    private long dirtyFlags = -1;

    private CouponItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3]);
        rootLayout = (TabletLinearLayout) bindings[0];
        // Clears the tag read during mapping, then setRootTag ties this binding to root.
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public CouponItemBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    public void setHolder(@Nullable ContentViewHolder mHolder) {
        // Only stores the holder; no dirty bit is set and no rebind is requested.
        this.couponItem = mHolder;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves state unchanged and returns false.
        if (7 == variableId) {
            setHolder((ContentViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
