/*
 * Abstract holder for a section header's four views. All four are typed only as View, so callers
 * must cast them to the concrete widget type before using widget-specific methods. It has no
 * factories and no variables.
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

public abstract class SectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View header;

  @NonNull
  public final android.view.View recyclerView;

  @NonNull
  public final android.view.View tvShowAll;

  @NonNull
  public final android.view.View tvTitle;

  protected SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View header
      , android.view.View recyclerView
      , android.view.View tvShowAll
      , android.view.View tvTitle) {
    // Each argument is stored unchanged in its final field after ViewDataBinding is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
    this.tvShowAll = tvShowAll;
    this.tvTitle = tvTitle;
  }

}
