/*
 * Abstract base that holds the views of a recommendation item, with typed fields for the layout,
 * the image, the badge and the price text.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RecommendItemBinding2 extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final View icon19;

  @NonNull
  public final View iconDiscount;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ppmBadge;

  @NonNull
  public final TextView price;

  protected RecommendItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout body, View icon19, View iconDiscount, ImageView image, ImageView ppmBadge,
      TextView price) {
    // Each view is assigned once; the typed parameters mean a subclass must pass views of those
    // types, or its cast fails before the call.
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.icon19 = icon19;
    this.iconDiscount = iconDiscount;
    this.image = image;
    this.ppmBadge = ppmBadge;
    this.price = price;
  }

}
