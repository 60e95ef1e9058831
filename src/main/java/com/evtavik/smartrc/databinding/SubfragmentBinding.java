/*
 * Holds the views of one layout as public final fields, plus a bindable MyPaymentsCardFragmentNew
 * model, for a concrete subclass to fill in. The protected constructor takes each view in field
 * order and stores it unchanged. Many parameters share the View type, so a subclass that swaps two
 * arguments still compiles but leaves fields pointing at the wrong views. The class implements
 * none of the ViewDataBinding hooks, so dirty tracking, variables and executeBindings belong to
 * the subclass.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletView;

public abstract class SubfragmentBinding extends ViewDataBinding {

    @NonNull
    public final View ivCardRegisterNew;

    @NonNull
    public final View ivTvpointEmpty;

    @NonNull
    public final View layoutCardSwitch;

    @NonNull
    public final View layoutMiddle;

    @NonNull
    public final View layoutTmember;

    @NonNull
    public final View layoutTmemberCard;

    @NonNull
    public final View layoutTmemberCardEmpty;

    /**
     * Nullable, unlike most fields here, so code that uses it must rule out null first. It is
     * typed as TabletLinearLayout so its own methods need no cast.
     */
    @Nullable
    public final TabletLinearLayout layoutTmemberEmpty;

    /**
     * Follows the same null rule and typing as layoutTmemberEmpty.
     */
    @Nullable
    public final TabletLinearLayout layoutTvpoint;

    @NonNull
    public final View layoutTvpointCard;

    @NonNull
    public final View layoutTvpointCardEmpty;

    @NonNull
    public final View layoutTvpointEmpty;

    @NonNull
    public final View llNumberLayout;

    @NonNull
    public final View rlNewTmembership;

    @NonNull
    public final View tvCardChangeNew;

    @NonNull
    public final View tvCardDeleteNew;

    @NonNull
    public final View tvCardSwitch;

    @NonNull
    public final View tvFailedLookupMembership;

    @NonNull
    public final View tvGradeMembership;

    @NonNull
    public final View tvJoinTypeMembership;

    @NonNull
    public final View tvNoti1;

    @NonNull
    public final View tvNoti11;

    /**
     * Nullable and typed as TextView, so once null is ruled out its text can be set without a
     * cast.
     */
    @Nullable
    public final TextView tvNoti12;

    @NonNull
    public final View tvNoti2;

    @NonNull
    public final View tvNumber1;

    @NonNull
    public final View tvNumber2;

    @NonNull
    public final View tvNumber3;

    @NonNull
    public final View tvNumber4;

    @NonNull
    public final View tvPoint;

    @NonNull
    public final View vDot1;

    @NonNull
    public final View vDot11;

    /**
     * Nullable plain View: check it before touching it.
     */
    @Nullable
    public final View vDot12;

    @NonNull
    public final View vDot2;

    /**
     * Nullable and typed as TabletView, so its own methods are reachable without a cast once it is
     * known to be non-null.
     */
    @Nullable
    public final TabletView vDot22;

    @Bindable
    protected MyPaymentsCardFragmentNew viewModel;

    protected SubfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View ivCardRegisterNew
        , View ivTvpointEmpty
        , View layoutCardSwitch
        , View layoutMiddle
        , View layoutTmember
        , View layoutTmemberCard
        , View layoutTmemberCardEmpty
        , TabletLinearLayout layoutTmemberEmpty
        , TabletLinearLayout layoutTvpoint
        , View layoutTvpointCard
        , View layoutTvpointCardEmpty
        , View layoutTvpointEmpty
        , View llNumberLayout
        , View rlNewTmembership
        , View tvCardChangeNew
        , View tvCardDeleteNew
        , View tvCardSwitch
        , View tvFailedLookupMembership
        , View tvGradeMembership
        , View tvJoinTypeMembership
        , View tvNoti1
        , View tvNoti11
        , TextView tvNoti12
        , View tvNoti2
        , View tvNumber1
        , View tvNumber2
        , View tvNumber3
        , View tvNumber4
        , View tvPoint
        , View vDot1
        , View vDot11
        , View vDot12
        , View vDot2
        , TabletView vDot22
    ) {
        // The superclass receives the component, the root and the count of observable local fields
        // before any view is stored, as Java requires super to run first.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCardRegisterNew = ivCardRegisterNew;
        this.ivTvpointEmpty = ivTvpointEmpty;
        this.layoutCardSwitch = layoutCardSwitch;
        this.layoutMiddle = layoutMiddle;
        this.layoutTmember = layoutTmember;
        this.layoutTmemberCard = layoutTmemberCard;
        this.layoutTmemberCardEmpty = layoutTmemberCardEmpty;
        this.layoutTmemberEmpty = layoutTmemberEmpty;
        this.layoutTvpoint = layoutTvpoint;
        this.layoutTvpointCard = layoutTvpointCard;
        this.layoutTvpointCardEmpty = layoutTvpointCardEmpty;
        this.layoutTvpointEmpty = layoutTvpointEmpty;
        this.llNumberLayout = llNumberLayout;
        this.rlNewTmembership = rlNewTmembership;
        this.tvCardChangeNew = tvCardChangeNew;
        this.tvCardDeleteNew = tvCardDeleteNew;
        this.tvCardSwitch = tvCardSwitch;
        this.tvFailedLookupMembership = tvFailedLookupMembership;
        this.tvGradeMembership = tvGradeMembership;
        this.tvJoinTypeMembership = tvJoinTypeMembership;
        this.tvNoti1 = tvNoti1;
        this.tvNoti11 = tvNoti11;
        this.tvNoti12 = tvNoti12;
        this.tvNoti2 = tvNoti2;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumber3 = tvNumber3;
        this.tvNumber4 = tvNumber4;
        this.tvPoint = tvPoint;
        this.vDot1 = vDot1;
        this.vDot11 = vDot11;
        this.vDot12 = vDot12;
        this.vDot2 = vDot2;
        this.vDot22 = vDot22;
    }

}
