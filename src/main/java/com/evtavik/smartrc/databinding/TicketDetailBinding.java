/*
 * Holds references to the views of a ticket detail screen: product name and type, prices, payment
 * method, agreement info and period, registration date, use period, and containers for purchase
 * and two ticket views. Most of these are typed only as View, so callers cast them before using
 * widget methods. view0 (a RelativeLayout) and view16 (a LinearLayout) are marked @Nullable, while
 * the rest are @NonNull. The class has only a constructor, so instances are built by a subclass.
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

public abstract class TicketDetailBinding extends ViewDataBinding {
  @Nullable
  public final android.widget.RelativeLayout view0;

  /**
   * Typed as a plain View, so a caller needing a specific widget must cast it.
   */
  @NonNull
  public final android.view.View monthlyTicket;

  @NonNull
  public final android.view.View oneMonthlyFreeTicket;

  @NonNull
  public final android.view.View purchaseContainer;

  @NonNull
  public final android.view.View tvAgmtInfo;

  @NonNull
  public final android.view.View tvAgmtInfoTlile;

  @NonNull
  public final android.view.View tvAgmtPeriod;

  @NonNull
  public final android.view.View tvAgmtPeriodTitle;

  @NonNull
  public final android.view.View tvNextPrice;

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
  public final android.view.View tvUsePeriod;

  /**
   * The second view that may be null; it needs the same check before use.
   */
  @Nullable
  public final android.widget.LinearLayout view16;

  /**
   * A subclass must supply the views in this order, since each argument fills the field of the
   * same name. _localFieldCount goes to the base class.
   */
  protected TicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout view0
      , android.view.View monthlyTicket
      , android.view.View oneMonthlyFreeTicket
      , android.view.View purchaseContainer
      , android.view.View tvAgmtInfo
      , android.view.View tvAgmtInfoTlile
      , android.view.View tvAgmtPeriod
      , android.view.View tvAgmtPeriodTitle
      , android.view.View tvNextPrice
      , android.view.View tvPaymentMethod
      , android.view.View tvProdName
      , android.view.View tvProdType
      , android.view.View tvProductPrice
      , android.view.View tvRegistDate
      , android.view.View tvSellingPrice
      , android.view.View tvUsePeriod
      , android.widget.LinearLayout view16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.monthlyTicket = monthlyTicket;
    this.oneMonthlyFreeTicket = oneMonthlyFreeTicket;
    this.purchaseContainer = purchaseContainer;
    this.tvAgmtInfo = tvAgmtInfo;
    this.tvAgmtInfoTlile = tvAgmtInfoTlile;
    this.tvAgmtPeriod = tvAgmtPeriod;
    this.tvAgmtPeriodTitle = tvAgmtPeriodTitle;
    this.tvNextPrice = tvNextPrice;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvProdName = tvProdName;
    this.tvProdType = tvProdType;
    this.tvProductPrice = tvProductPrice;
    this.tvRegistDate = tvRegistDate;
    this.tvSellingPrice = tvSellingPrice;
    this.tvUsePeriod = tvUsePeriod;
    this.view16 = view16;
  }

}
