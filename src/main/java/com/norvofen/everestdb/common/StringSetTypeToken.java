/*
 * Gson type token that keeps the HashSet<String> generic type, which erasure would otherwise lose
 * at runtime.
 */
package com.norvofen.everestdb.common;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class StringSetTypeToken extends TypeToken<HashSet<String>> {
}
