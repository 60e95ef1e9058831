/*
 * Holds final references to the seven views of a message dialog: two buttons, the container for
 * the buttons, and four text views for the title, message, accent message and sub-message. A
 * concrete subclass locates these views and passes them in once. The root view and the local field
 * count go to ViewDataBinding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.ui.TabletButton;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletTextView;

public abstract class DialogMessageBinding2 extends ViewDataBinding {
  @NonNull
  public final TabletButton btnLeft;

  @NonNull
  public final TabletButton btnRight;

  @NonNull
  public final TabletLinearLayout buttonsContainer;

  @NonNull
  public final TabletTextView tvAccentMessage;

  @NonNull
  public final TabletTextView tvMessage;

  @NonNull
  public final TabletTextView tvSubMessage;

  @NonNull
  public final TabletTextView tvTitle;

  /**
   * Stores each argument in the field of the same position. The fields are annotated NonNull, so
   * subclasses are expected to pass real views.
   */
  protected DialogMessageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TabletButton btnLeft, TabletButton btnRight, TabletLinearLayout buttonsContainer,
      TabletTextView tvAccentMessage, TabletTextView tvMessage, TabletTextView tvSubMessage,
      TabletTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buttonsContainer = buttonsContainer;
    this.tvAccentMessage = tvAccentMessage;
    this.tvMessage = tvMessage;
    this.tvSubMessage = tvSubMessage;
    this.tvTitle = tvTitle;
  }
}
