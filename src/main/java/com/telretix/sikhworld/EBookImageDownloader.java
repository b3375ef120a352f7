/*
 * Adds request headers to image downloads: createConnection lets the base downloader open the
 * connection, then sets one request property per entry of the extra object, with keys and values
 * turned to strings by String.valueOf.
 */
package com.telretix.sikhworld;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/** Image downloader that sends the display options' extra headers (SWTKN) with each page request. */
public class EBookImageDownloader extends BaseImageDownloader {
    public EBookImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        // The extra object must be a Map; any other type fails the cast, and an empty map leaves
        // the connection unchanged.
        for (Map.Entry<?, ?> header : ((Map<?, ?>) extra).entrySet()) {
            connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
        return connection;
    }
}
