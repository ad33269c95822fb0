/*
 * Compound row for one address entry: an icon, the short address as its title, and a line with
 * phone plus name. It is backed by a NewName that starts with the logged-in user's phone and name.
 * Tapping the address or contact field registers resultListener with the hosting
 * BaseAppCompatActivity and starts an activity for result with request code 1001 or 1002.
 * handleActivityResult unregisters the listener, copies the returned address or contact into
 * newName, and redraws. type chooses the UP or DROP look, and getNewName exposes the live entry.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.ShippingAddressBinding;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.oldBean.NewName;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.common.activity.SelectAddressActivity;
import com.torretro.cx_ckd.module.remover.ui.activity.NewRemoveDetailActivity;
import com.torretro.cx_ckd.util.StringNullUtil;

public class ShippingAddressView extends RelativeLayout implements OnViewClickListener {
    // A separate object, since View has its own onActivityResult with another return type.
    private final ActivityResultListener resultListener = this::handleActivityResult;
    ShippingAddressBinding binding;
    private AddrInfoBean.Type type;
    private Context context;
    /**
     * The live entry, edited in place by setNewName and by activity results; getNewName returns
     * this same object.
     */
    private NewName newName;

    public ShippingAddressView(Context context) {
        this(context, null);
    }

    public ShippingAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShippingAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_shipping_address, this, true);
        binding.setClick(this);
        newName = new NewName();
        newName.setPhone(UserManager.getInstance().getPhone());
        newName.setName(UserManager.getInstance().getName());
        initAddressType();
    }

    private void initAddressType() {
        // Runs from the constructor, where type still has its default null, so every new view
        // starts as UP until setType changes it.
        type = type == null ? AddrInfoBean.Type.UP : AddrInfoBean.Type.DROP;
        refreshView();
    }

    public void setType(AddrInfoBean.Type type) {
        this.type = type;
        refreshView();
    }

    public void showIcon(){
        binding.bottomLine.setVisibility(VISIBLE);
    }

    private void refreshView() {
        // UP shows the start icon and a placeholder string until an address is set; DROP shows its
        // own icon and an empty title instead. The desc line is phone, a space, then name, with
        // null shown as empty: phone "555" and name null give "555 ".
        if (type == AddrInfoBean.Type.UP) {
            binding.icon.setImageResource(R.drawable.start_place);
            binding.title.setText(TextUtils.isEmpty(newName.getShortaddress()) ? context.getString(R.string.remove_query_doing) : newName.getShortaddress());
        } else if (type == AddrInfoBean.Type.DROP) {
            binding.icon.setImageResource(R.drawable.icon_mover_user);
            binding.title.setText(TextUtils.isEmpty(newName.getShortaddress()) ? "" : newName.getShortaddress());
        }
        binding.desc.setText(StringNullUtil.nullToEmpty(newName.getPhone()) + " " + StringNullUtil.nullToEmpty(newName.getName()));
    }

    public void setNewName(AddrInfoBean addrInfoBean) {
        // A null bean is ignored; otherwise address, short address, latitude and longitude are all
        // replaced, while name and phone are kept.
        if (addrInfoBean != null) {
            newName.setAddress(addrInfoBean.getAddrDetail());
            newName.setShortaddress(addrInfoBean.getAddr());
            newName.setLat(addrInfoBean.getAddrLat());
            newName.setLon(addrInfoBean.getAddrLot());
            refreshView();
        }
    }

    public NewName getNewName() {
        return newName;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // Registers for the result only when the host is a BaseAppCompatActivity; the
                // listener removes itself in handleActivityResult.
                if (context instanceof BaseAppCompatActivity) {
                    ((BaseAppCompatActivity) context).addListener(resultListener);
                }
                // Request code 1001 marks an address pick and is matched in handleActivityResult.
                SelectAddressActivity.start((BaseAppCompatActivity) context, 1001, type.value, null);
                break;
            case R.id.tv_contact:
                if (context instanceof BaseAppCompatActivity) {
                    ((BaseAppCompatActivity) context).addListener(resultListener);
                }
                // Request code 1002 marks a contact pick.
                NewRemoveDetailActivity.startForResult((BaseAppCompatActivity) context, 1002);
                break;
        }
    }


    /**
     * Unregisters on every result before checking the code, so the listener stays active only from
     * a tap until the next result is delivered. Always returns false.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (context instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) context).removeListener(resultListener);
        }
        // A null data intent leaves the entry unchanged.
        if (data != null) {
            // Code 1001 carries an AddrInfoBean under EXTRA_DATA; code 1002 carries name and phone
            // strings, which replace the current contact.
            if (requestCode == 1001) {
                AddrInfoBean addrInfoBean = data.getParcelableExtra("EXTRA_DATA");
                setNewName(addrInfoBean);
            } else if (requestCode == 1002) {
                newName.setName(data.getStringExtra("name"));
                newName.setPhone(data.getStringExtra("phone"));
                refreshView();
            }
        }
        return false;
    }


    public TextView getContactTextView() {
        return binding.desc;
    }

    public TextView getAddressTextView() {
        return binding.title;
    }
}
