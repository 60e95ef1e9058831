/*
 * Abstract binding base for a search result section. It holds a header, a title, a show-all text,
 * an image view, the result RecyclerView and its root, plus a protected SearchViewModel field
 * marked @Bindable for subclasses. The constructor forwards the component, root and field count to
 * ViewDataBinding and stores the six views unchanged.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public abstract class SearchResultBinding4 extends ViewDataBinding {
  /**
   * Null until a subclass assigns it.
   */
  @Bindable
  protected SearchViewModel mViewModel;
  @NonNull
  public final ImageView btvOnly;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView result;

  @NonNull
  public final ConstraintLayout resultRoot;

  @NonNull
  public final TextView showAll;

  @NonNull
  public final TextView title;

  protected SearchResultBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btvOnly, ConstraintLayout header, RecyclerView result, ConstraintLayout resultRoot,
      TextView showAll, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvOnly = btvOnly;
    this.header = header;
    this.result = result;
    this.resultRoot = resultRoot;
    this.showAll = showAll;
    this.title = title;
  }

}
