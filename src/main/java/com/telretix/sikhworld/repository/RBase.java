package com.telretix.sikhworld.repository;

/** Content page read by WebViewActivityClass: getText() holds the page, encrypted as DataUtils.decryptString reads it. */
public class RBase {
    public String text = "";

    public String getText() {
        return text;
    }
}
