/*
 * Reads driving licence fields through a TRECAPI OCR engine, from a live NV21 preview frame or
 * from an encoded still photo. Each path builds an RGB_565 bitmap rotated by WztUtils.currentOri,
 * loads it with TR_LoadMemBitMap, and runs TR_RECOCR. It then copies ten named fields and the full
 * text into an InfoCollection and ends with TR_FreeImage. The frame path gates OCR on the engine's
 * edge check inside the framing rect and is stricter about accepting a result than the photo path.
 * The context must be a CaptureActivity, and the static CaptureActivity.takeBitmap keeps the last
 * accepted bitmap.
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

/**
 * 识别驾驶证信息
 */
public class DrivingLicenseRecognizer implements RecognitionEngine {
    private static final String TAG = DrivingLicenseRecognizer.class.getSimpleName();
    /**
     * Reset to null at the start of each call, so every path that does not build a new
     * InfoCollection returns null.
     */
    InfoCollection result = null;

    /**
     * Frame path: data is an NV21 preview buffer of width by height. It goes through a full-frame
     * JPEG at quality 100 because BitmapFactory decodes encoded images, not raw YUV. Returns null
     * unless the edges are found, both engine statuses are TR_OK, and a non-empty licence number
     * is read.
     */
    @Override
    public InfoCollection recognizeFrame(byte[] data, int width, int height, Context context, TRECAPI trecapi) {
        result = null;

        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;


        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
                baos.toByteArray().length, options);
        try {
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The rect is read once and reused for the edge check and the stored result; its
        // coordinates are applied to the rotated bitmap.
        Rect rect = CameraFramingHelper.getFramingRect();
        bitmap = WztUtils.adjustPhotoRotation(bitmap,WztUtils.currentOri);
        TStatus loadBitMapState = trecapi.TR_LoadMemBitMap(bitmap);

        // A load failure returns null before the edge check or OCR.
        if (loadBitMapState == TStatus.TR_FAIL) {// 加载图片错误
            AppLog.log("engine load bitmap faild");
            return result;
        }
        //判断是否找到驾驶证边角的方法
        int findedFlag = trecapi.TR_BankJudgeExist4Margin(rect.left, rect.top, rect.right, rect.bottom);
        ((CaptureActivity)context).getScanBoxView().setAlignmentLine(findedFlag);
        AppLog.log("finded ret:" + findedFlag);
        // Only flags 15, 7, 11 and 13 go on to OCR. For example, 12 skips recognition, although
        // the scan box view was already given the flag above.
        if (findedFlag == 15 || findedFlag == 7 || findedFlag == 11 || findedFlag == 13) {
            TStatus recStatus = trecapi.TR_RECOCR();
            AppLog.log("recStatus:" + recStatus);
            if (recStatus != null && recStatus == TStatus.TR_OK) {
                // Unlike the business licence frame path, which only rejects TR_FAIL, this
                // requires the card number state to be exactly TR_OK. It is also read only after
                // TR_RECOCR has succeeded.
                TStatus dl_status = trecapi.TR_GetCardNumState();
                if (dl_status != null && dl_status == TStatus.TR_OK) {
                    //获取驾驶证的各字段值(驾驶证 caset 有 10 个返回值)
                    String dl_num = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_NUM);  // 驾驶证 证件号
                    String dl_name = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_NAME);     //驾驶证 姓名
                    String dl_sex = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_SEX); //驾驶证 性别
                    String dl_country = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_COUNTRY);  //驾驶证 国籍
                    String dl_address = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_ADDRESS);  //驾驶证 住址
                    String dl_birthday = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_BIRTHDAY);  // 驾驶证 出生日期
                    String dl_issue_date = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_ISSUE_DATE);  //驾驶证  初次发证日期
                    String dl_class = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_CLASS);  //驾驶证 准驾车型
                    String dl_validfrom = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_VALIDFROM); // 驾驶证 有效起始日期
                    String dl_validfor = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_VALIDFOR); //驾驶证 有效期限
                    String allInfo = trecapi.TR_GetOCRStringBuf(); //全部信息

                    // The frame path rejects both a null and an empty licence number, whereas the
                    // photo path below accepts an empty one.
                    if ((dl_num != null) && !"".equals(dl_num)) {
                        result = new InfoCollection();
                        // Stored in left, top, right, bottom order.
                        result.setFramingRectIntArr(new int[]{rect.left, rect.top, rect.right, rect.bottom});
                        result.setFieldString(TFieldID.DL_NUM, dl_num);
                        result.setFieldString(TFieldID.DL_NAME, dl_name);
                        result.setFieldString(TFieldID.DL_SEX, dl_sex);
                        result.setFieldString(TFieldID.DL_COUNTRY, dl_country);
                        result.setFieldString(TFieldID.DL_ADDRESS, dl_address);
                        result.setFieldString(TFieldID.DL_BIRTHDAY, dl_birthday);
                        result.setFieldString(TFieldID.DL_ISSUE_DATE, dl_issue_date);
                        result.setFieldString(TFieldID.DL_CLASS, dl_class);
                        result.setFieldString(TFieldID.DL_VALIDFROM, dl_validfrom);
                        result.setFieldString(TFieldID.DL_VALIDFOR, dl_validfor);
                        result.setAllinfo(allInfo);

                        if (((CaptureActivity)context).isSaveToData) {
                            WztUtils.saveBitmapToData(context, bitmap, "sourceBitmap", WztUtils.Extension.png, 100);
                        }
                        // Replaced only when a result is built. The saved PNG and this bitmap are
                        // the same rotated, uncropped image that was loaded into the engine.
                        CaptureActivity.takeBitmap = bitmap;
                    }
                }
            }
        }
        // Releases the loaded image after a rejected flag, a failed OCR, a status other than
        // TR_OK, or an accepted read.
        trecapi.TR_FreeImage();

        return result;
    }

    /**
     * This path has no edge check and no card number state check, and its result carries no
     * framing rect. A photo is accepted on TR_RECOCR success alone.
     */
    @Override
    public InfoCollection recognizePhoto(byte[] data, int width, int height, Context context, TRECAPI trecapi) {
        // Still photo path. data is an encoded image decoded directly, and width and height are
        // not used.
        // Reset so a licence read from an earlier photo is never returned for this one.
        result = null;
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves bitmap memory; alpha is
        // dropped.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // 解码照片捕获原始数据
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
                data.length, options);
        //图片方向纠正
        bitmap = WztUtils.adjustPhotoRotation(bitmap,WztUtils.currentOri);
        // With in-rect decoding on and a non-null rect, only the framing rect is kept: rect (100,
        // 200, 900, 700) gives an 800 by 500 bitmap starting at (100, 200). The rect must fit
        // inside the rotated bitmap, or createBitmap throws IllegalArgumentException.
        if (((CaptureActivity)context).isDecodeInRect){
            Rect rect = CameraFramingHelper.getFramingRect();
            if (rect != null) {
                //矫正，截出扫描框中的识别内容
                bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
            }
        }
        TStatus loadBitMapState = trecapi.TR_LoadMemBitMap(bitmap);
        if (loadBitMapState == TStatus.TR_FAIL) {// 加载图片错误
            AppLog.log("engine load bitmap faild");
            return result;
        }
        // OCR runs directly on the loaded photo, with no margin flag to gate it.
        TStatus recStatus = trecapi.TR_RECOCR();
        if (recStatus != null && recStatus == TStatus.TR_OK) {
            //获取驾驶证的各字段值(驾驶证 caset 有 10 个返回值)
            String dl_num = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_NUM);  // 驾驶证 证件号
            String dl_name = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_NAME);     //驾驶证 姓名
            String dl_sex = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_SEX); //驾驶证 性别
            String dl_country = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_COUNTRY);  //驾驶证 国籍
            String dl_address = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_ADDRESS);  //驾驶证 住址
            String dl_birthday = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_BIRTHDAY);  // 驾驶证 出生日期
            String dl_issue_date = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_ISSUE_DATE);  //驾驶证  初次发证日期
            String dl_class = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_CLASS);  //驾驶证 准驾车型
            String dl_validfrom = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_VALIDFROM); // 驾驶证 有效起始日期
            String dl_validfor = trecapi.TR_GetOCRFieldStringBuf(TFieldID.DL_VALIDFOR); //驾驶证 有效期限
            //全部信息
            String allInfo = trecapi.TR_GetOCRStringBuf();

            // Only null is rejected here, so an empty licence number still builds a result, unlike
            // the frame path.
            if (dl_num != null) {
                result = new InfoCollection();
                result.setFieldString(TFieldID.DL_NUM, dl_num);
                result.setFieldString(TFieldID.DL_NAME, dl_name);
                result.setFieldString(TFieldID.DL_SEX, dl_sex);
                result.setFieldString(TFieldID.DL_COUNTRY, dl_country);
                result.setFieldString(TFieldID.DL_ADDRESS, dl_address);
                result.setFieldString(TFieldID.DL_BIRTHDAY, dl_birthday);
                result.setFieldString(TFieldID.DL_ISSUE_DATE, dl_issue_date);
                result.setFieldString(TFieldID.DL_CLASS, dl_class);
                result.setFieldString(TFieldID.DL_VALIDFROM, dl_validfrom);
                result.setFieldString(TFieldID.DL_VALIDFOR, dl_validfor);
                result.setAllinfo(allInfo);
                if (((CaptureActivity)context).isSaveToData) {
                    WztUtils.saveBitmapToData(context, bitmap, "sourceBitmap", WztUtils.Extension.png, 100);
                }
                // Published only when a result is built; a photo without a licence number leaves
                // the previous takeBitmap in place.
                CaptureActivity.takeBitmap = bitmap;
            }
        }
        trecapi.TR_FreeImage();// 释放图片
        return result;
    }
}
