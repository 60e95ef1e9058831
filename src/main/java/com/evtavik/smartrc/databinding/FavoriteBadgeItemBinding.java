/*
 * Binds a favorite item layout that holds no data variables. The constructor maps five slots and
 * passes four id-mapped views and the root ConstraintLayout to the FavoriteItemBinding superclass.
 * The rebind it requests only clears the dirty flags, so after that pass hasPendingBindings
 * returns false.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class FavoriteBadgeItemBinding extends FavoriteItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Ids map to slots 1 to 4, and slot 0 is the root, which gives the array size 5 used
        // below.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.iv_favorite_poster, 1);
        sViewIds.put(R.id.iv_adult, 2);
        sViewIds.put(R.id.iv_favorite_badge, 3);
        sViewIds.put(R.id.iv_favorite_star, 4);
    }
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public FavoriteBadgeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private FavoriteBadgeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order 2, 3, 1, 4, 0, which must match the superclass parameter order;
        // mainView is a superclass field set by this call.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used here; any non-zero value means a pass is pending.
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
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags under the lock is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
