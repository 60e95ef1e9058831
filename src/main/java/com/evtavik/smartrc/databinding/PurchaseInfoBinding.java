/*
 * Declares the views of a purchase-information layout for a concrete binding: eleven fields typed
 * as plain View, a RelativeLayout and a LinearLayout. The constructor only copies its arguments
 * into public fields. Parameter names differ from field names, so the mapping is by position, e.g.
 * purcContainer becomes purchaseContainer.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PurchaseInfoBinding extends ViewDataBinding {
  @Nullable
  public final RelativeLayout monthlyContainer;

  @NonNull
  public final View purchaseContainer;

  @NonNull
  public final View omnipackDesc;

  @NonNull
  public final View paymentMethod;

  @NonNull
  public final View prodName;

  @NonNull
  public final View prodType;

  @NonNull
  public final View productPrice;

  @NonNull
  public final View registDate;

  @NonNull
  public final View sellingPrice;

  @NonNull
  public final View usageStatus;

  @NonNull
  public final View usageStatusTitle;

  @NonNull
  public final View usePeriod;

  @Nullable
  public final LinearLayout useTicket;

  /**
   * Thirteen views follow the three standard binding arguments, and a subclass must pass them in
   * exactly this order.
   */
  protected PurchaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutMonthlyContianer, View purcContainer, View tvOmnipackDesc,
      View tvPaymentMethod, View tvProdName, View tvProdType, View tvProductPrice,
      View tvRegistDate, View tvSellingPrice, View tvUsageStatus, View tvUsageStatusTlile,
      View tvUsePeriod, LinearLayout useTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthlyContainer = layoutMonthlyContianer;
    this.purchaseContainer = purcContainer;
    this.omnipackDesc = tvOmnipackDesc;
    this.paymentMethod = tvPaymentMethod;
    this.prodName = tvProdName;
    this.prodType = tvProdType;
    this.productPrice = tvProductPrice;
    this.registDate = tvRegistDate;
    this.sellingPrice = tvSellingPrice;
    this.usageStatus = tvUsageStatus;
    this.usageStatusTitle = tvUsageStatusTlile;
    this.usePeriod = tvUsePeriod;
    this.useTicket = useTicket;
  }
}
