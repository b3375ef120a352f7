package com.telretix.sikhworld.model;

public class Sarai {
    public String SaraiName;
    public String Address;
    public String Phone;
}
