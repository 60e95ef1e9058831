/*
 * Gives typed access to the thirteen views of the item_cashbag_new layout and provides the static
 * inflate and bind entry points that return this abstract type. A subclass passes the views to the
 * protected constructor, which stores each one in a public final field. Overloads without a
 * component argument forward to the deprecated ones with DataBindingUtil.getDefaultComponent().
 * Those overloads then call inflateInternal or bind with the layout id, and the library picks the
 * concrete binding from that id.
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

public abstract class OkcashbagCardBinding extends ViewDataBinding {
  /**
   * Every field here is declared as plain View, so callers must cast to reach TextView or
   * ImageView methods.
   */
  @NonNull
  public final android.view.View cashbagContainer;

  @NonNull
  public final android.view.View ivCheckPoint;

  @NonNull
  public final android.view.View ivRegist;

  @NonNull
  public final android.view.View layoutCardEmpty;

  @NonNull
  public final android.view.View layoutCardNum;

  @NonNull
  public final android.view.View layoutCashbag;

  @NonNull
  public final android.view.View view0;

  @NonNull
  public final android.view.View tvEmpty;

  @NonNull
  public final android.view.View tvNumber1;

  @NonNull
  public final android.view.View tvNumber2;

  @NonNull
  public final android.view.View tvPoint;

  @NonNull
  public final android.view.View tvTitle;

  @NonNull
  public final android.view.View viewShadow;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields.
   * Views are assigned strictly by parameter position, so a subclass must pass them in exactly
   * this order or fields get the wrong views.
   */
  protected OkcashbagCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View cashbagContainer
      , android.view.View ivCheckPoint
      , android.view.View ivRegist
      , android.view.View layoutCardEmpty
      , android.view.View layoutCardNum
      , android.view.View layoutCashbag
      , android.view.View view0
      , android.view.View tvEmpty
      , android.view.View tvNumber1
      , android.view.View tvNumber2
      , android.view.View tvPoint
      , android.view.View tvTitle
      , android.view.View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashbagContainer = cashbagContainer;
    this.ivCheckPoint = ivCheckPoint;
    this.ivRegist = ivRegist;
    this.layoutCardEmpty = layoutCardEmpty;
    this.layoutCardNum = layoutCardNum;
    this.layoutCashbag = layoutCashbag;
    this.view0 = view0;
    this.tvEmpty = tvEmpty;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvPoint = tvPoint;
    this.tvTitle = tvTitle;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static OkcashbagCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered through DataBindingUtil.setDefaultComponent
    // and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OkcashbagCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // inflated view is added to root. Either way the returned binding wraps the inflated layout.
    return ViewDataBinding.<OkcashbagCardBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_cashbag_new, root, attachToRoot, component);
  }

  @NonNull
  public static OkcashbagCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OkcashbagCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false here matches the no-parent case of the four-argument overload.
    return ViewDataBinding.<OkcashbagCardBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_cashbag_new, null, false, component);
  }

  public static OkcashbagCardBinding bind(@NonNull View view) {
    // For a view already inflated from item_cashbag_new, for example one from a RecyclerView
    // holder, this wraps it without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkcashbagCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the given view, and the
    // result is cast to this abstract type.
    return (OkcashbagCardBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_cashbag_new);
  }
}
