package com.telretix.sikhworld.model;

public class clsPersonality {
    public int id;
    public String title;
    public String text;
    public String body;
}
