/*
 * Holds direct references to the image, overlay view, bottom guideline, logo and three explanation
 * texts of an explanation screen, found once when the binding is built. It keeps no bound
 * variables, so a rebind only clears its dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ExtrasBindingImpl extends ExplainBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewIds;
	static {
		sIncludes = null;
		// Seven ids fill slots 1 to 7 and the root takes slot 0, which gives the count of 8 passed
		// to mapBindings.
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.iv_image, 1);
		sViewIds.put(R.id.v_image, 2);
		sViewIds.put(R.id.extras_bottom, 3);
		sViewIds.put(R.id.iv_logo, 4);
		sViewIds.put(R.id.tv_explain_1, 5);
		sViewIds.put(R.id.tv_explain_2, 6);
		sViewIds.put(R.id.tv_explain_3, 7);
	}
	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout mRootLayout;

	public ExtrasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
	}
	private ExtrasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the superclass parameter order, not slot order, so each cast must
		// match the view at that slot. For example, slot 3 is the Guideline and slot 2 the plain
		// View.
		super(bindingComponent, root, 0
				, (Guideline) bindings[3]
				, (ImageView) bindings[1]
				, (ImageView) bindings[4]
				, (TextView) bindings[5]
				, (TextView) bindings[6]
				, (TextView) bindings[7]
				, (View) bindings[2]
		);
		// The root ConstraintLayout is kept here because slot 0 is not passed to the superclass.
		// Its tag is cleared once mapping is done, and the root is then registered with
		// setRootTag.
		this.mRootLayout = (ConstraintLayout) bindings[0];
		this.mRootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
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

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
