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
  public final androidx.constraintlayout.widget.ConstraintLayout btnFf10;

  @NonNull
  public final android.widget.LinearLayout btnMuteState;

  @NonNull
  public final com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar btnOrientationChange;

  @NonNull
  public final android.widget.ImageButton btnPipMode;

  @NonNull
  public final android.widget.Button btnPreviewMore;

  @NonNull
  public final android.widget.Button btnRew10;

  @NonNull
  public final android.widget.Button btnUnlock;

  @NonNull
  public final android.widget.LinearLayout view5;

  @NonNull
  public final android.widget.ImageButton view1;

  @NonNull
  public final android.widget.Button view11;

  @NonNull
  public final com.evtavik.smartrc.databinding.ComingsoonControlBinding comingSoonControl;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline help;

  @NonNull
  public final android.widget.LinearLayout screenLock;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline screenRatio;

  @NonNull
  public final android.widget.RelativeLayout watchOnTv;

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
  public final android.widget.TextView view9;

  @Bindable
  protected com.evtavik.smartrc.media.player.ui.MediaControlPanelUi mControlPanelUi;

  protected MediaControlPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout btnFf10
      , android.widget.LinearLayout btnMuteState
      , com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar btnOrientationChange
      , android.widget.ImageButton btnPipMode
      , android.widget.Button btnPreviewMore
      , android.widget.Button btnRew10
      , android.widget.Button btnUnlock
      , android.widget.LinearLayout view5
      , android.widget.ImageButton view1
      , android.widget.Button view11
      , com.evtavik.smartrc.databinding.ComingsoonControlBinding comingSoonControl
      , androidx.constraintlayout.widget.Guideline help
      , android.widget.LinearLayout screenLock
      , androidx.constraintlayout.widget.Guideline screenRatio
      , android.widget.RelativeLayout watchOnTv
      , android.widget.TextView tvEndTime
      , android.widget.TextView view10
      , android.widget.TextView tvPreview
      , android.widget.TextView view7
      , android.widget.TextView view8
      , android.widget.TextView tvStartTime
      , android.widget.TextView tvTrailer
      , android.widget.TextView view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFf10 = btnFf10;
    this.btnMuteState = btnMuteState;
    this.btnOrientationChange = btnOrientationChange;
    this.btnPipMode = btnPipMode;
    this.btnPreviewMore = btnPreviewMore;
    this.btnRew10 = btnRew10;
    this.btnUnlock = btnUnlock;
    this.view5 = view5;
    this.view1 = view1;
    this.view11 = view11;
    this.comingSoonControl = comingSoonControl;
    this.help = help;
    this.screenLock = screenLock;
    this.screenRatio = screenRatio;
    this.watchOnTv = watchOnTv;
    this.tvEndTime = tvEndTime;
    this.view10 = view10;
    this.tvPreview = tvPreview;
    this.view7 = view7;
    this.view8 = view8;
    this.tvStartTime = tvStartTime;
    this.tvTrailer = tvTrailer;
    this.view9 = view9;
  }

  public abstract void setControlPanelUi(@Nullable com.evtavik.smartrc.media.player.ui.MediaControlPanelUi controlPanelUi);

  @Nullable
  public com.evtavik.smartrc.media.player.ui.MediaControlPanelUi getMControlPanelUi() {
    return mControlPanelUi;
  }

}
