/*
 * Binding for a layout holding an ad view, a control panel container and brightness and volume
 * gesture displays. It supplies those four views to PlayerOverlayBinding2 and keeps the root as
 * mboundView0. It declares no variables, so setVariable rejects every id and executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.nads.android.sdk.OneAdView;
import com.evtavik.smartrc.R;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.BrightnessAdjustDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.VolumeAdjustDisplay;

public class AdvertisementControlBinding extends PlayerOverlayBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 4 of the 5-entry bindings array; slot 0 is the tagged root.
    sViewsWithIds.put(R.id.one_ad_view, 1);
    sViewsWithIds.put(R.id.control_panel_container, 2);
    sViewsWithIds.put(R.id.brightness_adjust_display, 3);
    sViewsWithIds.put(R.id.volume_adjust_display, 4);
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public AdvertisementControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AdvertisementControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BrightnessAdjustDisplay) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (OneAdView) bindings[1]
        , (VolumeAdjustDisplay) bindings[4]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the root's layout tag and stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This single bit only keeps hasPendingBindings true until the next executeBindings; no view
      // depends on it.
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
    // Always false: this layout has no variables, whatever id is passed.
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
