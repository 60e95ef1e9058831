/*
 * Exposes the views of the dialog_auto_pairing_tablet layout as public final fields and provides
 * the static inflate and bind entry points that produce a concrete binding for it. The fields form
 * groups: agreement checkboxes and texts, and llPairingType1 to 4 inside llPairingTypeContainer.
 * There are also four llProfileChoice rows, the rvStbList recycler view, and four profile
 * positions each held as a pair of nested bindings. The constructor only stores what a subclass
 * passes. Inflate and bind go through ViewDataBinding with this one layout id, using the default
 * component unless one is given.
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

public abstract class PairingSettingBinding extends ViewDataBinding {
  /**
   * Every widget field here is typed with a Tablet class from com.evtavik.smartrc.ui or with
   * FlexboxLayout, so callers get those subclasses without casting.
   */
  @NonNull
  public final com.evtavik.smartrc.ui.TabletButton btnConfirm;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletCheckBox cbAgreement1;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletCheckBox cbAgreement2;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletCheckBox cbAgreement3;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletConstraintLayout clMain;

  /**
   * Declared as a FlexboxLayout even though it shares the cl prefix with clMain, which is a
   * TabletConstraintLayout.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout clProfileChoiceContainer;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletImageButton ibClose;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletImageView ivTidIcon;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletImageView ivTitle;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletImageView ivUpperLeftCharacter;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llAgreementContainer;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llPairingType1;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llPairingType2;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llPairingType3;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llPairingType4;

  /**
   * Likewise a FlexboxLayout, unlike the four TabletLinearLayout llPairingType rows it sits
   * beside.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout llPairingTypeContainer;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llProfileChoice1;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llProfileChoice2;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llProfileChoice3;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llProfileChoice4;

  /**
   * Nothing in this binding sets an adapter or layout manager on this list; the caller must supply
   * them.
   */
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

  /**
   * Each of the four profile positions is held twice: vProfileN is a ProfileItemBinding5 and
   * vProfileNNew is an AddProfileBinding3. Both nested bindings exist at the same time and are
   * reached through these fields.
   */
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

  /**
   * Arguments map to fields strictly by position. A subclass passing same-typed views in a
   * different order, for instance among the four llPairingType rows, would store them under the
   * wrong fields with no error.
   */
  protected PairingSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.ui.TabletButton btnConfirm
      , com.evtavik.smartrc.ui.TabletCheckBox cbAgreement1
      , com.evtavik.smartrc.ui.TabletCheckBox cbAgreement2
      , com.evtavik.smartrc.ui.TabletCheckBox cbAgreement3
      , com.evtavik.smartrc.ui.TabletConstraintLayout clMain
      , com.google.android.flexbox.FlexboxLayout clProfileChoiceContainer
      , com.evtavik.smartrc.ui.TabletImageButton ibClose
      , com.evtavik.smartrc.ui.TabletImageView ivTidIcon
      , com.evtavik.smartrc.ui.TabletImageView ivTitle
      , com.evtavik.smartrc.ui.TabletImageView ivUpperLeftCharacter
      , com.evtavik.smartrc.ui.TabletLinearLayout llAgreementContainer
      , com.evtavik.smartrc.ui.TabletLinearLayout llPairingType1
      , com.evtavik.smartrc.ui.TabletLinearLayout llPairingType2
      , com.evtavik.smartrc.ui.TabletLinearLayout llPairingType3
      , com.evtavik.smartrc.ui.TabletLinearLayout llPairingType4
      , com.google.android.flexbox.FlexboxLayout llPairingTypeContainer
      , com.evtavik.smartrc.ui.TabletLinearLayout llProfileChoice1
      , com.evtavik.smartrc.ui.TabletLinearLayout llProfileChoice2
      , com.evtavik.smartrc.ui.TabletLinearLayout llProfileChoice3
      , com.evtavik.smartrc.ui.TabletLinearLayout llProfileChoice4
      , com.evtavik.smartrc.ui.TabletRecyclerView rvStbList
      , com.evtavik.smartrc.ui.TabletTextView tvAgreement1
      , com.evtavik.smartrc.ui.TabletTextView tvAgreement2
      , com.evtavik.smartrc.ui.TabletTextView tvAtlantaDesc
      , com.evtavik.smartrc.ui.TabletTextView tvMessage
      , com.evtavik.smartrc.ui.TabletTextView tvProfileDesc
      , com.evtavik.smartrc.ui.TabletTextView tvTidText
      , com.evtavik.smartrc.ui.TabletView vEmptySpaceForAgreement
      , com.evtavik.smartrc.ui.TabletView vEmptySpaceForProfileDesc
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile1
      , com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile1New
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile2
      , com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile2New
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile3
      , com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile3New
      , com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile4
      , com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile4New) {
    // _localFieldCount is forwarded to ViewDataBinding, which sizes its observed-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cbAgreement1 = cbAgreement1;
    this.cbAgreement2 = cbAgreement2;
    this.cbAgreement3 = cbAgreement3;
    this.clMain = clMain;
    this.clProfileChoiceContainer = clProfileChoiceContainer;
    this.ibClose = ibClose;
    this.ivTidIcon = ivTidIcon;
    this.ivTitle = ivTitle;
    this.ivUpperLeftCharacter = ivUpperLeftCharacter;
    this.llAgreementContainer = llAgreementContainer;
    this.llPairingType1 = llPairingType1;
    this.llPairingType2 = llPairingType2;
    this.llPairingType3 = llPairingType3;
    this.llPairingType4 = llPairingType4;
    this.llPairingTypeContainer = llPairingTypeContainer;
    this.llProfileChoice1 = llProfileChoice1;
    this.llProfileChoice2 = llProfileChoice2;
    this.llProfileChoice3 = llProfileChoice3;
    this.llProfileChoice4 = llProfileChoice4;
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

  @NonNull
  public static PairingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths build the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_auto_pairing_tablet through ViewDataBinding.inflateInternal, which returns
    // the concrete binding for that layout; when attachToRoot is true the new view is also added
    // to root.
    return ViewDataBinding.<PairingSettingBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_auto_pairing_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static PairingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view comes back detached and no parent layout params are
    // applied.
    return ViewDataBinding.<PairingSettingBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_auto_pairing_tablet, null, false, component);
  }

  public static PairingSettingBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for the given view under this layout id from the base class and narrows it
    // to PairingSettingBinding.
    return (PairingSettingBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_auto_pairing_tablet);
  }
}
