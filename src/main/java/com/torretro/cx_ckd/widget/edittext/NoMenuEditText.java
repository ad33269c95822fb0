/*
 * Blocks the text selection and paste popups of an EditText while keeping normal typing.
 */
package com.torretro.cx_ckd.widget.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * An EditText without the copy / paste menu.
 */
public class NoMenuEditText extends AppCompatEditText {
    private static final ActionMode.Callback NO_MENU = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false cancels the action mode before it shows, so no copy, cut or select
            // menu appears and the other callbacks are not reached.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    public NoMenuEditText(Context context) {
        this(context, null);
    }

    public NoMenuEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without long click there is no long press to start selection and its menu.
        setLongClickable(false);
        setCustomSelectionActionModeCallback(NO_MENU);
        // The insertion callback covers the paste popup at the cursor, and it exists only from API
        // 23, so older versions rely on the lines above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            setCustomInsertionActionModeCallback(NO_MENU);
        }
    }
}
