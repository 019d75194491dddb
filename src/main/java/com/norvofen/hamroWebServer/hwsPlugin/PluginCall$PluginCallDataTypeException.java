/*
 * Checked exception with no fields; callers must catch or declare it.
 */
package com.norvofen.hamroWebServer.hwsPlugin;

final public class PluginCall$PluginCallDataTypeException extends Exception {
}
