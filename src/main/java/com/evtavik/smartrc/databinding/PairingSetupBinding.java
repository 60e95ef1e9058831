package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PairingSetupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final android.widget.CheckBox ibClose;

  @NonNull
  public final android.widget.CheckBox llProfileChoice1;

  @NonNull
  public final android.widget.CheckBox llProfileChoice2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llProfileChoice3;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout llProfileChoice4;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout clProfileChoiceContainer;

  @NonNull
  public final android.widget.ImageButton view1;

  @NonNull
  public final android.widget.ImageView ivTidIcon;

  @NonNull
  public final android.widget.ImageView ivTitle;

  @NonNull
  public final android.widget.ImageView ivUpperLeftCharacter;

  @NonNull
  public final android.widget.LinearLayout llAgreementContainer;

  @NonNull
  public final android.widget.LinearLayout llPairingType1;

  @NonNull
  public final android.widget.LinearLayout llPairingType2;

  @NonNull
  public final android.widget.LinearLayout llPairingType3;

  @NonNull
  public final android.widget.LinearLayout llPairingType4Enable;

  @NonNull
  public final android.widget.LinearLayout view2;

  @NonNull
  public final android.widget.LinearLayout view3;

  @NonNull
  public final android.widget.LinearLayout view4;

  @NonNull
  public final android.widget.LinearLayout view5;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvStbList;

  @NonNull
  public final android.widget.TextView tvAgreement1;

  @NonNull
  public final android.widget.TextView tvAgreement2;

  @NonNull
  public final android.widget.TextView tvAtlantaDesc;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvProfileDesc;

  @NonNull
  public final android.widget.TextView tvTidText;

  @NonNull
  public final android.view.View vEmptySpaceForAgreement;

  @NonNull
  public final android.view.View vEmptySpaceForProfileDesc;

  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile1;

  @NonNull
  public final com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile1New;

  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile2;

  @NonNull
  public final com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile2New;

  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile3;

  @NonNull
  public final com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile3New;

  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile4;

  @NonNull
  public final com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile4New;

  @Bindable
  protected com.evtavik.smartrc.pairing.AutoPairingDialog mViewModel;

  protected PairingSetupBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnConfirm
      , android.widget.CheckBox ibClose
      , android.widget.CheckBox llProfileChoice1
      , android.widget.CheckBox llProfileChoice2
      , androidx.constraintlayout.widget.ConstraintLayout llProfileChoice3
      , com.google.android.flexbox.FlexboxLayout llProfileChoice4
      , com.google.android.flexbox.FlexboxLayout clProfileChoiceContainer
      , android.widget.ImageButton view1
      , android.widget.ImageView ivTidIcon
      , android.widget.ImageView ivTitle
      , android.widget.ImageView ivUpperLeftCharacter
      , android.widget.LinearLayout llAgreementContainer
      , android.widget.LinearLayout llPairingType1
      , android.widget.LinearLayout llPairingType2
      , android.widget.LinearLayout llPairingType3
      , android.widget.LinearLayout llPairingType4Enable
      , android.widget.LinearLayout view2
      , android.widget.LinearLayout view3
      , android.widget.LinearLayout view4
      , android.widget.LinearLayout view5
      , androidx.recyclerview.widget.RecyclerView rvStbList
      , android.widget.TextView tvAgreement1
      , android.widget.TextView tvAgreement2
      , android.widget.TextView tvAtlantaDesc
      , android.widget.TextView tvMessage
      , android.widget.TextView tvProfileDesc
      , android.widget.TextView tvTidText
      , android.view.View vEmptySpaceForAgreement
      , android.view.View vEmptySpaceForProfileDesc
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile1
      , com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile1New
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile2
      , com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile2New
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile3
      , com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile3New
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile4
      , com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile4New) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ibClose = ibClose;
    this.llProfileChoice1 = llProfileChoice1;
    this.llProfileChoice2 = llProfileChoice2;
    this.llProfileChoice3 = llProfileChoice3;
    this.llProfileChoice4 = llProfileChoice4;
    this.clProfileChoiceContainer = clProfileChoiceContainer;
    this.view1 = view1;
    this.ivTidIcon = ivTidIcon;
    this.ivTitle = ivTitle;
    this.ivUpperLeftCharacter = ivUpperLeftCharacter;
    this.llAgreementContainer = llAgreementContainer;
    this.llPairingType1 = llPairingType1;
    this.llPairingType2 = llPairingType2;
    this.llPairingType3 = llPairingType3;
    this.llPairingType4Enable = llPairingType4Enable;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.rvStbList = rvStbList;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAtlantaDesc = tvAtlantaDesc;
    this.tvMessage = tvMessage;
    this.tvProfileDesc = tvProfileDesc;
    this.tvTidText = tvTidText;
    this.vEmptySpaceForAgreement = vEmptySpaceForAgreement;
    this.vEmptySpaceForProfileDesc = vEmptySpaceForProfileDesc;
    this.vProfile1 = vProfile1;
    this.vProfile1New = vProfile1New;
    this.vProfile2 = vProfile2;
    this.vProfile2New = vProfile2New;
    this.vProfile3 = vProfile3;
    this.vProfile3New = vProfile3New;
    this.vProfile4 = vProfile4;
    this.vProfile4New = vProfile4New;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.pairing.AutoPairingDialog viewModel);

  @Nullable
  public com.evtavik.smartrc.pairing.AutoPairingDialog getMViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PairingSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PairingSetupBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_auto_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static PairingSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PairingSetupBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_auto_pairing, null, false, component);
  }

  public static PairingSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingSetupBinding bind(@NonNull View view, @Nullable Object component) {
    return (PairingSetupBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_auto_pairing);
  }
}
