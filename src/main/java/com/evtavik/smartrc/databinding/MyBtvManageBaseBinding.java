/*
 * Declares the typed view handles and the bindable activity for the activity_my_btv_manage layout,
 * and leaves the binding logic to a concrete subclass. The static inflate and bind calls pass that
 * layout id to the Data Binding library. The library builds the concrete binding object, and its
 * constructor fills each final field once. The activity sits in a protected field that subclasses
 * write through setActivity and callers read through getActivity. The field is @Bindable, so
 * property-change notifications can name it.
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

public abstract class MyBtvManageBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView stbImage;

  @NonNull
  public final android.widget.ImageView nicknameEditIcon;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.LinearLayout infoLayout;

  @NonNull
  public final android.widget.LinearLayout nicknameLayout;

  @NonNull
  public final android.widget.TextView disconnectButton;

  @NonNull
  public final android.widget.TextView descriptionText;

  @NonNull
  public final android.widget.TextView connectDateText;

  @NonNull
  public final android.widget.TextView inviteButton;

  @NonNull
  public final android.widget.TextView macAddressText;

  @NonNull
  public final android.widget.TextView nicknameText;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Written by the subclass's setActivity and read back by getActivity; it stays null until an
   * activity is set.
   */
  @Bindable
  protected com.evtavik.smartrc.my.MyBtvManageActivity activity;

  /**
   * The arguments are positional: a subclass must pass the views in exactly this order, because
   * each one goes unchanged into the field of the same name. Swapping two views of the same widget
   * type would still compile. _localFieldCount goes to ViewDataBinding as the number of observable
   * fields this binding tracks.
   */
  protected MyBtvManageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView stbImage
      , android.widget.ImageView nicknameEditIcon
      , android.widget.LinearLayout contentLayout
      , android.widget.LinearLayout infoLayout
      , android.widget.LinearLayout nicknameLayout
      , android.widget.TextView disconnectButton
      , android.widget.TextView descriptionText
      , android.widget.TextView connectDateText
      , android.widget.TextView inviteButton
      , android.widget.TextView macAddressText
      , android.widget.TextView nicknameText
      , android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stbImage = stbImage;
    this.nicknameEditIcon = nicknameEditIcon;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.nicknameLayout = nicknameLayout;
    this.disconnectButton = disconnectButton;
    this.descriptionText = descriptionText;
    this.connectDateText = connectDateText;
    this.inviteButton = inviteButton;
    this.macAddressText = macAddressText;
    this.nicknameText = nicknameText;
    this.titleText = titleText;
  }

  /**
   * Abstract so the concrete binding can also mark itself dirty and schedule a rebind when the
   * activity changes.
   */
  public abstract void setActivity(@Nullable com.evtavik.smartrc.my.MyBtvManageActivity activity);

  @Nullable
  public com.evtavik.smartrc.my.MyBtvManageActivity getActivity() {
    return activity;
  }

  /**
   * Uses the library's default binding component; with attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static MyBtvManageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyBtvManageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyBtvManageBaseBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_my_btv_manage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached and gets no container layout
   * parameters.
   */
  @NonNull
  public static MyBtvManageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyBtvManageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MyBtvManageBaseBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_my_btv_manage, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one, using the
   * default component.
   */
  public static MyBtvManageBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyBtvManageBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general ViewDataBinding type.
    return (MyBtvManageBaseBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_my_btv_manage);
  }
}
