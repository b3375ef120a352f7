package com.telretix.sikhworld.model;

import java.util.List;

public class ClassLiveKirtan {
    private List<ClassLiveKirtan> SubLinks;
    private String url;
    private String title;
    private boolean isheader;

    public List<ClassLiveKirtan> getSubLinks() {
        return SubLinks;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean getIsheader() {
        return isheader;
    }
}
