package com.tortatix.jjshop.callback;

import java.util.List;

/**
 * Result of a BuildApi request. The int is the request code the caller passed in, so one callback
 * can tell several requests apart.
 */
public interface MyCallBack {

    void onSuccess(int code, Object result);

    /**
     * List results come here rather than to onSuccess.
     */
    void onSuccessList(int code, List result);

    /**
     * On failure the result is plain text.
     */
    void onFail(int code, String result);
}
