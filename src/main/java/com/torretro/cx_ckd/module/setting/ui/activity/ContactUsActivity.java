/*
 * Fills a contact page from the base data cached by CityManager and lets the user open the dialer
 * with the shown phone number. onCreate must find the text views before getData writes into them,
 * and the dial button reads the phone view at click time.
 */
package com.torretro.cx_ckd.module.setting.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseToolbarActivity {

    private TextView phoneView, emailView, nameView, addressView;
    private BaseData baseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_activity);

        setToolbarTitle(getString(R.string.setting_title_contact));
        initViews();
        getData();
        setupCallPhone();
    }

    private void initViews() {
        phoneView = (TextView) findViewById(R.id.cu_phone);
        addressView = (TextView) findViewById(R.id.cu_adresss);
        nameView = (TextView) findViewById(R.id.cu_name);
        emailView = (TextView) findViewById(R.id.cu_email);
    }

    private void setupCallPhone() {
        findViewById(R.id.cu_tallphone).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is whatever the phone view holds at click time, so if no phone entry
                // was found it is the layout's own text.
                Uri data = Uri.parse("tel:" + phoneView.getText());
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取数据
     **/
    private void getData() {
        //获取数据并填充
        baseData = CityManager.getInstance().getBd();
        // With no cached data the views keep their layout text after the toast.
        if (baseData == null) {
            ToastUtil.show("");
            return;
        }
        // Every dictionary entry is scanned. Names for company name, address, phone and email fill
        // the matching view, and a later entry with the same name overwrites an earlier one.
        for (int i = 0; i < baseData.getData().size(); i++) {
            if (baseData.getData().get(i).getDictName().equals("公司名称")) {
                nameView.setText(baseData.getData().get(i).getDictValue());
            }
            if (baseData.getData().get(i).getDictName().equals("地址")) {
                addressView.setText(baseData.getData().get(i).getDictValue());
            }
            if (baseData.getData().get(i).getDictName().equals("电话")) {
                phoneView.setText(baseData.getData().get(i).getDictValue());
            }
            if (baseData.getData().get(i).getDictName().equals("邮箱")) {
                emailView.setText(baseData.getData().get(i).getDictValue());
            }
        }
    }

}
