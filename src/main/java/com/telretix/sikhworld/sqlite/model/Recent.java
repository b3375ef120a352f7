/*
 * A recently played channel: ids, titles, URL, and the insert date kept as text.
 */
package com.telretix.sikhworld.sqlite.model;

public class Recent {
    public int channelid;
    public String channeltitle;
    public int languageid;
    public String languagetitle;
    public String insertdate;
    public String url;
}
