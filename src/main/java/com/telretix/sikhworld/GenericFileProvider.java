/*
 * Subclass of FileProvider that adds nothing and inherits all of its behaviour.
 */
package com.telretix.sikhworld;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
