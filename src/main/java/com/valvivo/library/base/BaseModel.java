package com.valvivo.library.base;

/**
 * Marker for the model of a screen; each contract's Model extends it.
 */
public interface BaseModel {
}
