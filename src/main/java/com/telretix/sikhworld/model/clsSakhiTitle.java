package com.telretix.sikhworld.model;

public class clsSakhiTitle {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
