/*
 * Abstract binding base for a product item: it exposes the thumbnail image and the price and type
 * text views, plus a bindable adapter reference that subclasses set.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.adapter.RecentWatchAdapter;

public abstract class ProductItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView imgThum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvType;

  @Bindable
  protected RecentWatchAdapter viewModel;

  protected ProductItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgThum, TextView tvPrice, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThum = imgThum;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }
}
