/*
 * Concrete binding with ProfileItemBinding3 as parent, built from an eighteen-slot map: slot 0 is
 * the root kept in mboundView0, and slots 1 to 17 go to the parent constructor in order, slot 9 as
 * a LinearLayout and the rest as plain Views. With both lookup tables null, mapBindings finds
 * every view from its layout tag. No variables or observable fields exist, so the binding only
 * moves mDirtyFlags between set, after invalidateAll, and clear, after executeBindings.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewProfileBindingSw600dpImpl extends ProfileItemBinding3 {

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
  private long mDirtyFlags = -1;

  public ViewProfileBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the root plus seventeen views; the count must cover index 17 or the last cast falls
    // outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ViewProfileBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match the parent's parameter list; because sixteen of these are typed as
    // View, a misordered slot still compiles and wires the wrong field.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[17]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tag that each of the seventeen parent-held views carried for mapping.
    this.ivProfileImage.setTag(null);
    this.ivProfileLock.setTag(null);
    this.ivTidIcon.setTag(null);
    this.llAddProfileNameArea.setTag(null);
    this.llProfileNameArea.setTag(null);
    this.rlProfileAddArea.setTag(null);
    this.rlProfileArea.setTag(null);
    this.rlProfileEmptyArea.setTag(null);
    this.rootLayout.setTag(null);
    this.tvProfileAddName.setTag(null);
    this.tvProfileName.setTag(null);
    this.tvUseAddDevice.setTag(null);
    this.tvUseDevice.setTag(null);
    this.tvUseDeviceDummy.setTag(null);
    this.vAddProfileImage.setTag(null);
    this.vProfileDummy.setTag(null);
    this.vProfileEmptyImage.setTag(null);
    setRootTag(root);
    // Called last, once every field is assigned, so the scheduled pass sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
