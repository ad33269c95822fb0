/*
 * Looks up the dropoff layout's views once and exposes them as fields. The constructor maps the
 * tree, marks everything dirty and schedules a rebind, and executeBindings later takes the dirty
 * bits and clears them. No view gets a value or listener from this class, so a pass only clears
 * the pending state that hasPendingBindings reads.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.widget.viewpager.DViewPager;

public class FragmentAirserviceDropoffBinding extends android.databinding.ViewDataBinding 
{

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final View rootView;
	private long mDirtyFlags;
	private final LinearLayout rootGroup;
	public final DViewPager dvpContent;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Index 1 of the bindings array is found by this id and index 0 holds the root, so the
		// array passed through mapBindings has 2 slots.
		sViewsWithIds.put(R.id.dvp_content, 1);
	}

	public FragmentAirserviceDropoffBinding(
			android.databinding.DataBindingComponent bindingComponent,
			android.view.View root) 
	{
		super(bindingComponent, root, 0);
		// All bits are set until invalidateAll overwrites them with 2, so the binding counts as
		// pending from construction onward.
		this.mDirtyFlags = ((long) -1);
		Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes,
				sViewsWithIds);
		this.dvpContent = (DViewPager) bindings[1];
		this.rootView = (View) bindings[0];
		this.rootView.setTag(null);
		this.rootGroup = (LinearLayout) bindings[0];
		this.rootGroup.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() 
	{
		synchronized (this) 
		{
			mDirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() 
	{
		synchronized (this) 
		{
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) 
	{
		boolean variableSet = true;
		switch (variableId) 
		{
			case 1:
				break;
			default:
				// Any id other than 1 returns false, which tells the caller that this layout has
				// no such variable.
				variableSet = false;
				break;
		}
		return variableSet;
	}

	public void setClick(
			com.torretro.cx_ckd.component.listener.OnViewClickListener Click) 
	{
	}

	public com.torretro.cx_ckd.component.listener.OnViewClickListener getClick() {
		return null;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() 
	{
		long dirtyFlags = 0;
		synchronized (this) 
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

	}

	public static FragmentAirserviceDropoffBinding bind(android.view.View view,
			android.databinding.DataBindingComponent bindingComponent) 
	{
		// A root whose tag is not this layout's tag string is rejected before any cast is made.
		if (!"layout/fragment_airservice_dropoff_0".equals(view.getTag())) 
		{
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentAirserviceDropoffBinding(bindingComponent, view);
	}
}
