package com.telretix.sikhworld;

import com.telretix.sikhworld.model.clsMessage;

import retrofit.http.GET;

/**
 * The message of the day, fetched synchronously by HomeDataLoader.
 */
public interface IMessage {
    @GET("/GetMessage")
    clsMessage GetMessage();
}
