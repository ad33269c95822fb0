/*
 * Manages the user's emergency contacts and the automatic trip-sharing settings through
 * ContactApi. Contacts are fetched in onCreate, after each delete and after every return from
 * AddEmergencyContactActivity. Each fetch refills the contacts list that the adapter reads and
 * updates the activity result. Sharing settings start from the JSON held in AppDataStore. Every
 * change is made on a copy and sent with updateAutoShare; only on success does it replace
 * autoShare, get written back and get redrawn. onClick handles the three rows wired through data
 * binding.
 */
package com.torretro.cx_ckd.module.security.ui.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.ContactApi;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.databinding.EmergencyContactBinding;
import com.torretro.cx_ckd.model.prefs.AppDataStore;
import com.torretro.cx_ckd.model.vo.item.AutoShare;
import com.torretro.cx_ckd.model.vo.item.ContactBean;
import com.torretro.cx_ckd.model.vo.result.ContactResultBean;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Emergency contacts: the list (tap to edit, hold to delete), adding one, and the automatic
 * trip sharing switch with its daily time range. The result extra "isAddContanct" tells whether
 * any contact is set.
 */
public class EmergencyContactActivity extends BaseAppCompatActivity implements OnViewClickListener {
    /**
     * Shared by adding and editing a contact; any result with this code triggers a reload,
     * whatever its result code.
     */
    private static final int REQUEST_CONTACT = 1;

    private EmergencyContactBinding binding;
    private final List<ContactBean> contacts = new ArrayList<ContactBean>();
    /**
     * Created with the field and reads contacts directly, so notifyDataSetChanged after refilling
     * contacts is all it needs.
     */
    private final ContactListAdapter adapter = new ContactListAdapter();
    private AutoShare autoShare;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EmergencyContactActivity.class));
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EmergencyContactActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_emergency_contact);
        binding.setClick(this);
        binding.contactList.setLayoutManager(new LinearLayoutManager(this));
        binding.contactList.setAdapter(adapter);

        // Gson returns null for a null or empty stored string, so a default AutoShare is used when
        // nothing is stored.
        autoShare = new Gson().fromJson(AppDataStore.getAutoShareData(), AutoShare.class);
        if (autoShare == null) {
            autoShare = new AutoShare();
        }
        showAutoShare();
        loadContacts();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.rowFirst) {
            AutoShare changed = copyAutoShare();
            // Flips between 1 and 0; any value other than 1 counts as off and becomes 1.
            changed.setAutoShare(autoShare.getAutoShare() == 1 ? 0 : 1);
            saveAutoShare(changed);
        } else if (v == binding.rowSecond) {
            pickTimeRange();
        } else if (v == binding.cmnJmpView) {
            AddEmergencyContactActivity.start(this, REQUEST_CONTACT);
        }
    }

    private void loadContacts() {
        new ContactApi().queryContacts(UserManager.getInstance().getPhone(), new ApiSubscriber<ContactResultBean>() {
            @Override
            public void onSuccess(ContactResultBean result) {
                // The list is replaced, not merged, so deleted contacts disappear after the
                // reload.
                contacts.clear();
                if (result.getContactDtoList() != null) {
                    contacts.addAll(result.getContactDtoList());
                }
                adapter.notifyDataSetChanged();
                // Set after every successful load, so the result follows the latest list even if
                // the user leaves without changes; deleting the last contact makes it false.
                setResult(RESULT_OK, new Intent().putExtra("isAddContanct", !contacts.isEmpty()));
            }
        });
    }

    private void deleteContact(final ContactBean contact) {
        // The positive button only dismisses; the deletion runs from the negative button, labelled
        // with common_enter.
        new CommonDialog.Builder(this).setTitle(getString(R.string.dialog_title_normol))
                .setContent(getString(R.string.common_delete_ask))
                .setPositiveButton(getString(R.string.common_canal), (dialog, which) -> dialog.dismiss())
                .setNegativeButton(getString(R.string.common_enter), (dialog, which) -> {
                    dialog.dismiss();
                    // On success the whole list is fetched again instead of the row being removed
                    // locally.
                    new ContactApi().deleteContact(contact, new ApiSubscriber<BaseRespose>(this, true) {
                        @Override
                        public void onSuccess(BaseRespose result) {
                            loadContacts();
                        }
                    });
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for REQUEST_CONTACT even when the add or edit screen was left without
        // saving.
        if (requestCode == REQUEST_CONTACT) {
            loadContacts();
        }
    }

    /** Start time, then end time, as "HH:mm". */
    private void pickTimeRange() {
        // Two dialogs run in sequence. The first, preset to 22:00 in 24-hour mode, picks the
        // start, and its callback opens the second, preset to 06:00, for the end. Nothing is saved
        // unless the second one is confirmed.
        new TimePickerDialog(this, (view, startHour, startMinute) ->
                new TimePickerDialog(this, (view2, endHour, endMinute) -> {
                    AutoShare changed = copyAutoShare();
                    // %02d pads to two digits, so 7 and 5 give "07:05". The end may be earlier
                    // than the start, as with the presets 22:00 and 06:00.
                    changed.setAutoStartTime(String.format("%02d:%02d", startHour, startMinute));
                    changed.setAutoEntTime(String.format("%02d:%02d", endHour, endMinute));
                    saveAutoShare(changed);
                }, 6, 0, true).show(), 22, 0, true).show();
    }

    private AutoShare copyAutoShare() {
        // Changes go into a new object, so autoShare keeps the last saved values if the update
        // fails; the phone always comes from the current user.
        AutoShare copy = new AutoShare();
        copy.setAutoShare(autoShare.getAutoShare());
        copy.setAutoStartTime(autoShare.getAutoStartTime());
        copy.setAutoEntTime(autoShare.getAutoEntTime());
        copy.setPhone(UserManager.getInstance().getPhone());
        return copy;
    }

    /** Kept here only once the server has taken it. */
    private void saveAutoShare(final AutoShare changed) {
        new ContactApi().updateAutoShare(changed, new ApiSubscriber<BaseRespose>(this, true) {
            @Override
            public void onSuccess(BaseRespose result) {
                // Replaced only here, so a failed request leaves the switch and the time range
                // showing the old state.
                autoShare = changed;
                AppDataStore.setAutoShareData(new Gson().toJson(changed));
                showAutoShare();
            }
        });
    }

    private void showAutoShare() {
        // The range shows "start-end". When no start time is stored, the not-set string is shown
        // instead, whatever the end time.
        binding.switchIcon.setImageResource(autoShare.getAutoShare() == 1 ? R.drawable.new_choosed : R.drawable.new_unchoosed);
        binding.rightLabel.setText("自动分享时段 " + (TextUtils.isEmpty(autoShare.getAutoStartTime())
                ? getString(R.string.security_center_item_status_no_set) : autoShare.getAutoStartTime() + "-" + autoShare.getAutoEntTime()));
    }

    class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_contact, parent, false);
            // This list hides the row's cb_contact view.
            row.findViewById(R.id.cb_contact).setVisibility(View.GONE);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The holder keeps no view references, so the name and phone views are looked up on
            // every bind.
            final ContactBean contact = contacts.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(contact.getConectName());
            ((TextView) holder.itemView.findViewById(R.id.tv_phone)).setText(contact.getConectPhone());
            // A tap opens AddEmergencyContactActivity with this contact and the same request code,
            // so an edit also reloads the list on return.
            holder.itemView.setOnClickListener(v -> AddEmergencyContactActivity.start(EmergencyContactActivity.this, contact, REQUEST_CONTACT));
            holder.itemView.setOnLongClickListener(v -> {
                deleteContact(contact);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}
