/*
 * Abstract binding for the view_holder_people_filmography layout. It stores five views as final
 * fields plus a PeopleViewModel that subclasses write. The static inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already
 * inflated from it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take one. getViewModel returns
 * whatever a subclass last stored.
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

public abstract class PeopleInfoBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView adult;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout filmographyRoot;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout imageRoot;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout peopleInfoRoot;

  @Bindable
  protected com.evtavik.smartrc.people.viewmodel.PeopleViewModel mPeopleViewModel;

  /**
   * The views arrive already cast by the subclass from its mapBindings slots and are stored
   * unchanged.
   */
  protected PeopleInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView adult
      , androidx.constraintlayout.widget.ConstraintLayout filmographyRoot
      , android.widget.ImageView image
      , androidx.constraintlayout.widget.ConstraintLayout imageRoot
      , androidx.constraintlayout.widget.ConstraintLayout peopleInfoRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adult = adult;
    this.filmographyRoot = filmographyRoot;
    this.image = image;
    this.imageRoot = imageRoot;
    this.peopleInfoRoot = peopleInfoRoot;
  }

  /**
   * Each subclass decides whether storing the model also sets dirty flags and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.people.viewmodel.PeopleViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.people.viewmodel.PeopleViewModel getViewModel() {
    return mPeopleViewModel;
  }

  @NonNull
  public static PeopleInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeopleInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters. When attachToRoot is true, the inflated root is also
    // added to it.
    return ViewDataBinding.<PeopleInfoBindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_people_filmography, root, attachToRoot, component);
  }

  @NonNull
  public static PeopleInfoBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeopleInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<PeopleInfoBindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_people_filmography, null, false, component);
  }

  public static PeopleInfoBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeopleInfoBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_holder_people_filmography.
    return (PeopleInfoBindingBase)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_people_filmography);
  }
}
