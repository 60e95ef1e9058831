/*
 * Holds the view references for the profile signup layout and a bindable PairingViewModel. A
 * subclass passes every view to the protected constructor, which stores each one once in a public
 * final field. The subclass also implements setViewModel. Only the five entry fields have a
 * specific type. Every other field is a plain View that callers must cast before using widget
 * methods.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.pairing.CustomEditText4Profile;
import com.evtavik.smartrc.pairing.PairingViewModel;

public abstract class ProfileSignupBinding extends ViewDataBinding {
  @NonNull
  public final View btnNext;

  /**
   * The numbered fields cbAgreement, llAgreement and tvAgreement 1 to 4 share their suffix
   * numbers. The number is the only thing that pairs a checkbox with its row and text.
   */
  @NonNull
  public final View cbAgreement1;

  @NonNull
  public final View cbAgreement2;

  @NonNull
  public final View cbAgreement3;

  @NonNull
  public final View cbAgreement4;

  @NonNull
  public final View cbProfileLockAgreement;

  @NonNull
  public final View cbProfileLockSetting;

  /**
   * This field and the four after it are typed as CustomEditText4Profile, so they can be used
   * without a cast, unlike the View fields around them.
   */
  @NonNull
  public final CustomEditText4Profile etNickname;

  @NonNull
  public final CustomEditText4Profile etPasswordConfirm;

  @NonNull
  public final CustomEditText4Profile etPasswordInput;

  @NonNull
  public final CustomEditText4Profile etPhoneNumberConfirm;

  @NonNull
  public final CustomEditText4Profile etPhoneNumberInput;

  @NonNull
  public final View ivAgreementCharacter;

  @NonNull
  public final View llAgreement1;

  @NonNull
  public final View llAgreement2;

  @NonNull
  public final View llAgreement3;

  @NonNull
  public final View llAgreement4;

  @NonNull
  public final View llAgreementContainer;

  @NonNull
  public final View llPasswordConfirmContainer;

  @NonNull
  public final View llPasswordConfirmHint;

  @NonNull
  public final View llPasswordInputContainer;

  @NonNull
  public final View llPasswordInputHint;

  @NonNull
  public final View llPhoneNumber;

  @NonNull
  public final View llPhoneNumberConfirmContainer;

  @NonNull
  public final View llPhoneNumberInputContainer;

  @NonNull
  public final View llProfileLockAgreement;

  @NonNull
  public final View rlPasswordContainer;

  @NonNull
  public final View rlProfileLockContainer;

  @NonNull
  public final View rlRoot;

  @NonNull
  public final View rvCharacterList;

  /**
   * These root views are stored like any other field. Nothing here marks which one is the
   * binding's own root, which goes to the base class separately.
   */
  @NonNull
  public final View svRoot;

  @NonNull
  public final View tvAgreement1;

  @NonNull
  public final View tvAgreement2;

  /**
   * The More fields exist only for agreements 2 and 3, and for the profile-lock agreement further
   * down, so not every numbered agreement has one.
   */
  @NonNull
  public final View tvAgreement2More;

  @NonNull
  public final View tvAgreement3;

  @NonNull
  public final View tvAgreement3More;

  @NonNull
  public final View tvAgreement4;

  @NonNull
  public final View tvAgreementInfoDesc;

  @NonNull
  public final View tvAgreementInfoTitle;

  @NonNull
  public final View tvAuthcodeHint;

  @NonNull
  public final View tvNickname;

  @NonNull
  public final View tvNicknameHint;

  @NonNull
  public final View tvPasswordConfirm;

  @NonNull
  public final View tvPasswordHint;

  @NonNull
  public final View tvPasswordInput;

  @NonNull
  public final View tvPhoneNumber;

  @NonNull
  public final View tvPhoneNumberConfirm;

  @NonNull
  public final View tvPhoneNumberTry;

  @NonNull
  public final View tvProfileLockAgreement;

  @NonNull
  public final View tvProfileLockAgreementMore;

  @NonNull
  public final View tvProfileLockSettingDesc;

  @NonNull
  public final View tvProfileLockSettingTitle;

  @NonNull
  public final View tvVerifyTimer;

  /**
   * The dot fields come in two sets of four, one for the confirm input and one for the main input.
   * They are numbered 1 to 4 and stored in that order.
   */
  @NonNull
  public final View vPasswordConfirmFirstDot1;

  @NonNull
  public final View vPasswordConfirmFirstDot2;

  @NonNull
  public final View vPasswordConfirmFirstDot3;

  @NonNull
  public final View vPasswordConfirmFirstDot4;

  @NonNull
  public final View vPasswordInputFirstDot1;

  @NonNull
  public final View vPasswordInputFirstDot2;

  @NonNull
  public final View vPasswordInputFirstDot3;

  @NonNull
  public final View vPasswordInputFirstDot4;

  @NonNull
  public final View vPhoneNumberConfirmDim;

  @NonNull
  public final View vPhoneNumberTryDim;

  /**
   * The constructor does not set this field. It stays null until a subclass's setViewModel assigns
   * it.
   */
  @Bindable
  protected PairingViewModel viewModel;

  /**
   * Each parameter goes to the field of the same name, with one exception: rlProfileLockConatainer
   * is stored in rlProfileLockContainer. Renaming either side means updating that assignment too.
   * Callers must pass the arguments in exactly this order, because most of them share the View
   * type and the compiler cannot catch a swap.
   */
  protected ProfileSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnNext, View cbAgreement1, View cbAgreement2, View cbAgreement3, View cbAgreement4,
      View cbProfileLockAgreement, View cbProfileLockSetting, CustomEditText4Profile etNickname,
      CustomEditText4Profile etPasswordConfirm, CustomEditText4Profile etPasswordInput,
      CustomEditText4Profile etPhoneNumberConfirm, CustomEditText4Profile etPhoneNumberInput,
      View ivAgreementCharacter, View llAgreement1, View llAgreement2, View llAgreement3,
      View llAgreement4, View llAgreementContainer, View llPasswordConfirmContainer,
      View llPasswordConfirmHint, View llPasswordInputContainer, View llPasswordInputHint,
      View llPhoneNumber, View llPhoneNumberConfirmContainer, View llPhoneNumberInputContainer,
      View llProfileLockAgreement, View rlPasswordContainer, View rlProfileLockConatainer,
      View rlRoot, View rvCharacterList, View svRoot, View tvAgreement1, View tvAgreement2,
      View tvAgreement2More, View tvAgreement3, View tvAgreement3More, View tvAgreement4,
      View tvAgreementInfoDesc, View tvAgreementInfoTitle, View tvAuthcodeHint, View tvNickname,
      View tvNicknameHint, View tvPasswordConfirm, View tvPasswordHint, View tvPasswordInput,
      View tvPhoneNumber, View tvPhoneNumberConfirm, View tvPhoneNumberTry,
      View tvProfileLockAgreement, View tvProfileLockAgreementMore, View tvProfileLockSettingDesc,
      View tvProfileLockSettingTitle, View tvVerifyTimer, View vPasswordConfirmFirstDot1,
      View vPasswordConfirmFirstDot2, View vPasswordConfirmFirstDot3,
      View vPasswordConfirmFirstDot4, View vPasswordInputFirstDot1, View vPasswordInputFirstDot2,
      View vPasswordInputFirstDot3, View vPasswordInputFirstDot4, View vPhoneNumberConfirmDim,
      View vPhoneNumberTryDim) {
    // The base constructor must run before any field is assigned. It receives the number of fields
    // the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cbAgreement1 = cbAgreement1;
    this.cbAgreement2 = cbAgreement2;
    this.cbAgreement3 = cbAgreement3;
    this.cbAgreement4 = cbAgreement4;
    this.cbProfileLockAgreement = cbProfileLockAgreement;
    this.cbProfileLockSetting = cbProfileLockSetting;
    this.etNickname = etNickname;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPasswordInput = etPasswordInput;
    this.etPhoneNumberConfirm = etPhoneNumberConfirm;
    this.etPhoneNumberInput = etPhoneNumberInput;
    this.ivAgreementCharacter = ivAgreementCharacter;
    this.llAgreement1 = llAgreement1;
    this.llAgreement2 = llAgreement2;
    this.llAgreement3 = llAgreement3;
    this.llAgreement4 = llAgreement4;
    this.llAgreementContainer = llAgreementContainer;
    this.llPasswordConfirmContainer = llPasswordConfirmContainer;
    this.llPasswordConfirmHint = llPasswordConfirmHint;
    this.llPasswordInputContainer = llPasswordInputContainer;
    this.llPasswordInputHint = llPasswordInputHint;
    this.llPhoneNumber = llPhoneNumber;
    this.llPhoneNumberConfirmContainer = llPhoneNumberConfirmContainer;
    this.llPhoneNumberInputContainer = llPhoneNumberInputContainer;
    this.llProfileLockAgreement = llProfileLockAgreement;
    this.rlPasswordContainer = rlPasswordContainer;
    // The parameter name and the field name differ in spelling, and this line is the only place
    // they are linked.
    this.rlProfileLockContainer = rlProfileLockConatainer;
    this.rlRoot = rlRoot;
    this.rvCharacterList = rvCharacterList;
    this.svRoot = svRoot;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAgreement2More = tvAgreement2More;
    this.tvAgreement3 = tvAgreement3;
    this.tvAgreement3More = tvAgreement3More;
    this.tvAgreement4 = tvAgreement4;
    this.tvAgreementInfoDesc = tvAgreementInfoDesc;
    this.tvAgreementInfoTitle = tvAgreementInfoTitle;
    this.tvAuthcodeHint = tvAuthcodeHint;
    this.tvNickname = tvNickname;
    this.tvNicknameHint = tvNicknameHint;
    this.tvPasswordConfirm = tvPasswordConfirm;
    this.tvPasswordHint = tvPasswordHint;
    this.tvPasswordInput = tvPasswordInput;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneNumberConfirm = tvPhoneNumberConfirm;
    this.tvPhoneNumberTry = tvPhoneNumberTry;
    this.tvProfileLockAgreement = tvProfileLockAgreement;
    this.tvProfileLockAgreementMore = tvProfileLockAgreementMore;
    this.tvProfileLockSettingDesc = tvProfileLockSettingDesc;
    this.tvProfileLockSettingTitle = tvProfileLockSettingTitle;
    this.tvVerifyTimer = tvVerifyTimer;
    this.vPasswordConfirmFirstDot1 = vPasswordConfirmFirstDot1;
    this.vPasswordConfirmFirstDot2 = vPasswordConfirmFirstDot2;
    this.vPasswordConfirmFirstDot3 = vPasswordConfirmFirstDot3;
    this.vPasswordConfirmFirstDot4 = vPasswordConfirmFirstDot4;
    this.vPasswordInputFirstDot1 = vPasswordInputFirstDot1;
    this.vPasswordInputFirstDot2 = vPasswordInputFirstDot2;
    this.vPasswordInputFirstDot3 = vPasswordInputFirstDot3;
    this.vPasswordInputFirstDot4 = vPasswordInputFirstDot4;
    this.vPhoneNumberConfirmDim = vPhoneNumberConfirmDim;
    this.vPhoneNumberTryDim = vPhoneNumberTryDim;
  }

  /**
   * Subclasses implement this to store the model in viewModel and drive binding. A null argument
   * is allowed.
   */
  public abstract void setViewModel(@Nullable PairingViewModel viewModel);
}
