/*
 * Binds a video thumbnail tile with four views: the root ConstraintLayout in slot 0, plus the
 * thumbnail image, play icon and title text found by id. It takes no variables, and
 * executeBindings only clears the dirty flag, so the views keep whatever other code sets on them.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class VodThumbnailBinding2 extends ThumbnailTitleBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_thumbnail, 1);
    sViewsWithIds.put(R.id.iv_thumbnail_play, 2);
    // These ids fill slots 1 to 3; mapBindings is given 4 slots to include the root.
    sViewsWithIds.put(R.id.tv_title, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All bits are set at start, so the binding reports pending work until the first pass.
   */
  private long dirtyFlags = -1L;

  public VodThumbnailBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
      4, sIncludes, sViewsWithIds));
  }

  private VodThumbnailBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Thumbnail, play icon and title go to the base in slot order 1, 2, 3.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    // The root from slot 0 is kept here and its tag is cleared.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag completes the pass; no view is touched.
      this.dirtyFlags = 0;
    }
  }
}
