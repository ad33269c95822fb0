// Stand-in for the private library sj.hello_developer (data.bean.HostOption): one host button of the developer menu.
package sj.hello_developer.data.bean;

import android.view.View;

public class HostOption {
    public String name;
    public String url;
    public View.OnClickListener listener;

    public HostOption(String name, String url, View.OnClickListener listener) {
        this.name = name;
        this.url = url;
        this.listener = listener;
    }
}
