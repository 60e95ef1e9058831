/*
 * Binds the same nine thumb item views as the other thumb menu item binding, for a layout with no
 * binding expressions. The public constructor obtains ten views from mapBindings with the root at
 * index 0. The private constructor casts indexes 1 to 9 into the clRoot through tvTitle fields, in
 * that order. It stores the root as mboundView0, clears all tags and registers the binding on the
 * root. A single mDirtyFlags value, read and written under this object's lock, tells whether a
 * rebind is still pending.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHolderZkMainThumbMenuItemBindingSw600dpLandImpl extends ViewHolderZkMainThumbMenuItemBinding {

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
  /**
   * -1 before the constructor body runs, 1 after invalidateAll, 0 after a rebind.
   */
  private long mDirtyFlags = -1;

  public ViewHolderZkMainThumbMenuItemBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length 10 covers index 0 for the root and indexes 1 to 9 for the children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewHolderZkMainThumbMenuItemBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast types must match the views at each index, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]);
    this.mboundView0 = (android.view.View) bindings[0];
    // Clearing each tag removes the marker that mapBindings used to place the view.
    this.mboundView0.setTag(null);
    this.clRoot.setTag(null);
    this.clThumbnail.setTag(null);
    this.ivCaptionFlag.setTag(null);
    this.ivPpmBadge.setTag(null);
    this.ivThumbnail.setTag(null);
    this.pbBar.setTag(null);
    this.tvDetailTitle.setTag(null);
    this.tvPrice.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Requests the first rebind only after every field and the root tag are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Defers executeBindings to a scheduled rebind instead of running it here.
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
    // Every variable id is rejected.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to the views; the flags are reset so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
