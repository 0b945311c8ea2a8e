package com.belleria.idauth.sdk.model;

/**
 * One action of the liveness sequence; once done it stays done.
 */
public class Pose {
    /**
     * Volatile so a write on one thread is seen by reads on another.
     */
    private volatile boolean success = false;

    /** the FaceAr.LLFaceARDetector* code of the action; 0 for none */
    public int getType() {
        return 0;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
