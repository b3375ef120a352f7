package com.telretix.sikhworld.model;

import java.util.ArrayList;

public class JantriMonth {
    public String Title;
    public ArrayList<JantriItem> ImportantDates = new ArrayList<JantriItem>();
    public ArrayList<JantriItem> Gurupurabs = new ArrayList<JantriItem>();
    public ArrayList<JantriItem> HistoricDates = new ArrayList<JantriItem>();

    public JantriMonth(String title) {
        this.Title = title;
    }
}
