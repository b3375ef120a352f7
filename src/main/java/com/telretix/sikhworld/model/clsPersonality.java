package com.telretix.sikhworld.model;

public class clsPersonality {
    public String title;
    public String text;
    public String body;
}
