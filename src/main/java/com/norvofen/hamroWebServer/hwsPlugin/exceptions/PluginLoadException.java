/*
 * Checked exception with no fields; callers must catch or declare it.
 */
package com.norvofen.hamroWebServer.hwsPlugin.exceptions;

public final class PluginLoadException extends Exception{
}
