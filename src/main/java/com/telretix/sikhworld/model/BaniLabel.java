package com.telretix.sikhworld.model;

import java.io.Serializable;

public class BaniLabel implements Serializable {
    public String Title;
    public String Tag;
    public String audioURL;
    public boolean hasVyakhya;
    public boolean hasBaniWithVyakhya;
    public boolean audioOnly;
    public LanguageEnum Language;
}
