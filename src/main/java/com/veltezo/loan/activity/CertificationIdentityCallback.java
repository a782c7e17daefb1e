/*
 * Handles the identity query response for CertificationByFaceIDActivity by writing directly into
 * that activity's views and public flags. onSuccess casts the data and passes it to
 * showIdentityInfo. showIdentityInfo walks the returned picture list and uses each entry's side to
 * fill the front or back image row or to mark face authentication. The frontTaken, backTaken,
 * faceAuth and idCardAuth flags are activity state that other code there can read. The next button
 * is enabled only once both card sides are recorded, and onError shows the error page with the
 * request's error code instead.
 */
package com.veltezo.loan.activity;

import android.text.Html;
import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.common.utils.FileUtils;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.beans.PicInfo;
import com.veltezo.loan.model.response.QueryIdentityOutput;

/**
 * Callback for query auth result and load corresponding image.
 */
class CertificationIdentityCallback extends RequestCallback<QueryIdentityOutput> {

    final CertificationByFaceIDActivity activity;

    CertificationIdentityCallback(CertificationByFaceIDActivity certificationByFaceIDActivity) {
        activity = certificationByFaceIDActivity;
    }

    @Override
    public void onSuccess(Object resData, boolean isCacheData) {
        showIdentityInfo((QueryIdentityOutput) resData, isCacheData);
    }

    public void showIdentityInfo(QueryIdentityOutput result, boolean isCache) {
        activity.dismissProgressDialog();
        activity.errorPage.setVisibility(View.GONE);

        // A null result or an empty or missing list returns after the dialog and error page are
        // cleared, so every flag keeps its previous value.
        if (result == null || result.picInfos == null || result.picInfos.size() <= 0) {
            return;
        }
        // faceAuth is cleared before the loop so that it ends true only if some entry in this
        // response has side 3.
        activity.faceAuth = false;
        for (PicInfo picInfo : result.picInfos) {
            if (picInfo == null || picInfo.side == null) {
                continue;
            }
            // Side 1 fills the front row and side 2 fills the back row, each with a bitmap that
            // FileUtils.stringToBitmap builds from the entry's picture string. Side 3 only sets
            // faceAuth, and any other value or a null entry is skipped.
            switch (picInfo.side) {
                case 1:
                    activity.rowName.setVisibility(View.GONE);
                    activity.rowFront.setVisibility(View.VISIBLE);
                    activity.frontButton.setImageBitmap(FileUtils.stringToBitmap(picInfo.pictureData));
                    activity.titleText.setText(Html.fromHtml(activity.getString(R.string.ocr_subtitle2, activity.getString(R.string.has_passed))));
                    activity.frontTaken = true;
                    break;
                case 2:
                    activity.rowNumber.setVisibility(View.VISIBLE);
                    activity.rowBack.setVisibility(View.GONE);
                    activity.backButton.setImageBitmap(FileUtils.stringToBitmap(picInfo.pictureData));
                    activity.backTaken = true;
                    activity.subtitleText.setText(Html.fromHtml(activity.getString(R.string.ocr_subtitle1, activity.getString(R.string.has_passed))));
                    break;
                case 3:
                    activity.faceAuth = true;
                    break;
                default:
                    break;
            }
        }

        // frontTaken and backTaken are activity fields that this method never clears, so a side
        // recorded by an earlier call still counts toward enabling the next button.
        if (activity.frontTaken && activity.backTaken) {
            activity.nextButton.setEnabled(true);
            activity.idCardAuth = true;
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        activity.errorPage.setVisibility(View.VISIBLE);
        activity.errorPage.networkErrorOrNot(error.getErrorCode());
    }
}
