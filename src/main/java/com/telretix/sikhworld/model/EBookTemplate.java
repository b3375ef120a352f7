package com.telretix.sikhworld.model;

public class EBookTemplate {
    public String id;
    public String Title;
    public String NumberOfPages;
}
