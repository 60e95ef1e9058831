/*
 * Defines the abstract base for a binding that exposes 23 views and one activity variable. The
 * constructor takes the views in a fixed order and stores each one in a public final field that
 * callers can read directly. Only scrollContainer is typed as ScrollView; the others are plain
 * Views and must be cast before widget methods are used. A subclass supplies setActivity and so
 * decides how the activity reaches the layout.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.MyMembershipRegisterActivityNew;

public abstract class MembershipRegisterBinding2 extends ViewDataBinding {
  @NonNull
  public final View registerButton;

  @NonNull
  public final View cardNumberInput1;

  @NonNull
  public final View cardNumberInput2;

  @NonNull
  public final View cardNumberInput3;

  @NonNull
  public final View cardNumberInput4;

  @NonNull
  public final View passwordInput;

  @NonNull
  public final View membershipLayout;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final View cardNumberContainer;

  @NonNull
  public final View guideContainer;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final View cardNumberTitle;

  @NonNull
  public final View guidePasswordText;

  @NonNull
  public final View notiText1;

  @NonNull
  public final View notiText2;

  @NonNull
  public final View notiText3;

  @NonNull
  public final View notiText4;

  @NonNull
  public final View passwordTitle;

  @NonNull
  public final View dotView1;

  @NonNull
  public final View dotView2;

  @NonNull
  public final View dotView3;

  @NonNull
  public final View dotView4;

  @NonNull
  public final View lineView;

  @Bindable
  protected MyMembershipRegisterActivityNew activity;

  /**
   * The views must be passed in exactly this parameter order. Because almost all of them are typed
   * View, a swapped argument still compiles and silently puts the wrong view in a field.
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected MembershipRegisterBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View registerButton, View cardNumberInput1, View cardNumberInput2, View cardNumberInput3,
      View cardNumberInput4, View passwordInput, View membershipLayout, View rootLayout,
      View cardNumberContainer, View guideContainer, ScrollView scrollContainer,
      View cardNumberTitle, View guidePasswordText, View notiText1, View notiText2, View notiText3,
      View notiText4, View passwordTitle, View dotView1, View dotView2, View dotView3, View dotView4,
      View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = registerButton;
    this.cardNumberInput1 = cardNumberInput1;
    this.cardNumberInput2 = cardNumberInput2;
    this.cardNumberInput3 = cardNumberInput3;
    this.cardNumberInput4 = cardNumberInput4;
    this.passwordInput = passwordInput;
    this.membershipLayout = membershipLayout;
    this.rootLayout = rootLayout;
    this.cardNumberContainer = cardNumberContainer;
    this.guideContainer = guideContainer;
    this.scrollContainer = scrollContainer;
    this.cardNumberTitle = cardNumberTitle;
    this.guidePasswordText = guidePasswordText;
    this.notiText1 = notiText1;
    this.notiText2 = notiText2;
    this.notiText3 = notiText3;
    this.notiText4 = notiText4;
    this.passwordTitle = passwordTitle;
    this.dotView1 = dotView1;
    this.dotView2 = dotView2;
    this.dotView3 = dotView3;
    this.dotView4 = dotView4;
    this.lineView = lineView;
  }

  /**
   * Abstract: each subclass decides whether to store the value in activity, notify a change and
   * request a rebind.
   */
  public abstract void setActivity(@Nullable MyMembershipRegisterActivityNew activity);
}
