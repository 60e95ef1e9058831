/*
 * Concrete binding for a main profile screen. It nests the view_zem_my_main_appbar layout as a
 * child binding, myMainTitle, in slot 1, next to the root in slot 0 and 17 views mapped by id. The
 * parent keeps the child in step: invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each also act on the child. The child is observed as local field 0, and a
 * change with field id 0 sets bit 0x1 in dirtyFlags. Variable id 30 stores a fragment through
 * setZemMyMain.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;

public class MyMainBinding extends MyMainFragmentBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static
	{

		// The include table is sized for all 19 slots. setIncludes(0, ...) records that the view
		// in slot 0 holds one include, tagged view_zem_my_main_appbar, whose binding goes into
		// slot 1.
		includes = new ViewDataBinding.IncludedLayouts(19);
		includes.setIncludes(0, new String[]{"view_zem_my_main_appbar"}, new int[]{1}, new int[]{R.layout.view_zem_my_main_appbar});

		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.layout_my_container, 2);
		viewIdMap.put(R.id.img_profile, 3);
		viewIdMap.put(R.id.tv_no_profile, 4);
		viewIdMap.put(R.id.layout_profile_name, 5);
		viewIdMap.put(R.id.tv_name, 6);
		viewIdMap.put(R.id.split_view, 7);
		viewIdMap.put(R.id.tv_age, 8);
		viewIdMap.put(R.id.layout_profile_register, 9);
		viewIdMap.put(R.id.tv_profile_register, 10);
		viewIdMap.put(R.id.my_main_tab, 11);
		viewIdMap.put(R.id.my_main_fragment, 12);
		viewIdMap.put(R.id.btv_connect_layout, 13);
		viewIdMap.put(R.id.tv_guide_1, 14);
		viewIdMap.put(R.id.tv_guide_2, 15);
		viewIdMap.put(R.id.iv_connect_guide, 16);
		viewIdMap.put(R.id.tv_guide_3, 17);
		viewIdMap.put(R.id.btn_btv_connect, 18);
	}

	private long dirtyFlags = -1L;

	public MyMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIdMap));
	}

	private MyMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		// Local field count 1 reserves the one observed field, used for the header binding. Slot 1
		// is cast to MyHeaderBinding because mapBindings puts the child binding object there, not
		// a view.
		super(bindingComponent, root, 1, (View) bindings[18], (View) bindings[13], (View) bindings[3], (View) bindings[16], (View) bindings[2], (View) bindings[0], (View) bindings[5], (View) bindings[9], (View) bindings[12], (View) bindings[11], (com.evtavik.smartrc.databinding.MyHeaderBinding) bindings[1], (View) bindings[7], (View) bindings[8], (View) bindings[14],
			(View) bindings[15], (View) bindings[17], (View) bindings[6], (View) bindings[4], (View) bindings[10]);
		layoutMyMain.setTag(null);

		// Marks myMainTitle as contained in this binding, so the child's rebind requests go
		// through the parent.
		setContainedBinding(myMainTitle);
		setRootTag(root);
		invalidateAll();
	}

	@Override protected void executeBindings() {
		long dirtyFlags = 0;
		// Clears the flags under the lock; the header's pending work then runs through
		// executeBindingsOn.
		synchronized (this) {
			dirtyFlags = MyMainBinding.this.dirtyFlags;
			MyMainBinding.this.dirtyFlags = 0;
		}

		executeBindingsOn(myMainTitle);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}

		// A pending child counts as pending for the parent, so the parent reports true while the
		// header still has work.
		if (myMainTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets bit 0x4 for a full invalidation and invalidates the child as well, so both
			// rebind on the next pass.
			dirtyFlags = 4;
		}

		myMainTitle.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;

		if(30 == variableId) {
			setZemMyMain((com.evtavik.smartrc.zemkids.my.ZemMyMainFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only local field 0, the header binding, is observed; any other id returns false.
		switch (localFieldId) {
			case 0 :
				return onMyMainChange((MyHeaderBinding) object, fieldId);
		}
		return false;
	}

	private boolean onMyMainChange(MyHeaderBinding MyMain, int fieldId) {
		switch (fieldId) {

			// Field id 0 sets bit 0x1 and returns true, which asks the library to rebind; other
			// field ids are ignored.
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);

		// Hands the same owner to the child, so the header follows the parent's lifecycle.
		myMainTitle.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Stores the fragment without setting a flag or requesting a rebind; setVariable reaches it
	 * through id 30.
	 */
	public void setZemMyMain(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment zemMyMain) {
		this.myMainHolder = zemMyMain;
	}

}
