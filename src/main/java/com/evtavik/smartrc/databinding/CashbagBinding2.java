/*
 * Connects a card layout to its superclass's view fields. The static table maps twelve view ids to
 * slots 1 to 12 of the array that mapBindings builds, and the private constructor hands those
 * views to the superclass. No variable or expression is bound, so executeBindings only clears the
 * dirty flags and setVariable stores nothing. The public constructor builds the view array that
 * the private one unpacks.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class CashbagBinding2 extends OkcashbagCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 has no entry here; mapBindings leaves it to the tagged root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_cashbag, 1);
    sViewsWithIds.put(R.id.iv_badge, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_point, 4);
    sViewsWithIds.put(R.id.iv_check_point, 5);
    sViewsWithIds.put(R.id.layout_card_num, 6);
    sViewsWithIds.put(R.id.tv_number1, 7);
    sViewsWithIds.put(R.id.tv_number2, 8);
    sViewsWithIds.put(R.id.view_shadow, 9);
    sViewsWithIds.put(R.id.layout_card_empty, 10);
    sViewsWithIds.put(R.id.tv_empty, 11);
    sViewsWithIds.put(R.id.iv_regist, 12);
  }

  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
   * executeBindings. The constructor's invalidateAll then replaces it with 1.
   */
  private long mDirtyFlags = -1L;

  public CashbagBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the array size: root slot 0 plus slots 1 to 12 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to apply, so a rebind only marks the binding clean.
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // The sibling bindings use 0x2, but this one sets bit 0x1. executeBindings ignores the
        // value, so any nonzero flag just marks work as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private CashbagBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (View) bindings[2]
      , (View) bindings[5]
      , (View) bindings[12]
      , (View) bindings[10]
      , (View) bindings[6]
      , (View) bindings[1]
      , (View) bindings[0]
      , (View) bindings[11]
      , (View) bindings[7]
      , (View) bindings[8]
      , (View) bindings[4]
      , (View) bindings[3]
      , (View) bindings[9]
      );
    // Clears the tag the layout set on this view once its slot has been read. setRootTag then ties
    // the root view to this binding object.
    this.cashbagContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing anything, so callers never see a variable rejected.
    return true;
  }
}
