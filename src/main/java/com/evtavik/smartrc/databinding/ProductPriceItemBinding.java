/*
 * Binds a product price card with an image, a price text and a badge inside a ConstraintLayout
 * root, using the view fields of ImageCardBaseBinding. The public constructor maps the tree into
 * four slots. The private constructor passes all four to the parent, with slot 0 serving as both
 * the card container and the root. No data is bound, so executeBindings only clears the dirty
 * flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ProductPriceItemBinding extends ImageCardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Created at declaration; static initializers run in source order, so the map exists before
     * the static block below fills it.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();


    /**
     * Starts with every bit set, so the binding is pending until the constructor's invalidateAll
     * sets it to 1 and executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public ProductPriceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, and 1–3 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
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
        // Returns true for any id and value, yet keeps nothing.
        return true;
    }

    private ProductPriceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is also the first view the parent stores, which is why its tag is
        // cleared through view0 below.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.view0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    static {
        // Slot numbers must match the casts above: 1 and 3 are ImageViews, and 2 is the price
        // TextView.
        viewIdMap.put(R.id.iv_image, 1);
        viewIdMap.put(R.id.tv_price, 2);
        viewIdMap.put(R.id.iv_ppm_badge, 3);

    }
}
