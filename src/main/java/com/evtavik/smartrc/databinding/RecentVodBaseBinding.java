/*
 * Abstract binding that holds eight view references for a recent-VOD item layout: seven typed as
 * plain View and the thumbnail as ThumbnailView. It declares no variables and no inflate or bind
 * methods. Subclasses supply the views from the inflated tree through the protected constructor,
 * which stores each one in a final field.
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

public abstract class RecentVodBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View deleteVodItem;

  @NonNull
  public final android.view.View llOptions;

  @NonNull
  public final android.view.View middleTextLayout;

  @NonNull
  public final android.view.View moreVodItem;

  @NonNull
  public final android.view.View recentVodRemainTimeText;

  @NonNull
  public final android.view.View recentVodTitle;

  @NonNull
  public final com.evtavik.smartrc.ui.ThumbnailView vodListThumbLayer;

  @NonNull
  public final android.view.View watchOnBtv;

  protected RecentVodBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View deleteVodItem
      , android.view.View llOptions
      , android.view.View middleTextLayout
      , android.view.View moreVodItem
      , android.view.View recentVodRemainTimeText
      , android.view.View recentVodTitle
      , com.evtavik.smartrc.ui.ThumbnailView vodListThumbLayer
      , android.view.View watchOnBtv) {
    // A subclass must pass views in this parameter order. All of them except vodListThumbLayer
    // share the type View, so swapping two would still compile and would bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteVodItem = deleteVodItem;
    this.llOptions = llOptions;
    this.middleTextLayout = middleTextLayout;
    this.moreVodItem = moreVodItem;
    this.recentVodRemainTimeText = recentVodRemainTimeText;
    this.recentVodTitle = recentVodTitle;
    this.vodListThumbLayer = vodListThumbLayer;
    this.watchOnBtv = watchOnBtv;
  }

}
