/*
 * Drawer toggle that passes the open and close string resources to ActionBarDrawerToggle as its
 * accessibility descriptions and keeps a second activity reference in owner.
 */
package bani;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telretix.sikhworld.R;

/**
 * The drawer toggle of BaniNavigationActivity.
 */
public final class NavDrawerToggle extends ActionBarDrawerToggle {
    public final Activity owner;

    public NavDrawerToggle(Activity activity, Activity owner, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        this.owner = owner;
    }
}
