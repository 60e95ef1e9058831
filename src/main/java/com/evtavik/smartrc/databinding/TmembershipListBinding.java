/*
 * Abstract binding base that holds two included bindings, a SubfragmentBinding and a
 * MembershipInfoBinding, plus one container view. Its bindable variable is a
 * MyPaymentsCardFragmentNew.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew;

public abstract class TmembershipListBinding extends ViewDataBinding {
  @NonNull
  public final SubfragmentBinding newTmembership;

  @NonNull
  public final MembershipInfoBinding tmembership;

  @NonNull
  public final View rlAllTmembership;

  @Bindable
  protected MyPaymentsCardFragmentNew viewModel;

  /**
   * Parameter names carry an include prefix that the fields drop: includeNewTmembership is stored
   * in newTmembership and includeTmembership in tmembership.
   */
  protected TmembershipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubfragmentBinding includeNewTmembership, MembershipInfoBinding includeTmembership,
      View rlAllTmembership) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newTmembership = includeNewTmembership;
    this.tmembership = includeTmembership;
    this.rlAllTmembership = rlAllTmembership;
  }

  /**
   * Declared only; a subclass stores the value in viewModel.
   */
  public abstract void setViewModel(@Nullable MyPaymentsCardFragmentNew viewModel);
}
