/*
 * Exposes a list view, a title container and a title text as plain View fields supplied through
 * the constructor. Callers must cast them to use type-specific methods.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerTitleBinding5 extends ViewDataBinding {
  @NonNull
  public final View recyclerView;

  @NonNull
  public final View rlTitle;

  @NonNull
  public final View tvTitle;

  protected RecyclerTitleBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      View recyclerView, View rlTitle, View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }
}
