/*
 * Concrete RecommendFriendActivityBinding whose root is a NestedScrollView with ten mapped child
 * views. The public constructor has mapBindings fill an eleven-slot array from viewIdMap. The
 * private constructor passes slots 1 to 10 to the parent in its parameter order, clears the root's
 * tag, registers the binding on root and schedules a rebind. A MyRecommendFriendActivity can be
 * set through setVariable with id 22, and it is stored in mActivity. executeBindings only resets
 * the dirty flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.MyRecommendFriendActivity;

public class RecommendFriendBindingImpl extends RecommendFriendActivityBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;

		// Slots 1 to 10 follow the order of these puts. Slot 0 is the root, so the array needs 11
		// entries.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.root_container, 1);
		viewIdMap.put(R.id.guide_1, 2);
		viewIdMap.put(R.id.guide_2, 3);
		viewIdMap.put(R.id.guide_3, 4);
		viewIdMap.put(R.id.guide_4, 5);
		viewIdMap.put(R.id.guide_5, 6);
		viewIdMap.put(R.id.tv_recommend_total, 7);
		viewIdMap.put(R.id.tv_recommend_total_success, 8);
		viewIdMap.put(R.id.tv_recommend_total_point, 9);
		viewIdMap.put(R.id.rv_success_history, 10);
	}

	@NonNull
	private final NestedScrollView scrollContainer;
	/**
	 * Starts at -1 with every bit set, so hasPendingBindings is true even before invalidateAll
	 * runs.
	 */
	private long dirtyFlags = -1L;

	public RecommendFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
	}

	@Override
	public void setActivity(@Nullable MyRecommendFriendActivity activity) {
		// Stores the activity without marking the binding dirty or requesting a rebind.
		this.mActivity = activity;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {

			// A single bit marks the binding dirty. executeBindings clears the whole word, so this
			// value matters only as nonzero.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;

		// Only id 22 is handled. Any other id returns false and leaves mActivity unchanged.
		if (22 == variableId) {
			setActivity((MyRecommendFriendActivity) variable);
		} else {
			variableSet = false;
        }
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private RecommendFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The parent's order differs from the slot order. For example, slot 1 (root_container) is
		// the sixth argument, slot 10 (rv_success_history) the seventh, and slots 7, 9 and 8
		// follow. Each cast throws ClassCastException if the view has another type.
		super(bindingComponent, root, 0, (com.evtavik.smartrc.ui.TabletTextView) bindings[2]
			, (com.evtavik.smartrc.ui.TabletTextView) bindings[3]
			, (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[4]
			, (com.evtavik.smartrc.ui.TabletTextView) bindings[5]
			, (com.evtavik.smartrc.ui.TabletTextView) bindings[6]
			, (android.view.View) bindings[1]
			, (androidx.recyclerview.widget.RecyclerView) bindings[10]
			, (android.view.View) bindings[7]
			, (android.view.View) bindings[9]
			, (android.view.View) bindings[8]
			);

		// Slot 0 is the NestedScrollView root. Its tag is cleared once it has been mapped.
		this.scrollContainer = (androidx.core.widget.NestedScrollView) bindings[0];
		this.scrollContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
