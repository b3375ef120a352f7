package com.telretix.sikhworld.mediacenter;

/**
 * Value held in scrollStateByHeaderId. FavoriteLongClickListener reads only its title.
 */
public final class LanguageEntry {
    public int languageId;
    public String title;
    public int sortOrder;
}
