/*
 * Binds a TabletLinearLayout-rooted screen to ChildManagementBinding, mapping the root and one
 * child found by id. A ZemMyChildManagement can be supplied as variable 29. The setter only stores
 * the reference without setting dirty bits, and executeBindings evaluates nothing. After the first
 * scheduled pass, hasPendingBindings returns false until invalidateAll runs again.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.zemkids.my.childmanagement.ZemMyChildManagement;

public class ChildManageBinding extends ChildManagementBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();

    // Slot 1 is rv_child_manage, passed to the parent as rvChildManage; slot 0 is the root.
    sViewsWithIds.put(R.id.rv_child_manage, 1);
  }

  @NonNull
  private final TabletLinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ChildManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-slot array from the root, which the private constructor below
    // unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public void setChildManagement(@Nullable ZemMyChildManagement zemMyChildManage) {
    this.childManagement = zemMyChildManage;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;

    // Only id 29 is handled. The cast throws ClassCastException if the value is not a
    // ZemMyChildManagement, and null is stored as it is.
    if (29 == variableId) {
      setChildManagement((ZemMyChildManagement) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private ChildManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (View) bindings[1]
      );
    this.rootLayout = (TabletLinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
