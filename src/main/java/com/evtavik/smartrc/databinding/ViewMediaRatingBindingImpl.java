/*
 * Maps a layout into 23 slots. The root is at slot 0, and 22 views go to the MediaRatingBinding
 * fields: ten plain views, one FrameLayout and eleven TextViews. The constructor clears each
 * mapped view's tag, records the binding on the root and calls invalidateAll. There are no
 * variables or observed fields, so a rebind pass only resets the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewMediaRatingBindingImpl extends MediaRatingBinding {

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
   * -1 sets every bit, so the binding reads as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public ViewMediaRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 23 is slot 0 for the root plus the 22 views passed to the super call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ViewMediaRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must match the superclass constructor. Slot 2 is the only FrameLayout and slots 11
    // to 21 are TextViews. An index shifted among views of the same type does not fail the cast,
    // but it puts the wrong view in a field.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.view.View) bindings[22]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.bg.setTag(null);
    this.body.setTag(null);
    this.lv1Subject.setTag(null);
    this.lv2Sexuality.setTag(null);
    this.lv3Violence.setTag(null);
    this.lv4Script.setTag(null);
    this.lv5Horror.setTag(null);
    this.lv6Drug.setTag(null);
    this.lv7RiskOfCopycat.setTag(null);
    this.noticeHeader.setTag(null);
    this.tvBroadcastDate.setTag(null);
    this.tvClassNumber.setTag(null);
    this.tvLv1Subject.setTag(null);
    this.tvLv2Sexuality.setTag(null);
    this.tvLv3Violence.setTag(null);
    this.tvLv4Script.setTag(null);
    this.tvLv5Horror.setTag(null);
    this.tvLv6Drug.setTag(null);
    this.tvLv7RiskOfCopycat.setTag(null);
    this.tvNotice.setTag(null);
    this.tvProduction.setTag(null);
    this.watchLevel.setTag(null);
    // Records this binding on the root once all 23 mapped views have had their tags cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single dirty bit. executeBindings resets it without updating any view.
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
    // Returns false for every id, since no variable is declared.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this binding never reacts to a field change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
