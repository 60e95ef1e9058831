/*
 * Holds three views of a title-and-list layout as public final View fields. The constructor passes
 * the base arguments to ViewDataBinding, then stores each view as passed.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleRecyclerBinding3 extends ViewDataBinding {
  @NonNull
  public final View recyclerView;

  @NonNull
  public final View rlTitle;

  @NonNull
  public final View tvTitle;

  protected TitleRecyclerBinding3(Object bindingComponent, View root, int localFieldCount,
      View recyclerView, View rlTitle, View tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }
}
