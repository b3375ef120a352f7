package com.telretix.sikhworld.model;

public class clsNewsUrl {
    public String Title;
    public String title;
    public String Description;
    public String url;
}
