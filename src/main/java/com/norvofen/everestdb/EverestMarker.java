package com.norvofen.everestdb;

/**
 * Empty marker interface.
 */
public interface EverestMarker {}
