package com.telretix.sikhworld.model;

public class todayhighlight {
    public String id;
    public String title;
    public String language;
    public String appname;
    public String appid;
}
