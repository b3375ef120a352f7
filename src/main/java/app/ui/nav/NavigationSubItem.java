/*
 * Local type for the navigation bar's item-reselected listener; adds nothing.
 */
package app.ui.nav;

import com.google.android.material.navigation.NavigationBarView;

public interface NavigationSubItem extends NavigationBarView.OnItemReselectedListener {
}
