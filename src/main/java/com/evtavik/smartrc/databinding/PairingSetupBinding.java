/*
 * Exposes the views of the dialog_auto_pairing layout as public final fields, holds an
 * AutoPairingDialog view model, and provides the static inflate and bind entry points for that
 * layout. The fields use plain Android and Flexbox widget classes. setViewModel is left abstract
 * for the concrete subclass. getViewModel returns mViewModel, which stays null until something
 * assigns it. Inflate and bind always pass this one layout id, with
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class PairingSetupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final android.widget.CheckBox cbAgreement1;

  @NonNull
  public final android.widget.CheckBox cbAgreement2;

  @NonNull
  public final android.widget.CheckBox cbAgreement3;

  /**
   * checkConsent is a ConstraintLayout while checkOption and checkTerms are FlexboxLayouts; none
   * of the three is a checkbox.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout checkConsent;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout checkOption;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout checkTerms;

  @NonNull
  public final android.widget.ImageButton ibClose;

  /**
   * Typed as an ImageView, not a Button, despite its name.
   */
  @NonNull
  public final android.widget.ImageView btnTid;

  @NonNull
  public final android.widget.ImageView imageTitle;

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

  /**
   * The fourth pairing-type row in field and constructor order, named differently from the first
   * three.
   */
  @NonNull
  public final android.widget.LinearLayout llPairingType4Enable;

  @NonNull
  public final android.widget.LinearLayout llProfileChoice1;

  @NonNull
  public final android.widget.LinearLayout llProfileChoice2;

  @NonNull
  public final android.widget.LinearLayout llProfileChoice3;

  @NonNull
  public final android.widget.LinearLayout llProfileChoice4;

  /**
   * A plain RecyclerView; nothing in this binding sets its adapter or layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listStb;

  @NonNull
  public final android.widget.TextView tvAgreement1;

  @NonNull
  public final android.widget.TextView tvAgreement2;

  @NonNull
  public final android.widget.TextView tvAtlantaDesc;

  @NonNull
  public final android.widget.TextView textMessage;

  @NonNull
  public final android.widget.TextView tvProfileDesc;

  @NonNull
  public final android.widget.TextView textTid;

  @NonNull
  public final android.view.View vEmptySpaceForAgreement;

  @NonNull
  public final android.view.View vEmptySpaceForProfileDesc;

  /**
   * Each profile position has both a ProfileItemBinding5 field and an AddProfileBinding3 field,
   * and both nested bindings exist at the same time.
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

  @Bindable
  protected com.evtavik.smartrc.pairing.AutoPairingDialog mViewModel;

  /**
   * Arguments map to fields purely by position. Swapping same-typed views, such as two
   * llProfileChoice rows, would compile and run but store them under the wrong fields.
   */
  protected PairingSetupBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnConfirm
      , android.widget.CheckBox cbAgreement1
      , android.widget.CheckBox cbAgreement2
      , android.widget.CheckBox cbAgreement3
      , androidx.constraintlayout.widget.ConstraintLayout checkConsent
      , com.google.android.flexbox.FlexboxLayout checkOption
      , com.google.android.flexbox.FlexboxLayout checkTerms
      , android.widget.ImageButton ibClose
      , android.widget.ImageView btnTid
      , android.widget.ImageView imageTitle
      , android.widget.ImageView ivUpperLeftCharacter
      , android.widget.LinearLayout llAgreementContainer
      , android.widget.LinearLayout llPairingType1
      , android.widget.LinearLayout llPairingType2
      , android.widget.LinearLayout llPairingType3
      , android.widget.LinearLayout llPairingType4Enable
      , android.widget.LinearLayout llProfileChoice1
      , android.widget.LinearLayout llProfileChoice2
      , android.widget.LinearLayout llProfileChoice3
      , android.widget.LinearLayout llProfileChoice4
      , androidx.recyclerview.widget.RecyclerView listStb
      , android.widget.TextView tvAgreement1
      , android.widget.TextView tvAgreement2
      , android.widget.TextView tvAtlantaDesc
      , android.widget.TextView textMessage
      , android.widget.TextView tvProfileDesc
      , android.widget.TextView textTid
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
    this.cbAgreement1 = cbAgreement1;
    this.cbAgreement2 = cbAgreement2;
    this.cbAgreement3 = cbAgreement3;
    this.checkConsent = checkConsent;
    this.checkOption = checkOption;
    this.checkTerms = checkTerms;
    this.ibClose = ibClose;
    this.btnTid = btnTid;
    this.imageTitle = imageTitle;
    this.ivUpperLeftCharacter = ivUpperLeftCharacter;
    this.llAgreementContainer = llAgreementContainer;
    this.llPairingType1 = llPairingType1;
    this.llPairingType2 = llPairingType2;
    this.llPairingType3 = llPairingType3;
    this.llPairingType4Enable = llPairingType4Enable;
    this.llProfileChoice1 = llProfileChoice1;
    this.llProfileChoice2 = llProfileChoice2;
    this.llProfileChoice3 = llProfileChoice3;
    this.llProfileChoice4 = llProfileChoice4;
    this.listStb = listStb;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAtlantaDesc = tvAtlantaDesc;
    this.textMessage = textMessage;
    this.tvProfileDesc = tvProfileDesc;
    this.textTid = textTid;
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

  /**
   * Abstract, so the concrete subclass decides how the value is stored and whether a rebind is
   * requested.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.pairing.AutoPairingDialog viewModel);

  @Nullable
  public com.evtavik.smartrc.pairing.AutoPairingDialog getViewModel() {
    // Returns the last stored value, or null before any assignment, without taking the instance
    // lock.
    return mViewModel;
  }

  @NonNull
  public static PairingSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_auto_pairing through ViewDataBinding.inflateInternal; with attachToRoot true
    // the view is also added to root.
    return ViewDataBinding.<PairingSetupBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_auto_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static PairingSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view is returned detached.
    return ViewDataBinding.<PairingSetupBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_auto_pairing, null, false, component);
  }

  public static PairingSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an already-inflated view under this layout id and narrows it to
    // PairingSetupBinding.
    return (PairingSetupBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_auto_pairing);
  }
}
