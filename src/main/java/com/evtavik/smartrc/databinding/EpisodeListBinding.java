/*
 * Abstract binding base exposing a RecyclerView and two TextViews of one layout as final fields,
 * filled once by a subclass constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EpisodeListBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView episodeList;

	@NonNull
	public final TextView episodesCount;

	@NonNull
	public final TextView titleText;

	/**
	 * The view passed as tvTitle is stored in titleText. Arguments are matched by position only.
	 */
	protected EpisodeListBinding(Object bindingComponent, View root, int localFieldCount
		, RecyclerView episodeList, TextView episodesCount, TextView tvTitle) {
		super(bindingComponent, root, localFieldCount);
		this.episodeList = episodeList;
		this.episodesCount = episodesCount;
		this.titleText = tvTitle;
	}

}
