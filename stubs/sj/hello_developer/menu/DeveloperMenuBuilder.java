// Stand-in for the private library sj.hello_developer (menu.DeveloperMenuBuilder): a dialog with the logo and detail
// text, a switch per SwitchOption (calling its listener), a button per HostOption (calling its listener), and the
// current host in a field whose apply button hands the text to the host listener.
package sj.hello_developer.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sj.hello_developer.DeveloperActivity;
import sj.hello_developer.data.bean.HostOption;
import sj.hello_developer.data.bean.SwitchOption;

public class DeveloperMenuBuilder {
    public Context context;
    private String detailInfo;
    private int logo;
    private final List<SwitchOption> switches = new ArrayList<>();
    private HostOption[] hosts;
    private DeveloperActivity.OnHostChangeListener hostListener;
    private String currentHost;

    public DeveloperMenuBuilder(Context context) {
        this.context = context;
    }

    public DeveloperMenuBuilder setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
        return this;
    }

    public DeveloperMenuBuilder setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public DeveloperMenuBuilder addSwitches(SwitchOption... options) {
        switches.addAll(Arrays.asList(options));
        return this;
    }

    public DeveloperMenuBuilder setHosts(HostOption[] hosts) {
        this.hosts = hosts;
        return this;
    }

    public DeveloperMenuBuilder setHostListener(DeveloperActivity.OnHostChangeListener hostListener) {
        this.hostListener = hostListener;
        return this;
    }

    public DeveloperMenuBuilder setCurrentHost(String currentHost) {
        this.currentHost = currentHost;
        return this;
    }

    public void show() {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        if (logo != 0) {
            ImageView logoView = new ImageView(context);
            logoView.setImageResource(logo);
            menu.addView(logoView);
        }
        TextView detail = new TextView(context);
        detail.setText(detailInfo);
        menu.addView(detail);
        for (SwitchOption option : switches) {
            Switch row = new Switch(context);
            row.setText(option.title + "\n" + option.summary);
            row.setChecked(option.checked);
            row.setOnCheckedChangeListener(option.listener);
            menu.addView(row);
        }
        if (hosts != null) {
            for (HostOption host : hosts) {
                Button button = new Button(context);
                button.setText(host.name + "\n" + host.url);
                button.setOnClickListener(host.listener);
                menu.addView(button);
            }
        }
        if (hostListener != null) {
            final EditText hostField = new EditText(context);
            hostField.setText(currentHost);
            menu.addView(hostField);
            Button apply = new Button(context);
            apply.setText("使用此HOST");
            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hostListener.onHostChange(hostField.getText().toString().trim());
                }
            });
            menu.addView(apply);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(menu);
        new AlertDialog.Builder(context).setTitle("开发者选项").setView(scroll).show();
    }
}
