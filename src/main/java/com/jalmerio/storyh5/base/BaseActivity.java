/*
 * Base activity that lets subclasses hide the action bar, doing nothing when the window has none.
 */
package com.jalmerio.storyh5.base;

import android.app.ActionBar;
import android.app.Activity;

public class BaseActivity extends Activity {

    public void hideCustomerTitBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.hide();
    }
}
