package com.telretix.sikhworld.model;

public class clsSGGSPage {
    public Integer Page;
    public String Text;
    public boolean Audio;
}
