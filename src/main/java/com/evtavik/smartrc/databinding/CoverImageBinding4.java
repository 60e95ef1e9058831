/*
 * Concrete binding for the cover-image screen layout that locates its seven views by id and stores
 * the CoverImageScreen given to setScreen. No view is updated from the screen, because
 * executeBindings only resets the dirty mask. setScreen records the change in bit 0x1, announces
 * BR._all so observers re-read every property, and requests a rebind. invalidateAll instead sets
 * 0x2 and runs once from the constructor. setVariable accepts no id, so the screen can only be set
 * through setScreen.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CoverImageBinding4 extends CoverImageBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take array slots 1 to 7 with slot 0 reserved for the root, which is why mapBindings is
    // asked for 8 entries.
    sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_back, 1);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_play, 2);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.btv_only, 3);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.image, 4);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.image_portrait, 5);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_btv_only_msg, 6);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_message, 7);
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public CoverImageBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CoverImageBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order: back, play, container, image, portrait
    // image, then the two text views.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the mask, discarding any 0x1 bit from an earlier setScreen;
      // either way the next pass sees a non-zero mask.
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
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setScreen(@Nullable com.evtavik.smartrc.media.screen.CoverImageScreen Screen) {
    // Stored before the flag is raised, so the rebind scheduled below already sees the new screen.
    this.mScreen = Screen;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.evtavik.smartrc.BR._all);
    super.requestRebind();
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
