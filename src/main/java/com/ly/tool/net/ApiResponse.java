package com.ly.tool.net;

/**
 * The backend's answer: code 0 is success, any other code a failure described by message.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public String getMessage() {
        return message == null ? "" : message;
    }

    public T getData() {
        return data;
    }

    public boolean success() {
        return code == 0;
    }

    public static <T> ApiResponse<T> ok() {
        return new ApiResponse<>();
    }

    public static <T> ApiResponse<T> fail(String message) {
        ApiResponse<T> response = new ApiResponse<>();
        response.code = -1;
        response.message = message;
        return response;
    }
}
