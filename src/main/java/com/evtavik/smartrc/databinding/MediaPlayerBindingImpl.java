/*
 * Binds a media player layout of thirteen views to a MediaFragment view model. The views include
 * an advertisement view, cover views, a side list, a sliding panel and fragment containers. With
 * no include table or view-id map, mapBindings finds every view by its binding tag. The
 * constructor then clears those tags, stores this binding on the root and invalidates. No
 * expression uses the view model, so executeBindings only clears the flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MediaPlayerBindingImpl extends MediaPlayerLayoutBindingBase {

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
   * Only bit 0x1 is ever set, by invalidateAll; -1 marks all bits dirty before the first pass.
   */
  private long mDirtyFlags = -1;

  public MediaPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the number of slots: the root at 0 and twelve views at 1 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private MediaPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.evtavik.smartrc.media.advertisement.AdvertisementView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (com.evtavik.smartrc.media.sidelist.SideListView) bindings[10]
        , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[12]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.advertisementView.setTag(null);
    this.clipInformView.setTag(null);
    this.coverImageScreen.setTag(null);
    this.coverLayout.setTag(null);
    this.guideline.setTag(null);
    this.insideView.setTag(null);
    this.landscapeSlidingPanel.setTag(null);
    this.mediaArea.setTag(null);
    this.mediaView.setTag(null);
    this.sideListView.setTag(null);
    this.slidingLayout.setTag(null);
    this.synopsisFragmentContainer.setTag(null);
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
    // BR.viewModel is the only accepted id; a value of the wrong type fails the cast.
    if (com.evtavik.smartrc.BR.viewModel == variableId) {
      setViewModel((com.evtavik.smartrc.media.MediaFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the fragment without setting a flag or requesting a rebind, since nothing reads it
   * during binding.
   */
  @Override
  public void setViewModel(@Nullable com.evtavik.smartrc.media.MediaFragment viewModel) {
    this.mViewModel = viewModel;
  }

  /**
   * No observable fields are tracked, matching the local field count of 0 in the constructor.
   */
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
