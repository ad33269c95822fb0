// Stand-in for the private library sj.hello_developer (data.bean.SwitchOption): one on/off row of the developer menu.
package sj.hello_developer.data.bean;

import android.widget.CompoundButton;

public class SwitchOption {
    public String key;
    public String title;
    public String summary;
    public boolean checked;
    public CompoundButton.OnCheckedChangeListener listener;
}
