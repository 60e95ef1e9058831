/*
 * Abstract data binding base that exposes the twenty-one views of one layout as public final
 * fields, and keeps a bindable ZemPopup model for subclasses to fill. The constructor hands the
 * binding component, root view and local field count to ViewDataBinding and then stores each view
 * argument in the field with the same name. Nothing in this class reads the views or the model; a
 * concrete subclass does the binding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.popup.ZemPopup;

public abstract class AuthPopupBinding extends ViewDataBinding {
  @NonNull
  public final View btLeft;

  @NonNull
  public final View btRight;

  @NonNull
  public final View btnNumberDelete;

  @NonNull
  public final View etInputPassword;

  @NonNull
  public final View inputLayout;

  @NonNull
  public final View ivInput1;

  @NonNull
  public final View ivInput2;

  @NonNull
  public final View ivInput3;

  @NonNull
  public final View ivInput4;

  @NonNull
  public final View layoutGuide;

  @NonNull
  public final View layoutInput1;

  @NonNull
  public final View layoutInput2;

  @NonNull
  public final View layoutInput3;

  @NonNull
  public final View layoutInput4;

  @NonNull
  public final View llConfirm;

  @NonNull
  public final View rlAuthPopup;

  @NonNull
  public final View rlInputLayout;

  @NonNull
  public final View tvAuthFail;

  @NonNull
  public final View tvAuthGuide;

  @NonNull
  public final View tvAuthMessage;

  @NonNull
  public final View tvTitle;

  /**
   * Protected so that a concrete subclass's setter can store the model. No code in this class
   * reads or writes it.
   */
  @Bindable
  protected ZemPopup popupViewModel;

  /**
   * The assignments are positional and every parameter is typed View, so a subclass that passes
   * two views in swapped order still compiles and silently fills the wrong fields.
   * _localFieldCount is the number of observable local fields the subclass tracks.
   */
  protected AuthPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btLeft, View btRight, View btnNumberDelete, View etInputPassword, View inputLayout,
      View ivInput1, View ivInput2, View ivInput3, View ivInput4, View layoutGuide,
      View layoutInput1, View layoutInput2, View layoutInput3, View layoutInput4, View llConfirm,
      View rlAuthPopup, View rlInputLayout, View tvAuthFail, View tvAuthGuide, View tvAuthMessage,
      View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.btnNumberDelete = btnNumberDelete;
    this.etInputPassword = etInputPassword;
    this.inputLayout = inputLayout;
    this.ivInput1 = ivInput1;
    this.ivInput2 = ivInput2;
    this.ivInput3 = ivInput3;
    this.ivInput4 = ivInput4;
    this.layoutGuide = layoutGuide;
    this.layoutInput1 = layoutInput1;
    this.layoutInput2 = layoutInput2;
    this.layoutInput3 = layoutInput3;
    this.layoutInput4 = layoutInput4;
    this.llConfirm = llConfirm;
    this.rlAuthPopup = rlAuthPopup;
    this.rlInputLayout = rlInputLayout;
    this.tvAuthFail = tvAuthFail;
    this.tvAuthGuide = tvAuthGuide;
    this.tvAuthMessage = tvAuthMessage;
    this.tvTitle = tvTitle;
  }
}
