/*
 * Binds the profile registration layout. The included view_zem_my_main_appbar becomes the nested
 * MyHeaderBinding myPrTitle, and thirteen other views found by id fill the ProfileRegisterBinding
 * fields. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * myPrTitle, so the included header stays in step with this binding. The ProfileRegisterViewModel
 * arrives through setVariable or setViewModel and is only stored.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ZemMyProfileRegisterBinding extends ProfileRegisterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The 15 matches the slot count passed to mapBindings: slot 0 is the root, slot 1 is the
    // included header, and slots 2 to 14 are the id-mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // Inside the root (index 0), the include of view_zem_my_main_appbar goes to slot 1 and is
    // bound as its own binding object rather than as a plain view.
    sIncludes.setIncludes(0
      , new String[] {"view_zem_my_main_appbar"}
      , new int[] {1}
      , new int[] {com.evtavik.smartrc.R.layout.view_zem_my_main_appbar});
    // Each id points to a fixed slot, and the constructor's cast order depends on these numbers.
    // For example, R.id.edt_nick at slot 5 is the fourth view passed to super.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evtavik.smartrc.R.id.bottom_layout, 2);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_cancel, 3);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_register, 4);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.edt_nick, 5);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_delete, 6);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.layout_birth, 7);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.layout_character_img, 8);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_birth, 9);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_month, 10);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_nick, 11);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_profile_img, 12);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_year, 13);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.v_divide_line, 14);
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public ZemMyProfileRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ZemMyProfileRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count. The header binding from slot 1 is the eighth argument,
    // between slots 8 and 9, matching the parent constructor's parameter order.
    super(bindingComponent, root, 1
      , (android.view.View) bindings[2]
      , (android.view.View) bindings[3]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[5]
      , (android.view.View) bindings[6]
      , (android.view.View) bindings[7]
      , (android.view.View) bindings[8]
      , (com.evtavik.smartrc.databinding.MyHeaderBinding) bindings[1]
      , (android.view.View) bindings[9]
      , (android.view.View) bindings[10]
      , (android.view.View) bindings[11]
      , (android.view.View) bindings[12]
      , (android.view.View) bindings[13]
      , (android.view.View) bindings[14]
      );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Links myPrTitle to this binding as its container, so the header is treated as part of this
    // binding rather than as a separate one.
    setContainedBinding(this.myPrTitle);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidation value here. The header is invalidated as well, so both
      // bindings are refreshed on the next pass.
      mDirtyFlags = 0x4L;
    }
    myPrTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks this binding's own flags first, then the header's. Pending work in either one makes
    // the whole binding pending.
    return myPrTitle.hasPendingBindings();
  }

  @Override
  public void setViewModel(@Nullable com.evtavik.smartrc.zemkids.my.profile.register.ProfileRegisterViewModel viewModel) {
    // Stores the model only; no dirty bit is set and no rebind is requested.
    this.viewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Matches on BR.viewModel. Any other id returns false, which tells the caller the variable is
    // not part of this layout.
    if (com.evtavik.smartrc.BR.viewModel == variableId) {
      setViewModel((com.evtavik.smartrc.zemkids.my.profile.register.ProfileRegisterViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on to the header binding, so both bindings share one lifecycle.
    myPrTitle.setLifecycleOwner(lifecycleOwner);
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
    // Runs the header's pending bindings after this binding's flags are cleared, so a single pass
    // refreshes both bindings.
    executeBindingsOn(myPrTitle);
  }
}
