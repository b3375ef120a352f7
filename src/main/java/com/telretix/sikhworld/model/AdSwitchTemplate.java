package com.telretix.sikhworld.model;

public class AdSwitchTemplate {
    public int Hukumnama;
    public int SGGS;
    public int LiveKirtan;
    public int SundarGutka;
}
