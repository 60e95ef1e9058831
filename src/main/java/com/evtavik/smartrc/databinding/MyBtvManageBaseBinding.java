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
  public final android.widget.ImageView ivSetting;

  @NonNull
  public final android.widget.ImageView tvDisconnect;

  @NonNull
  public final android.widget.LinearLayout tvRegister;

  @NonNull
  public final android.widget.LinearLayout llMyBtvInfo;

  @NonNull
  public final android.widget.LinearLayout llMyBtvNicknameContainer;

  @NonNull
  public final android.widget.TextView view3;

  @NonNull
  public final android.widget.TextView tvInviteComment;

  @NonNull
  public final android.widget.TextView tvMyBtvConnectedDate;

  @NonNull
  public final android.widget.TextView view2;

  @NonNull
  public final android.widget.TextView tvMyBtvMac;

  @NonNull
  public final android.widget.TextView tvMyBtvNickname;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.evtavik.smartrc.my.MyBtvManageActivity activity;

  protected MyBtvManageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivSetting
      , android.widget.ImageView tvDisconnect
      , android.widget.LinearLayout tvRegister
      , android.widget.LinearLayout llMyBtvInfo
      , android.widget.LinearLayout llMyBtvNicknameContainer
      , android.widget.TextView view3
      , android.widget.TextView tvInviteComment
      , android.widget.TextView tvMyBtvConnectedDate
      , android.widget.TextView view2
      , android.widget.TextView tvMyBtvMac
      , android.widget.TextView tvMyBtvNickname
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSetting = ivSetting;
    this.tvDisconnect = tvDisconnect;
    this.tvRegister = tvRegister;
    this.llMyBtvInfo = llMyBtvInfo;
    this.llMyBtvNicknameContainer = llMyBtvNicknameContainer;
    this.view3 = view3;
    this.tvInviteComment = tvInviteComment;
    this.tvMyBtvConnectedDate = tvMyBtvConnectedDate;
    this.view2 = view2;
    this.tvMyBtvMac = tvMyBtvMac;
    this.tvMyBtvNickname = tvMyBtvNickname;
    this.tvTitle = tvTitle;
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
