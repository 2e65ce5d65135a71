/*
 * Exposes a RecyclerView, an upSys text view and a bindable text property. The subclass implements
 * setText so that each new value is written into a title view on the next pass. getText returns
 * the last value set, null until then.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSystemBinding extends ViewDataBinding {

	@Bindable
	protected String mText;
	@NonNull
	public final RecyclerView sysRecycler;
	@NonNull
	public final AppCompatTextView upSys;

	public FragmentSystemBinding(Object bindingComponent, View root, RecyclerView sysRecycler, AppCompatTextView upSys) {
		super(bindingComponent, root, 0);
		this.sysRecycler = sysRecycler;
		this.upSys = upSys;
	}

	public abstract void setText(@Nullable String text);

	@Nullable
	public String getText() {
		return mText;
	}
}
