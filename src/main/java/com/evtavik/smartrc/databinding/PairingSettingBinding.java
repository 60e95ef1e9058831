package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PairingSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.evtavik.smartrc.ui.TabletButton llProfileChoice1;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletCheckBox llProfileChoice2;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletCheckBox llProfileChoice3;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletCheckBox llProfileChoice4;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletConstraintLayout vProfile1;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout vProfile1New;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletImageButton vProfile2;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletImageView vProfile2New;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletImageView vProfile3;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletImageView vProfile3New;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout vProfile4;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout vProfile4New;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llPairingType2;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llPairingType3;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llPairingType4;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout llPairingTypeContainer;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout view1;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout view2;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout view3;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout view4;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletRecyclerView rvStbList;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView tvAgreement1;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView tvAgreement2;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView tvAtlantaDesc;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView tvMessage;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView tvProfileDesc;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView tvTidText;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletView vEmptySpaceForAgreement;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletView vEmptySpaceForProfileDesc;

  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileItemBinding5 view5;

  @NonNull
  public final com.evtavik.smartrc.databinding.AddProfileBinding3 view6;

  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileItemBinding5 view7;

  @NonNull
  public final com.evtavik.smartrc.databinding.AddProfileBinding3 view8;

  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileItemBinding5 view9;

  @NonNull
  public final com.evtavik.smartrc.databinding.AddProfileBinding3 view10;

  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileItemBinding5 view11;

  @NonNull
  public final com.evtavik.smartrc.databinding.AddProfileBinding3 view12;

  protected PairingSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.ui.TabletButton llProfileChoice1
      , com.evtavik.smartrc.ui.TabletCheckBox llProfileChoice2
      , com.evtavik.smartrc.ui.TabletCheckBox llProfileChoice3
      , com.evtavik.smartrc.ui.TabletCheckBox llProfileChoice4
      , com.evtavik.smartrc.ui.TabletConstraintLayout vProfile1
      , com.google.android.flexbox.FlexboxLayout vProfile1New
      , com.evtavik.smartrc.ui.TabletImageButton vProfile2
      , com.evtavik.smartrc.ui.TabletImageView vProfile2New
      , com.evtavik.smartrc.ui.TabletImageView vProfile3
      , com.evtavik.smartrc.ui.TabletImageView vProfile3New
      , com.evtavik.smartrc.ui.TabletLinearLayout vProfile4
      , com.evtavik.smartrc.ui.TabletLinearLayout vProfile4New
      , com.evtavik.smartrc.ui.TabletLinearLayout llPairingType2
      , com.evtavik.smartrc.ui.TabletLinearLayout llPairingType3
      , com.evtavik.smartrc.ui.TabletLinearLayout llPairingType4
      , com.google.android.flexbox.FlexboxLayout llPairingTypeContainer
      , com.evtavik.smartrc.ui.TabletLinearLayout view1
      , com.evtavik.smartrc.ui.TabletLinearLayout view2
      , com.evtavik.smartrc.ui.TabletLinearLayout view3
      , com.evtavik.smartrc.ui.TabletLinearLayout view4
      , com.evtavik.smartrc.ui.TabletRecyclerView rvStbList
      , com.evtavik.smartrc.ui.TabletTextView tvAgreement1
      , com.evtavik.smartrc.ui.TabletTextView tvAgreement2
      , com.evtavik.smartrc.ui.TabletTextView tvAtlantaDesc
      , com.evtavik.smartrc.ui.TabletTextView tvMessage
      , com.evtavik.smartrc.ui.TabletTextView tvProfileDesc
      , com.evtavik.smartrc.ui.TabletTextView tvTidText
      , com.evtavik.smartrc.ui.TabletView vEmptySpaceForAgreement
      , com.evtavik.smartrc.ui.TabletView vEmptySpaceForProfileDesc
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 view5
      , com.evtavik.smartrc.databinding.AddProfileBinding3 view6
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 view7
      , com.evtavik.smartrc.databinding.AddProfileBinding3 view8
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 view9
      , com.evtavik.smartrc.databinding.AddProfileBinding3 view10
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 view11
      , com.evtavik.smartrc.databinding.AddProfileBinding3 view12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProfileChoice1 = llProfileChoice1;
    this.llProfileChoice2 = llProfileChoice2;
    this.llProfileChoice3 = llProfileChoice3;
    this.llProfileChoice4 = llProfileChoice4;
    this.vProfile1 = vProfile1;
    this.vProfile1New = vProfile1New;
    this.vProfile2 = vProfile2;
    this.vProfile2New = vProfile2New;
    this.vProfile3 = vProfile3;
    this.vProfile3New = vProfile3New;
    this.vProfile4 = vProfile4;
    this.vProfile4New = vProfile4New;
    this.llPairingType2 = llPairingType2;
    this.llPairingType3 = llPairingType3;
    this.llPairingType4 = llPairingType4;
    this.llPairingTypeContainer = llPairingTypeContainer;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.rvStbList = rvStbList;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAtlantaDesc = tvAtlantaDesc;
    this.tvMessage = tvMessage;
    this.tvProfileDesc = tvProfileDesc;
    this.tvTidText = tvTidText;
    this.vEmptySpaceForAgreement = vEmptySpaceForAgreement;
    this.vEmptySpaceForProfileDesc = vEmptySpaceForProfileDesc;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
  }

  @NonNull
  public static PairingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PairingSettingBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_auto_pairing_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static PairingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PairingSettingBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_auto_pairing_tablet, null, false, component);
  }

  public static PairingSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (PairingSettingBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_auto_pairing_tablet);
  }
}
