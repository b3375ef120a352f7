package com.telretix.sikhworld.model;

public class CitySarai {
    public int id;
    public String cityname;
}
