/*
 * Mutable holder pairing a File with an int index.
 */
package com.telretix.sikhworld;

import java.io.File;

public final class FileEntry {

    public int index;
    public File file;
}
