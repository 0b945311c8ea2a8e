/*
 * Reads vehicle-license fields from a camera preview frame or a captured photo through the TRECAPI
 * engine. Both paths decode and rotate the image, load it with TR_LoadMemBitMap, run TR_RECOCR,
 * read ten DP_* fields plus the full text, and call TR_FreeImage on every path after a successful
 * load. Each call resets the shared result to null, so null means nothing was accepted. The frame
 * path adds an alignment gate and stricter checks than the photo path. On success the rotated
 * bitmap goes to CaptureActivity.takeBitmap and is optionally saved as a PNG.
 */
package com.evrozo.ocr.scanner.engine.recognizers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.idcard.TFieldID;
import com.idcard.TRECAPI;
import com.idcard.TStatus;
import com.evrozo.ocr.scanner.AppLog;
import com.evrozo.ocr.scanner.CaptureActivity;
import com.evrozo.ocr.scanner.camera.CameraFramingHelper;
import com.evrozo.ocr.scanner.common.WztUtils;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.engine.RecognitionEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class VehicleLicenseRecognizer implements RecognitionEngine {

    private static final String TAG = VehicleLicenseRecognizer.class.getSimpleName();

    /**
     * Shared by both methods and reset at the start of each call, so any early return yields null.
     */
    InfoCollection result = null;

    /**
     * data must be NV21 preview bytes of width x height, and ctx must be a CaptureActivity because
     * it is cast to one.
     */
    @Override
    public InfoCollection recognizeFrame(byte[] data, int width, int height, Context ctx, TRECAPI api) {
        result = null;

        // BitmapFactory cannot read raw YUV, so the full frame is re-encoded as a quality-100 JPEG
        // before it is decoded into a 2-byte-per-pixel RGB_565 bitmap.
        YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
        try {
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The rectangle is used as the engine's search margin and is recorded in an accepted
        // result.
        Rect frameRect = CameraFramingHelper.getFramingRect();

        Bitmap src = WztUtils.adjustPhotoRotation(bitmap, WztUtils.currentOri);

        int ret = 0;
        // A failed load returns null with nothing to free.
        if (TStatus.TR_FAIL == api.TR_LoadMemBitMap(src)) {
            AppLog.log("engine load bitmap faild");
            return result;
        }

        // The returned int updates the scan box's alignment lines and decides whether OCR is
        // attempted.
        ret = api.TR_BankJudgeExist4Margin(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);

        //设置对齐线状态
        ((CaptureActivity) ctx).getScanBoxView().setAlignmentLine(ret);

        AppLog.log("finded ret:" + ret);
        // OCR runs only for 15, 7, 11 or 13; every other value frees the image and returns null.
        if (ret == 15 || ret == 7 || ret == 11 || ret == 13) {
            TStatus recStatus = api.TR_RECOCR();

            AppLog.log("recStatus:" + recStatus);

            if (recStatus != null && recStatus == TStatus.TR_OK) {
                //验证字段
                if (TStatus.TR_OK != api.TR_GetCardNumState()) {
                    api.TR_FreeImage();
                    return result;
                }
                String plateNo = api.TR_GetOCRFieldStringBuf(TFieldID.DP_PLATENO);
                String type = api.TR_GetOCRFieldStringBuf(TFieldID.DP_TYPE);
                String owner = api.TR_GetOCRFieldStringBuf(TFieldID.DP_OWNER);
                String address = api.TR_GetOCRFieldStringBuf(TFieldID.DP_ADDRESS);
                String useCharacter = api.TR_GetOCRFieldStringBuf(TFieldID.DP_USECHARACTER);
                String model = api.TR_GetOCRFieldStringBuf(TFieldID.DP_MODEL);
                String vin = api.TR_GetOCRFieldStringBuf(TFieldID.DP_VIN);
                String engineNo = api.TR_GetOCRFieldStringBuf(TFieldID.DP_ENGINENO);
                String registerDate = api.TR_GetOCRFieldStringBuf(TFieldID.DP_REGISTER_DATE);
                String issueDate = api.TR_GetOCRFieldStringBuf(TFieldID.DP_ISSUE_DATE);

                String allinfo = api.TR_GetOCRStringBuf();

                // The frame path rejects an empty plate number as well as a null one. The other
                // fields are stored as returned.
                if (plateNo != null && !"".equals(plateNo)) {
                    result = new InfoCollection();
                    // Stored as left, top, right, bottom.
                    result.setFramingRectIntArr(new int[]{frameRect.left, frameRect.top, frameRect.right, frameRect.bottom});

                    result.setFieldString(TFieldID.DP_PLATENO, plateNo);
                    result.setFieldString(TFieldID.DP_TYPE, type);
                    result.setFieldString(TFieldID.DP_OWNER, owner);
                    result.setFieldString(TFieldID.DP_ADDRESS, address);
                    result.setFieldString(TFieldID.DP_USECHARACTER, useCharacter);
                    result.setFieldString(TFieldID.DP_MODEL, model);
                    result.setFieldString(TFieldID.DP_VIN, vin);
                    result.setFieldString(TFieldID.DP_ENGINENO, engineNo);
                    result.setFieldString(TFieldID.DP_REGISTER_DATE, registerDate);
                    result.setFieldString(TFieldID.DP_ISSUE_DATE, issueDate);

                    result.setAllinfo(allinfo);

                    // Writes the rotated bitmap as a quality-100 PNG named "sourceBitmap".
                    if (((CaptureActivity) ctx).isSaveToData) {
                        WztUtils.saveBitmapToData(ctx, src, "sourceBitmap", WztUtils.Extension.png, 100);
                    }

                    CaptureActivity.takeBitmap = src;
                }
            }
        }
        // Runs after both acceptance and rejection, so the engine never keeps this frame's image.
        api.TR_FreeImage();
        return result;
    }

    /**
     * Decodes an already encoded image directly; width and height are unused. OCR starts with no
     * alignment gate and no card-number state check.
     */
    @Override
    public InfoCollection recognizePhoto(byte[] data, int width, int height, Context ctx, TRECAPI api) {
        result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap src = WztUtils.adjustPhotoRotation(BitmapFactory.decodeByteArray(data, 0, data.length, options), WztUtils.currentOri);

        // When cropping is on, the engine sees only the framing area. For example, a rect of
        // (50,80)-(650,480) gives a 600x400 bitmap, and a rect reaching past the bitmap makes
        // createBitmap throw IllegalArgumentException.
        if (((CaptureActivity) ctx).isDecodeInRect) {
            Rect frameRect = CameraFramingHelper.getFramingRect();
            if (frameRect != null) {
                src = Bitmap.createBitmap(src, frameRect.left, frameRect.top, frameRect.right - frameRect.left, frameRect.bottom - frameRect.top);
            }
        }

        if (TStatus.TR_FAIL == api.TR_LoadMemBitMap(src)) {
            AppLog.log("engine load bitmap faild");
            return result;
        }

        TStatus recStatus = api.TR_RECOCR();

        if (recStatus != null && recStatus == TStatus.TR_OK) {
            String plateNo = api.TR_GetOCRFieldStringBuf(TFieldID.DP_PLATENO);
            String type = api.TR_GetOCRFieldStringBuf(TFieldID.DP_TYPE);
            String owner = api.TR_GetOCRFieldStringBuf(TFieldID.DP_OWNER);
            String address = api.TR_GetOCRFieldStringBuf(TFieldID.DP_ADDRESS);
            String useCharacter = api.TR_GetOCRFieldStringBuf(TFieldID.DP_USECHARACTER);
            String model = api.TR_GetOCRFieldStringBuf(TFieldID.DP_MODEL);
            String vin = api.TR_GetOCRFieldStringBuf(TFieldID.DP_VIN);
            String engineNo = api.TR_GetOCRFieldStringBuf(TFieldID.DP_ENGINENO);
            String registerDate = api.TR_GetOCRFieldStringBuf(TFieldID.DP_REGISTER_DATE);
            String issueDate = api.TR_GetOCRFieldStringBuf(TFieldID.DP_ISSUE_DATE);

            String allinfo = api.TR_GetOCRStringBuf();

            // Only null is rejected here, so an empty plate number still produces a result, and no
            // framing rectangle is recorded.
            if (plateNo != null) {
                result = new InfoCollection();
                result.setFieldString(TFieldID.DP_PLATENO, plateNo);
                result.setFieldString(TFieldID.DP_TYPE, type);
                result.setFieldString(TFieldID.DP_OWNER, owner);
                result.setFieldString(TFieldID.DP_ADDRESS, address);
                result.setFieldString(TFieldID.DP_USECHARACTER, useCharacter);
                result.setFieldString(TFieldID.DP_MODEL, model);
                result.setFieldString(TFieldID.DP_VIN, vin);
                result.setFieldString(TFieldID.DP_ENGINENO, engineNo);
                result.setFieldString(TFieldID.DP_REGISTER_DATE, registerDate);
                result.setFieldString(TFieldID.DP_ISSUE_DATE, issueDate);

                result.setAllinfo(allinfo);

                if (((CaptureActivity) ctx).isSaveToData) {
                    WztUtils.saveBitmapToData(ctx, src, "sourceBitmap", WztUtils.Extension.png, 100);
                }

                CaptureActivity.takeBitmap = src;
            }

        }
        // Frees the engine image whether or not a result was built.
        api.TR_FreeImage();
        return result;
    }
}
