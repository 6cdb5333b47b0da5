/*
 * Registers a FileProvider subclass that adds no behavior of its own.
 */
package com.gartavik.banana;

import androidx.core.content.FileProvider;

public class UpdataProvider extends FileProvider {
}
