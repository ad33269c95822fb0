/*
 * Runs a two-tab airport screen that shows either a pick-up or a drop-off fragment in one
 * container. The first tab comes from the "EXTRA_TYPE" intent extra and defaults to pick-up. Tab
 * clicks go through onClick to switchTab, which adds each fragment once under a fixed tag, hides
 * the other one, recolors the header and, while autoFill is true, copies flight data from the
 * hidden fragment into the shown one. Data from the launch intent, onNewIntent and
 * onActivityResult all goes through applyAirInfo, which feeds only the fragment of the current
 * serviceType. Restored fragments must be cached before initContent runs, or switchTab would add
 * duplicates.
 */
package com.torretro.cx_ckd.module.airport.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.ActivityAirpickupBinding;
import com.torretro.cx_ckd.databinding.ViewAirportHeaderBinding;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;
import com.torretro.cx_ckd.module.airport.ui.fragment.AirPickServiceBaseFragment;
import com.torretro.cx_ckd.module.airport.ui.fragment.DropOffFragment;
import com.torretro.cx_ckd.module.airport.ui.fragment.PickUpFragment;
import com.torretro.cx_ckd.util.ColorUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class AirPickupActivity extends BaseToolbarActivity implements OnViewClickListener {
    /**
     * Used when the intent has no "EXTRA_TYPE" extra, or one that is not an AIR_SERVICE_TYPE.
     */
    private static final AIR_SERVICE_TYPE DEFAULT_TYPE = AIR_SERVICE_TYPE.PICK_UP;
    /**
     * These tags must match the ones passed to add in switchTab, because onCreate uses them to
     * find fragments the fragment manager recreated.
     */
    private static final String TAG_PICK_UP = "tag_pick_up";
    private static final String TAG_DROP_OFF = "tag_drop_off";

    private ActivityAirpickupBinding binding;
    private ViewAirportHeaderBinding headerBinding;

    private PickUpFragment pickUpFragment;
    private DropOffFragment dropOffFragment;
    /**
     * Each fragment is added to this list at most once, on restore or on first creation, because
     * both paths check that the field is null first.
     */
    private final ArrayList<AirPickServiceBaseFragment> fragments = new ArrayList<>();
    private AIR_SERVICE_TYPE serviceType;

    /**
     * Stays true until an applied AirInfoBean has a non-empty flight number; after that, switching
     * tabs stops copying flight data between the fragments, and nothing shown sets it back.
     */
    private boolean autoFill = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable typeSerializable = getIntent().getSerializableExtra("EXTRA_TYPE");
        if (typeSerializable != null && typeSerializable instanceof AIR_SERVICE_TYPE) {
            serviceType = (AIR_SERVICE_TYPE) typeSerializable;
        } else {
            serviceType = DEFAULT_TYPE;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_airpickup);
        binding.setClick(this);
        setToolbarTitle("");
        initHeader();
        // On recreation the fragment manager has already re-added the fragments, so they are
        // looked up by tag; without this, switchTab would see null fields and add a second copy of
        // each.
        if (savedInstanceState != null) {
            pickUpFragment = (PickUpFragment) getSupportFragmentManager().findFragmentByTag(TAG_PICK_UP);
            dropOffFragment = (DropOffFragment) getSupportFragmentManager().findFragmentByTag(TAG_DROP_OFF);
            if (pickUpFragment != null) {
                fragments.add(pickUpFragment);
            }
            if (dropOffFragment != null) {
                fragments.add(dropOffFragment);
            }
        }
        // Runs after the restore so switchTab reuses existing fragments; handleIntent then reads
        // getIntent(), whose extras survive recreation, so the launch data is applied again.
        initContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the data extra is applied here; a type extra in the new intent does not switch
        // tabs.
        if (intent != null) {
            handleIntent(intent);
        }
    }

    private void initHeader() {
        View rootView = inflateCenterLayout(R.layout.view_airport_header);
        // The header binding also gets this activity as click handler, so tab clicks wired in
        // either layout reach onClick.
        headerBinding = DataBindingUtil.bind(rootView);
        headerBinding.setClick(this);
    }

    private void initContent() {
        switchTab(serviceType);
        handleIntent(getIntent());
    }

    /**
     * A null type makes the activity fall back to DEFAULT_TYPE, and handleIntent ignores a null
     * bean.
     */
    public static void start(Context context, AIR_SERVICE_TYPE type, AirInfoBean airAddrBean) {
        Intent intent = new Intent();
        intent.setClass(context, AirPickupActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_DATA", airAddrBean);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two tab containers are ignored.
        switch (view.getId()) {
            case R.id.rl_pickup:
                switchTab(AIR_SERVICE_TYPE.PICK_UP);
                break;
            case R.id.rl_dropoff:
                switchTab(AIR_SERVICE_TYPE.DROP_OFF);
                break;
        }
    }

    /**
     * A null type changes nothing. Example: a first call with PICK_UP creates and adds the pick-up
     * fragment; a later DROP_OFF call adds the drop-off fragment, hides pick-up and, if autoFill
     * holds and pick-up has data, copies that data across. Returning to PICK_UP reuses the
     * existing fragment through show and hide, so its state is kept.
     */
    private void switchTab(AIR_SERVICE_TYPE type) {
        if (type != null) {
            serviceType = type;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            switch (type) {
                case PICK_UP:
                    if (pickUpFragment == null) {
                        pickUpFragment = PickUpFragment.newInstance();
                        fragments.add(pickUpFragment);
                        fragmentTransaction.add(R.id.dvp_content, pickUpFragment, TAG_PICK_UP);
                    }
                    if (dropOffFragment != null) {
                        fragmentTransaction.hide(dropOffFragment);
                    }
                    fragmentTransaction.show(pickUpFragment);
                    headerBinding.meetAirportText.setTextColor(ColorUtil.getColor(R.color.title_tab_text_select));
                    headerBinding.sendAirportText.setTextColor(ColorUtil.getColor(R.color.title_tab_text_unselect));
                    headerBinding.meetAirportView.setBackgroundColor(ColorUtil.getColor(R.color.title_tab_text_select));
                    headerBinding.sendAirportView.setBackgroundColor(ColorUtil.getColor(R.color.transparent));

                    // 判断有没有 送机填充数据
                    if (autoFill && dropOffFragment != null && dropOffFragment.getAirInfoData() != null) {
                        // The copy runs before the transaction below is committed, so a fragment
                        // created in this call gets the data before it is shown.
                        pickUpFragment.setAirInfo(dropOffFragment.getAirInfoData());
                    }
                    break;
                case DROP_OFF:
                    if (dropOffFragment == null) {
                        dropOffFragment = DropOffFragment.newInstance();
                        fragments.add(dropOffFragment);
                        fragmentTransaction.add(R.id.dvp_content, dropOffFragment, TAG_DROP_OFF);
                    }
                    if (pickUpFragment != null) {
                        fragmentTransaction.hide(pickUpFragment);
                    }
                    fragmentTransaction.show(dropOffFragment);
                    headerBinding.meetAirportText.setTextColor(ColorUtil.getColor(R.color.title_tab_text_unselect));
                    headerBinding.sendAirportText.setTextColor(ColorUtil.getColor(R.color.title_tab_text_select));
                    headerBinding.meetAirportView.setBackgroundColor(ColorUtil.getColor(R.color.transparent));
                    headerBinding.sendAirportView.setBackgroundColor(ColorUtil.getColor(R.color.title_tab_text_select));

                    // Mirrors the pick-up case, copying pick-up data into the drop-off fragment
                    // while autoFill holds.
                    if (autoFill && pickUpFragment != null && pickUpFragment.getAirInfoData() != null) {
                        dropOffFragment.setAirInfo(pickUpFragment.getAirInfoData());
                    }
                    break;
            }
            // Does not throw if the activity state was already saved, but the tab change may then
            // be missing after a restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void handleIntent(Intent intent) {
        // Missing data, or data that is not an AirInfoBean, is ignored.
        Parcelable parcelable = intent.getParcelableExtra("EXTRA_DATA");
        if (parcelable != null && parcelable instanceof AirInfoBean) {
            AirInfoBean airInfoBean = (AirInfoBean) parcelable;
            if (airInfoBean != null) {
                applyAirInfo(airInfoBean);
            }
        }
    }

    /**
     * If the current tab's fragment has not been created yet, the bean is dropped. A bean with no
     * flight number, such as the address-only one built in onActivityResult, leaves autoFill as it
     * is.
     */
    private void applyAirInfo(AirInfoBean airInfoBean) {
        if (airInfoBean != null) {
            if (!TextUtils.isEmpty(airInfoBean.getFlightNumber())) {
                autoFill = false;
            }
            switch (serviceType) {
                case PICK_UP:
                    if (pickUpFragment != null) {
                        pickUpFragment.setAirInfo(airInfoBean);
                    }
                    break;
                case DROP_OFF:
                    if (dropOffFragment != null) {
                        dropOffFragment.setAirInfo(airInfoBean);
                    }
                    break;
            }
        }
    }

    private void dispatchServiceType(int airServerType) {
        // The value -1 (the default when the int extra is missing) and the value 2 are skipped.
        // Values matching neither enum value clear nothing.
        if (airServerType != -1 && airServerType != 2) {
            if (AIR_SERVICE_TYPE.PICK_UP.value == airServerType) {
                if (pickUpFragment != null) {
                    pickUpFragment.clearAddrForType(airServerType);
                }
            } else if (AIR_SERVICE_TYPE.DROP_OFF.value == airServerType) {
                if (dropOffFragment != null) {
                    dropOffFragment.clearAddrForType(airServerType);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data are ignored. Request 1 returns a single address, wrapped in an
        // otherwise empty AirInfoBean as the terminal address or the other address depending on
        // its type. Request 2 with result code 2 returns a full bean plus an int type.
        if (data != null) {
            if (requestCode == 1) {
                AddrInfoBean addrInfoBean = data.getParcelableExtra("EXTRA_DATA");
                AirInfoBean airInfoBeanTemp = new AirInfoBean();
                if (addrInfoBean.getType() == AddrInfoBean.Type.TERMINAL) {
                    airInfoBeanTemp.setTerminalAddr(addrInfoBean);
                } else {
                    airInfoBeanTemp.setEntangleAddr(addrInfoBean);
                }

                applyAirInfo(airInfoBeanTemp);
            } else if (requestCode == 2 && resultCode == 2) {
                AirInfoBean airInfoBeanTemp = data.getParcelableExtra("EXTRA_DATA");
                AIR_SERVICE_TYPE parcelableExtra = (AIR_SERVICE_TYPE) (Object) data.getParcelableExtra("EXTRA_TYPE");
                // Clears the matching tab's addresses before the new bean is applied to it.
                dispatchServiceType(data.getIntExtra("EXTRA_TYPE", -1));
                applyAirInfo(airInfoBeanTemp);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
