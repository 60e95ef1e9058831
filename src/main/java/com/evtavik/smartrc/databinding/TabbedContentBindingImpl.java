/*
 * Concrete binding whose id table maps tb_title, tv_tab_contents and bt_right to slots 1 to 3,
 * with the root view in slot 0. The private constructor casts those slots to a TabLayout, a
 * TextView and a Button and passes them to the TabTitleBinding3 constructor as button, tab strip,
 * text view. Beyond that it tracks one dirty flag: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it without changing any view. setVariable rejects every id.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class TabbedContentBindingImpl extends TabTitleBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_title, 1);
    sViewsWithIds.put(R.id.tv_tab_contents, 2);
    sViewsWithIds.put(R.id.bt_right, 3);
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public TabbedContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree and fills slot 0 with the root and slots 1 to 3 with the views
    // whose ids appear in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TabbedContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    // The root's layout tag is cleared, and setRootTag then stores this binding on the root so a
    // later lookup on that view finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Every variable id is rejected.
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
      // Clearing the flag is all a rebind does here, since no view depends on any variable.
      mDirtyFlags = 0;
    }
  }
}
