/*
 * Holds the view references for the profile register layout, plus a bindable
 * ProfileRegisterViewModel. A subclass passes every view to the protected constructor, which
 * stores each one once in a public final field. The subclass also implements setViewModel to store
 * the model and drive binding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.profile.register.ProfileRegisterViewModel;

public abstract class ProfileRegisterBinding extends ViewDataBinding {
  /**
   * Every view field except myPrTitle is typed only as View, so a caller must cast before using
   * any widget-specific method.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnRegister;

  @NonNull
  public final View edtNick;

  @NonNull
  public final View ivDelete;

  @NonNull
  public final View layoutBirth;

  @NonNull
  public final View layoutCharacterImg;

  /**
   * This is the only field with a specific type, MyHeaderBinding, resolved from this package without
   * an import.
   */
  @NonNull
  public final MyHeaderBinding myPrTitle;

  @NonNull
  public final View tvBirth;

  @NonNull
  public final View tvMonth;

  @NonNull
  public final View tvNick;

  @NonNull
  public final View tvProfileImg;

  @NonNull
  public final View tvYear;

  @NonNull
  public final View vDivideLine;

  /**
   * The constructor does not set this field. It stays null until a subclass's setViewModel assigns
   * it.
   */
  @Bindable
  protected ProfileRegisterViewModel viewModel;

  protected ProfileRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLayout, View btnCancel, View btnRegister, View edtNick, View ivDelete,
      View layoutBirth, View layoutCharacterImg, MyHeaderBinding myPrTitle, View tvBirth, View tvMonth,
      View tvNick, View tvProfileImg, View tvYear, View vDivideLine) {
    // The base constructor runs first, with the number of observed fields the subclass declares.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnRegister = btnRegister;
    this.edtNick = edtNick;
    this.ivDelete = ivDelete;
    this.layoutBirth = layoutBirth;
    this.layoutCharacterImg = layoutCharacterImg;
    this.myPrTitle = myPrTitle;
    this.tvBirth = tvBirth;
    this.tvMonth = tvMonth;
    this.tvNick = tvNick;
    this.tvProfileImg = tvProfileImg;
    this.tvYear = tvYear;
    this.vDivideLine = vDivideLine;
  }

  public abstract void setViewModel(@Nullable ProfileRegisterViewModel viewModel);
}
