package com.telretix.sikhworld.model;

public class clsVideoLink {
    private int id;
    private String description;
    private String videourl;
    private boolean isheader;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getVideourl() {
        return videourl;
    }

    public boolean getIsheader() {
        return isheader;
    }
}
