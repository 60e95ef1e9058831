/*
 * Base binding for the dialog_recommend_sending layout. It exposes two buttons, a divider and
 * three text views, and holds a RecommendSendingDialog as the bindable view model. Subclasses
 * decide how setViewModel reacts, while getViewModel just returns the stored field. Static
 * factories inflate the layout or wrap an existing view, and the overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class CouponPointBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnLeft;

  @NonNull
  public final android.widget.Button btnRight;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView tvCouponRate;

  @NonNull
  public final android.widget.TextView tvPointRate;

  @NonNull
  public final android.widget.TextView tvTitle1;

  @Bindable
  protected com.evtavik.smartrc.media.RecommendSendingDialog mViewModel;

  protected CouponPointBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnLeft
      , android.widget.Button btnRight
      , android.view.View divider
      , android.widget.TextView tvCouponRate
      , android.widget.TextView tvPointRate
      , android.widget.TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.divider = divider;
    this.tvCouponRate = tvCouponRate;
    this.tvPointRate = tvPointRate;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * Implementations must store the value in mViewModel, since getViewModel returns only that
   * field.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.media.RecommendSendingDialog viewModel);

  @Nullable
  public com.evtavik.smartrc.media.RecommendSendingDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CouponPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the dialog tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<CouponPointBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_recommend_sending, root, attachToRoot, component);
  }

  @NonNull
  public static CouponPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CouponPointBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_recommend_sending, null, false, component);
  }

  /**
   * The view must be the root of a dialog_recommend_sending layout, since the binding is found by
   * that layout id.
   */
  public static CouponPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponPointBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponPointBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_recommend_sending);
  }
}
