package com.telretix.sikhworld.model;

public class HukumnamaClass {
    public String Title;
    public int GurdwaraImage;
    public Integer TAG;
    public int HukumnamaType;
    public String AudioUrl;
}
