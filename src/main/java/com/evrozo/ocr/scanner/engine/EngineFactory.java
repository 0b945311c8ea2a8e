/*
 * Maps a TengineID to a RecognitionEngine, building a new object in each branch. DecodeHandler
 * calls it for every frame or photo, so each recognition gets a fresh instance.
 */
package com.evrozo.ocr.scanner.engine;

import com.idcard.TengineID;
import com.evrozo.ocr.scanner.engine.recognizers.BankCardRecognizer;
import com.evrozo.ocr.scanner.engine.recognizers.BusinessLicenseRecognizer;
import com.evrozo.ocr.scanner.engine.recognizers.DrivingLicenseRecognizer;
import com.evrozo.ocr.scanner.engine.recognizers.IdCardEngine;
import com.evrozo.ocr.scanner.engine.recognizers.IdCardPhotoEngine;
import com.evrozo.ocr.scanner.engine.recognizers.LicensePlateEngine;
import com.evrozo.ocr.scanner.engine.recognizers.PassportRecognizer;
import com.evrozo.ocr.scanner.engine.recognizers.VehicleLicenseRecognizer;

/**
 * 识别引擎工厂
 */

public class EngineFactory {

    /**
     * A null tengineID makes the enum switch throw NullPointerException before any case is chosen.
     */
    public static RecognitionEngine createEngine(TengineID tengineID) {
        RecognitionEngine engine = null;
        switch (tengineID) {
            case TIDBANK:
                engine = new BankCardRecognizer();
                break;
            case TIDCARD2:
                engine = new IdCardPhotoEngine();
                break;
            case TIDLPR:
                engine = new LicensePlateEngine();
                break;
            case TIDJSZCARD:
                engine = new DrivingLicenseRecognizer();
                break;
            case TIDPASSPORT:
                engine = new PassportRecognizer();
                break;
            case TIDXSZCARD:
                engine = new VehicleLicenseRecognizer();
                break;
            case TIDBIZLIC:
                engine = new BusinessLicenseRecognizer();
                break;
            // TIDHOSPITALLIST, TIDTICKET and TIDSSCCARD return null. Callers must cope with that,
            // as DecodeHandler does by failing inside its try block.
            case TIDHOSPITALLIST:
                break;
            case TIDTICKET:
                break;
            case TIDSSCCARD:
                break;
            case TIDEEPHK:
                engine = new IdCardEngine();
                break;
            // Any other ID falls back to the bank card recognizer, so only the three IDs above
            // produce null.
            default:
                engine = new BankCardRecognizer();
                break;
        }
        return engine;
    }
}
