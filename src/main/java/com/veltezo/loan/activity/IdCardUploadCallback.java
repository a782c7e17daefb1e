/*
 * Shows the result of uploading one ID card side on the face-verification screen. The side
 * returned by the server picks which rows change, and the uploaded image is shown as that side's
 * thumbnail. Once both sides are accepted, in either order, the next button is enabled and
 * idCardAuth is set.
 */
package com.veltezo.loan.activity;

import android.text.Html;
import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.common.utils.FileUtils;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AuthIdCardOutput;

class IdCardUploadCallback extends RequestCallback<AuthIdCardOutput>
{
    final CertificationByFaceIDActivity activity;
    /**
     * Encoded image that was uploaded; stringToBitmap turns it into the thumbnail shown after a
     * success.
     */
    final String imageData;
    
    IdCardUploadCallback(final CertificationByFaceIDActivity activity, final String imageData) {
        super();
        this.activity = activity;
        this.imageData = imageData;
    }
    
    @Override
    public void onSuccess(final Object data, final boolean isCache) {
        this.showIdCardResult((AuthIdCardOutput)data, isCache);
    }
    
    public void showIdCardResult(final AuthIdCardOutput authIdCardOutput, final boolean isCache) {
        this.activity.dismissProgressDialog();
        // A null reply or a missing side only closes the progress dialog; no flag or view changes.
        if (authIdCardOutput == null || authIdCardOutput.side == null) {
            return;
        }
        // Any side other than "front" goes to the back branch. Example: the back is accepted
        // first, then the front arrives. frontTaken becomes true, backTaken is already true, so
        // next is enabled.
        if (authIdCardOutput.side.equals("front")) {
            this.activity.titleText.setText(Html.fromHtml(this.activity.getString(R.string.ocr_subtitle2, "\u5df2\u63d0\u4ea4")));
            this.activity.frontTaken = true;
            this.activity.rowName.setVisibility(View.GONE);
            this.activity.rowFront.setVisibility(View.VISIBLE);
            this.activity.frontButton.setImageBitmap(FileUtils.stringToBitmap(this.imageData));
            if (this.activity.backTaken) {
                this.activity.nextButton.setEnabled(true);
                this.activity.idCardAuth = true;
            }
        }
        else {
            // Each branch sets its own flag before checking the other, so whichever side arrives
            // second completes the pair.
            this.activity.backTaken = true;
            this.activity.subtitleText.setText(Html.fromHtml(this.activity.getString(R.string.ocr_subtitle1, "\u5df2\u63d0\u4ea4")));
            this.activity.rowNumber.setVisibility(View.VISIBLE);
            this.activity.rowBack.setVisibility(View.GONE);
            this.activity.backButton.setImageBitmap(FileUtils.stringToBitmap(this.imageData));
            if (this.activity.frontTaken) {
                this.activity.nextButton.setEnabled(true);
                this.activity.idCardAuth = true;
            }
        }
    }
    
    @Override
    public void onError(final RequestError requestError) {
        this.activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, requestError.getErrorMsg());
    }
}
