/*
 * Declares typed references to the buttons and title text of the
 * view_media_control_panel_ui_top_4_full layout, plus one bindable control-panel UI variable whose
 * setter a concrete subclass implements. The constructor stores the mapped views. The static
 * inflate and bind overloads resolve to the library's inflateInternal or bind with that layout id,
 * using the default binding component when none is given.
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

public abstract class MediaControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button backButton;

  @NonNull
  public final android.widget.Button definitionButton;

  @NonNull
  public final android.widget.Button moreMenuButton;

  @NonNull
  public final android.widget.Button muteButton;

  @NonNull
  public final android.widget.Button playSpeedButton;

  @NonNull
  public final android.widget.Button subtitleButton;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * The getter returns this as is; it stays null until the subclass's setter stores a value.
   */
  @Bindable
  protected com.evtavik.smartrc.media.player.ui.MediaControlPanelUi mMediaControlPanelUi;

  /**
   * All seven views are non-null here; the local field count is forwarded to the base class for
   * observable-field tracking.
   */
  protected MediaControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button backButton
      , android.widget.Button definitionButton
      , android.widget.Button moreMenuButton
      , android.widget.Button muteButton
      , android.widget.Button playSpeedButton
      , android.widget.Button subtitleButton
      , android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.definitionButton = definitionButton;
    this.moreMenuButton = moreMenuButton;
    this.muteButton = muteButton;
    this.playSpeedButton = playSpeedButton;
    this.subtitleButton = subtitleButton;
    this.titleText = titleText;
  }

  /**
   * Abstract; the subclass decides how a new UI object reaches the views.
   */
  public abstract void setMediaControlPanelUi(@Nullable com.evtavik.smartrc.media.player.ui.MediaControlPanelUi mediaControlPanelUi);

  @Nullable
  public com.evtavik.smartrc.media.player.ui.MediaControlPanelUi getMediaControlPanelUi() {
    return mMediaControlPanelUi;
  }

  /**
   * Inflates into root and attaches the result only when attachToRoot is true.
   */
  @NonNull
  public static MediaControlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaControlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaControlPanelBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_media_control_panel_ui_top_4_full, root, attachToRoot, component);
  }

  @NonNull
  public static MediaControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is detached and has no parent layout
   * params.
   */
  @NonNull
  @Deprecated
  public static MediaControlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MediaControlPanelBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_media_control_panel_ui_top_4_full, null, false, component);
  }

  public static MediaControlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view of this layout and casts the library's result to this type.
   */
  @Deprecated
  public static MediaControlPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (MediaControlPanelBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_media_control_panel_ui_top_4_full);
  }
}
