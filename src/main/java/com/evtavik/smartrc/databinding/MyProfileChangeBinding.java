/*
 * Holds typed references to the views of the profile change screen, so screen code reads fields
 * instead of looking views up by id, along with one bindable activity variable. A concrete
 * subclass finds the views and passes them in a fixed order to the protected constructor. The
 * constructor stores each view in a public final field that is never reassigned afterwards.
 * Subclasses must also implement setActivity, which is the only entry point declared here for the
 * activity variable.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.my.MyProfileChangeActivity;

/**
 * Abstract, so it cannot be created directly; a subclass supplies the view instances and decides
 * what setting the activity does.
 */
public abstract class MyProfileChangeBinding extends ViewDataBinding {
  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final Button changePhoneNumberButton;

  @NonNull
  public final Button profileChangeButton;

  @NonNull
  public final CheckBox lockSettingCheckBox;

  @NonNull
  public final ConstraintLayout changeContainer;

  @NonNull
  public final ConstraintLayout characterContainer;

  @NonNull
  public final ConstraintLayout deleteContainer;

  @NonNull
  public final ConstraintLayout lockSettingContainer;

  @NonNull
  public final ConstraintLayout nicknameContainer;

  @NonNull
  public final ConstraintLayout profileChangeContainer;

  @NonNull
  public final EditText nicknameEditText;

  @NonNull
  public final RecyclerView characterListView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView characterDescText;

  @NonNull
  public final TextView characterTitleText;

  @NonNull
  public final TextView deleteDescText;

  @NonNull
  public final TextView deleteTitleText;

  @NonNull
  public final TextView lockSettingDescText;

  @NonNull
  public final TextView lockSettingTitleText;

  @NonNull
  public final TextView nicknameGuideText;

  @NonNull
  public final TextView nicknameTitleText;

  @NonNull
  public final View characterDivider;

  @NonNull
  public final View lockSettingDivider;

  @NonNull
  public final View nicknameDivider;

  @NonNull
  public final View profileChangeDim;

  /**
   * Marked bindable so data binding can treat it as an observable property. This class never
   * writes it, so it stays null until a subclass's setActivity assigns it.
   */
  @Bindable
  protected MyProfileChangeActivity activity;

  /**
   * Views map to fields by position, not by name: the parameter btnMyChangePassword lands in
   * changePasswordButton, cbMyLockSetting in lockSettingCheckBox, and so on. If the parameters are
   * reordered without matching the caller's arguments, views of the same type are silently
   * swapped, because the compiler cannot tell two ConstraintLayouts or two TextViews apart.
   */
  protected MyProfileChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMyChangePassword, Button btnMyChangePhoneNumber, Button btnProfileChange,
      CheckBox cbMyLockSetting, ConstraintLayout clMyChangeContainer,
      ConstraintLayout clMyCharacterContainer, ConstraintLayout clMyDeleteContainer,
      ConstraintLayout clMyLockSettingContainer, ConstraintLayout clMyNicknameContainer,
      ConstraintLayout clMyProfileChangeContainer, EditText etMyNickname,
      RecyclerView rvMyCharacterList, ScrollView scrollView, TextView tvMyCharacterDesc,
      TextView tvMyCharacterTitle, TextView tvMyDeleteDesc, TextView tvMyDeleteTitle,
      TextView tvMyLockSettingDesc, TextView tvMyLockSettingTitle, TextView tvMyNicknameGuide,
      TextView tvMyNicknameTitle, View vMyCharacterDivider, View vMyLockSettingDivider,
      View vMyNicknameDivider, View vProfileChangeDim) {
    // Hands the binding component, root view and local field count up first, as Java requires the
    // superclass constructor to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordButton = btnMyChangePassword;
    this.changePhoneNumberButton = btnMyChangePhoneNumber;
    this.profileChangeButton = btnProfileChange;
    this.lockSettingCheckBox = cbMyLockSetting;
    this.changeContainer = clMyChangeContainer;
    this.characterContainer = clMyCharacterContainer;
    this.deleteContainer = clMyDeleteContainer;
    this.lockSettingContainer = clMyLockSettingContainer;
    this.nicknameContainer = clMyNicknameContainer;
    this.profileChangeContainer = clMyProfileChangeContainer;
    this.nicknameEditText = etMyNickname;
    this.characterListView = rvMyCharacterList;
    this.scrollView = scrollView;
    this.characterDescText = tvMyCharacterDesc;
    this.characterTitleText = tvMyCharacterTitle;
    this.deleteDescText = tvMyDeleteDesc;
    this.deleteTitleText = tvMyDeleteTitle;
    this.lockSettingDescText = tvMyLockSettingDesc;
    this.lockSettingTitleText = tvMyLockSettingTitle;
    this.nicknameGuideText = tvMyNicknameGuide;
    this.nicknameTitleText = tvMyNicknameTitle;
    this.characterDivider = vMyCharacterDivider;
    this.lockSettingDivider = vMyLockSettingDivider;
    this.nicknameDivider = vMyNicknameDivider;
    this.profileChangeDim = vProfileChangeDim;
  }

  /**
   * Takes a nullable activity, so implementations must accept null as well as a live activity.
   */
  public abstract void setActivity(@Nullable MyProfileChangeActivity activity);
}
