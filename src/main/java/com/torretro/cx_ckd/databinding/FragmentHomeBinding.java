/*
 * Binds the home screen, which is built around a DZMap view. The constructor looks up 14 views,
 * among them the marker and its wave view, the air and address boards, the mover and daily-rental
 * views, and the tab header. executeBindings attaches one wrapped click listener to the back
 * button and the location button only. setClick stores the listener and sets dirty bit 0x1;
 * invalidateAll sets bit 0x2. Each pass snapshots the bits and clears them under the lock, then
 * reassigns both listeners if either bit was set.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvalor.core.component.map.view.DZMap;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.dailyrental.view.DailyRentalView;
import com.torretro.cx_ckd.module.home.ui.widget.AddrBoardView;
import com.torretro.cx_ckd.module.home.ui.widget.AirBoardView;
import com.torretro.cx_ckd.module.home.ui.widget.HomeTabView;
import com.torretro.cx_ckd.module.home.ui.widget.MoverView;
import com.torretro.cx_ckd.widget.map.MapMarkerView;
import com.torretro.cx_ckd.widget.waves.MapWavesView;

public class FragmentHomeBinding extends android.databinding.ViewDataBinding 
{

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Created on the first pass that has a non-null listener and reused after that, with only its
	 * target changing.
	 */
	private ClickHandler mClickHandlerOnClickAndroidViewViewOnClick;
	private final RelativeLayout overlayLayout;
	private final FrameLayout rootFrame;
	private com.torretro.cx_ckd.component.listener.OnViewClickListener mClick;
	/**
	 * Bit 0x1 means a new click listener and bit 0x2 means a full invalidation.
	 */
	private long mDirtyFlags;
	public final ImageButton backButton;
	public final ImageView mapLocationButton;
	public final DailyRentalView dailyRentalView;
	public final MapWavesView markerLocationWaves;
	public final MapMarkerView mapMarkerView;
	public final LinearLayout bottomLayout;
	public final MoverView moverView;
	public final ImageView locationHelpIcon;
	public final HomeTabView homeTabView;
	public final DZMap mapView;
	public final AddrBoardView addrBoardView;
	public final AirBoardView airBoardView;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Indices 4 to 13 are found by these ids. Indices 0 to 3 come from binding tags, which the
		// constructor clears with setTag(null).
		sViewsWithIds.put(R.id.htv_head, 4);
		sViewsWithIds.put(R.id.map_root, 5);
		sViewsWithIds.put(R.id.iv_location_help, 6);
		sViewsWithIds.put(R.id.iv_marker_location_waves, 7);
		sViewsWithIds.put(R.id.mmv_location, 8);
		sViewsWithIds.put(R.id.button, 9);
		sViewsWithIds.put(R.id.view_air_board, 10);
		sViewsWithIds.put(R.id.view_addr_board, 11);
		sViewsWithIds.put(R.id.view_mover, 12);
		sViewsWithIds.put(R.id.view_dailyRental, 13);
	}

	public FragmentHomeBinding(
			android.databinding.DataBindingComponent bindingComponent,
			android.view.View root) 
	{
		super(bindingComponent, root, 0);
		this.mDirtyFlags = ((long) -1);
		// The array has 14 slots; each index cast below must match the type that the layout places
		// there.
		Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes,
				sViewsWithIds);
		this.backButton = (ImageButton) bindings[3];
		this.backButton.setTag(null);
		this.mapLocationButton = (ImageView) bindings[2];
		this.mapLocationButton.setTag(null);
		this.dailyRentalView = (DailyRentalView) bindings[13];
		this.markerLocationWaves = (MapWavesView) bindings[7];
		this.mapMarkerView = (MapMarkerView) bindings[8];
		this.bottomLayout = (LinearLayout) bindings[9];
		this.moverView = (MoverView) bindings[12];
		this.locationHelpIcon = (ImageView) bindings[6];
		this.homeTabView = (HomeTabView) bindings[4];
		this.mapView = (DZMap) bindings[5];
		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		this.addrBoardView = (AddrBoardView) bindings[11];
		this.overlayLayout = (RelativeLayout) bindings[1];
		this.overlayLayout.setTag(null);
		this.airBoardView = (AirBoardView) bindings[10];
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() 
	{
		synchronized (this) 
		{
			// Only bit 0x2 is set, but the mask 0x3 in executeBindings still selects the listener
			// branch.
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
				// The value is cast to the listener type, so another type under id 1 throws
				// ClassCastException.
				setClick((com.torretro.cx_ckd.component.listener.OnViewClickListener) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	public void setClick(
			com.torretro.cx_ckd.component.listener.OnViewClickListener Click) 
	{
		// Stored before the bit is set, so the pass that consumes the bit reads this listener.
		this.mClick = Click;
		synchronized (this) 
		{
			mDirtyFlags |= 0x1L;
		}
		// Observers of property id 1 are notified, and the listeners are attached later in
		// executeBindings.
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	public com.torretro.cx_ckd.component.listener.OnViewClickListener getClick() 
	{
		return mClick;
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
			// Snapshot and clear are taken together under the lock, so a setClick made during the
			// pass sets a new bit for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		android.view.View.OnClickListener clickAndroidViewViewOnClick = null;
		com.torretro.cx_ckd.component.listener.OnViewClickListener clickClass = mClick;

		// Example: flags 0x1 & 0x3 = 1, so the handler is pointed at mClick. With mClick null, the
		// local stays null and both buttons lose their listeners.
		if ((dirtyFlags & 0x3L) != 0) 
		{
			if (clickClass != null) {
				// reuse the cached handler, creating it on first use
				clickAndroidViewViewOnClick = ((mClickHandlerOnClickAndroidViewViewOnClick == null) ? (mClickHandlerOnClickAndroidViewViewOnClick = new ClickHandler())
						: mClickHandlerOnClickAndroidViewViewOnClick)
						.withClick(clickClass);
			}
		}
		// batch finished
		if ((dirtyFlags & 0x3L) != 0) 
		{
			// Both buttons share one adapter, so the listener must distinguish them by the View
			// passed in.
			this.backButton.setOnClickListener(clickAndroidViewViewOnClick);
			this.mapLocationButton.setOnClickListener(clickAndroidViewViewOnClick);
		}
	}
	// Listener Stub Implementations
	public static class ClickHandler implements android.view.View.OnClickListener 
	{
		
		/**
		 * The listener that clicks are forwarded to; withClick replaces it on each qualifying
		 * pass.
		 */
		private com.torretro.cx_ckd.component.listener.OnViewClickListener value;

		public ClickHandler withClick(
				com.torretro.cx_ckd.component.listener.OnViewClickListener value) {
			this.value = value;
			// Returns null for a null target, so a caller would attach no listener rather than one
			// that fails when clicked.
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) 
		{
			this.value.onClick(arg0);
		}
	}

	public static FragmentHomeBinding bind(android.view.View view,
			android.databinding.DataBindingComponent bindingComponent) 
	{
		
		// Only a root carrying this layout's tag string is accepted; any other root throws a
		// RuntimeException before a binding exists.
		if (!"layout/fragment_home_0".equals(view.getTag())) 
		{
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentHomeBinding(bindingComponent, view);
	}
}
