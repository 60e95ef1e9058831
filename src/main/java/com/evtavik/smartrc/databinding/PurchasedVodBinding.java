/*
 * Abstract holder exposing three Views as public final fields and one bindable
 * ClosedStbPurchasedVodFragment that subclasses fill in.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.subfragment.ClosedStbPurchasedVodFragment;

public abstract class PurchasedVodBinding extends ViewDataBinding {
  @Bindable
  protected ClosedStbPurchasedVodFragment viewModel;

  @NonNull
  public final View closedPurchasedVod;

  @NonNull
  public final View containerRoot;

  @NonNull
  public final View tvClosePurchaseContents;

  /**
   * Stores the three views as given and passes the first three arguments to ViewDataBinding.
   */
  protected PurchasedVodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View closedPurchasedVod, View containerRoot, View tvClosePurchaseContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closedPurchasedVod = closedPurchasedVod;
    this.containerRoot = containerRoot;
    this.tvClosePurchaseContents = tvClosePurchaseContents;
  }
}
