package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MyMembershipRegisterBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View btnRegister;

  @NonNull
  public final android.view.View rlAgreeArea;

  @NonNull
  public final android.view.View edtCardNum1;

  @NonNull
  public final android.view.View edtCardNum2;

  @NonNull
  public final android.view.View edtCardNum3;

  @NonNull
  public final android.view.View edtCardNum4;

  @NonNull
  public final android.view.View view1;

  @NonNull
  public final android.view.View llCardNum;

  @NonNull
  public final android.view.View llForeigner;

  @NonNull
  public final android.view.View llGender;

  @NonNull
  public final android.view.View rbForeign;

  @NonNull
  public final android.view.View rbLocal;

  @NonNull
  public final android.view.View rbMan;

  @NonNull
  public final android.view.View rbWoman;

  @NonNull
  public final android.view.View rgForeigner;

  @NonNull
  public final android.view.View rgGender;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.view.View tvBirth;

  @NonNull
  public final android.view.View tvCardNumTitle;

  @NonNull
  public final android.view.View tvForeigner;

  @NonNull
  public final android.view.View tvGender;

  @Bindable
  protected com.evtavik.smartrc.my.MyMembershipRegisterActivity mActivity;

  protected MyMembershipRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View btnRegister
      , android.view.View rlAgreeArea
      , android.view.View edtCardNum1
      , android.view.View edtCardNum2
      , android.view.View edtCardNum3
      , android.view.View edtCardNum4
      , android.view.View view1
      , android.view.View llCardNum
      , android.view.View llForeigner
      , android.view.View llGender
      , android.view.View rbForeign
      , android.view.View rbLocal
      , android.view.View rbMan
      , android.view.View rbWoman
      , android.view.View rgForeigner
      , android.view.View rgGender
      , android.widget.ScrollView scrollView
      , android.view.View tvBirth
      , android.view.View tvCardNumTitle
      , android.view.View tvForeigner
      , android.view.View tvGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.rlAgreeArea = rlAgreeArea;
    this.edtCardNum1 = edtCardNum1;
    this.edtCardNum2 = edtCardNum2;
    this.edtCardNum3 = edtCardNum3;
    this.edtCardNum4 = edtCardNum4;
    this.view1 = view1;
    this.llCardNum = llCardNum;
    this.llForeigner = llForeigner;
    this.llGender = llGender;
    this.rbForeign = rbForeign;
    this.rbLocal = rbLocal;
    this.rbMan = rbMan;
    this.rbWoman = rbWoman;
    this.rgForeigner = rgForeigner;
    this.rgGender = rgGender;
    this.scrollView = scrollView;
    this.tvBirth = tvBirth;
    this.tvCardNumTitle = tvCardNumTitle;
    this.tvForeigner = tvForeigner;
    this.tvGender = tvGender;
  }

  public abstract void setActivity(@Nullable com.evtavik.smartrc.my.MyMembershipRegisterActivity activity);

  @Nullable
  public com.evtavik.smartrc.my.MyMembershipRegisterActivity getMActivity() {
    return mActivity;
  }

  @NonNull
  public static MyMembershipRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMembershipRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyMembershipRegisterBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_my_membership_register, root, attachToRoot, component);
  }

  @NonNull
  public static MyMembershipRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMembershipRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MyMembershipRegisterBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_my_membership_register, null, false, component);
  }

  public static MyMembershipRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyMembershipRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyMembershipRegisterBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_my_membership_register);
  }
}
