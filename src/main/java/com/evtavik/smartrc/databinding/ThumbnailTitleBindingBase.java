/*
 * Holds final references to a thumbnail image view, a second image view named ivThumbnailPlay, and
 * a title text view for a subclass that supplies them. It has no inflate or bind helpers and no
 * variables.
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

public abstract class ThumbnailTitleBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivThumbnail;

  @NonNull
  public final android.widget.ImageView ivThumbnailPlay;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Stores each argument in its matching field and forwards the field count to the base class.
   */
  protected ThumbnailTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivThumbnail
      , android.widget.ImageView ivThumbnailPlay
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailPlay = ivThumbnailPlay;
    this.tvTitle = tvTitle;
  }

}
