package com.telretix.sikhworld.model;

public enum LanguageEnum {
    Gurmukhi,
    Hindi,
    English
}
