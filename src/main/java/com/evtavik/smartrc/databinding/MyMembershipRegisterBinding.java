/*
 * Declares the binding type for the activity_my_membership_register layout: final fields for the
 * card-number inputs, birth input, radio controls, labels, content sections and a ScrollView, all
 * assigned once in the constructor. A bindable MyMembershipRegisterActivity reference is read back
 * by getActivity, while setActivity is left abstract for a subclass to store it and trigger
 * rebinding. The static inflate and bind helpers give the layout resource id to ViewDataBinding;
 * the overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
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

public abstract class MyMembershipRegisterBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View btnRegister;

  @NonNull
  public final android.view.View edtBirth;

  @NonNull
  public final android.view.View edtCardNum1;

  @NonNull
  public final android.view.View edtCardNum2;

  @NonNull
  public final android.view.View edtCardNum3;

  @NonNull
  public final android.view.View edtCardNum4;

  @NonNull
  public final android.view.View edtCardNumber1;

  @NonNull
  public final android.view.View edtCardNumber2;

  @NonNull
  public final android.view.View edtCardNumber3;

  @NonNull
  public final android.view.View edtCardNumber4;

  /**
   * A field may share the name of the static inflate methods because Java keeps fields and methods
   * in separate namespaces; this.inflate is the view, inflate(...) is the factory.
   */
  @NonNull
  public final android.view.View inflate;

  @NonNull
  public final android.view.View rbAdult;

  @NonNull
  public final android.view.View rbMan;

  @NonNull
  public final android.view.View rbOption;

  @NonNull
  public final android.view.View rgForeigner;

  @NonNull
  public final android.view.View rlAgreeArea;

  /**
   * Typed as ScrollView, unlike the plain View fields, so callers can scroll it without a cast;
   * the subclass's cast fails at construction if the layout puts another view type here.
   */
  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.view.View title;

  @NonNull
  public final android.view.View tvLabel1;

  @NonNull
  public final android.view.View tvLabel2;

  @NonNull
  public final android.view.View tvLabel3;

  @NonNull
  public final android.view.View contentLayout1;

  @NonNull
  public final android.view.View contentLayout2;

  @NonNull
  public final android.view.View contentLayout3;

  /**
   * Holds the value returned by getActivity; it stays null until a subclass's setActivity assigns
   * it.
   */
  @Bindable
  protected com.evtavik.smartrc.my.MyMembershipRegisterActivity mActivity;

  protected MyMembershipRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View btnRegister
      , android.view.View edtBirth
      , android.view.View edtCardNum1
      , android.view.View edtCardNum2
      , android.view.View edtCardNum3
      , android.view.View edtCardNum4
      , android.view.View edtCardNumber1
      , android.view.View edtCardNumber2
      , android.view.View edtCardNumber3
      , android.view.View edtCardNumber4
      , android.view.View inflate
      , android.view.View rbAdult
      , android.view.View rbMan
      , android.view.View rbOption
      , android.view.View rgForeigner
      , android.view.View rlAgreeArea
      , android.widget.ScrollView scrollView
      , android.view.View title
      , android.view.View tvLabel1
      , android.view.View tvLabel2
      , android.view.View tvLabel3
      , android.view.View contentLayout1
      , android.view.View contentLayout2
      , android.view.View contentLayout3) {
    // The base class needs the root and the observable field count before any view reference is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.edtBirth = edtBirth;
    this.edtCardNum1 = edtCardNum1;
    this.edtCardNum2 = edtCardNum2;
    this.edtCardNum3 = edtCardNum3;
    this.edtCardNum4 = edtCardNum4;
    this.edtCardNumber1 = edtCardNumber1;
    this.edtCardNumber2 = edtCardNumber2;
    this.edtCardNumber3 = edtCardNumber3;
    this.edtCardNumber4 = edtCardNumber4;
    this.inflate = inflate;
    this.rbAdult = rbAdult;
    this.rbMan = rbMan;
    this.rbOption = rbOption;
    this.rgForeigner = rgForeigner;
    this.rlAgreeArea = rlAgreeArea;
    this.scrollView = scrollView;
    this.title = title;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.contentLayout1 = contentLayout1;
    this.contentLayout2 = contentLayout2;
    this.contentLayout3 = contentLayout3;
  }

  /**
   * Abstract so the concrete binding decides how assigning the activity marks bindings dirty.
   */
  public abstract void setActivity(@Nullable com.evtavik.smartrc.my.MyMembershipRegisterActivity activity);

  @Nullable
  public com.evtavik.smartrc.my.MyMembershipRegisterActivity getActivity() {
    // May be null, so code reading it must check before calling into the activity.
    return mActivity;
  }

  @NonNull
  public static MyMembershipRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a non-null root gives the tree layout parameters from root without
    // adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMembershipRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ties this result to activity_my_membership_register.
    return ViewDataBinding.<MyMembershipRegisterBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_my_membership_register, root, attachToRoot, component);
  }

  @NonNull
  public static MyMembershipRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMembershipRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the returned tree carries no container layout parameters and is not attached.
    return ViewDataBinding.<MyMembershipRegisterBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_my_membership_register, null, false, component);
  }

  public static MyMembershipRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyMembershipRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_my_membership_register, the layout named
    // in the call.
    return (MyMembershipRegisterBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_my_membership_register);
  }
}
