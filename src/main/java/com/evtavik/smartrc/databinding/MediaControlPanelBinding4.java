/*
 * Declares the controls of a media panel for a concrete binding: back, definition, more-menu,
 * mute, play-speed and subtitle buttons, a title TextView and a bindable MediaControlPanelUi. The
 * constructor only stores the views the subclass passes, and the subclass implements the setter.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.media.player.ui.MediaControlPanelUi;

public abstract class MediaControlPanelBinding4 extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDefinition;

  @NonNull
  public final Button btnMoreMenu;

  @NonNull
  public final Button btnMute;

  @NonNull
  public final Button btnPlaySpeed;

  @NonNull
  public final Button btnSubtitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected MediaControlPanelUi mediaControlPanelUi;

  protected MediaControlPanelBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, Button btnDefinition, Button btnMoreMenu, Button btnMute,
      Button btnPlaySpeed, Button btnSubtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDefinition = btnDefinition;
    this.btnMoreMenu = btnMoreMenu;
    this.btnMute = btnMute;
    this.btnPlaySpeed = btnPlaySpeed;
    this.btnSubtitle = btnSubtitle;
    this.title = title;
  }

  public abstract void setMediaControlPanelUi(@Nullable MediaControlPanelUi mediaControlPanelUi);
}
