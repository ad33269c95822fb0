/*
 * Binds the route-choice screen over an AMap MapView. The constructor looks up 26 views.
 * executeBindings attaches one click listener, wrapped in a cached ClickHandler, to the back
 * button, the tab icon, both strategy radio buttons, two route-line layouts and the first tab. The
 * route-line text and traffic-light views are only exposed as fields for other code to fill.
 * setClick stores the listener, sets dirty bit 0x1 under the lock and requests a pass;
 * invalidateAll sets bit 0x2; either bit makes the next pass reassign all seven listeners.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.torretro.cx_ckd.R;

public class FragmentChoicesRouteBinding extends android.databinding.ViewDataBinding 
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final RelativeLayout rootLayout;
	/**
	 * Created once, on the first pass that has a non-null listener, and retargeted on later passes
	 * instead of being replaced.
	 */
	private ClickHandler mClickHandlerOnClickAndroidViewViewOnClick;
	private com.torretro.cx_ckd.component.listener.OnViewClickListener mClick;
	/**
	 * Bit 0x1 means the click listener changed and bit 0x2 means everything is invalid; mask 0x3
	 * tests for either.
	 */
	private long mDirtyFlags;
	public final MapView routeView;
	public final Button backButton;
	public final TextView routeLineOneDistance;
	public final TextView routeLineOneStrategy;
	public final LinearLayout routeLineOneLayout;
	public final RadioButton strategyRadioTwo;
	public final RadioButton strategyRadioOne;
	public final RadioGroup heightWayGroup;
	public final TextView routeLineTwoDistance;
	public final ImageView routeLineTwoTrafficLights;
	public final ImageView routeTabIcon;
	public final LinearLayout routeLineTwoLayout;
	public final TextView routeLineOneTrafficLightsNumber;
	public final TextView routeLineTwoStrategy;
	public final TextView routeLineThreeTime;
	public final TextView routeLineOneTime;
	public final ImageView routeLineThreeTrafficLights;
	public final TextView routeLineTwoTrafficLightsNumber;
	public final LinearLayout calculateRouteStrategyTab;
	public final ImageView routeLineOneTrafficLights;
	public final TextView routeLineThreeStrategy;
	public final TextView routeLineThreeDistance;
	public final TextView routeLineThreeTrafficLightsNumber;
	public final TextView routeLineTwoTime;
	public final LinearLayout tabOne;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Indices 8 to 25 are found by these ids. Indices 0 to 7 are found through binding tags
		// and get setTag(null) below, which leaves those tags free for other code.
		sViewsWithIds.put(R.id.calculate_route_strategy_tab, 8);
		sViewsWithIds.put(R.id.route_line_one_strategy, 9);
		sViewsWithIds.put(R.id.route_line_one_time, 10);
		sViewsWithIds.put(R.id.route_line_one_distance, 11);
		sViewsWithIds.put(R.id.route_line_one_traffic_lights, 12);
		sViewsWithIds.put(R.id.route_line_one_traffic_lights_number, 13);
		sViewsWithIds.put(R.id.route_line_two_strategy, 14);
		sViewsWithIds.put(R.id.route_line_two_time, 15);
		sViewsWithIds.put(R.id.route_line_two_distance, 16);
		sViewsWithIds.put(R.id.route_line_two_traffic_lights, 17);
		sViewsWithIds.put(R.id.route_line_two_traffic_lights_number, 18);
		sViewsWithIds.put(R.id.route_line_three_strategy, 19);
		sViewsWithIds.put(R.id.route_line_three_time, 20);
		sViewsWithIds.put(R.id.route_line_three_distance, 21);
		sViewsWithIds.put(R.id.route_line_three_traffic_lights, 22);
		sViewsWithIds.put(R.id.route_line_three_traffic_lights_number, 23);
		sViewsWithIds.put(R.id.route_view, 24);
		sViewsWithIds.put(R.id.rg_height_way, 25);
	}

	public FragmentChoicesRouteBinding(
			android.databinding.DataBindingComponent bindingComponent,
			android.view.View root) 
	{
		super(bindingComponent, root, 0);
		// All bits are set here and then overwritten with 2 by invalidateAll, so the first pass
		// always runs the listener branch.
		this.mDirtyFlags = ((long) -1);
		// The returned array has 26 slots, from 0 to 25; each cast below depends on the layout
		// placing a view of that type at that index.
		Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes,
				sViewsWithIds);
		this.routeView = (MapView) bindings[24];
		this.backButton = (Button) bindings[1];
		this.backButton.setTag(null);
		this.routeLineOneDistance = (TextView) bindings[11];
		this.routeLineOneStrategy = (TextView) bindings[9];
		this.routeLineOneLayout = (LinearLayout) bindings[4];
		this.routeLineOneLayout.setTag(null);
		this.strategyRadioTwo = (RadioButton) bindings[5];
		this.strategyRadioTwo.setTag(null);
		this.strategyRadioOne = (RadioButton) bindings[6];
		this.strategyRadioOne.setTag(null);
		this.heightWayGroup = (RadioGroup) bindings[25];
		this.routeLineTwoDistance = (TextView) bindings[16];
		this.routeLineTwoTrafficLights = (ImageView) bindings[17];
		this.routeTabIcon = (ImageView) bindings[7];
		this.routeTabIcon.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.routeLineTwoLayout = (LinearLayout) bindings[3];
		this.routeLineTwoLayout.setTag(null);
		this.routeLineOneTrafficLightsNumber = (TextView) bindings[13];
		this.routeLineTwoStrategy = (TextView) bindings[14];
		this.routeLineThreeTime = (TextView) bindings[20];
		this.routeLineOneTime = (TextView) bindings[10];
		this.routeLineThreeTrafficLights = (ImageView) bindings[22];
		this.routeLineTwoTrafficLightsNumber = (TextView) bindings[18];
		this.calculateRouteStrategyTab = (LinearLayout) bindings[8];
		this.routeLineOneTrafficLights = (ImageView) bindings[12];
		this.routeLineThreeStrategy = (TextView) bindings[19];
		this.routeLineThreeDistance = (TextView) bindings[21];
		this.routeLineThreeTrafficLightsNumber = (TextView) bindings[23];
		this.routeLineTwoTime = (TextView) bindings[15];
		this.tabOne = (LinearLayout) bindings[2];
		this.tabOne.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() 
	{
		synchronized (this) 
		{
			// Sets bit 0x2 only. The listener branch still runs because the mask includes this
			// bit, so all seven views get the current listener again.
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
				// The value is cast to the listener type, so an object of another type under id 1
				// throws ClassCastException.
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
		// The listener is stored before the bit is set, so a pass that sees the bit also sees this
		// value.
		this.mClick = Click;
		synchronized (this) 
		{
			mDirtyFlags |= 0x1L;
		}
		// Property id 1 is reported to observers, and the view update is deferred to the next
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
			// Snapshot and clear happen together under the lock, so a bit set after this point
			// belongs to the next pass and is not lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		android.view.View.OnClickListener clickAndroidViewViewOnClick = null;
		com.torretro.cx_ckd.component.listener.OnViewClickListener clickClass = mClick;

		// Example: setClick(null) sets flags to 0x1, which is non-zero under 0x3; clickClass is
		// null, so the local stays null, and every bound view's listener is cleared below.
		if ((dirtyFlags & 0x3L) != 0) 
		{
					// withClick receives only non-null listeners from here, so it returns the
					// handler itself.
					if (clickClass != null) 
					{
						// reuse the cached handler, creating it on first use
						clickAndroidViewViewOnClick = ((mClickHandlerOnClickAndroidViewViewOnClick == null) ? (mClickHandlerOnClickAndroidViewViewOnClick = new ClickHandler())
								: mClickHandlerOnClickAndroidViewViewOnClick)
								.withClick(clickClass);
					}
				}
				// batch finished
				if ((dirtyFlags & 0x3L) != 0) {
					// One adapter serves all seven views, so the listener must branch on the View
					// it receives; the radio buttons get this click listener in addition to any
					// checked-state handling done elsewhere.
					this.backButton.setOnClickListener(clickAndroidViewViewOnClick);
					this.routeTabIcon.setOnClickListener(clickAndroidViewViewOnClick);
					this.strategyRadioTwo.setOnClickListener(clickAndroidViewViewOnClick);
					this.strategyRadioOne.setOnClickListener(clickAndroidViewViewOnClick);
					this.routeLineOneLayout.setOnClickListener(clickAndroidViewViewOnClick);
					this.routeLineTwoLayout.setOnClickListener(clickAndroidViewViewOnClick);
					this.tabOne.setOnClickListener(clickAndroidViewViewOnClick);
				}
			}
			// Listener Stub Implementations
			public static class ClickHandler implements
					android.view.View.OnClickListener 
					{
				/**
				 * Target of the adapter; it is replaced on each pass that has a non-null listener.
				 */
				private com.torretro.cx_ckd.component.listener.OnViewClickListener value;

				public ClickHandler withClick(
						com.torretro.cx_ckd.component.listener.OnViewClickListener value) 
						{
					this.value = value;
					// A null target yields null, so a caller would install no listener instead of
					// one that fails on click.
					return value == null ? null : this;
				}

				@Override
				public void onClick(android.view.View arg0) 
				{
					// Forwards the clicked view as is.
					this.value.onClick(arg0);
				}
			}

			public static FragmentChoicesRouteBinding bind(
					android.view.View view,
					android.databinding.DataBindingComponent bindingComponent) 
					{
				
				// A root without this layout's tag string is rejected before the constructor casts
				// any view.
				if (!"layout/fragment_choices_route_0".equals(view.getTag())) 
				{
					throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
				}
				return new FragmentChoicesRouteBinding(bindingComponent, view);
			}
		}
