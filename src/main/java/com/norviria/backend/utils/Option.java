package com.norviria.backend.utils;

import java.io.Serializable;

/**
 * The option a backend e-card message item carries.
 */
public class Option implements Serializable {
}
