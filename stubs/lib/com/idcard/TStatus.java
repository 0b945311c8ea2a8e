// Stand-in for the native OCR engine com.idcard (no registry serves it): the engine's status codes.
package com.idcard;

public enum TStatus {
    TR_OK, TR_FAIL, TR_TIME_OUT
}
