/*
 * Plain data holder; enabled is a boxed Boolean, so it may be null.
 */
package com.telretix.sikhworld;

public final class SettingEntry {
    public Boolean enabled;
    public String name;
    public String url;
    public String description;
}
