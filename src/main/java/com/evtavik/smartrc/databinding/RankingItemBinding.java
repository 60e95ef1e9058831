/*
 * Concrete binding for a ranking item layout with no bound variables. The constructor locates ten
 * views through mapBindings and passes all of them to the superclass, starting with the
 * ConstraintLayout in slot 0. executeBindings only clears dirtyFlags, so rebinding leaves every
 * view untouched.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class RankingItemBinding extends RankItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		// These ids fill slots 1 to 9 and slot 0 is the root, so mapBindings is asked for 10
		// slots.
		viewIdMap.put(R.id.iv_image, 1);
		viewIdMap.put(R.id.iv_gradation, 2);
		viewIdMap.put(R.id.iv_ppm_icon, 3);
		viewIdMap.put(R.id.tv_price, 4);
		viewIdMap.put(R.id.iv_flag, 5);
		viewIdMap.put(R.id.iv_19flag, 6);
		viewIdMap.put(R.id.iv_event, 7);
		viewIdMap.put(R.id.rl_ranking, 8);
		viewIdMap.put(R.id.tv_rank, 9);
	}

	/**
	 * -1 marks everything dirty until invalidateAll in the constructor replaces it with 0x1.
	 */
	private long dirtyFlags = -1L;

	public RankingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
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
			// Any non-zero value keeps hasPendingBindings true until the next executeBindings. The
			// value 0x1 suffices because no variable bit is defined.
			dirtyFlags = 0x1;
		}
		requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private RankingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The remaining slots follow the superclass's parameter order, not index order. For
		// example, slot 6 is passed second and slot 1 sixth.
		super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.ImageView) bindings[7]
			, (android.widget.ImageView) bindings[5]
			, (android.view.View) bindings[2]
			, (android.widget.ImageView) bindings[1]
			, (android.widget.ImageView) bindings[3]
			, (android.widget.RelativeLayout) bindings[8]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[9]
			);
		// Clears body's tag, then setRootTag records this binding on the root view.
		this.body.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
