package com.telretix.sikhworld.model;

public class clsSakhiHeader {
    private int id;
    private String header;
    private String title;
    private int count;

    public int getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
