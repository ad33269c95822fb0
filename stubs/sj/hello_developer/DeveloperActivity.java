// Stand-in for the private library sj.hello_developer (DeveloperActivity): the app uses only its host listener; the
// menu itself shows as a dialog over the caller, made by menu.DeveloperMenuBuilder.show().
package sj.hello_developer;

public final class DeveloperActivity {
    private DeveloperActivity() {
    }

    public interface OnHostChangeListener {
        void onHostChange(String url);
    }
}
