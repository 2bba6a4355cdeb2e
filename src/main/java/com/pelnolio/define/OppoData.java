package com.pelnolio.define;

/**
 * Held by PelnoLio for its channels; nothing in this build reads or writes it.
 */
public class OppoData {
}
