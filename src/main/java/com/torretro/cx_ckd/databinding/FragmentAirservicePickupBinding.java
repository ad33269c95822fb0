/*
 * Binds the airport pickup form. The constructor looks up 39 views once. A single click listener,
 * set through setClick or setVariable(1, ...), is wrapped in a reusable ClickHandler and attached
 * to ten of those views during executeBindings. The listener field and a dirty-flag word are the
 * shared state: setters set a bit under the lock and request a rebind, and the later pass
 * snapshots the bits and clears them before touching any view. Construction ends with
 * invalidateAll, so the first pass attaches the current listener even when it is still null.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.airport.ui.widget.AdditionalServiceView;
import com.torretro.cx_ckd.module.airport.ui.widget.CallBaBaBar;
import com.torretro.cx_ckd.module.order.ui.view.CallManView;

public class FragmentAirservicePickupBinding extends android.databinding.ViewDataBinding 
{

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final LinearLayout bottomLayout;
	private final RelativeLayout addrLayout;
	private final LinearLayout serviceLayout;
	private final RelativeLayout rootLayout;
	private final LinearLayout mainLayout;
	/**
	 * Cached adapter. It is created on the first pass that sees a non-null listener and is reused
	 * afterwards, so later passes only retarget it instead of allocating a new one.
	 */
	private ClickHandler mClickHandlerOnClickAndroidViewViewOnClick;
	private com.torretro.cx_ckd.component.listener.OnViewClickListener mClick;
	/**
	 * Bit 0x1 marks a changed click listener and bit 0x2 marks a full invalidation;
	 * executeBindings acts when either bit is set.
	 */
	private long mDirtyFlags;
	public final LinearLayout callCarLayout;
	public final TextView callCarForOther;
	public final TextView flightContact;
	public final RelativeLayout destinationLayout;
	public final TextView addrEnd;
	public final TextView addrStart;
	public final ImageView luxuryCarIcon;
	public final View rootView;
	public final AdditionalServiceView additionalServiceView;
	public final ScrollView rootScrollView;
	public final TextView backButton;
	public final ImageView arrowTime;
	public final LinearLayout comfortCarLayout;
	public final TextView flightText;
	public final LinearLayout rideServiceLayout;
	public final ImageView additionalIcon;
	public final CallBaBaBar callBaBaBar;
	public final TextView startAddrText;
	public final ImageView commerceCarIcon;
	public final LinearLayout commerceCarLayout;
	public final RelativeLayout pickupLayout;
	public final ImageView arrowContact;
	public final LinearLayout luxuryCarLayout;
	public final TextView flightTime;
	public final TextView additionalTitle;
	public final ImageView planeIcon;
	public final ImageView connectIcon;
	public final View bottomView;
	public final TextView commerceCarText;
	public final LinearLayout additionalLayout;
	public final TextView luxuryCarText;
	public final ImageView timeIcon;
	public final CallManView callManView;
	public final ImageView comfortCarIcon;
	public final TextView comfortCarText;
	public final TextView flightTimeAppoint;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Views at indices 16 to 38 are found by these ids. Indices 0 to 15 are found through
		// their binding tags, which is why only those views get setTag(null) in the constructor.
		sViewsWithIds.put(R.id.sv_root, 16);
		sViewsWithIds.put(R.id.iv_icon_plane, 17);
		sViewsWithIds.put(R.id.tv_addr_start, 18);
		sViewsWithIds.put(R.id.tv_addr_end, 19);
		sViewsWithIds.put(R.id.iv_icon_time, 20);
		sViewsWithIds.put(R.id.tv_flight_time, 21);
		sViewsWithIds.put(R.id.tv_flight_time_appoint, 22);
		sViewsWithIds.put(R.id.iv_arrow_time, 23);
		sViewsWithIds.put(R.id.cmv_user_info, 24);
		sViewsWithIds.put(R.id.iv_icon_connect, 25);
		sViewsWithIds.put(R.id.tv_flight_contact, 26);
		sViewsWithIds.put(R.id.tv_callcar_forother, 27);
		sViewsWithIds.put(R.id.iv_arrow_contect, 28);
		sViewsWithIds.put(R.id.comfort_car, 29);
		sViewsWithIds.put(R.id.comfort_car_tv, 30);
		sViewsWithIds.put(R.id.commerce_car, 31);
		sViewsWithIds.put(R.id.commerce_car_tv, 32);
		sViewsWithIds.put(R.id.luxury_car, 33);
		sViewsWithIds.put(R.id.luxury_car_tv, 34);
		sViewsWithIds.put(R.id.iv_icon_additional, 35);
		sViewsWithIds.put(R.id.tv_additional_title, 36);
		sViewsWithIds.put(R.id.asv_content, 37);
		sViewsWithIds.put(R.id.cbb_content, 38);
	}

	public FragmentAirservicePickupBinding(
			android.databinding.DataBindingComponent bindingComponent,
			android.view.View root) 
	{
		super(bindingComponent, root, 0);
		// All bits are set before mapping; invalidateAll then replaces the value with 2, so the
		// first pass rebinds everything.
		this.mDirtyFlags = ((long) -1);
		// The tree is walked once into an array of 39 slots (indices 0 to 38), so every index read
		// below must stay under 39 and match the layout's numbering.
		Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes,
				sViewsWithIds);
		this.additionalServiceView = (AdditionalServiceView) bindings[37];
		this.bottomLayout = (LinearLayout) bindings[14];
		this.bottomLayout.setTag(null);
		this.addrLayout = (RelativeLayout) bindings[3];
		this.addrLayout.setTag(null);
		this.serviceLayout = (LinearLayout) bindings[8];
		this.serviceLayout.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.mainLayout = (LinearLayout) bindings[1];
		this.mainLayout.setTag(null);
		this.callCarLayout = (LinearLayout) bindings[7];
		this.callCarLayout.setTag(null);
		this.callCarForOther = (TextView) bindings[27];
		this.flightContact = (TextView) bindings[26];
		this.destinationLayout = (RelativeLayout) bindings[9];
		this.destinationLayout.setTag(null);
		this.addrEnd = (TextView) bindings[19];
		this.addrStart = (TextView) bindings[18];
		this.luxuryCarIcon = (ImageView) bindings[33];
		this.rootView = (View) bindings[0];
		this.rootView.setTag(null);
		this.rootScrollView = (ScrollView) bindings[16];
		this.backButton = (TextView) bindings[15];
		this.backButton.setTag(null);
		this.arrowTime = (ImageView) bindings[23];
		this.comfortCarLayout = (LinearLayout) bindings[11];
		this.comfortCarLayout.setTag(null);
		this.flightText = (TextView) bindings[4];
		this.flightText.setTag(null);
		this.rideServiceLayout = (LinearLayout) bindings[6];
		this.rideServiceLayout.setTag(null);
		this.additionalIcon = (ImageView) bindings[35];
		this.callBaBaBar = (CallBaBaBar) bindings[38];
		this.startAddrText = (TextView) bindings[5];
		this.startAddrText.setTag(null);
		this.commerceCarIcon = (ImageView) bindings[31];
		this.commerceCarLayout = (LinearLayout) bindings[12];
		this.commerceCarLayout.setTag(null);
		this.pickupLayout = (RelativeLayout) bindings[10];
		this.pickupLayout.setTag(null);
		this.arrowContact = (ImageView) bindings[28];
		this.luxuryCarLayout = (LinearLayout) bindings[13];
		this.luxuryCarLayout.setTag(null);
		this.flightTime = (TextView) bindings[21];
		this.additionalTitle = (TextView) bindings[36];
		this.planeIcon = (ImageView) bindings[17];
		this.connectIcon = (ImageView) bindings[25];
		this.bottomView = (View) bindings[3];
		this.bottomView.setTag(null);
		this.commerceCarText = (TextView) bindings[32];
		this.additionalLayout = (LinearLayout) bindings[2];
		this.additionalLayout.setTag(null);
		this.luxuryCarText = (TextView) bindings[34];
		this.timeIcon = (ImageView) bindings[20];
		this.callManView = (CallManView) bindings[24];
		this.comfortCarIcon = (ImageView) bindings[29];
		this.comfortCarText = (TextView) bindings[30];
		this.flightTimeAppoint = (TextView) bindings[22];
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
				// The value is cast to the listener type, so passing an object of another type for
				// id 1 throws ClassCastException here.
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
		// The field is written before the dirty bit is set, so the pass that clears the bit reads
		// the new listener.
		this.mClick = Click;
		synchronized (this) 
		{
			mDirtyFlags |= 0x1L;
		}
		// Observers of property id 1 are told about the change, and the views are updated later in
		// executeBindings rather than here.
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
			// The flags are snapshotted and cleared under the lock; a setClick arriving during the
			// pass sets a fresh bit and requests another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		android.view.View.OnClickListener clickAndroidViewViewOnClick = null;
		com.torretro.cx_ckd.component.listener.OnViewClickListener clickClass = mClick;

		// Example: after setClick(listener) the flags are 0x1, and 0x1 & 0x3 = 1, so the handler
		// is pointed at the listener. After only invalidateAll the flags are 0x2, and the same
		// branch runs with whatever mClick holds.
		if ((dirtyFlags & 0x3L) != 0) 
		{
			// With a null listener the cached adapter is left untouched and the local stays null.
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
			// The same adapter goes to all ten views, so one listener receives every click and
			// must tell the views apart by the View it is given. When the local is null, these
			// calls remove any listener set earlier.
			this.comfortCarLayout.setOnClickListener(clickAndroidViewViewOnClick);
			this.commerceCarLayout.setOnClickListener(clickAndroidViewViewOnClick);
			this.luxuryCarLayout.setOnClickListener(clickAndroidViewViewOnClick);
			this.callCarLayout.setOnClickListener(clickAndroidViewViewOnClick);
			this.rideServiceLayout.setOnClickListener(clickAndroidViewViewOnClick);
			this.pickupLayout.setOnClickListener(clickAndroidViewViewOnClick);
			this.destinationLayout.setOnClickListener(clickAndroidViewViewOnClick);
			this.backButton.setOnClickListener(clickAndroidViewViewOnClick);
			this.startAddrText.setOnClickListener(clickAndroidViewViewOnClick);
			this.flightText.setOnClickListener(clickAndroidViewViewOnClick);
		}
	}
	// Listener Stub Implementations
	public static class ClickHandler implements android.view.View.OnClickListener 
	{
		/**
		 * Adapts View.OnClickListener to the app's listener type; withClick replaces its target in
		 * place on each pass.
		 */
		private com.torretro.cx_ckd.component.listener.OnViewClickListener value;

		public ClickHandler withClick(
				com.torretro.cx_ckd.component.listener.OnViewClickListener value) {
			this.value = value;
			// Returns null for a null target, so a caller installs no listener rather than one
			// that would dereference null when clicked.
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) 
		{
			// Forwards the clicked view unchanged, so the target can identify which of the bound
			// views was pressed.
			this.value.onClick(arg0);
		}
	}

	public static FragmentAirservicePickupBinding bind(android.view.View view,
			android.databinding.DataBindingComponent bindingComponent) 
	{
		// A root without this layout's tag string is rejected with a RuntimeException, and no
		// binding is built for it.
		if (!"layout/fragment_airservice_pickup_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentAirservicePickupBinding(bindingComponent, view);
	}
}
