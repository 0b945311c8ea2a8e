package com.belleria.idauth.sdk.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import com.belleria.idauth.sdk.scanner.BaseScanner;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The idauth screens with Robolectric's camera: a back camera (id 0), a front one (id 1), and frames fed to it. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
abstract class CameraTestBase extends ShopTestBase {

    /**
     * Runs before each test; a test may clear these again with ShadowCamera.clearCameraInfo().
     */
    @Before
    public void cameras() {
        // 90 and 270 are the sensor rotations the screens must undo for an upright picture.
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    }

    private static void camera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** An NV21 frame of the chosen preview size: noise (sharp) or one grey (blurred). */
    static byte[] frame(boolean sharp) {
        // NV21 is a full Y plane plus half as many interleaved VU bytes, so a 640x480 preview
        // needs 460800 bytes.
        byte[] frame = new byte[BaseScanner.mPreviewWidth * BaseScanner.mPreviewHeight * 3 / 2];
        if (sharp) {
            // A fixed seed keeps the sharp frame the same on every run.
            new Random(7).nextBytes(frame);
        } else {
            Arrays.fill(frame, (byte) 128);
        }
        return frame;
    }

    /** The camera delivers a frame to the preview callback the scanner registered. */
    static void feed(BaseScanner scanner, byte[] frame) {
        // Read by reflection from the scanner's private field.
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Feeds frames (the scanners' worker threads run in real time) until the condition holds. */
    static void feedUntil(BaseScanner scanner, byte[] frame, long pauseMs, BooleanSupplier condition) {
        // Gives up after 60 s of real time.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            feed(scanner, frame);
            try {
                // Lets the scanner threads work, then runs what they posted to the main looper.
                Thread.sleep(pauseMs);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper's clock forward (Handler delays). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void shot(Activity activity, String name) throws Exception {
        StartApp.screenshot(activity, new File("target/" + name + ".png"));
    }
}
