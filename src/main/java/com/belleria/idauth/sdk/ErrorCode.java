package com.belleria.idauth.sdk;

/**
 * Result codes of the SDK's jobs, as FaceResult.result_code and IdResult.result_code.
 */
public enum ErrorCode {
    SUCCESS(0),
    USER_CANCEL(1),
    SYSTEM_ERROR(2);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    /**
     * The number callers see in result_code; it is not the ordinal.
     */
    public int getCode() {
        return code;
    }
}
