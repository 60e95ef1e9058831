/*
 * Binds the Sw600dpLand search VOD layout to VodItemBinding, with one SearchViewModel variable.
 * mapBindings gathers ten views, and the constructor passes slots 8, 1, 9 and then 2 to 7 to the
 * superclass. It clears binding tags on the root and seven views, then invalidates everything. Two
 * dirty bits are used: 0x1 when setViewModel runs and 0x2 for invalidateAll. Both are guarded by
 * this object's lock. executeBindings sets the mask back to 0.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHolderSearchVodBindingSw600dpLandImpl extends VodItemBinding {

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
   * -1 sets every bit. The constructor's invalidateAll then assigns 0x2.
   */
  private long mDirtyFlags = -1;

  public ViewHolderSearchVodBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root at index 0, and nine views at indices 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewHolderSearchVodBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes slot 8 first, then slot 1, then slot 9, then slots 2 to 7. Each cast
    // must match the view in that slot or it throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[7]);
    this.mboundView0 = (android.view.View) bindings[0];
    // Binding tags are cleared after mapBindings has located each view.
    this.mboundView0.setTag(null);
    this.badge.setTag(null);
    this.image.setTag(null);
    this.imageGradation.setTag(null);
    this.imageRoot.setTag(null);
    this.price.setTag(null);
    this.vodRoot.setTag(null);
    this.vodViewRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only 0x2, the full-rebind bit. A pending 0x1 is dropped because a full rebind
      // includes it.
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
    boolean variableSet = true;
    // Only the viewModel id is handled; any other id returns false. The cast rejects a
    // non-SearchViewModel value but lets null through.
    if (com.evtavik.smartrc.BR.viewModel == variableId) {
      setViewModel((com.evtavik.smartrc.search.viewmodel.SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Saves the model, sets bit 0x1, fires a BR.viewModel change to listeners, and asks for a
   * rebind. For example, a mask of 0 becomes 0x1, and hasPendingBindings returns true until
   * executeBindings runs.
   */
  public void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // OR adds the viewModel bit without clearing a pending 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.evtavik.smartrc.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // One assignment clears both dirty bits.
      mDirtyFlags = 0;
    }
  }
}
