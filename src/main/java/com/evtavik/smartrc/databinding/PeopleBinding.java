/*
 * Abstract binding for a people list screen that holds a go-to-top ImageView, a RecyclerView and a
 * bindable PeopleViewModel; setViewModel is left to a subclass and getViewModel reads the stored
 * field.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.people.viewmodel.PeopleViewModel;

public abstract class PeopleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goToTop;

  @NonNull
  public final RecyclerView peopleInfo;

  @Bindable
  protected PeopleViewModel mViewModel;

  protected PeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView goToTop, RecyclerView peopleInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTop = goToTop;
    this.peopleInfo = peopleInfo;
  }

  public abstract void setViewModel(@Nullable PeopleViewModel viewModel);

  /**
   * Returns null until a value has been assigned to mViewModel.
   */
  @Nullable
  public PeopleViewModel getViewModel() {
    return mViewModel;
  }
}
