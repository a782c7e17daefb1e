/*
 * Callback that UploadService uses to report a card-upload status code, with the URL always passed
 * as null.
 */
package com.veltezo.loan.library.common.utils;

public interface CardUploadListener {
    void onUploadResult(int status,String imgUrl);
}
