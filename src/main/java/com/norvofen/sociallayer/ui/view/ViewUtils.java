/*
 * Declares an abstract class with no members and no behaviour.
 */
package com.norvofen.sociallayer.ui.view;

public abstract class ViewUtils {}
