/*
 * Abstract base that exposes a layout's empty-state container and its RecyclerView as public final
 * fields. Both are assigned once in the constructor from views a subclass passes in, and the class
 * binds no variables of its own.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyRecyclerBinding2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  protected EmptyRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout emptyContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
  }
}
