/*
 * Abstract holder for a video thumbnail card. The constructor stores a CardView, the play and
 * thumbnail images, the playtime and title labels, and a focus view once each. A bindable vodItem
 * field, typed as RecentWatchAdapter, is filled by a subclass.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.adapter.RecentWatchAdapter;

public abstract class VodThumbnailItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;
  @NonNull
  public final ImageView ivPlay;
  @NonNull
  public final ImageView ivThumbnail;
  @NonNull
  public final TextView tvPlaytime;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final View viewFocus;
  @Bindable
  protected RecentWatchAdapter vodItem;

  /**
   * The card parameter is named cardV but is stored in the cardView field.
   */
  protected VodThumbnailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CardView cardV
      , ImageView ivPlay
      , ImageView ivThumbnail
      , TextView tvPlaytime
      , TextView tvTitle
      , View viewFocus
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardV;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.tvPlaytime = tvPlaytime;
    this.tvTitle = tvTitle;
    this.viewFocus = viewFocus;
  }

}
