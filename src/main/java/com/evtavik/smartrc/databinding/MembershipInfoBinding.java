/*
 * Gives typed access to the views of the fragment_my_payment_card layout, plus one @Bindable
 * variable of type MyPaymentsCardFragmentNew. The layout carries paired views named for a card and
 * for the empty case, both for Tmember (layoutTmemberCard and layoutTmemberCardEmpty) and for
 * Tvpoint (layoutTvpointCard and layoutTvpointCardEmpty). Some containers are TabletLinearLayout
 * or TabletTextView rather than plain views. Inflation passes the layout id to inflateInternal,
 * and binding passes it to the base bind. The view fields are final; only mViewModel changes after
 * construction, through the abstract setViewModel.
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

public abstract class MembershipInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ivCardRegister;

  @NonNull
  public final android.view.View layoutMiddle;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout layoutTmember;

  @NonNull
  public final android.view.View layoutTmemberCard;

  @NonNull
  public final android.view.View layoutTmemberCardEmpty;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout layoutTmemberEmpty;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout layoutTvpoint;

  @NonNull
  public final android.view.View layoutTvpointCard;

  @NonNull
  public final android.view.View layoutTvpointCardEmpty;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView layoutTvpointEmpty;

  @NonNull
  public final android.view.View rlTmembership;

  @NonNull
  public final android.view.View tvCardDelete;

  @NonNull
  public final android.view.View tvChangeCard;

  @NonNull
  public final android.view.View tvGradeMembership;

  @NonNull
  public final android.view.View tvNoti1;

  @NonNull
  public final android.view.View tvNoti11;

  @NonNull
  public final android.view.View tvNumber1;

  @NonNull
  public final android.view.View tvNumber2;

  @NonNull
  public final android.view.View tvPoint;

  @NonNull
  public final android.view.View vDot1;

  @NonNull
  public final android.view.View vDot11;

  @Bindable
  protected com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew mViewModel;

  /**
   * Twenty-one views arrive in a fixed order and each goes into the field of the same name. Most
   * are typed as plain View, including three TabletLinearLayout slots mixed among them, so a
   * reordered caller would still compile while binding the wrong views.
   */
  protected MembershipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivCardRegister
      , android.view.View layoutMiddle
      , com.evtavik.smartrc.ui.TabletLinearLayout layoutTmember
      , android.view.View layoutTmemberCard
      , android.view.View layoutTmemberCardEmpty
      , com.evtavik.smartrc.ui.TabletLinearLayout layoutTmemberEmpty
      , com.evtavik.smartrc.ui.TabletLinearLayout layoutTvpoint
      , android.view.View layoutTvpointCard
      , android.view.View layoutTvpointCardEmpty
      , com.evtavik.smartrc.ui.TabletTextView layoutTvpointEmpty
      , android.view.View rlTmembership
      , android.view.View tvCardDelete
      , android.view.View tvChangeCard
      , android.view.View tvGradeMembership
      , android.view.View tvNoti1
      , android.view.View tvNoti11
      , android.view.View tvNumber1
      , android.view.View tvNumber2
      , android.view.View tvPoint
      , android.view.View vDot1
      , android.view.View vDot11) {
    // The local field count is passed through unchanged. It tells ViewDataBinding how many
    // observable fields the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCardRegister = ivCardRegister;
    this.layoutMiddle = layoutMiddle;
    this.layoutTmember = layoutTmember;
    this.layoutTmemberCard = layoutTmemberCard;
    this.layoutTmemberCardEmpty = layoutTmemberCardEmpty;
    this.layoutTmemberEmpty = layoutTmemberEmpty;
    this.layoutTvpoint = layoutTvpoint;
    this.layoutTvpointCard = layoutTvpointCard;
    this.layoutTvpointCardEmpty = layoutTvpointCardEmpty;
    this.layoutTvpointEmpty = layoutTvpointEmpty;
    this.rlTmembership = rlTmembership;
    this.tvCardDelete = tvCardDelete;
    this.tvChangeCard = tvChangeCard;
    this.tvGradeMembership = tvGradeMembership;
    this.tvNoti1 = tvNoti1;
    this.tvNoti11 = tvNoti11;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvPoint = tvPoint;
    this.vDot1 = vDot1;
    this.vDot11 = vDot11;
  }

  /**
   * The concrete subclass stores the value and requests a rebind, so the new value reaches the
   * layout on the next bindings pass.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew viewModel);

  @Nullable
  public com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. The parent only provides layout parameters when
   * attachToRoot is false.
   */
  @NonNull
  public static MembershipInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MembershipInfoBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_my_payment_card, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The returned root has to be attached by the caller.
   */
  @NonNull
  public static MembershipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MembershipInfoBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_my_payment_card, null, false, component);
  }

  /**
   * Binds an existing tree, which must come from fragment_my_payment_card because of the cast.
   */
  public static MembershipInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MembershipInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (MembershipInfoBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_my_payment_card);
  }
}
