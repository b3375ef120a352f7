package com.telretix.sikhworld.model;

public class clsSakhi {
    private int id;
    private String header;
    private String title;
    private String body;

    public int getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
