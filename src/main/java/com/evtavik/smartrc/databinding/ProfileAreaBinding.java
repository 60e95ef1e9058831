/*
 * Binds a profile selection area of four CustomProfileView slots to a ProfileSelectFragment. On
 * each rebind where the view model is set, it gives the four slots click listeners that pass
 * indexes 0 to 3. The view model can be set only through setViewModel, because setVariable rejects
 * every id. Two dirty bits drive the rebind: 0x1 when the view model changes and 0x2 for a full
 * invalidation.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileAreaBinding extends PairingProfileBinding {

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

  public ProfileAreaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots are filled from tagged views only, since there is no id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ProfileAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes to the superclass and is also kept as mboundView0, so both refer to the root.
    // Slot 5 is not passed.
    super(bindingComponent, root, 0
        , (com.evtavik.smartrc.ui.CustomProfileView) bindings[1]
        , (com.evtavik.smartrc.ui.CustomProfileView) bindings[2]
        , (com.evtavik.smartrc.ui.CustomProfileView) bindings[3]
        , (com.evtavik.smartrc.ui.CustomProfileView) bindings[4]
        , (android.view.View) bindings[0]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.profileOne.setTag(null);
    this.profileTwo.setTag(null);
    this.profileThree.setTag(null);
    this.profileFour.setTag(null);
    this.rootView.setTag(null);
    this.profileArea.setTag(null);
    this.bottomInfoView.setTag(null);
    this.subTitleView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidation bit. It is distinct from 0x1 so both can be tested under mask
      // 0x3.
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
    // Rejects all ids, so a generic setVariable call cannot set the view model.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  public void setViewModel(@Nullable com.evtavik.smartrc.pairing.ProfileSelectFragment viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Sets the view-model bit, which executeBindings tests under mask 0x3.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final com.evtavik.smartrc.pairing.ProfileSelectFragment viewModel = mViewModel;
    // Example: after construction the flags are 0x2, and without a view model nothing is attached.
    // After setViewModel they become 0x3, so the listeners are attached. If the view model is
    // null, existing listeners stay unchanged.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      // Each lambda captures the local view model, so a click uses the owner that was current at
      // bind time and passes its fixed slot index 0 to 3.
      this.profileOne.setOnClickListener(v -> viewModel.onClickProfileItem2(v, 0));
      this.profileTwo.setOnClickListener(v -> viewModel.onClickProfileItem2(v, 1));
      this.profileThree.setOnClickListener(v -> viewModel.onClickProfileItem2(v, 2));
      this.profileFour.setOnClickListener(v -> viewModel.onClickProfileItem2(v, 3));
    }
  }
}
