/*
 * Reads business licence fields through a TRECAPI OCR engine, either from a live NV21 camera
 * preview frame or from an encoded still photo. Both paths build an RGB_565 bitmap, rotate it by
 * WztUtils.currentOri, load it into the engine, run TR_RECOCR, copy nine named fields plus the
 * full text into an InfoCollection, and end with TR_FreeImage. The frame path first asks the
 * engine whether the card edges lie inside the framing rect, and runs recognition only for four
 * accepted flag values. The photo path may instead crop the bitmap to that rect. The context must
 * be a CaptureActivity, and an accepted bitmap is published through the static
 * CaptureActivity.takeBitmap.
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

public class BusinessLicenseRecognizer implements RecognitionEngine {
    private static final String TAG = BusinessLicenseRecognizer.class.getSimpleName();
    /**
     * Holds the outcome of the current call. Each recognize method sets it to null on entry, so
     * any early return or rejected read yields null rather than a licence from an earlier frame.
     */
    InfoCollection result = null;

    /**
     * Frame path: data must be an NV21 buffer of width by height pixels. It is compressed to a
     * full-frame JPEG at quality 100 and decoded back, because BitmapFactory decodes encoded
     * images, not raw YUV. Returns null unless the edges are found, OCR succeeds, and a
     * registration number or company name is read.
     */
    @Override
    public InfoCollection recognizeFrame(byte[] data, int width, int height, Context context, TRECAPI trecapi) {
        result = null;

        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves the memory for each decoded
        // frame; alpha is dropped.
        options.inPreferredConfig = Bitmap.Config.RGB_565;


        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
                baos.toByteArray().length, options);
        try {
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The rect is read once. Its left, top, right and bottom are passed unchanged to the edge
        // check on the rotated bitmap and are copied into the result.
        Rect rect = CameraFramingHelper.getFramingRect();
        bitmap = WztUtils.adjustPhotoRotation(bitmap, WztUtils.currentOri);
        // The edge check, TR_RECOCR and every field read below act on the image loaded here, so
        // they come after this call and before TR_FreeImage.
        TStatus loadBitMapState = trecapi.TR_LoadMemBitMap(bitmap);

        // On a load failure the method returns null at once, before the edge check or any field
        // read.
        if (loadBitMapState == TStatus.TR_FAIL) {// 加载图片错误
            AppLog.log("engine load bitmap faild");
            return result;
        }
        //判断是否找到营业执照边角的方法
        int findedFlag = trecapi.TR_BankJudgeExist4Margin(rect.left, rect.top, rect.right, rect.bottom);

        ((CaptureActivity)context).getScanBoxView().setAlignmentLine(findedFlag);
        AppLog.log("finded ret:" + findedFlag);
        // Only these four flag values lead to OCR. Any other value, for example 14, skips straight
        // to TR_FreeImage and returns null. The scan box view has already received the flag on
        // every frame.
        if (findedFlag == 15 || findedFlag == 7 || findedFlag == 11 || findedFlag == 13) {
            TStatus recStatus = trecapi.TR_RECOCR();
            AppLog.log("recStatus:" + recStatus);
            // The card number state is checked before recStatus. A TR_FAIL here frees the image
            // and returns null even if TR_RECOCR reported TR_OK; any other state leaves the
            // decision to the recStatus check.
            TStatus cardNumState = trecapi.TR_GetCardNumState();
            if (cardNumState == TStatus.TR_FAIL) {
                AppLog.log("status check faild");
                trecapi.TR_FreeImage();
                return result;
            }
            if (recStatus != null && recStatus == TStatus.TR_OK) {
                //获取营业执照的各字段值
                String blic_number = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_CODE);  // 营业执照 注册号
                String blic_name = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_NAME);     //营业执照 公司的名字
                String blic_type = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_TYPE); //营业执照 公司类型
                String blic_address = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_ADDR);  //营业执照 住所
                String blic_person = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_PERSON);  //营业执照 法人
                String blic_captial = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_CAPTIAL);  //营业执照 注册资本
                String blic_createDate = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_DATE);  // 营业执照 成立日期
                String blic_period = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_PERIOD);  //营业执照  营业期限
                String blic_issue_date = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_ISSUE); // 营业执照 发证日期
                String allInfo = trecapi.TR_GetOCRStringBuf(); //全部信息

                // Either the registration number or the company name is enough to build a result.
                // The other fields and the full text are stored as the engine returned them, which
                // may be null.
                if ((blic_number != null) || (blic_name != null)) { //  是否已经设置？
                    result = new InfoCollection();
                    // Stored in left, top, right, bottom order, e.g. {100, 200, 900, 700}.
                    result.setFramingRectIntArr(new int[]{rect.left, rect.top, rect.right, rect.bottom});
                    result.setFieldString(TFieldID.BLIC_CODE, blic_number);
                    result.setFieldString(TFieldID.BLIC_NAME, blic_name);
                    result.setFieldString(TFieldID.BLIC_TYPE, blic_type);
                    result.setFieldString(TFieldID.BLIC_ADDR, blic_address);
                    result.setFieldString(TFieldID.BLIC_PERSON, blic_person);
                    result.setFieldString(TFieldID.BLIC_CAPTIAL, blic_captial);
                    result.setFieldString(TFieldID.BLIC_DATE, blic_createDate);
                    result.setFieldString(TFieldID.BLIC_PERIOD, blic_period);
                    result.setFieldString(TFieldID.BLIC_ISSUE, blic_issue_date);
                    result.setAllinfo(allInfo);

                    if (((CaptureActivity)context).isSaveToData) {
                        WztUtils.saveBitmapToData(context, bitmap, "sourceBitmap", WztUtils.Extension.png, 100);
                    }
                    // Set only when a result is built, so a rejected frame leaves the previous
                    // takeBitmap in place.
                    CaptureActivity.takeBitmap = bitmap;
                }

            }
        }

        // Reached after a rejected edge flag, a failed OCR or an accepted read, so the engine
        // image is released on each of those paths.
        trecapi.TR_FreeImage();

        return result;
    }


    /**
     * Photo path: data is an encoded image passed straight to BitmapFactory, so width and height
     * are not used. Unlike the frame path, there is no edge check and no card number state check,
     * and the result carries no framing rect.
     */
    @Override
    public InfoCollection recognizePhoto(byte[] data, int width, int height, Context context, TRECAPI trecapi) {
        result = null;
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
                data.length, options);

        bitmap = WztUtils.adjustPhotoRotation(bitmap,WztUtils.currentOri);
        // With in-rect decoding on, rect (100, 200, 900, 700) crops the rotated bitmap to 800 by
        // 500 starting at (100, 200). The rect must lie inside the bitmap, or createBitmap throws
        // IllegalArgumentException. A null rect keeps the whole photo.
        if (((CaptureActivity)context).isDecodeInRect){
            Rect rect = CameraFramingHelper.getFramingRect();
            if (rect != null) {
                bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
            }

        }
        TStatus loadBitMapState = trecapi.TR_LoadMemBitMap(bitmap);

        if (loadBitMapState == TStatus.TR_FAIL) {// 加载图片错误
            AppLog.log("engine load bitmap faild");
            return result;
        }
        TStatus recStatus = trecapi.TR_RECOCR();
        if (recStatus != null && recStatus == TStatus.TR_OK) {
            //获取营业执照的各字段值
            String blic_number = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_CODE);  // 营业执照 注册号
            String blic_name = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_NAME);     //营业执照 公司的名字
            String blic_type = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_TYPE); //营业执照 公司类型
            String blic_address = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_ADDR);  //营业执照 住所
            String blic_person = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_PERSON);  //营业执照 法人
            String blic_captial = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_CAPTIAL);  //营业执照 注册资本
            String blic_createDate = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_DATE);  // 营业执照 成立日期
            String blic_period = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_PERIOD);  //营业执照  营业期限
            String blic_issue_date = trecapi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_ISSUE); // 营业执照 发证日期
            //全部信息
            String allInfo = trecapi.TR_GetOCRStringBuf();

            if ((blic_number != null) || (blic_name != null)) {
                result = new InfoCollection();
                result.setFieldString(TFieldID.BLIC_CODE, blic_number);
                result.setFieldString(TFieldID.BLIC_NAME, blic_name);
                result.setFieldString(TFieldID.BLIC_TYPE, blic_type);
                result.setFieldString(TFieldID.BLIC_ADDR, blic_address);
                result.setFieldString(TFieldID.BLIC_PERSON, blic_person);
                result.setFieldString(TFieldID.BLIC_CAPTIAL, blic_captial);
                result.setFieldString(TFieldID.BLIC_DATE, blic_createDate);
                result.setFieldString(TFieldID.BLIC_PERIOD, blic_period);
                result.setFieldString(TFieldID.BLIC_ISSUE, blic_issue_date);
                result.setAllinfo(allInfo);

                if (((CaptureActivity)context).isSaveToData) {
                    WztUtils.saveBitmapToData(context, bitmap, "sourceBitmap", WztUtils.Extension.png, 100);
                }
                CaptureActivity.takeBitmap = bitmap;
            }

        }
        // Runs after both a successful and a failed recognition; only a load failure returns
        // before this.
        trecapi.TR_FreeImage();
        return result;
    }
}
