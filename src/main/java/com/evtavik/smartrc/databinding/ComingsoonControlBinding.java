/*
 * Abstract holder for the views of a playback control panel: back, rotation, orientation and
 * picture-in-picture buttons, a seek bar, a total-time label and the containers around them. The
 * subclass constructor passes each view once, and each stays fixed for the life of the binding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar;

public abstract class ComingsoonControlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnOriginContent;
  @NonNull
  public final Button btnPipMode;
  @NonNull
  public final ConstraintLayout comingSoonBody;
  @NonNull
  public final LinearLayout comingSoonBottomContainer;
  @NonNull
  public final Button comingSoonBtnBack;
  @NonNull
  public final Button comingSoonBtnOrientationChange;
  @NonNull
  public final Button comingSoonRotation;
  @NonNull
  public final ControlPanelSeekBar comingSoonSeekbar;
  @NonNull
  public final TextView totalTime;

  /**
   * Parameters spelled comingsoon… are stored in fields spelled comingSoon…. The argument order
   * must match the subclass call exactly, because several arguments share a type: four Buttons and
   * two LinearLayouts, so a swap would still compile and put views in the wrong fields.
   */
  protected ComingsoonControlBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout btnOriginContent
      , Button btnPipMode
      , ConstraintLayout comingsoonBody
      , LinearLayout comingsoonBottomContainer
      , Button comingsoonBtnBack
      , Button comingsoonBtnOrientationChange
      , Button comingsoonRotation
      , ControlPanelSeekBar comingsoonSeekbar
      , TextView totalTime
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOriginContent = btnOriginContent;
    this.btnPipMode = btnPipMode;
    this.comingSoonBody = comingsoonBody;
    this.comingSoonBottomContainer = comingsoonBottomContainer;
    this.comingSoonBtnBack = comingsoonBtnBack;
    this.comingSoonBtnOrientationChange = comingsoonBtnOrientationChange;
    this.comingSoonRotation = comingsoonRotation;
    this.comingSoonSeekbar = comingsoonSeekbar;
    this.totalTime = totalTime;
  }

}
