/*
 * Abstract holder for sixteen views of a popup layout plus a @Bindable ProfileRegisterDialog for
 * subclasses. Every view is typed only as View, so any widget-specific call needs a cast. The
 * constructor passes the component, root and local field count to ViewDataBinding, then stores
 * each view argument in the field of the same name.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog;

public abstract class PopupBirthBinding extends ViewDataBinding {

    @NonNull
    public final View btLeft;
    @NonNull
    public final View btRight;
    @NonNull
    public final View cbSelected;
    @NonNull
    public final View edtNick;
    @NonNull
    public final View ivProfile;
    @NonNull
    public final View layoutBirth;
    @NonNull
    public final View middleLayout;
    @NonNull
    public final View rlPopupRemind;
    @NonNull
    public final View tvBannerPopupRemindLater;
    @NonNull
    public final View tvBirth;
    @NonNull
    public final View tvMonth;
    @NonNull
    public final View tvNick;
    @NonNull
    public final View tvRegistGuide;
    @NonNull
    public final View tvTitle;
    @NonNull
    public final View tvYear;
    @NonNull
    public final View vLine;

    @Bindable
    protected ProfileRegisterDialog viewModel;

    /**
     * Parameters follow the alphabetical order of the field names; because all share the type
     * View, a swapped argument still compiles and binds the wrong view.
     */
    protected PopupBirthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View btLeft, View btRight, View cbSelected, View edtNick, View ivProfile, View layoutBirth
        , View middleLayout, View rlPopupRemind, View tvBannerPopupRemindLater, View tvBirth
        , View tvMonth, View tvNick, View tvRegistGuide, View tvTitle, View tvYear, View vLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLeft = btLeft;
        this.btRight = btRight;
        this.cbSelected = cbSelected;
        this.edtNick = edtNick;
        this.ivProfile = ivProfile;
        this.layoutBirth = layoutBirth;
        this.middleLayout = middleLayout;
        this.rlPopupRemind = rlPopupRemind;
        this.tvBannerPopupRemindLater = tvBannerPopupRemindLater;
        this.tvBirth = tvBirth;
        this.tvMonth = tvMonth;
        this.tvNick = tvNick;
        this.tvRegistGuide = tvRegistGuide;
        this.tvTitle = tvTitle;
        this.tvYear = tvYear;
        this.vLine = vLine;
    }

}
