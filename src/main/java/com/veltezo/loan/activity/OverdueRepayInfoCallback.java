/*
 * Fills OverdueRepayActivity's views from an order information response and builds the fee formula
 * dialog that the activity shows. On success the order info is stored in activity.orderInfo and
 * its fields are written into the text views. On failure the error view is shown with the
 * request's error code. The progress dialog is dismissed on both paths.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AllInfoAboutOrderOutput;
import com.veltezo.loan.view.FeesFormulaDialog;

/**
 * Callback for get basic information about overdue order.
 */
class OverdueRepayInfoCallback extends RequestCallback<AllInfoAboutOrderOutput> {

    final OverdueRepayActivity activity;

    OverdueRepayInfoCallback(OverdueRepayActivity overdueRepayActivity) {
        activity = overdueRepayActivity;
    }

    @Override
    public void onSuccess(Object resData, boolean isCacheData) {
        showOrderInfo((AllInfoAboutOrderOutput) resData, isCacheData);

    }

    public void showOrderInfo(AllInfoAboutOrderOutput result, boolean isCache) {
        activity.dismissProgressDialog();

        // With no order info the error view keeps its current visibility and no field or view
        // changes.
        if (result == null || result.orderInfo == null) {
            return;
        }
        activity.amountView.setText(result.orderInfo.overdueDays);
        activity.errorView.setVisibility(View.GONE);
        activity.orderInfo = result.orderInfo;
        activity.feesView.setText(activity.orderInfo.lateFee + activity.getString(R.string.yuan));
        activity.cycleView.setText(CommonUtils.getCharBrforeSpace(activity.orderInfo.appointedRepaymentDate));
        activity.dueDateView.setText(activity.orderInfo.needCapital + activity.getString(R.string.yuan));

        // setSpan runs after dueDateView's text has been set, so it acts on the needCapital text
        // just written, with the span coloured important_hint_color.
        CommonUtils.setSpan(activity.dueDateView, activity.orderInfo.totalCapital, 0, activity.getResources().getColor(R.color.important_hint_color));
        // A new dialog is built on each successful response, replacing any earlier one.
        activity.feesDialog = new FeesFormulaDialog(activity.context, activity.getString(R.string.detail_column), activity.orderInfo.overdueDesc);
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        activity.errorView.setVisibility(View.VISIBLE);

        activity.errorView.networkErrorOrNot(error.getErrorCode());
    }
}
