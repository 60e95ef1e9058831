/*
 * Ties a header layout to a JoinNameHolder. The static table maps two view ids to slots 1 and 2,
 * slot 0 is the ConstraintLayout root, and the private constructor passes all three to the
 * superclass. The holder is only stored; no expression reads it, so executeBindings only clears
 * the dirty flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.adapter.OksusuPurchasedVodAdapter.JoinNameHolder;

public class JoinNameBinding2 extends JoinNameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_join_name_layout, 1);
    sViewsWithIds.put(R.id.tv_oksusu_join_name, 2);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true until the first bind.
   */
  private long mDirtyFlags = -1L;

  public JoinNameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public void setJoinNameHolder(@Nullable JoinNameHolder holder) {
    // No dirty bit or rebind follows, since nothing on screen depends on the holder.
    this.joinItem = holder;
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
    // Only id 7 is accepted; any other id returns false and leaves the holder unchanged.
    if (7 == variableId) {
      setJoinNameHolder((JoinNameHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private JoinNameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (LinearLayout) bindings[1]
      , (TextView) bindings[2]
      );
    // headerLayout has its tag cleared after mapBindings has read it. setRootTag then links the
    // root view to this binding.
    this.headerLayout.setTag(null);
    setRootTag(root);
    // Sets flag 0x2 and requests a rebind, so a binding stays pending until executeBindings runs.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are tracked and no change is ever
    // handled.
    return false;
  }
}
