package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torretro.cx_ckd.R;

/**
 * Binding with no variables. It only maps the refresh layout, the list and the empty-result text.
 */
public class FragmentAllBinding extends android.databinding.ViewDataBinding 
{

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final LinearLayout rootLayout;
	private long mDirtyFlags;
	public final RecyclerView recyclerView;
	public final TextView noResultText;
	public final TextView emptyView;
	public final SmartRefreshLayout refreshLayout;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.refreshLayout, 1);
		sViewsWithIds.put(R.id.ncr_lv, 2);
		sViewsWithIds.put(R.id.ncr_noresult, 3);
	}

	public FragmentAllBinding(
			android.databinding.DataBindingComponent bindingComponent,
			android.view.View root) 
	{
		super(bindingComponent, root, 0);
		this.mDirtyFlags = ((long) -1);
		// Four slots: 0 is the root, and 1 to 3 are found by resource id.
		Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
				sViewsWithIds);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.recyclerView = (RecyclerView) bindings[2];
		this.noResultText = (TextView) bindings[3];
		this.emptyView = (TextView) bindings[3];
		this.refreshLayout = (SmartRefreshLayout) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() 
	{
		synchronized (this) 
		{
			// With no variables there is only one dirty bit, so 1 marks everything as pending.
			mDirtyFlags = 1;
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
			// No ids are accepted, so every call returns false.
			default:
				variableSet = false;
				break;
		}
		return variableSet;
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
			// There is nothing to bind, so the pass only clears the pending flags.
			mDirtyFlags = 0;
		}
	}

	public static FragmentAllBinding bind(android.view.View view,
			android.databinding.DataBindingComponent bindingComponent) 
	{
		// A null tag also fails this check and throws.
		if (!"layout/fragment_all_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentAllBinding(bindingComponent, view);
	}
}
