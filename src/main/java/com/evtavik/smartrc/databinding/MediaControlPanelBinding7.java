/*
 * Declares typed references to the views of the view_media_control_pannel_ui layout. These are top
 * and bottom containers, a seek bar, start and end time labels, buttons for mute, orientation,
 * picture-in-picture, speed and unlock, several text items, and a nested ComingsoonControlBinding
 * for an included layout. A single bindable control-panel UI variable is set through an abstract
 * setter that a subclass implements. The constructor only stores the mapped views. The static
 * inflate and bind overloads resolve to the library's inflateInternal or bind with that layout id.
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

public abstract class MediaControlPanelBinding7 extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout bottomContainer;

  @NonNull
  public final com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar bottomSeekbar;

  @NonNull
  public final android.widget.Button btnMuteState;

  @NonNull
  public final android.widget.Button btnOrientationChange;

  @NonNull
  public final android.widget.Button btnPipMode;

  @NonNull
  public final android.widget.Button btnPreviewMore;

  @NonNull
  public final android.widget.Button btnSpeedToggle;

  @NonNull
  public final android.widget.Button btnUnlock;

  /**
   * Unlike the other fields, this holds a binding rather than a view, so the included layout's own
   * views are reached through it.
   */
  @NonNull
  public final com.evtavik.smartrc.databinding.ComingsoonControlBinding comingsoonControl;

  @NonNull
  public final android.widget.TextView endTime;

  @NonNull
  public final android.widget.TextView help;

  @NonNull
  public final android.widget.FrameLayout moreMenuContainer;

  @NonNull
  public final android.widget.TextView preview;

  @NonNull
  public final android.widget.TextView screenLock;

  @NonNull
  public final android.widget.TextView screenRatio;

  @NonNull
  public final android.widget.TextView startTime;

  @NonNull
  public final android.widget.FrameLayout topContainer;

  @NonNull
  public final android.widget.TextView trailer;

  @NonNull
  public final android.widget.TextView watchOnTv;

  /**
   * Null until the subclass's setter stores a value; getControlPanelUi returns it unchanged.
   */
  @Bindable
  protected com.evtavik.smartrc.media.player.ui.MediaControlPanelUi mControlPanelUi;

  /**
   * Parameters follow the field order; each is stored in its final field without checks, and the
   * local field count goes to the base class.
   */
  protected MediaControlPanelBinding7(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout bottomContainer
      , com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar bottomSeekbar
      , android.widget.Button btnMuteState
      , android.widget.Button btnOrientationChange
      , android.widget.Button btnPipMode
      , android.widget.Button btnPreviewMore
      , android.widget.Button btnSpeedToggle
      , android.widget.Button btnUnlock
      , com.evtavik.smartrc.databinding.ComingsoonControlBinding comingsoonControl
      , android.widget.TextView endTime
      , android.widget.TextView help
      , android.widget.FrameLayout moreMenuContainer
      , android.widget.TextView preview
      , android.widget.TextView screenLock
      , android.widget.TextView screenRatio
      , android.widget.TextView startTime
      , android.widget.FrameLayout topContainer
      , android.widget.TextView trailer
      , android.widget.TextView watchOnTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.bottomSeekbar = bottomSeekbar;
    this.btnMuteState = btnMuteState;
    this.btnOrientationChange = btnOrientationChange;
    this.btnPipMode = btnPipMode;
    this.btnPreviewMore = btnPreviewMore;
    this.btnSpeedToggle = btnSpeedToggle;
    this.btnUnlock = btnUnlock;
    this.comingsoonControl = comingsoonControl;
    this.endTime = endTime;
    this.help = help;
    this.moreMenuContainer = moreMenuContainer;
    this.preview = preview;
    this.screenLock = screenLock;
    this.screenRatio = screenRatio;
    this.startTime = startTime;
    this.topContainer = topContainer;
    this.trailer = trailer;
    this.watchOnTv = watchOnTv;
  }

  /**
   * Abstract; a subclass decides whether a new UI object marks bindings dirty and triggers a
   * rebind.
   */
  public abstract void setControlPanelUi(@Nullable com.evtavik.smartrc.media.player.ui.MediaControlPanelUi controlPanelUi);

  @Nullable
  public com.evtavik.smartrc.media.player.ui.MediaControlPanelUi getControlPanelUi() {
    return mControlPanelUi;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated root is added to
   * root.
   */
  @NonNull
  public static MediaControlPanelBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that the three-argument overload delegates to.
   */
  @NonNull
  @Deprecated
  public static MediaControlPanelBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaControlPanelBinding7>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_media_control_pannel_ui, root, attachToRoot, component);
  }

  @NonNull
  public static MediaControlPanelBinding7 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root.
   */
  @NonNull
  @Deprecated
  public static MediaControlPanelBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MediaControlPanelBinding7>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_media_control_pannel_ui, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static MediaControlPanelBinding7 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result for this layout id to this type.
   */
  @Deprecated
  public static MediaControlPanelBinding7 bind(@NonNull View view, @Nullable Object component) {
    return (MediaControlPanelBinding7)bind(component, view, com.evtavik.smartrc.R.layout.view_media_control_pannel_ui);
  }
}
