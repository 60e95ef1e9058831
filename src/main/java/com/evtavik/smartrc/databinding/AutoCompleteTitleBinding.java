/*
 * Abstract binding holding a ConstraintLayout root and a title TextView, plus a bindable
 * SearchViewModel that subclasses store through setViewModel and that getViewModel returns.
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

public abstract class AutoCompleteTitleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout autoCompleteRoot;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected com.evtavik.smartrc.search.viewmodel.SearchViewModel mViewModel;

  /**
   * Subclasses pass in both views already looked up; the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected AutoCompleteTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout autoCompleteRoot
      , android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteRoot = autoCompleteRoot;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.search.viewmodel.SearchViewModel getViewModel() {
    return mViewModel;
  }

}
