/*
 * Binds an item layout of three ConstraintLayout containers, two ImageViews and a title TextView,
 * mapped at indexes 1 to 6 with the root at 0. It accepts a single variable, a ForYouViewModel
 * under id 23, whose setter stores it, sets dirty bit 0x1, notifies observers and requests a
 * rebind. executeBindings only clears the flags, so the stored view model does not change any view
 * in this class.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

import com.evtavik.smartrc.R;

public class ForYouChoiceItemBinding extends ForYouChoiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers for mapBindings; the size of 7 passed below covers these six plus the root at
    // slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.choice_container, 1);
    sViewsWithIds.put(R.id.choice_image_container, 2);
    sViewsWithIds.put(R.id.choice_selector, 3);
    sViewsWithIds.put(R.id.choice_adult_image, 4);
    sViewsWithIds.put(R.id.choice_image, 5);
    sViewsWithIds.put(R.id.choice_selector_title, 6);
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public ForYouChoiceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ForYouChoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are passed in slot order 1 to 6, so the three containers come first, then the two
    // images, then the title; each cast must match the layout's widget type.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit; the view model bit 0x1 is added by setViewModel.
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
    // Only variable id 23 is accepted; any other id returns false and stores nothing.
    if (23 == variableId) {
      // The cast throws ClassCastException if the object passed for id 23 is not a
      // ForYouViewModel; null passes through and clears the stored model.
      setViewModel((ForYouViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ForYouViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // OR keeps a pending 0x2 bit, so a model set right after construction leaves the flags at
      // 0x3 until the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without reading them, so hasPendingBindings turns false after each
    // pass while the views stay as the layout left them.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

