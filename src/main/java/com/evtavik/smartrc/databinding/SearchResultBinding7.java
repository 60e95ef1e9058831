/*
 * Abstract base binding for a search result screen. It holds final references to a go-to-top
 * image, a result RecyclerView, title and subtitle texts, their title container and a top menu
 * container, plus a bindable SearchViewModel. A concrete subclass passes the views in through the
 * constructor, and this class offers only a getter for the view model.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public abstract class SearchResultBinding7 extends ViewDataBinding {
	@NonNull
	public final ImageView goToTopButton;
	@NonNull
	public final RecyclerView resultList;
	@NonNull
	public final TextView resultSubTitle;
	@NonNull
	public final TextView resultTitle;
	@NonNull
	public final ConstraintLayout resultTitleRoot;
	@NonNull
	public final View topMenuContainer;

	@Bindable
	protected SearchViewModel searchViewModel;

	/**
	 * Each view parameter is stored, in order, in its public field and not otherwise used.
	 */
	protected SearchResultBinding7(Object _bindingComponent, View _root, int _localFieldCount, ImageView goToTop, RecyclerView recyclerView, TextView searchResultSubTitle, TextView searchResultTitle, ConstraintLayout searchResultTitleRoot, View topMenuContainer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.goToTopButton = goToTop;
		this.resultList = recyclerView;
		this.resultSubTitle = searchResultSubTitle;
		this.resultTitle = searchResultTitle;
		this.resultTitleRoot = searchResultTitleRoot;
		this.topMenuContainer = topMenuContainer;
	}

	@Nullable
	public SearchViewModel getSearchViewModel() {
		return searchViewModel;
	}
}
