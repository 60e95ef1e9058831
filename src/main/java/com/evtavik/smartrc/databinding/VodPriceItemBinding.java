/*
 * Abstract binding base holding seven views of a priced item: a ConstraintLayout body, four
 * ImageViews, a gradation View and a price TextView. A subclass supplies them once through the
 * protected constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VodPriceItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final ImageView iv19Flag;

  @NonNull
  public final ImageView ivFlag;

  /**
   * This is the only field typed as a plain View rather than an ImageView or a layout.
   */
  @NonNull
  public final View ivGradation;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPpmIcon;

  @NonNull
  public final TextView tvPrice;

  /**
   * Parameter iv19flag, with a lower-case f, is stored as iv19Flag.
   */
  protected VodPriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout body, ImageView iv19flag, ImageView ivFlag, View ivGradation,
      ImageView ivImage, ImageView ivPpmIcon, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.iv19Flag = iv19flag;
    this.ivFlag = ivFlag;
    this.ivGradation = ivGradation;
    this.ivImage = ivImage;
    this.ivPpmIcon = ivPpmIcon;
    this.tvPrice = tvPrice;
  }
}
