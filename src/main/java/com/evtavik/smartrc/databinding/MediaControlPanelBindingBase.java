/*
 * Declares typed references for a media control panel. It holds a ConstraintLayout body, a bottom
 * container, a seek bar, the btnRew10 and btnFf10 image buttons, several buttons and text views,
 * two Guidelines and a nested ComingsoonControlBinding. One bindable control-panel UI variable is
 * set through an abstract setter and read back through a plain getter. The class offers no static
 * inflate or bind helpers, so instances come only from a subclass calling its protected
 * constructor, which stores each mapped view as given.
 */
package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MediaControlPanelBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout body;

  @NonNull
  public final android.widget.LinearLayout bottomContainer;

  @NonNull
  public final com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar bottomSeekbar;

  @NonNull
  public final android.widget.ImageButton btnFf10;

  @NonNull
  public final android.widget.Button btnMuteState;

  @NonNull
  public final android.widget.Button btnOrientationChange;

  @NonNull
  public final android.widget.Button btnPipMode;

  /**
   * Typed as a LinearLayout rather than a Button, unlike the other btn fields, so code using it
   * gets only ViewGroup methods.
   */
  @NonNull
  public final android.widget.LinearLayout btnPreviewMore;

  @NonNull
  public final android.widget.ImageButton btnRew10;

  @NonNull
  public final android.widget.Button btnUnlock;

  /**
   * Holds the included layout's binding rather than a view, so its own views are reached through
   * it.
   */
  @NonNull
  public final com.evtavik.smartrc.databinding.ComingsoonControlBinding comingSoonControl;

  /**
   * A Guideline is an invisible ConstraintLayout positioning helper, so help and screenLock are
   * positions, not text, in this binding.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline help;

  @NonNull
  public final android.widget.LinearLayout moreMenuContainer;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline screenLock;

  @NonNull
  public final android.widget.RelativeLayout screenRatio;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView view10;

  @NonNull
  public final android.widget.TextView tvPreview;

  @NonNull
  public final android.widget.TextView view7;

  @NonNull
  public final android.widget.TextView view8;

  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final android.widget.TextView tvTrailer;

  @NonNull
  public final android.widget.TextView watchOnTv;

  /**
   * Null until a subclass setter stores a value; the getter returns it unchanged.
   */
  @Bindable
  protected com.evtavik.smartrc.media.player.ui.MediaControlPanelUi mControlPanelUi;

  /**
   * The argument order matches the field order; the local field count is handed to the base
   * binding for observable-field tracking.
   */
  protected MediaControlPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout body
      , android.widget.LinearLayout bottomContainer
      , com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar bottomSeekbar
      , android.widget.ImageButton btnFf10
      , android.widget.Button btnMuteState
      , android.widget.Button btnOrientationChange
      , android.widget.Button btnPipMode
      , android.widget.LinearLayout btnPreviewMore
      , android.widget.ImageButton btnRew10
      , android.widget.Button btnUnlock
      , com.evtavik.smartrc.databinding.ComingsoonControlBinding comingSoonControl
      , androidx.constraintlayout.widget.Guideline help
      , android.widget.LinearLayout moreMenuContainer
      , androidx.constraintlayout.widget.Guideline screenLock
      , android.widget.RelativeLayout screenRatio
      , android.widget.TextView tvEndTime
      , android.widget.TextView view10
      , android.widget.TextView tvPreview
      , android.widget.TextView view7
      , android.widget.TextView view8
      , android.widget.TextView tvStartTime
      , android.widget.TextView tvTrailer
      , android.widget.TextView watchOnTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.bottomContainer = bottomContainer;
    this.bottomSeekbar = bottomSeekbar;
    this.btnFf10 = btnFf10;
    this.btnMuteState = btnMuteState;
    this.btnOrientationChange = btnOrientationChange;
    this.btnPipMode = btnPipMode;
    this.btnPreviewMore = btnPreviewMore;
    this.btnRew10 = btnRew10;
    this.btnUnlock = btnUnlock;
    this.comingSoonControl = comingSoonControl;
    this.help = help;
    this.moreMenuContainer = moreMenuContainer;
    this.screenLock = screenLock;
    this.screenRatio = screenRatio;
    this.tvEndTime = tvEndTime;
    this.view10 = view10;
    this.tvPreview = tvPreview;
    this.view7 = view7;
    this.view8 = view8;
    this.tvStartTime = tvStartTime;
    this.tvTrailer = tvTrailer;
    this.watchOnTv = watchOnTv;
  }

  /**
   * Abstract; the subclass decides how a new UI object reaches the views.
   */
  public abstract void setControlPanelUi(@Nullable com.evtavik.smartrc.media.player.ui.MediaControlPanelUi controlPanelUi);

  @Nullable
  public com.evtavik.smartrc.media.player.ui.MediaControlPanelUi getControlPanelUi() {
    return mControlPanelUi;
  }

}
