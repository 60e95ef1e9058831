/*
 * Binds a profile list item layout to ItemZemProfileBinding with no data variables. Nine layout
 * ids are mapped to array slots 1–9, the resolved views are passed on as plain View references,
 * and slot 0 is the root. A one-bit dirty flag tracks whether a binding pass is pending, but
 * executeBindings only clears it, and setVariable accepts no id.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileManagerItemBinding2 extends ItemZemProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers decide which argument of ItemZemProfileBinding's constructor each view becomes;
    // changing a slot shifts that view into another field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_badge, 1);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_modify, 2);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_profile, 3);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.profile_bg, 4);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.split_view, 5);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_age, 6);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_gender, 7);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_name, 8);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.view_character_bg, 9);
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public ProfileManagerItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root in slot 0 and the nine ids in slots 1–9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ProfileManagerItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.view.View) bindings[1]
      , (android.view.View) bindings[2]
      , (android.view.View) bindings[3]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[5]
      , (android.view.View) bindings[6]
      , (android.view.View) bindings[7]
      , (android.view.View) bindings[8]
      , (android.view.View) bindings[9]);
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the root-slot view's tag before setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 1 and queues the first pass.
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
    // Always ends false, so every variable id is reported as unknown.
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
      // There is nothing to bind, so a pass only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }
}
