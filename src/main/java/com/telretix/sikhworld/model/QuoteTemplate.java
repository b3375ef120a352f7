package com.telretix.sikhworld.model;

public class QuoteTemplate {
    public int QuoteId;
    public String QuoteHeader;
    public String GurmukhiText;
    public String EnglishText;
}
