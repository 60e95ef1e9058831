/*
 * Binds the item_my_oksusu_purchase_header layout, exposing its ConstraintLayout, LinearLayout and
 * TextView together with a bindable JoinNameHolder value. Subclasses implement setJoinNameHolder,
 * and getJoinNameHolder reads the protected joinItem field back, so the two agree only if the
 * setter writes that field. Inflation and binding use the item_my_oksusu_purchase_header layout
 * id, with DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class JoinNameBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  @NonNull
  public final android.widget.LinearLayout llJoinNameLayout;

  @NonNull
  public final android.widget.TextView tvOksusuJoinName;

  @Bindable
  protected com.evtavik.smartrc.my.adapter.OksusuPurchasedVodAdapter.JoinNameHolder joinItem;

  protected JoinNameBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout headerLayout
      , android.widget.LinearLayout llJoinNameLayout
      , android.widget.TextView tvOksusuJoinName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.llJoinNameLayout = llJoinNameLayout;
    this.tvOksusuJoinName = tvOksusuJoinName;
  }

  public abstract void setJoinNameHolder(@Nullable com.evtavik.smartrc.my.adapter.OksusuPurchasedVodAdapter.JoinNameHolder joinNameHolder);

  @Nullable
  public com.evtavik.smartrc.my.adapter.OksusuPurchasedVodAdapter.JoinNameHolder getJoinNameHolder() {
    // Returns null until a holder is set, because the constructor leaves joinItem unassigned.
    return joinItem;
  }

  @NonNull
  public static JoinNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JoinNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here is item_my_oksusu_purchase_header for both inflate paths and for bind,
    // not a name matching the class.
    return ViewDataBinding.<JoinNameBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_header, root, attachToRoot, component);
  }

  @NonNull
  public static JoinNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JoinNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<JoinNameBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_header, null, false, component);
  }

  public static JoinNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JoinNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (JoinNameBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_header);
  }
}
