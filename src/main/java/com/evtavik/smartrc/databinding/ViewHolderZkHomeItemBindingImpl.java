/*
 * Connects the tagged views of the layout declared by ViewHolderZkHomeItemBinding to that class's
 * fields. mapBindings fills a six-slot array; slot 0 is the root, and the constructor stores it
 * both as clRoot in the base class and as mboundView0 here. Slots 2 to 5 supply the other four
 * views. After tags are cleared and the binding registers on the root, invalidateAll requests a
 * rebind. executeBindings then only clears the dirty flag, because no expressions are bound.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHolderZkHomeItemBindingImpl extends ViewHolderZkHomeItemBinding {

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

  public ViewHolderZkHomeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewHolderZkHomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is passed as clRoot, so clRoot and mboundView0 refer to the same root view, which
    // makes it a ConstraintLayout.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Repeats the tag clear on the same view already cleared through mboundView0, with the same
    // result.
    this.clRoot.setTag(null);
    this.ivImage.setTag(null);
    this.llFrame.setTag(null);
    this.rlLayout.setTag(null);
    this.tvMenuName.setTag(null);
    // Registers this binding on the root view so that later lookups for that view return it.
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
