package com.telretix.sikhworld.model;

public class clsParagraph {
    public String puh;
    public String pup;
    public String enh;
    public String enp;
}
