/*
 * Provides the Sw600dp concrete binding for the series-header layout. mapBindings gathers eight
 * views. The private constructor casts slots 1 to 7 into the superclass fields, clears the binding
 * tags on the root and on every field, and calls invalidateAll. One dirty bitmask, guarded by this
 * object's lock, tracks pending rebinds. executeBindings only clears it, so hasPendingBindings is
 * false after the first pass.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHolderSeriesHeaderItemBindingSw600dpImpl extends ViewHolderSeriesHeaderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.view.View mboundView0;
  /**
   * -1 has every bit set. It becomes 0x1 in the constructor and 0 after executeBindings.
   */
  private long mDirtyFlags = -1;

  public ViewHolderSeriesHeaderItemBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: index 0 is the root, 1 is the Button, 2 and 3 are RadioButtons, 4 is the
    // RadioGroup, 5 is a plain View, and 6 and 7 are TextViews.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewHolderSeriesHeaderItemBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot types must match the superclass parameters in order, or the cast throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioGroup) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]);
    this.mboundView0 = (android.view.View) bindings[0];
    // Binding tags are cleared after mapBindings has used them to find the views.
    this.mboundView0.setTag(null);
    this.btnSeason.setTag(null);
    this.rbAsc.setTag(null);
    this.rbDesc.setTag(null);
    this.rgSort.setTag(null);
    this.seasonVisibility.setTag(null);
    this.tvSeasonName.setTag(null);
    this.tvSeriesCount.setTag(null);
    // Makes the binding retrievable from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 marks the whole binding dirty. The rebind is scheduled outside the lock.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // No variable id is recognised, so the method returns false.
    variableSet = false;
    return variableSet;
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
