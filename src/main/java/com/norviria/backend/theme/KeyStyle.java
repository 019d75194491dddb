package com.norviria.backend.theme;

import java.io.Serializable;

/**
 * The style of one group of keys in a server theme.
 */
public class KeyStyle implements Serializable {
}
