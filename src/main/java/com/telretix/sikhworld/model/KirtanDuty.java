package com.telretix.sikhworld.model;

public class KirtanDuty {
    public String from;
    public String to;
    public String raginame;
}
