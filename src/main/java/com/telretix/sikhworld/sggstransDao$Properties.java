/*
 * greenDAO descriptors for a table with three columns, ordinals 0 to 2, where Id is the primary
 * key stored in _id.
 */
package com.telretix.sikhworld;

import org.greenrobot.greendao.Property;

public class sggstransDao$Properties {

    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Pageid = new Property(1, Integer.class, "pageid", false, "PAGEID");
    public final static Property Text = new Property(2, String.class, "text", false, "TEXT");

}
