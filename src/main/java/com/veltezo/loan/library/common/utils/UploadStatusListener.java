/*
 * Callback that UploadService uses to report an upload status code together with the saved image
 * URL, which may be null.
 */
package com.veltezo.loan.library.common.utils;

public interface UploadStatusListener {
    void onUploadResult(int status,String imgUrl);
}
