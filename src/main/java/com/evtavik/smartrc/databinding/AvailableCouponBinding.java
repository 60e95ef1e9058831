/*
 * Binding for a coupon list header layout that extends CouponListBinding. It passes five id-mapped
 * views to the base, keeps the root as mboundView0 and accepts one variable, a
 * CouponPointAdapter.HeaderViewHolder stored in item. Setting item marks a dirty bit, notifies
 * observers of property 9 and requests a rebind. However, executeBindings only clears the flags,
 * so no view is updated from the holder.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtavik.smartrc.my.adapter.CouponPointAdapter;

import com.evtavik.smartrc.R;

public class AvailableCouponBinding extends CouponListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 1 to 5 of the 6-entry bindings array; slot 0 is the tagged root.
    sViewsWithIds.put(R.id.ll_sort, 1);
    sViewsWithIds.put(R.id.tv_add_coupon, 2);
    sViewsWithIds.put(R.id.tv_available_coupon, 3);
    sViewsWithIds.put(R.id.tv_available_coupon_cnt, 4);
    sViewsWithIds.put(R.id.tv_sort, 5);
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public AvailableCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AvailableCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full rebind, and bit 0x1, set by setItem, marks a new holder.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 9 routes to setItem, which throws ClassCastException for a non-null object of another
    // type; any other id returns false.
    if (9 == variableId) {
      setItem((CouponPointAdapter.HeaderViewHolder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable CouponPointAdapter.HeaderViewHolder item) {
    this.item = item;
    synchronized(this) {
      // Marks the item bit, so hasPendingBindings reports true until the next executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

