/*
 * Base type for the player overlay binding. It holds eleven final references to the overlay's
 * containers, text views, next-series image and progress bar, plus a @Bindable InsideView slot
 * whose setter a subclass must supply. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding and stores the views in parameter order.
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

public abstract class PlayerOverlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout cookiesContainer;

  @NonNull
  public final android.widget.RelativeLayout creditContainer;

  @NonNull
  public final android.widget.RelativeLayout insideContainer;

  @NonNull
  public final android.widget.RelativeLayout introSkipContainer;

  @NonNull
  public final android.widget.ImageView ivNextSeriesInfo;

  @NonNull
  public final android.widget.RelativeLayout nextSeriesContainer;

  @NonNull
  public final android.widget.ProgressBar nextSeriesSeek;

  @NonNull
  public final android.widget.TextView tvCookieSizeInfo;

  @NonNull
  public final android.widget.TextView tvCredit;

  @NonNull
  public final android.widget.TextView tvIntroSkip;

  @NonNull
  public final android.widget.TextView tvNextSeriesInfo;

  @Bindable
  protected com.evtavik.smartrc.media.player.ui.InsideView insideView;

  protected PlayerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout cookiesContainer
      , android.widget.RelativeLayout creditContainer
      , android.widget.RelativeLayout insideContainer
      , android.widget.RelativeLayout introSkipContainer
      , android.widget.ImageView ivNextSeriesInfo
      , android.widget.RelativeLayout nextSeriesContainer
      , android.widget.ProgressBar nextSeriesSeek
      , android.widget.TextView tvCookieSizeInfo
      , android.widget.TextView tvCredit
      , android.widget.TextView tvIntroSkip
      , android.widget.TextView tvNextSeriesInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cookiesContainer = cookiesContainer;
    this.creditContainer = creditContainer;
    this.insideContainer = insideContainer;
    this.introSkipContainer = introSkipContainer;
    this.ivNextSeriesInfo = ivNextSeriesInfo;
    this.nextSeriesContainer = nextSeriesContainer;
    this.nextSeriesSeek = nextSeriesSeek;
    this.tvCookieSizeInfo = tvCookieSizeInfo;
    this.tvCredit = tvCredit;
    this.tvIntroSkip = tvIntroSkip;
    this.tvNextSeriesInfo = tvNextSeriesInfo;
  }

  /**
   * Each subclass decides how to store the value and whether to schedule a rebind.
   */
  public abstract void setInsideView(@Nullable com.evtavik.smartrc.media.player.ui.InsideView insideView);

  @Nullable
  public com.evtavik.smartrc.media.player.ui.InsideView getInsideView() {
    // Null until a subclass setter has assigned a value.
    return insideView;
  }

}
