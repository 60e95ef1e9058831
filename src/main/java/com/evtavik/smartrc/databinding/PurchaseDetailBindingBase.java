/*
 * Abstract data-binding base for a purchase detail layout that exposes eleven views, all typed as
 * plain View: containers, text fields for product, price, payment and dates, and a ticket view. A
 * subclass resolves the views and passes them positionally to the protected constructor. The
 * constructor hands the component, root and field count to ViewDataBinding, then stores each view
 * in a public final field that stays fixed for the life of the binding.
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

public abstract class PurchaseDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final android.view.View layoutPeriodContainer;

  @NonNull
  public final android.view.View purcContainer;

  @NonNull
  public final android.view.View tvPaymentMethod;

  @NonNull
  public final android.view.View tvProdName;

  @NonNull
  public final android.view.View tvProdType;

  @NonNull
  public final android.view.View tvProductPrice;

  @NonNull
  public final android.view.View tvRegistDate;

  @NonNull
  public final android.view.View tvSellingPrice;

  @NonNull
  public final android.view.View tvUsePeriodDDay;

  @NonNull
  public final android.view.View tvUsePeriodDate;

  @NonNull
  public final android.view.View useTicket;

  /**
   * The parameter order is the contract with subclasses. Swapping two arguments silently stores
   * the wrong view in a field, because every parameter has the same View type and the compiler
   * cannot catch it.
   */
  protected PurchaseDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View layoutPeriodContainer
      , android.view.View purcContainer
      , android.view.View tvPaymentMethod
      , android.view.View tvProdName
      , android.view.View tvProdType
      , android.view.View tvProductPrice
      , android.view.View tvRegistDate
      , android.view.View tvSellingPrice
      , android.view.View tvUsePeriodDDay
      , android.view.View tvUsePeriodDate
      , android.view.View useTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPeriodContainer = layoutPeriodContainer;
    this.purcContainer = purcContainer;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvProdName = tvProdName;
    this.tvProdType = tvProdType;
    this.tvProductPrice = tvProductPrice;
    this.tvRegistDate = tvRegistDate;
    this.tvSellingPrice = tvSellingPrice;
    this.tvUsePeriodDDay = tvUsePeriodDDay;
    this.tvUsePeriodDate = tvUsePeriodDate;
    this.useTicket = useTicket;
  }

}
