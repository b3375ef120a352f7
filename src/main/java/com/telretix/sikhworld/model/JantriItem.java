package com.telretix.sikhworld.model;

public class JantriItem {
    public String Title;
    public String Date;

    public JantriItem(String title, String date) {
        this.Title = title;
        this.Date = date;
    }
}
