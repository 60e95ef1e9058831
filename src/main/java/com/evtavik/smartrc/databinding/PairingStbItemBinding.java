/*
 * Declares the five views of the pairing_fragment_wifi_item_tablet layout, all typed with Tablet
 * view classes, and the static factories that produce a concrete binding for it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload ends in the base class
 * bind, always with this one layout id. Overloads lacking a component argument substitute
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

public abstract class PairingStbItemBinding extends ViewDataBinding {
  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout itemContainer;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletImageView pairingFragmentStbImage;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView pairingFragmentStbMac;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView pairingFragmentStbModel;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView pairingFragmentStbNickname;

  /**
   * Views are stored in the order given. pairingFragmentStbMac, pairingFragmentStbModel and
   * pairingFragmentStbNickname share a type, so swapping them in a subclass call would not fail,
   * only mislabel the fields.
   */
  protected PairingStbItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.ui.TabletLinearLayout itemContainer
      , com.evtavik.smartrc.ui.TabletImageView pairingFragmentStbImage
      , com.evtavik.smartrc.ui.TabletTextView pairingFragmentStbMac
      , com.evtavik.smartrc.ui.TabletTextView pairingFragmentStbModel
      , com.evtavik.smartrc.ui.TabletTextView pairingFragmentStbNickname) {
    // _localFieldCount is forwarded unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.pairingFragmentStbImage = pairingFragmentStbImage;
    this.pairingFragmentStbMac = pairingFragmentStbMac;
    this.pairingFragmentStbModel = pairingFragmentStbModel;
    this.pairingFragmentStbNickname = pairingFragmentStbNickname;
  }

  @NonNull
  public static PairingStbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingStbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated item is also added to root.
    return ViewDataBinding.<PairingStbItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.pairing_fragment_wifi_item_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static PairingStbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingStbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the item detached for the caller to
    // add.
    return ViewDataBinding.<PairingStbItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.pairing_fragment_wifi_item_tablet, null, false, component);
  }

  public static PairingStbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingStbItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class result for pairing_fragment_wifi_item_tablet to this type.
    return (PairingStbItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.pairing_fragment_wifi_item_tablet);
  }
}
