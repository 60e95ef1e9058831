/*
 * Abstract binding base holding a ConstraintLayout body and a TextView menuName from one layout.
 * Both references are set in the constructor and never change afterwards.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding5 extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout body;

	@NonNull
	public final TextView menuName;

	protected MenuItemBinding5(Object bindingComponent, View root, int localFieldCount
		, ConstraintLayout body, TextView menuName) {
		super(bindingComponent, root, localFieldCount);
		this.body = body;
		this.menuName = menuName;
	}

}
