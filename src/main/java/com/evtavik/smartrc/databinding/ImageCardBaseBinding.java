/*
 * Abstract binding exposing four views of one layout: a constraint layout, two image views and a
 * text view. The text view is held in a field named rootLayout even though its type is TextView.
 * Subclasses must pass the views in the constructor's parameter order.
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

public abstract class ImageCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view0;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.ImageView ivPpmBadge;

  @NonNull
  public final android.widget.TextView rootLayout;

  /**
   * Each field is assigned once here after the base constructor, so a subclass cannot swap a view
   * later.
   */
  protected ImageCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout view0
      , android.widget.ImageView ivImage
      , android.widget.ImageView ivPpmBadge
      , android.widget.TextView rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.ivImage = ivImage;
    this.ivPpmBadge = ivPpmBadge;
    this.rootLayout = rootLayout;
  }

}
