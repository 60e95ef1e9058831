/*
 * Abstract binding base for a player overlay that holds brightness and volume gesture displays, a
 * control panel container and a OneAdView, together with a bindable AdvertisementView for
 * subclasses to set.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.nads.android.sdk.OneAdView;
import com.evtavik.smartrc.media.advertisement.AdvertisementView;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.BrightnessAdjustDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.VolumeAdjustDisplay;

public abstract class PlayerOverlayBinding2 extends ViewDataBinding {

  @Bindable
  protected AdvertisementView mAdvertisement;


  @NonNull
  public final BrightnessAdjustDisplay brightnessAdjustDisplay;

  @NonNull
  public final ConstraintLayout controlPanelContainer;

  @NonNull
  public final OneAdView oneAdView;

  @NonNull
  public final VolumeAdjustDisplay volumeAdjustDisplay;

  /**
   * Stores the views a subclass mapped from the layout, after the superclass has the component,
   * root and field count.
   */
  protected PlayerOverlayBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BrightnessAdjustDisplay brightnessAdjustDisplay, ConstraintLayout controlPanelContainer,
      OneAdView oneAdView, VolumeAdjustDisplay volumeAdjustDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessAdjustDisplay = brightnessAdjustDisplay;
    this.controlPanelContainer = controlPanelContainer;
    this.oneAdView = oneAdView;
    this.volumeAdjustDisplay = volumeAdjustDisplay;
  }

}
