/*
 * Abstract holder for a message dialog's views: a confirm button, a scroll view, and title and
 * message text views. A subclass constructor hands these in once and they are kept in final
 * fields. It also has a bindable PrizeHistoryDialog variable, and each subclass supplies its
 * setter.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.media.PrizeHistoryDialog;

public abstract class DialogMessageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PrizeHistoryDialog mediaItem;

  protected DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, ScrollView scrollView, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract, so the concrete binding decides whether storing the item also marks it dirty.
   */
  public abstract void setMediaItem(@Nullable PrizeHistoryDialog mediaItem);
}
