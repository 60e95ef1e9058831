/*
 * Declares the player control layout's play/pause button, container and loading image, plus an
 * abstract setter for the MediaControlUi view model that each concrete binding implements.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.media.player.ui.MediaControlUi;

public abstract class PlayerControlBinding extends ViewDataBinding {
  @NonNull
  public final Button playPauseButton;

  @NonNull
  public final RelativeLayout controlContainer;

  @NonNull
  public final ImageView loadingImage;

  @Bindable
  protected MediaControlUi viewModel;

  protected PlayerControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button playPauseButton, RelativeLayout controlContainer, ImageView loadingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playPauseButton = playPauseButton;
    this.controlContainer = controlContainer;
    this.loadingImage = loadingImage;
  }

  /**
   * Accepts null; each implementation decides what binding a null model means for the three views.
   */
  public abstract void setViewModel(@Nullable MediaControlUi viewModel);
}
