/*
 * Contract for one document type's recognizer: frames and photos go in, and an InfoCollection or
 * null comes out.
 */
package com.evrozo.ocr.scanner.engine;

import android.content.Context;

import com.idcard.TRECAPI;

/**
 * 识别引擎定义
 */

public interface RecognitionEngine {
    public InfoCollection recognizeFrame(byte[] data,int width,int height, Context context, TRECAPI mEngine);
    public InfoCollection recognizePhoto(byte[] data, int width, int height,Context context, TRECAPI mEngine);
}
