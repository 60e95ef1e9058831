/*
 * Abstract binding base that keeps ten views of one list item as final public fields, so callers
 * can reach them without lookups. A concrete subclass finds the views and passes them to the
 * constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BroadcastItemBinding extends ViewDataBinding {

	@NonNull
	public final View body;

	@NonNull
	public final View centerVertical;

	@NonNull
	public final RelativeLayout currentPlaying;

	@NonNull
	public final View dot;

	@NonNull
	public final RelativeLayout free;

	@NonNull
	public final View ivImage;

	@NonNull
	public final View timeContainer;

	@NonNull
	public final View tvBroadcastDate;

	@NonNull
	public final View tvDurationMinutes;

	@NonNull
	public final View tvTitle;

	/**
	 * Views are assigned strictly by parameter position, so a subclass that passes them in another
	 * order silently swaps fields. Only currentPlaying and free are typed as RelativeLayout; the
	 * rest stay plain View.
	 */
	protected BroadcastItemBinding(Object bindingComponent, View root, int localFieldCount
		, View body, View centerVertical, RelativeLayout currentPlaying, View dot, RelativeLayout free, View ivImage, View timeContainer, View tvBroadcastDate, View tvDurationMinutes, View tvTitle) {
		super(bindingComponent, root, localFieldCount);
		this.body = body;
		this.centerVertical = centerVertical;
		this.currentPlaying = currentPlaying;
		this.dot = dot;
		this.free = free;
		this.ivImage = ivImage;
		this.timeContainer = timeContainer;
		this.tvBroadcastDate = tvBroadcastDate;
		this.tvDurationMinutes = tvDurationMinutes;
		this.tvTitle = tvTitle;
	}

}
