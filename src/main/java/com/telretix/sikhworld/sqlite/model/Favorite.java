/*
 * A favourite channel's ids, titles and URL, held in plain public fields.
 */
package com.telretix.sikhworld.sqlite.model;

public class Favorite {
    public int channelid;
    public String channeltitle;
    public int languageid;
    public String languagetitle;
    public String url;
}
