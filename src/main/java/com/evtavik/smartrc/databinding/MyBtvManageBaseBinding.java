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
  public final android.widget.ImageView ivMyBtv;

  @NonNull
  public final android.widget.ImageView ivSetting;

  @NonNull
  public final android.widget.LinearLayout llBody;

  @NonNull
  public final android.widget.LinearLayout llMyBtvInfo;

  @NonNull
  public final android.widget.LinearLayout llMyBtvNicknameContainer;

  @NonNull
  public final android.widget.TextView macAddressText;

  @NonNull
  public final android.widget.TextView nicknameEditIcon;

  @NonNull
  public final android.widget.TextView nicknameLayout;

  @NonNull
  public final android.widget.TextView tvDisconnect;

  @NonNull
  public final android.widget.TextView tvMyBtvMac;

  @NonNull
  public final android.widget.TextView tvMyBtvNickname;

  @NonNull
  public final android.widget.TextView tvRegister;

  @Bindable
  protected com.evtavik.smartrc.my.MyBtvManageActivity activity;

  protected MyBtvManageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivMyBtv
      , android.widget.ImageView ivSetting
      , android.widget.LinearLayout llBody
      , android.widget.LinearLayout llMyBtvInfo
      , android.widget.LinearLayout llMyBtvNicknameContainer
      , android.widget.TextView macAddressText
      , android.widget.TextView nicknameEditIcon
      , android.widget.TextView nicknameLayout
      , android.widget.TextView tvDisconnect
      , android.widget.TextView tvMyBtvMac
      , android.widget.TextView tvMyBtvNickname
      , android.widget.TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyBtv = ivMyBtv;
    this.ivSetting = ivSetting;
    this.llBody = llBody;
    this.llMyBtvInfo = llMyBtvInfo;
    this.llMyBtvNicknameContainer = llMyBtvNicknameContainer;
    this.macAddressText = macAddressText;
    this.nicknameEditIcon = nicknameEditIcon;
    this.nicknameLayout = nicknameLayout;
    this.tvDisconnect = tvDisconnect;
    this.tvMyBtvMac = tvMyBtvMac;
    this.tvMyBtvNickname = tvMyBtvNickname;
    this.tvRegister = tvRegister;
  }

  public abstract void setActivity(@Nullable com.evtavik.smartrc.my.MyBtvManageActivity activity);

  @Nullable
  public com.evtavik.smartrc.my.MyBtvManageActivity getActivity() {
    return activity;
  }

  @NonNull
  public static MyBtvManageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyBtvManageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyBtvManageBaseBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_my_btv_manage, root, attachToRoot, component);
  }

  @NonNull
  public static MyBtvManageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyBtvManageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MyBtvManageBaseBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_my_btv_manage, null, false, component);
  }

  public static MyBtvManageBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyBtvManageBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyBtvManageBaseBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_my_btv_manage);
  }
}
