/*
 * Retrofit interface with two GET calls that each fill a page string and a type string into the
 * URL path and return a clsSGGSPage.
 */
package com.telretix.sikhworld.sggs;

import com.telretix.sikhworld.model.clsSGGSPage;

import retrofit.http.GET;
import retrofit.http.Path;

interface ISggs {
    @GET("/GetSggsPage/{ppage}/{ptype}")
    clsSGGSPage GetSggsPage(@Path("ppage") String page, @Path("ptype") String type);
    @GET("/GetSggsPageC/{ppage}/{ptype}")
    clsSGGSPage GetSggsPageC(@Path("ppage") String page, @Path("ptype") String type);
}
