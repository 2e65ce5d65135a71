/*
 * Holds the single FrameLayout of its layout, passed in by the subclass. The binding declares no
 * variables.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentShortBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout container;

	public FragmentShortBinding(Object bindingComponent, View root, FrameLayout container) {
		// No observable field slots are reserved.
		super(bindingComponent, root, 0);
		this.container = container;
	}
}
