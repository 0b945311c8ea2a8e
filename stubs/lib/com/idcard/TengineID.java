// Stand-in for the native OCR engine com.idcard (no registry serves it): the kinds of document.
package com.idcard;

public enum TengineID {
    TIDBANK, TIDCARD2, TIDLPR, TIDJSZCARD, TIDPASSPORT, TIDXSZCARD, TIDBIZLIC, TIDHOSPITALLIST, TIDTICKET,
    TIDSSCCARD, TIDEEPHK
}
