/*
 * Abstract base for a search item binding that holds five typed views and a SearchViewModel slot.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public abstract class SearchItemBinding3 extends ViewDataBinding {

  @NonNull
  public final ImageView adultBadge;

  @NonNull
  public final ConstraintLayout cornerImageRoot;

  @NonNull
  public final ConstraintLayout cornerRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @Bindable
  protected SearchViewModel mViewModel;

  protected SearchItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adultBadge, ConstraintLayout cornerImageRoot, ConstraintLayout cornerRoot,
      ImageView image, TextView title) {
    // Views are stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adultBadge = adultBadge;
    this.cornerImageRoot = cornerImageRoot;
    this.cornerRoot = cornerRoot;
    this.image = image;
    this.title = title;
  }
}
