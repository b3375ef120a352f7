/*
 * Local type for the navigation bar's item-selected listener; adds nothing.
 */
package app.ui.nav;

import com.google.android.material.navigation.NavigationBarView;

public interface NavigationItem extends NavigationBarView.OnItemSelectedListener {}
