/*
 * Declares the binding type for a layout with one FrameLayout, bodyContainer, and a bindable
 * PeopleViewModel. Subclasses must implement setViewModel. getViewModel returns whatever is
 * stored, which may be null.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.people.viewmodel.PeopleViewModel;

public abstract class BodyContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bodyContainer;

  @Bindable
  protected PeopleViewModel viewModel;

  protected BodyContainerBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout bodyContainer) {
    super(bindingComponent, root, localFieldCount);
    this.bodyContainer = bodyContainer;
  }

  @Nullable
  public PeopleViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable PeopleViewModel viewModel);
}
