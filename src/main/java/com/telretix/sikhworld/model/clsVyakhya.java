package com.telretix.sikhworld.model;

import java.util.List;

public class clsVyakhya {
    public List<clsParagraph> paragraphs;
    public int Pages;
    public int TotalPages;
    public String Text;
}
