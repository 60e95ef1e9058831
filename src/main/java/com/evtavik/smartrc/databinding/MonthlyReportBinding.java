/*
 * Binds a holder layout whose root contains two included bindings: the empty monthly report in
 * slot 1 and the monthly report in slot 2. This binding has no variables of its own. Invalidation,
 * pending checks and rebinding are all passed to both child bindings, always the empty report
 * first.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MonthlyReportBinding extends MonthlyReportLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: the root plus two includes, both declared inside slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0
      , new String[] {"item_zem_empty_monthly_report", "item_zem_monthly_report"}
      , new int[] {1, 2}
      , new int[] {com.evtavik.smartrc.R.layout.item_zem_empty_monthly_report,
        com.evtavik.smartrc.R.layout.item_zem_monthly_report});
    sViewsWithIds = null;
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public MonthlyReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MonthlyReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.evtavik.smartrc.databinding.EmptyMonthlyReportBinding) bindings[1]
      , (com.evtavik.smartrc.databinding.MonthlyReportBinding2) bindings[2]
      );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Both children are registered with this binding as their container.
    setContainedBinding(this.emptyMonthlyReport);
    setContainedBinding(this.monthlyReport);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    emptyMonthlyReport.invalidateAll();
    monthlyReport.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Short-circuits, so monthlyReport is asked only when emptyMonthlyReport has nothing pending.
    return emptyMonthlyReport.hasPendingBindings() || monthlyReport.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    // Every variable id is rejected with false.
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
    // The local flag is cleared first, then each child runs its own pending bindings in turn.
    executeBindingsOn(emptyMonthlyReport);
    executeBindingsOn(monthlyReport);
  }
}
