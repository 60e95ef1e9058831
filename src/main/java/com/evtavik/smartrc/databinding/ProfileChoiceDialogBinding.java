/*
 * Holds references to every part of a profile-choice dialog: three agreement checkboxes and their
 * texts, a title, a message, left and right buttons, four profile-choice rows, and for each row
 * both an existing-profile binding and an add-profile binding. Most views are typed as plain View,
 * so callers cast to a widget type before calling widget methods. The constructor passes the root
 * and local field count to ViewDataBinding and stores each argument in the field of the same name;
 * the class declares no variables or listeners.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileChoiceDialogBinding extends ViewDataBinding {

    @NonNull
    public final View cbAgreement1;
    @NonNull
    public final View cbAgreement2;
    @NonNull
    public final View cbAgreement3;
    @NonNull
    public final View clProfileChoiceContainer;
    @NonNull
    public final View dialogLeftButton;
    @NonNull
    public final View dialogMessageMain1;
    @NonNull
    public final View dialogRightButton;
    @NonNull
    public final View dialogTitle;
    @NonNull
    public final View llAgreementContainer;
    @NonNull
    public final View llProfileChioce1;
    @NonNull
    public final View llProfileChioce2;
    @NonNull
    public final View llProfileChioce3;
    @NonNull
    public final View llProfileChioce4;
    @NonNull
    public final View tvAgreement1;
    @NonNull
    public final View tvAgreement2;
    @Nullable
    public final com.evtavik.smartrc.ui.TabletTextView tvAgreement3;
    @NonNull
    public final View tvProfileNoti;
    @NonNull
    public final View vEmptySpaceForAgreement;
    /**
     * Slots 1 to 4 each carry two nested bindings, one ProfileItemBinding and one
     * AddProfileBinding, and each has its own views under this dialog's root.
     */
    @NonNull
    public final ProfileItemBinding vProfile1;
    @NonNull
    public final AddProfileBinding vProfile1New;
    @NonNull
    public final ProfileItemBinding vProfile2;
    @NonNull
    public final AddProfileBinding vProfile2New;
    @NonNull
    public final ProfileItemBinding vProfile3;
    @NonNull
    public final AddProfileBinding vProfile3New;
    @NonNull
    public final ProfileItemBinding vProfile4;
    @NonNull
    public final AddProfileBinding vProfile4New;

    /**
     * Parameter order must match the order in which the concrete subclass passes its bindings.
     * Swapping two View parameters would still compile but would store the wrong views.
     */
    protected ProfileChoiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View cbAgreement1
        , View cbAgreement2
        , View cbAgreement3
        , View clProfileChoiceContainer
        , View dialogLeftButton
        , View dialogMessageMain1
        , View dialogRightButton
        , View dialogTitle
        , View llAgreementContainer
        , View llProfileChioce1
        , View llProfileChioce2
        , View llProfileChioce3
        , View llProfileChioce4
        , View tvAgreement1
        , View tvAgreement2
        , com.evtavik.smartrc.ui.TabletTextView tvAgreement3
        , View tvProfileNoti
        , View vEmptySpaceForAgreement
        , ProfileItemBinding vProfile1
        , AddProfileBinding vProfile1New
        , ProfileItemBinding vProfile2
        , AddProfileBinding vProfile2New
        , ProfileItemBinding vProfile3
        , AddProfileBinding vProfile3New
        , ProfileItemBinding vProfile4
        , AddProfileBinding vProfile4New
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgreement1 = cbAgreement1;
        this.cbAgreement2 = cbAgreement2;
        this.cbAgreement3 = cbAgreement3;
        this.clProfileChoiceContainer = clProfileChoiceContainer;
        this.dialogLeftButton = dialogLeftButton;
        this.dialogMessageMain1 = dialogMessageMain1;
        this.dialogRightButton = dialogRightButton;
        this.dialogTitle = dialogTitle;
        this.llAgreementContainer = llAgreementContainer;
        this.llProfileChioce1 = llProfileChioce1;
        this.llProfileChioce2 = llProfileChioce2;
        this.llProfileChioce3 = llProfileChioce3;
        this.llProfileChioce4 = llProfileChioce4;
        this.tvAgreement1 = tvAgreement1;
        this.tvAgreement2 = tvAgreement2;
        this.tvAgreement3 = tvAgreement3;
        this.tvProfileNoti = tvProfileNoti;
        this.vEmptySpaceForAgreement = vEmptySpaceForAgreement;
        this.vProfile1 = vProfile1;
        this.vProfile1New = vProfile1New;
        this.vProfile2 = vProfile2;
        this.vProfile2New = vProfile2New;
        this.vProfile3 = vProfile3;
        this.vProfile3New = vProfile3New;
        this.vProfile4 = vProfile4;
        this.vProfile4New = vProfile4New;
    }

}
