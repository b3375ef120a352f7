package com.telretix.sikhworld.model;

public class clsSggsIndexHeader {
    public String HID;
    private String title;
    private String text;
    private Integer page;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Integer getPage() {
        return page;
    }
}
