package com.telretix.sikhworld.model;

public class clsTemplate {
    public String header;
    public String body;
    public String url;
}
