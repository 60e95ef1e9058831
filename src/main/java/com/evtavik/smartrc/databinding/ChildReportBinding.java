/*
 * Holds typed references to the views of a child report layout, plus a nested selector binding.
 * The constructor assigns them once, and concrete subclasses supply the values. A bindable
 * userInfo field is declared for subclasses to store and observe.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ChildReportBinding extends ViewDataBinding {

	@NonNull
	public final View charImage;
	@NonNull
	public final View normalReportRoot;
	@NonNull
	public final SelectorBinding reportSelector;
	@NonNull
	public final View childLevelText;
	@NonNull
	public final View peerAvgText;
	@NonNull
	public final View reportDateText;
	@NonNull
	public final View childLevelBg;
	@NonNull
	public final View lvlLine0;
	@NonNull
	public final View lvlLine1;
	@NonNull
	public final View lvlLine2;
	@NonNull
	public final View lvlLine3;
	@NonNull
	public final View lvlLine4;
	@NonNull
	public final View peerAvgBg;

	@Bindable
	protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment userInfo;

//	region Life Cycle Methods.
	protected ChildReportBinding(Object bindingComponent, View root, int localFieldCount, View ivCharImg, View normalReportRoot, com.evtavik.smartrc.databinding.SelectorBinding reportSelector, View tvChildLvl, View tvPeerAvg, View tvReportDate, View vChildLvlBg, View vLvlLine0, View vLvlLine1, View vLvlLine2, View vLvlLine3, View vLvlLine4, View vPeerAvgBg) {
		// The base constructor must run first; localFieldCount tells ViewDataBinding how many
		// observable local fields a subclass will track.
		super(bindingComponent, root, localFieldCount);
		this.charImage = ivCharImg;
		this.normalReportRoot = normalReportRoot;
		// Parameter names differ from field names (for example tvChildLvl is stored as
		// childLevelText), so callers must follow the argument order, not the names.
		this.reportSelector = reportSelector;
		this.childLevelText = tvChildLvl;
		this.peerAvgText = tvPeerAvg;
		this.reportDateText = tvReportDate;
		this.childLevelBg = vChildLvlBg;
		this.lvlLine0 = vLvlLine0;
		this.lvlLine1 = vLvlLine1;
		this.lvlLine2 = vLvlLine2;
		this.lvlLine3 = vLvlLine3;
		this.lvlLine4 = vLvlLine4;
		this.peerAvgBg = vPeerAvgBg;
	}
	//endregion
}
