/*
 * Abstract binding for a subtitle settings dialog. It holds the close button, two guidelines, the
 * language and size lists with their labels, and a bindable subtitle fragment that concrete
 * subclasses store through setSubtitle.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubtitleDialogBaseBinding extends ViewDataBinding {

	@NonNull
	public final Button btnClose;
	@NonNull
	public final Guideline guidelineFirst;
	/**
	 * Typed as a plain View while guidelineFirst is a Guideline, so code using it gets no
	 * Guideline methods without a cast.
	 */
	@NonNull
	public final View guidelineSecond;
	@NonNull
	public final RecyclerView rvLanguages;
	@NonNull
	public final RecyclerView rvSizes;
	@NonNull
	public final TextView tvSubtitleLanguage;
	@NonNull
	public final TextView tvSubtitleSize;

	@Bindable
	protected com.evtavik.smartrc.zemkids.media.subtitle.SubtitleSettingFragment subtitle;

//	region Life Cycle Methods.
	protected SubtitleDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnClose, Guideline guidelineFirst, View guidelineSecond, RecyclerView rvLanguages, RecyclerView rvSizes, TextView tvSubtitleLanguage, TextView tvSubtitleSize) {
		super(bindingComponent, root, localFieldCount);
		this.btnClose = btnClose;
		this.guidelineFirst = guidelineFirst;
		this.guidelineSecond = guidelineSecond;
		this.rvLanguages = rvLanguages;
		this.rvSizes = rvSizes;
		this.tvSubtitleLanguage = tvSubtitleLanguage;
		this.tvSubtitleSize = tvSubtitleSize;
	}

	// Methods
	public abstract void setSubtitle(@Nullable com.evtavik.smartrc.zemkids.media.subtitle.SubtitleSettingFragment subtitle);
	//endregion
}
