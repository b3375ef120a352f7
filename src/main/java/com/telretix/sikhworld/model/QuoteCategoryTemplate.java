package com.telretix.sikhworld.model;

public class QuoteCategoryTemplate {
    public int CategoryId;
    public String CategoryName;
}
