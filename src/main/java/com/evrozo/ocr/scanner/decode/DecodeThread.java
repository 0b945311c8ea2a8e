/*
 * Hosts a looper thread for DecodeHandler. A one-count latch makes getHandler block until run has
 * prepared the looper and created the handler.
 */
package com.evrozo.ocr.scanner.decode;

import android.os.Handler;
import android.os.Looper;

import com.evrozo.ocr.scanner.CaptureActivity;

import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {

  private final CaptureActivity activity;
  private Handler handler;
  private final CountDownLatch handlerReady;

  DecodeThread(CaptureActivity activity, String decodeFormatNames) {

    this.activity=activity;
    handlerReady = new CountDownLatch(1);
  }

  /**
   * If the wait is interrupted before run has counted down, this can return null.
   */
  Handler getHandler() {
    try {
      handlerReady.await();
    } catch (InterruptedException ie) {
      // continue
    }
    return handler;
  }

  @Override
  public void run() {
    Looper.prepare();
    handler = new DecodeHandler(activity);
    handlerReady.countDown();
    Looper.loop();
  }

}
