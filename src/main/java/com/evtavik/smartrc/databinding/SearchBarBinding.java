/*
 * Abstract base for the search bar layout. It exposes fourteen views, from the back and voice
 * buttons to the EditText and the autocomplete RecyclerView, and two bindable variables, a
 * SearchViewModel and a SearchRecommendFragment. Neither variable has a setter or getter here, so
 * only subclasses or code in the same package can assign them.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.zemkids.search.android.ui.fragment.SearchRecommendFragment;
import com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel;

public abstract class SearchBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView guideImage;
    @NonNull
    public final TextView guideTitle;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageButton topBack;
    @NonNull
    public final ConstraintLayout topBackRoot;
    @NonNull
    public final EditText topSearchBar;
    @NonNull
    public final RecyclerView topSearchBarAutoComplete;
    @NonNull
    public final ConstraintLayout topSearchBarAutoCompleteRoot;
    @NonNull
    public final View topSearchBarDivider;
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
     * Marked Bindable so that changes can be announced through the binding's property-change
     * notifications; it starts null.
     */
    @Bindable
    protected SearchViewModel viewModel;
    /**
     * Also Bindable and null until assigned; it is separate from viewModel, so the two can be set
     * independently.
     */
    @Bindable
    protected SearchRecommendFragment fragment;

    /**
     * Each view parameter is copied into its final field. A subclass must keep this order, because
     * several parameters share a type, such as the five ConstraintLayouts and four ImageButtons,
     * so a swapped argument would still compile.
     */
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView guideImage, TextView guideTitle, ConstraintLayout rootLayout, ImageButton topBack, ConstraintLayout topBackRoot, EditText topSearchBar, RecyclerView topSearchBarAutoComplete, ConstraintLayout topSearchBarAutoCompleteRoot, View topSearchBarDivider, ConstraintLayout topSearchBarRoot, ImageButton topSearchIcon, ImageButton topSearchRemove, ImageButton topVoiceSearch, ConstraintLayout topVoiceSearchRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideImage = guideImage;
        this.guideTitle = guideTitle;
        this.rootLayout = rootLayout;
        this.topBack = topBack;
        this.topBackRoot = topBackRoot;
        this.topSearchBar = topSearchBar;
        this.topSearchBarAutoComplete = topSearchBarAutoComplete;
        this.topSearchBarAutoCompleteRoot = topSearchBarAutoCompleteRoot;
        this.topSearchBarDivider = topSearchBarDivider;
        this.topSearchBarRoot = topSearchBarRoot;
        this.topSearchIcon = topSearchIcon;
        this.topSearchRemove = topSearchRemove;
        this.topVoiceSearch = topVoiceSearch;
        this.topVoiceSearchRoot = topVoiceSearchRoot;
    }
}
