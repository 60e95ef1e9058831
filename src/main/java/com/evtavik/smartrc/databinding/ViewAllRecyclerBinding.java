/*
 * Abstract binding base that keeps four views (a view-all button, a recycler, a title row and a
 * title), all typed only as View. Callers must cast them before using any type-specific method.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAllRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final View btViewAll;

  @NonNull
  public final View recyclerView;

  @NonNull
  public final View rlTitle;

  @NonNull
  public final View tvTitle;

  protected ViewAllRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btViewAll, View recyclerView, View rlTitle, View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btViewAll = btViewAll;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

}
