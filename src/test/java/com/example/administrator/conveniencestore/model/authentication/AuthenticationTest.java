/*
 * Walks the shop authentication flow end to end. The form refuses submission until both ID card
 * sides are scanned, three pictures are picked and cropped, and the bank and payment fields pass
 * their checks; then it updates the server and opens the review screen. scan drives the real
 * scanner from the intent the form starts, feeding card frames until it finishes and returning its
 * result to the form, and pick answers the gallery and crop requests with a temporary JPEG. Other
 * tests cover the prefilled modify form, an HTML error answer, the review screen's states and the
 * store-location step. The map from AccountCalls.shop reflects the server's data after a submit,
 * so tests both edit it before the form loads and read it afterwards.
 */
package com.example.administrator.conveniencestore.model.authentication;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.evrozo.ocr.scanner.ShadowNv21YuvImage;
import com.evrozo.ocr.scanner.WOcrActivity;
import com.evrozo.ocr.scanner.camera.CameraFramingHelper;
import com.example.administrator.conveniencestore.Contracts;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.example.administrator.conveniencestore.model.authentication.authentication.AuthenticationActivity;
import com.example.administrator.conveniencestore.model.authentication.check.CheckActivity;
import com.example.administrator.conveniencestore.model.authentication.store.map.MapViewActivity;
import com.example.stubserver.AccountCalls;
import com.idcard.TFieldID;
import com.idcard.TRECAPIImpl;
import com.yalantis.ucrop.UCrop;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.EnumMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowNv21YuvImage.class)
public class AuthenticationTest extends ShopTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // Camera and storage permissions are granted on the shadow application before any screen
        // is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @After
    public void close() {
        TRECAPIImpl.setFields(null);
        ShadowCamera.clearCameraInfo();
    }

    /**
     * waitFor with an always-true condition just idles the main looper once after the tap.
     */
    private static void click(Activity a, int id) {
        tap(a.findViewById(id));
        waitFor(() -> true);
    }

    /**
     * The text is set directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a side of the ID card and holds a card in the scanner's box; the scanner's result goes back to the form. */
    private void scan(AuthenticationActivity form, int side, TFieldID field, String value) {
        // Because lastClickTime is static, it also carries over between tests; zeroing it keeps
        // earlier taps from counting against this one.
        ReflectionHelpers.setStaticField(AuthenticationActivity.class, "lastClickTime", 0L); // 5 s have passed
        Map<TFieldID, String> fields = new EnumMap<>(TFieldID.class);
        fields.put(field, value);
        // NUM is always set too, since idCardRules shows a recognizer gives nothing when no number
        // is read.
        fields.put(TFieldID.NUM, "110101199003070017");
        TRECAPIImpl.setFields(fields);
        click(form, side);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(WOcrActivity.class.getName(), started.intent.getComponent().getClassName());
        // The scanner is built from the very intent the form started, so it gets the form's engine
        // and mode extras.
        WOcrActivity scanner = Robolectric.buildActivity(WOcrActivity.class, started.intent).setup().get();
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(com.wzt.ocrlibrary.R.id.preview_view)).getHolder());
        Camera camera = ReflectionHelpers.getField(scanner.getCameraManager(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        android.graphics.Rect r = CameraFramingHelper.getFramingRect();
        // One index loop builds the same frame as ScannerTest: below w*h it is luma, with x = i %
        // w and y = i / w, and above that is chroma 128.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            int x = i % size.width, y = i / size.width;
            nv21[i] = (byte) (i >= size.width * size.height ? 128 : r.contains(x, y) ? 220 : 30);
        }
        waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(nv21);
            return scanner.isFinishing();
        });
        // The result goes back with the started intent, so the form sees it as the answer to its
        // own request.
        shadowOf(form).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** Taps a picture, picks a gallery picture and crops it, as the form's picture chooser does. */
    private void pick(AuthenticationActivity form, int id, int color) throws Exception {
        click(form, id);
        // Tapping the picture opens a chooser dialog, whose file option starts the gallery
        // request.
        tap(ShadowDialog.getLatestDialog().findViewById(com.valvivo.library.R.id.tv_file));
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        // A solid-colour 60x40 JPEG, with a different colour for each picture, stands as the
        // chosen image.
        File src = File.createTempFile("pick", ".jpg");
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(src)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery answer makes the form start a crop screen, and the crop answer returns the
        // same file under UCrop.EXTRA_OUTPUT_URI.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(src)));
    }

    @Test
    public void newShopScansItsIdCardFillsTheFormAndEndsInReview() throws Exception {
        int sid = loginShop(null, "0");
        AuthenticationActivity form = Robolectric.buildActivity(AuthenticationActivity.class,
                AuthenticationActivity.onCreateIntent(app, "未认证")).setup().get();
        // An empty form is refused first for the ID card.
        click(form, R.id.bt_submit);
        assertEquals("请上传身份证", ShadowToast.getTextOfLatestToast());

        // The front side carries the name field and the back side the validity period, each
        // together with the number.
        scan(form, R.id.iv_zheng, TFieldID.NAME, "张 三");
        scan(form, R.id.iv_fan, TFieldID.PERIOD, "2010.01.01-2030.01.01");
        click(form, R.id.bt_submit);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.iv_business_license, Color.BLUE);
        pick(form, R.id.iv_wx_code, Color.GREEN);
        pick(form, R.id.iv_ali_code, Color.CYAN);
        type(form, R.id.etCardName, "张三");
        type(form, R.id.etCardZh, "招商银行南山支行");
        // An 11-digit account number is refused, and the 16-digit one set below passes.
        type(form, R.id.etCardYZH, "62258801123");
        click(form, R.id.bt_submit);
        assertEquals("请填写银行卡帐号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etCardYZH, "6225880112345678");
        // "zhangsan" is refused as neither an email nor a phone number, and an 11-digit phone
        // number passes.
        type(form, R.id.etZfbZh, "zhangsan");
        click(form, R.id.bt_submit);
        assertEquals("请输入正确邮箱或手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etZfbZh, "13912345678");
        StartApp.screenshot(form, new File("target/authentication.png"));

        // Drains the started crop screens so that the peek after submit sees only the screen the
        // submit opens.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the crop screens started while picking
        }
        click(form, R.id.bt_submit);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("审核中", next.getStringExtra("state"));
        Map<String, Object> shop = AccountCalls.shop(sid);
        // After submit the server records state "1" and the account number as typed.
        assertEquals("1", shop.get("sauthentication"));
        assertEquals("6225880112345678", shop.get("sbankaccountno"));
        // the pictures are kept where the app's image host finds them
        HttpURLConnection c = (HttpURLConnection) new URL(Contracts.IMAGE_URLS + shop.get("scardfront")).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentLength() > 0);
    }

    @Test
    public void modifyStartsFilledAndNeedsNoNewPictures() throws Exception {
        Map<String, Object> shop = AccountCalls.shop(loginShop(null, "2"));
        AuthenticationActivity form = openFilledModifyForm(shop);
        // The form is filled from the shop's server data, so the account field shows the value
        // openFilledModifyForm put in.
        assertEquals("622202123456789", ((EditText) form.findViewById(R.id.etCardYZH)).getText().toString());
        type(form, R.id.etCardZh, "工商银行科技园支行");
        click(form, R.id.bt_submit);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Only the bank field changed, yet the submit goes through without new pictures and the
        // state becomes "1".
        assertEquals("工商银行科技园支行", shop.get("sbanktype"));
        assertEquals("1", shop.get("sauthentication"));
    }

    @Test
    public void errorPageAnswerClosesTheWaitAndKeepsTheForm() throws Exception {
        AuthenticationActivity form = openFilledModifyForm(AccountCalls.shop(loginShop(null, "2")));
        // a gateway in front of the server answers its own HTML page
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes();
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        String url = System.getProperty("shop.url");
        // The app's server address is read from the "shop.url" system property, which is
        // redirected here and restored in finally even if waitFor times out.
        System.setProperty("shop.url", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
        try {
            click(form, R.id.bt_submit);
            waitFor(() -> "上传失败,请重新填写".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("shop.url", url);
            gateway.stop(0);
        }
        // After the error toast, the latest dialog (the wait) must be closed and the form left
        // open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
    }

    @Test
    public void reviewStatusInReviewAndRefusedWithReason() throws Exception {
        Activity review = Robolectric.buildActivity(CheckActivity.class,
                CheckActivity.onCreateIntent(app, "审核中", null)).setup().get();
        // With state in review and no reason, the check-again button is hidden.
        assertEquals(View.GONE, review.findViewById(R.id.bt_check_again).getVisibility());
        StartApp.screenshot(review, new File("target/check-review.png"));

        // A shop in state "3" is logged in before the refused screen is built.
        loginShop(null, "3");
        Activity refused = Robolectric.buildActivity(CheckActivity.class,
                CheckActivity.onCreateIntent(app, "未通过", "营业执照不清晰")).setup().get();
        assertEquals("认证未通过", ((TextView) refused.findViewById(R.id.tv_check_state)).getText().toString());
        assertTrue(((TextView) refused.findViewById(R.id.tv_check_reason)).getText().toString().contains("营业执照不清晰"));
        StartApp.screenshot(refused, new File("target/check-refused.png"));
        // Check again leads to the map step.
        click(refused, R.id.bt_check_again);
        assertEquals(MapViewActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeLocationIsSavedThenTheForm() throws Exception {
        int sid = loginShop(null, "00");
        MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class,
                MapViewActivity.newInstance(app, "未认证")).setup().get();
        type(map, R.id.et_store_name, "幸福便利店");
        // A name alone is refused; the address field must be filled.
        click(map, R.id.bt_next);
        assertEquals("请填写店铺地址", ShadowToast.getTextOfLatestToast());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.5431);
        fix.setLongitude(113.9298);
        fix.setAddress("广东省深圳市南山区科技园路1号");
        map.onLocationChanged(fix); // the location client's fix
        // The location fix fills the address field.
        assertEquals("广东省深圳市南山区科技园路1号", ((EditText) map.findViewById(R.id.et_store_address)).getText().toString());
        StartApp.screenshot(map, new File("target/map.png"));
        click(map, R.id.bt_next);
        waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("未认证", next.getStringExtra("type"));
        Map<String, Object> shop = AccountCalls.shop(sid);
        assertEquals("幸福便利店", shop.get("sname"));
        // The latitude is stored as a Double and compared within 1e-6.
        assertEquals(22.5431, (Double) shop.get("slatitude"), 1e-6);
        // Saving the location leaves the authentication state at "0".
        assertEquals("0", shop.get("sauthentication"));
    }

    /** The 修改 form of a shop that has been authenticated already, once it has filled in. */
    private AuthenticationActivity openFilledModifyForm(Map<String, Object> shop) {
        // All five picture fields point to the same path, which is why the modify submit needs no
        // new pictures.
        for (String f : new String[]{"scardfront", "scardback", "slicensepic", "wxpaypic", "alipaypic"}) {
            shop.put(f, "/authpic/none.jpg");
        }
        shop.put("srealname", "李四");
        shop.put("sbanktype", "工商银行");
        shop.put("sbankaccountno", "622202123456789");
        shop.put("slicensecode", "lisi@example.com");
        AuthenticationActivity form = Robolectric.buildActivity(AuthenticationActivity.class,
                AuthenticationActivity.onCreateIntent(app, "修改")).setup().get();
        // A non-empty name field is taken as the sign that the form has loaded the shop's data.
        waitFor(() -> ((EditText) form.findViewById(R.id.etCardName)).length() > 0);
        return form;
    }
}
