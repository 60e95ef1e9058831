/*
 * Binds a layout whose root includes view_zem_my_month_report_appbar as the nested
 * ZemMyMonthReportBinding appBar, plus a TabLayout found by tag in slot 2. It has no variables.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each act on the single
 * 0x1 flag or on the superclass, and then forward to appBar.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ZemMyReportActivityBinding extends ZemMyReportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root, 1 is the included month-report app bar, and 2 is the tab layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"view_zem_my_month_report_appbar"},
        new int[] {1},
        new int[] {com.evtavik.smartrc.R.layout.view_zem_my_month_report_appbar});
    sViewsWithIds = null;
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public ZemMyReportActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ZemMyReportActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The included binding in slot 1 and the TabLayout in slot 2 are cast in the order of the
    // parent constructor's parameters.
    super(bindingComponent, root, 0
        , (com.evtavik.smartrc.databinding.ZemMyMonthReportBinding) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // appBar is a binding rather than a view, so it is registered as a contained binding instead
    // of having its tag cleared.
    setContainedBinding(this.appBar);
    this.tabLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The nested app bar is invalidated together with this binding, so a full invalidation
    // refreshes both.
    appBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the nested app bar alone is enough to report true.
    if (appBar.hasPendingBindings()) {
      return true;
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
    // This binding has nothing of its own to apply, so the pass only clears its flag and runs the
    // app bar's pending bindings.
    executeBindingsOn(appBar);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the nested app bar the same lifecycle owner as this binding.
    appBar.setLifecycleOwner(lifecycleOwner);
  }
}
