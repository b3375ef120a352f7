/*
 * greenDAO column descriptors for a table: each gives an ordinal, a Java type, a property name, a
 * primary-key flag and a column name, with Id as the key in _id.
 */
package com.telretix.sikhworld;

import org.greenrobot.greendao.Property;

public class sggsdbDao$Properties {

    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Pageid = new Property(1, Integer.class, "pageid", false, "PAGEID");
    public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
    /**
     * Unlike the Integer fields, Audio uses a primitive int, so it cannot hold null.
     */
    public final static Property Audio = new Property(3, Integer.TYPE, "audio", false, "AUDIO");

}
