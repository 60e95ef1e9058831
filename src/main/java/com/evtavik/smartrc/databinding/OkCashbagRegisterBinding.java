/*
 * Declares the abstract binding for a registration screen. It holds twelve view references, all
 * typed as plain View and fixed at construction, plus a bindable MyOkCashbagRegisterActivity. A
 * concrete subclass passes the views in this constructor's order and implements setActivity.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.MyOkCashbagRegisterActivity;

public abstract class OkCashbagRegisterBinding extends ViewDataBinding {
  @NonNull
  public final View btnRegister;

  @NonNull
  public final View edtCardNum1;

  @NonNull
  public final View edtCardNum2;

  @NonNull
  public final View edtCardNum3;

  @NonNull
  public final View edtCardNum4;

  @NonNull
  public final View edtPassword;

  @NonNull
  public final View layoutCardNum;

  @NonNull
  public final View layoutRoot;

  @NonNull
  public final View rlInputLayout;

  @NonNull
  public final View tvCardNumTitle;

  @NonNull
  public final View tvPasswordGuide;

  @NonNull
  public final View tvPasswordTitle;

  @Bindable
  protected MyOkCashbagRegisterActivity activity;

  /**
   * Arguments are positional and all share one type, so passing two views in swapped order still
   * compiles but binds the wrong view.
   */
  protected OkCashbagRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnRegister, View edtCardNum1, View edtCardNum2, View edtCardNum3, View edtCardNum4,
      View edtPassword, View layoutCardNum, View layoutRoot, View rlInputLayout,
      View tvCardNumTitle, View tvPasswordGuide, View tvPasswordTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.edtCardNum1 = edtCardNum1;
    this.edtCardNum2 = edtCardNum2;
    this.edtCardNum3 = edtCardNum3;
    this.edtCardNum4 = edtCardNum4;
    this.edtPassword = edtPassword;
    this.layoutCardNum = layoutCardNum;
    this.layoutRoot = layoutRoot;
    this.rlInputLayout = rlInputLayout;
    this.tvCardNumTitle = tvCardNumTitle;
    this.tvPasswordGuide = tvPasswordGuide;
    this.tvPasswordTitle = tvPasswordTitle;
  }

  public abstract void setActivity(@Nullable MyOkCashbagRegisterActivity activity);
}
