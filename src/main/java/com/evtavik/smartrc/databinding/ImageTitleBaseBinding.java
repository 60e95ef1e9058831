/*
 * Abstract holder for an image view and a title text view, which a concrete subclass finds and
 * passes in.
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

public abstract class ImageTitleBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ImageTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivImage
      , android.widget.TextView tvTitle) {
    // Java requires the super call first. Both fields are final, so each view is stored once and
    // never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

}
