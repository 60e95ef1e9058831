/*
 * Abstract binding for a season selector row that holds two radio buttons, their group and two
 * text views as final fields. It also has a bindable seasonItem field of the adapter type for
 * subclasses to set.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SeasonSelectBinding extends ViewDataBinding {

	@NonNull
	public final RadioButton leftRadio;
	@NonNull
	public final RadioButton rightRadio;
	@NonNull
	public final RadioGroup bottomRadioGroup;
	@NonNull
	public final TextView seasonText;
	@NonNull
	public final TextView totalText;

	/**
	 * Protected and bindable, so only subclasses write it and may notify observers when it
	 * changes; this class never reads it.
	 */
	@Bindable
	protected com.evtavik.smartrc.zemkids.adapter.RecentWatchAdapter seasonItem;

//	region Life Cycle Methods.
	protected SeasonSelectBinding(Object bindingComponent, View root, int localFieldCount, RadioButton rbLeft, RadioButton rbRight, RadioGroup rgBottom, TextView tvSeason, TextView tvTotal) {
		super(bindingComponent, root, localFieldCount);
		this.leftRadio = rbLeft;
		this.rightRadio = rbRight;
		this.bottomRadioGroup = rgBottom;
		this.seasonText = tvSeason;
		this.totalText = tvTotal;
	}
	//endregion
}
