/*
 * Wraps an inflated notification-bar layout so its five id-tagged views reach the fields of
 * CouponPointBottomNotiBinding. It binds no variables and evaluates no expressions. The public
 * constructor maps the view tree through viewIdMap. The private constructor passes the mapped
 * views up and marks the binding dirty, which schedules one rebind. executeBindings then only
 * clears that dirty word.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class NotificationBarBindingImpl extends CouponPointBottomNotiBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		// Each id is keyed to its slot in the bindings array, and slot 0 is kept for the root.
		// Five ids plus the root make the six slots requested in the public constructor.
		viewIdMap = new SparseIntArray();

		viewIdMap.put(R.id.rl_noti_container, 1);
		viewIdMap.put(R.id.iv_icon, 2);
		viewIdMap.put(R.id.iv_close, 3);
		viewIdMap.put(R.id.tv_sub_message, 4);
		viewIdMap.put(R.id.tv_message, 5);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
	 * executeBindings clears the word.
	 */
	private long dirtyFlags = -1L;

	public NotificationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings returns a 6-element array: index 0 is the root and indexes 1 to 5 follow
		// viewIdMap.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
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
			dirtyFlags = 0x1;
		}
		requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {

        return false;
    }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private NotificationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		// Slots are passed as 3, 2, 1, 5, 4 because Java matches arguments by position to the
		// superclass constructor, not by slot number.
		super(bindingComponent, root, 0, (View) bindings[3]
			, (android.view.View) bindings[2]
			, (android.view.View) bindings[1]
			, (android.view.View) bindings[5]
			, (android.view.View) bindings[4]
			);

		this.rootLayout = (ConstraintLayout) bindings[0];
		// The root's tag is cleared and setRootTag stores this binding on the root, so the library
		// can later find the binding from that view.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// This must run last, once the root field is set, because it sets the dirty flag and
		// requests the first rebind.
		invalidateAll();
	}

}
