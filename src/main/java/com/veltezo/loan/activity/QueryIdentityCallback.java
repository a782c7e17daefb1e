/*
 * Restores the face step of CertificationByFaceIDActivityStep2 from the identity query. It scans
 * the returned pictures for side 3, shows that picture and enables submit; a failure shows the
 * error page.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.common.utils.FileUtils;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.beans.PicInfo;
import com.veltezo.loan.model.response.QueryIdentityOutput;

class QueryIdentityCallback extends RequestCallback<QueryIdentityOutput>
{
    final CertificationByFaceIDActivityStep2 activity;
    
    QueryIdentityCallback(final CertificationByFaceIDActivityStep2 activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(final Object data, final boolean isCache) {
        this.showIdentityResult((QueryIdentityOutput)data, isCache);
    }
    
    public void showIdentityResult(final QueryIdentityOutput queryIdentityOutput, final boolean isCache) {
        this.activity.dismissProgressDialog();
        // A null or empty picture list returns early, so faceAuth and the error page keep their
        // previous state.
        if (queryIdentityOutput == null || queryIdentityOutput.picInfos == null || queryIdentityOutput.picInfos.size() <= 0) {
            return;
        }
        this.activity.errorPage.setVisibility(View.GONE);
        // faceAuth is reset before the scan so it ends true only if a side-3 picture is found.
        // Example: sides 1, 2, 3 give the image from the third entry and faceAuth true.
        this.activity.faceAuth = false;
        for (final PicInfo picInfo : queryIdentityOutput.picInfos) {
            // A null entry ends the whole scan rather than skipping that entry, so later pictures
            // are never examined.
            if (picInfo == null) {
                return;
            }
            if (picInfo.side != 3) {
                continue;
            }
            this.activity.retakeView.setImageBitmap(FileUtils.stringToBitmap(picInfo.pictureData));
            this.activity.faceAuth = true;
            // Submit is only ever enabled here. If several side-3 pictures appear, the last one's
            // image is the one shown.
            this.activity.submitButton.setEnabled(true);
        }
    }
    
    @Override
    public void onError(final RequestError requestError) {
        this.activity.dismissProgressDialog();
        this.activity.errorPage.setVisibility(View.VISIBLE);
        this.activity.errorPage.networkErrorOrNot(requestError.getErrorType());
    }
}
