package com.ly.tool.net;

/**
 * The backend's answer: code 0 is success, any other code a failure described by message.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public T getData() {
        return data;
    }

    public boolean success() {
        return code == 0;
    }

    /** A success without data. */
    public static <T> ApiResponse<T> ok() {
        return new ApiResponse<>(0, "", null);
    }

    /** A failure with this message. */
    public static <T> ApiResponse<T> fail(String message) {
        return new ApiResponse<>(-1, message, null);
    }
}
