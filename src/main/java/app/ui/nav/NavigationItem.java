package app.ui.nav;

import com.google.android.material.navigation.j_2;

/**
 * Marker type that adds nothing to j_2.
 */
public interface NavigationItem extends j_2 {}
