/*
 * Abstract binding base for a search screen. It exposes twelve typed views: the top bar's back,
 * search, clear and voice controls with their containers, the search field, the result list and
 * the no-result panel. It also holds a bindable SearchViewModel that getViewModel returns.
 * Subclasses supply the views in the constructor's parameter order.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel;

public abstract class SearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView noResultImage;

  @NonNull
  public final ConstraintLayout noResultRoot;

  @NonNull
  public final TextView noResultTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton topBack;

  @NonNull
  public final ConstraintLayout topBackRoot;

  @NonNull
  public final EditText topSearchBar;

  @NonNull
  public final ConstraintLayout topSearchBarRoot;

  @NonNull
  public final ImageButton topSearchIcon;

  @NonNull
  public final ImageButton topSearchRemove;

  @NonNull
  public final ImageButton topVoiceSearch;

  @NonNull
  public final ConstraintLayout topVoiceSearchRoot;

  /**
   * Stays null until a subclass assigns it.
   */
  @Bindable
  protected SearchViewModel viewModel;

  protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView noResultImage, ConstraintLayout noResultRoot, TextView noResultTitle,
      RecyclerView recyclerView, ImageButton topBack, ConstraintLayout topBackRoot,
      EditText topSearchBar, ConstraintLayout topSearchBarRoot, ImageButton topSearchIcon,
      ImageButton topSearchRemove, ImageButton topVoiceSearch,
      ConstraintLayout topVoiceSearchRoot) {
    // The superclass is set up first; the views are then stored as passed, with no null checks
    // despite the @NonNull annotations.
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultImage = noResultImage;
    this.noResultRoot = noResultRoot;
    this.noResultTitle = noResultTitle;
    this.recyclerView = recyclerView;
    this.topBack = topBack;
    this.topBackRoot = topBackRoot;
    this.topSearchBar = topSearchBar;
    this.topSearchBarRoot = topSearchBarRoot;
    this.topSearchIcon = topSearchIcon;
    this.topSearchRemove = topSearchRemove;
    this.topVoiceSearch = topVoiceSearch;
    this.topVoiceSearchRoot = topVoiceSearchRoot;
  }

  /**
   * Returns the field as it is, so callers get null before a subclass assigns it.
   */
  @Nullable
  public SearchViewModel getViewModel() {
    return viewModel;
  }
}
