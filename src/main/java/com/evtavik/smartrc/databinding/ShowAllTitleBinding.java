/*
 * Abstract binding base that stores a title TextView and its ConstraintLayout root, and declares a
 * protected @Bindable SearchViewModel field for subclasses to fill; the constructor only forwards
 * the base arguments and keeps the two views.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public abstract class ShowAllTitleBinding extends ViewDataBinding {
  @Bindable
  protected SearchViewModel mViewModel;
  @NonNull
  public final TextView showAllTitle;

  @NonNull
  public final ConstraintLayout titleRoot;

  protected ShowAllTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView showAllTitle, ConstraintLayout titleRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showAllTitle = showAllTitle;
    this.titleRoot = titleRoot;
  }

}
