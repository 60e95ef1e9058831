/*
 * Exposes one ImageView of the bound layout as the public field image; the constructor only stores
 * what a subclass passes in.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding10 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected ImageItemBinding10(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = ivImage;
  }
}
