package com.telretix.sikhworld.model;

public class BodyTemplate {
    public String Body;
}
