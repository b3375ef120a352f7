package com.telretix.sikhworld.model;

public class clsArticle {
    public String id;
    public String title;
    public String subtitle;
    public String text;
}
