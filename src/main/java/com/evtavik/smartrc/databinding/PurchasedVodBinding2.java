/*
 * Abstract binding for the fragment_my_oksusu_purchased_vod layout. It holds two view references
 * and a bindable viewModel of type MyOksusuPurchasedVodFragment. Its static inflate and bind
 * methods get a binding for that layout id through ViewDataBinding and DataBindingUtil, then cast
 * it to this type. The overloads that take no component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads, so both forms end in the same inflateInternal or bind call.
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
import com.evtavik.smartrc.my.subfragment.MyOksusuPurchasedVodFragment;

public abstract class PurchasedVodBinding2 extends ViewDataBinding {
  @NonNull
  public final android.view.View containerView;

  @NonNull
  public final android.view.View purchasedVodView;

  @Bindable
  protected MyOksusuPurchasedVodFragment viewModel;

  protected PurchasedVodBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View containerView
      , android.view.View purchasedVodView) {
    // super registers the binding component, the root and the count of observable local fields
    // with ViewDataBinding before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
    this.purchasedVodView = purchasedVodView;
  }

  @Nullable
  public MyOksusuPurchasedVodFragment getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PurchasedVodBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasedVodBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and attaches it to root only when attachToRoot is true. root may be
    // null, and then no parent layout params are applied.
    return ViewDataBinding.<PurchasedVodBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_my_oksusu_purchased_vod, root, attachToRoot, component);
  }

  @NonNull
  public static PurchasedVodBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasedVodBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<PurchasedVodBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_my_oksusu_purchased_vod, null, false, component);
  }

  public static PurchasedVodBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchasedVodBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree instead of inflating one. The layout id decides which binding
    // DataBindingUtil builds, and the result is cast to this type.
    return (PurchasedVodBinding2)bind(component, view, com.evtavik.smartrc.R.layout.fragment_my_oksusu_purchased_vod);
  }
}
