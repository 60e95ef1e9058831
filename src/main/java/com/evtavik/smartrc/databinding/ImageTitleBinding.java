/*
 * Concrete binding for a layout with a title, a subtitle and a content image. The constructor has
 * mapBindings collect four views into an array, passes them to TabletSubTitleBinding in that
 * constructor's parameter order, tags the root and schedules a first rebind. No variables or
 * observed fields exist, so executeBindings only clears the dirty flag and a rebind changes no
 * view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class ImageTitleBinding extends TabletSubTitleBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Maps each view id to its slot in the bindings array. Slot 0 is the root, so R.id.iv_content
	 * lands in bindings[3], which the constructor casts to ImageView.
	 */
	@Nullable
	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	static {
		viewIdToIndex.put(R.id.tv_title, 1);
		viewIdToIndex.put(R.id.tv_sub_title, 2);
		viewIdToIndex.put(R.id.iv_content, 3);
	}
	/**
	 * All bits start set, so hasPendingBindings reports true until the first executeBindings
	 * clears the flag.
	 */
	private long dirtyFlags = -1L;

	public ImageTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
	}

	private ImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[3]
			, (TabletRelativeLayout) bindings[0]
			, (TextView) bindings[2]
			, (TextView) bindings[1]
			);

		this.buttonArea.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return (dirtyFlags != 0);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;

		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
