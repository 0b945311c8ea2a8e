package com.belleria.idauth;

/**
 * One frame's face result: native faceDet fills the face fields, FaceScanner the timings and text.
 */
@NotProguard
public class FaceInfo {
    public boolean hasFace;
    public boolean isFaceToScreen;
    /** face box in the frame */
    public int faceX;
    public int faceY;
    public int faceSize;
    /** milliseconds: between camera frames, between processed frames, and of the detection */
    public float cameraTime;
    public float frameTime;
    public float useTime;
    /**
     * Starts empty rather than null, so readers can show it without a null check.
     */
    public String errorString = "";
}
