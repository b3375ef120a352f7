package com.telretix.sikhworld;

/** Turns the stored (encrypted) endpoint into the base URL that page paths are appended to. */
public final class ArticleUtils {
    public static String toBaseUrl(String path) {
        String url = DataUtils.decryptString(path);
        return url.endsWith("/") ? url : url + "/";
    }
}
