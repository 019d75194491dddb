package com.norviria.backend.utils;

import java.io.Serializable;

/**
 * One size of an image stored on the server; a backend model keeps its sizes in a map by name.
 */
public class SizedImage implements Serializable {
}
