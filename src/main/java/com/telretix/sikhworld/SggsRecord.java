/*
 * Holds one text row with its page id; only id can be reassigned, and page id and text are fixed
 * at construction.
 */
package com.telretix.sikhworld;

public final class SggsRecord {

  public java.lang.Long id;
  public final java.lang.Integer pageId;
  public final java.lang.String text;

  public SggsRecord(java.lang.Long id, java.lang.Integer pageId, java.lang.String text) {
    this.id = id;
    this.pageId = pageId;
    this.text = text;
  }

}
