/*
 * Abstract binding base that holds two views of one layout as final references, set once by a
 * subclass constructor that has already located them under the root.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AddProfileBinding extends ViewDataBinding {

	@NonNull
	public final View container;

	@NonNull
	public final View addProfileButton;

	protected AddProfileBinding(Object bindingComponent, View root, int localFieldCount
		, View clRoot, View ivAddProfile) {
		super(bindingComponent, root, localFieldCount);
		this.container = clRoot;
		this.addProfileButton = ivAddProfile;
	}

}
