/*
 * Declares the five views of the pairing_fragment_wifi_item layout as public final fields and
 * supplies the static factories that build a concrete binding for that layout. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload
 * ends in the base class bind with the same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class PairingItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout view0;

  @NonNull
  public final android.widget.ImageView pairingFragmentStbImage;

  @NonNull
  public final android.widget.TextView pairingFragmentStbMac;

  @NonNull
  public final android.widget.TextView pairingFragmentStbModel;

  @NonNull
  public final android.widget.TextView pairingItemRoot;

  /**
   * Subclasses pass views already found in the inflated layout, and _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected PairingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout view0
      , android.widget.ImageView pairingFragmentStbImage
      , android.widget.TextView pairingFragmentStbMac
      , android.widget.TextView pairingFragmentStbModel
      , android.widget.TextView pairingItemRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.pairingFragmentStbImage = pairingFragmentStbImage;
    this.pairingFragmentStbMac = pairingFragmentStbMac;
    this.pairingFragmentStbModel = pairingFragmentStbModel;
    this.pairingItemRoot = pairingItemRoot;
  }

  @NonNull
  public static PairingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both return the same kind
    // of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PairingItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.pairing_fragment_wifi_item, root, attachToRoot, component);
  }

  @NonNull
  public static PairingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, the view is inflated detached: root is null and attachToRoot is false.
    return ViewDataBinding.<PairingItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.pairing_fragment_wifi_item, null, false, component);
  }

  public static PairingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id so the base class produces the binding for pairing_fragment_wifi_item,
    // then narrows the result to this abstract type.
    return (PairingItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.pairing_fragment_wifi_item);
  }
}
