/*
 * Declares the views of the share layout and two bindable properties, visible and adCount. The
 * subclass fills the views through the constructor. It also implements the setters, so each change
 * marks the binding dirty and schedules a rebind. The getters return the last value set, which is
 * null until a setter runs.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public abstract class FragmentShareBinding extends ViewDataBinding {

	@Bindable
	protected Boolean mVisible;
	@Bindable
	protected Integer mAdCount;
	@NonNull
	public final AppCompatImageView ivCode;
	@NonNull
	public final RecyclerView recyclerAd;
	@NonNull
	public final TitleBar titleBar;
	@NonNull
	public final AppCompatTextView tvCode;
	@NonNull
	public final AppCompatTextView tvCopyCode;
	@NonNull
	public final AppCompatTextView tvHint;
	@NonNull
	public final ShapeTextView tvInvitation;
	@NonNull
	public final AppCompatTextView tvShare;

	public FragmentShareBinding(Object bindingComponent, View root, AppCompatImageView ivCode, RecyclerView recyclerAd, TitleBar titleBar, AppCompatTextView tvCode, AppCompatTextView tvCopyCode, AppCompatTextView tvHint, ShapeTextView tvInvitation, AppCompatTextView tvShare) {
		// Zero local field slots, so neither property is watched for inner changes; only the
		// setters trigger updates.
		super(bindingComponent, root, 0);
		this.ivCode = ivCode;
		this.recyclerAd = recyclerAd;
		this.titleBar = titleBar;
		this.tvCode = tvCode;
		this.tvCopyCode = tvCopyCode;
		this.tvHint = tvHint;
		this.tvInvitation = tvInvitation;
		this.tvShare = tvShare;
	}

	public abstract void setVisible(@Nullable Boolean visible);

	public abstract void setAdCount(@Nullable Integer adCount);

	@Nullable
	public Boolean getVisible() {
		return mVisible;
	}

	@Nullable
	public Integer getAdCount() {
		return mAdCount;
	}
}
