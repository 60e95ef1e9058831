/*
 * Binds the views of a layout to the fields of VodItemBinding, the type it extends. The static
 * table assigns eight view ids to slots 1 to 7 and 9 of a ten-slot array. The public constructor
 * has mapBindings fill that array, and the private one casts each slot to its widget type and
 * passes them up in the super constructor's order, with slot 0, the root, going in as a
 * ConstraintLayout. setViewModel stores its argument. mDirtyFlags goes from -1 to 0x1 at
 * construction and to 0 when executeBindings runs, which writes nothing to the views.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHolderZkSearchVodBindingImpl extends VodItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slot indices; for example R.id.price lands in bindings[7]
    // and reaches the super constructor as a TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evtavik.smartrc.R.id.adult, 1);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.badge, 2);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.coming_soon, 3);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.image, 4);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.image_gradation, 5);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.image_root, 6);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.price, 7);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.vod_view_root, 9);
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public ViewHolderZkSearchVodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 sizes the array so the highest slot used, 9, fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewHolderZkSearchVodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[9]);
    this.mboundView0 = (android.view.View) bindings[0];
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
  public void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel) {
    // Assigns the field only; mDirtyFlags is left as is and no rebind is requested.
    this.viewModel = viewModel;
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
