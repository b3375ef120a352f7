package com.telretix.sikhworld.model;

import java.util.List;

public class Personality {
    private int id;
    private String title;
    private String source;
    private List<Personality> personalityDetail;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public List<Personality> getPersonalityDetail() {
        return personalityDetail;
    }
}
