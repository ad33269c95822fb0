/*
 * Exposes RNToolBar to JavaScript as RNToolBarManager. It maps the text, rightText and
 * rightTextSelectArrow props onto the toolbar and its right button, and it reports right-button
 * clicks as toolbar click events. The themed context from the latest view creation is kept for
 * loading resources and for the back action.
 */
package com.torretro.cx_ckd.component.rn.common.toolbar;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.toolbar.events.ToolbarClickEvent;
import com.torretro.cx_ckd.R;

public class RNToolBarManager extends ViewGroupManager<RNToolBar> {

    private final static String REACT_NAME = "RNToolBarManager";
    /**
     * Shared by all views this manager creates; each call to createViewInstance overwrites it.
     */
    private ThemedReactContext reactContext;

    @Override
    public String getName() {
        return REACT_NAME;
    }

    @Override
    protected RNToolBar createViewInstance(ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        return new RNToolBar(reactContext);
    }

    @ReactProp(name = "text")
    public void setText(final RNToolBar rnToolBar, @Nullable String title) {

        // Setting a title also installs the back arrow, and clicking it calls onBackPressed on
        // whichever activity is current at the time of the click.
        rnToolBar.getToolbar().setTitle(title);
        rnToolBar.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white);
        rnToolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reactContext.getCurrentActivity().onBackPressed();
            }
        });
    }

    @ReactProp(name = "rightText")
    public void setRightText(final RNToolBar rnToolBar, @Nullable String title) {

        // Any value, even null, makes the right button visible.
        rnToolBar.getRightBtn().setVisibility(View.VISIBLE);
        rnToolBar.getRightBtn().setText(title);

    }

    @ReactProp(name = "rightTextSelectArrow")
    public void setRightTextSelectArrow(final RNToolBar rnToolBar, boolean isShow) {
        if (isShow) {
            Drawable right = reactContext.getResources().getDrawable(R.drawable.new_action_pull_down);
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set
            // first; the other three sides keep their current drawables.
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
            rnToolBar.getRightBtn().setCompoundDrawables(rnToolBar.getRightBtn().getCompoundDrawables()[0], rnToolBar.getRightBtn().getCompoundDrawables()[1],
                    right, rnToolBar.getRightBtn().getCompoundDrawables()[3]);
        } else {
            // Turning the arrow off clears every side, not only the right one.
            rnToolBar.getRightBtn().setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, final RNToolBar rnToolBar) {

        super.addEventEmitters(reactContext, rnToolBar);
        final EventDispatcher mEventDispatcher =
                reactContext
                        .getNativeModule(UIManagerModule.class)
                        .getEventDispatcher();
        rnToolBar.getRightBtn().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position -1 is sent instead of a menu index, and the event is tied to
                        // the view through its id.
                        mEventDispatcher.dispatchEvent(
                                new ToolbarClickEvent(rnToolBar.getId(), -1));
                    }
                });
    }


}
