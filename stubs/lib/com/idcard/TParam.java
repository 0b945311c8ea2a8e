// Stand-in for the native OCR engine com.idcard (no registry serves it): the engine's settings.
package com.idcard;

public enum TParam {
    T_SET_HEADIMG, T_SET_RECMODE
}
