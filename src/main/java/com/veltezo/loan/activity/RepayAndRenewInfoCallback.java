/*
 * Fills RepayAndRenewActivity from an order information response in stages. First the order fields
 * go into the text views, and if renewal is not supported the loan info layout is hidden and repay
 * mode is forced on. Next, only when the product info carries a non-empty first day list, the fees
 * and cycle options are stored and the fee dialog and renew fee text are set. The adapter then
 * selects activity.selectedIndex before selectCycle applies it. Finally renewOnly is set from the
 * phone status, and failures show the error page instead.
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
 * Callback for get order information.
 */
class RepayAndRenewInfoCallback extends RequestCallback<AllInfoAboutOrderOutput> {

    final RepayAndRenewActivity activity;

    RepayAndRenewInfoCallback(RepayAndRenewActivity repayAndRenewActivity) {
        activity = repayAndRenewActivity;
    }

    @Override
    public void onSuccess(Object resData, boolean isCacheData) {
        showOrderInfo((AllInfoAboutOrderOutput) resData, isCacheData);
    }

    public void showOrderInfo(AllInfoAboutOrderOutput result, boolean isCache) {
        activity.dismissProgressDialog();
        // A missing order leaves every view as it was, apart from the dismissed progress dialog.
        if (result == null || result.orderInfo == null) {
            return;
        }

        activity.errorPageView.setVisibility(View.GONE);
        if (!result.supportReNew) {
            activity.loanInfoLayout.setVisibility(View.GONE);
            activity.setRepayMode(true);
        }

        activity.order = result.orderInfo;
        activity.feeText.setText(activity.order.daysBeDue);
        activity.dueText.setText(CommonUtils.getCharBrforeSpace(activity.order.appointedRepaymentDate));
        activity.detailText.setText(activity.order.needCapital + activity.getString(R.string.yuan));
        CommonUtils.setSpan(activity.detailText, activity.order.totalCapital, 0, activity.getResources().getColor(R.color.important_hint_color));

        // Without cycle options the order text stays filled, but fees, cycleOptions, the fee
        // dialog, the adapter and renewOnly keep their previous values.
        if (result.productInfo == null || result.productInfo.loanDays == null || result.productInfo.loanDays.isEmpty()
                || result.productInfo.loanDays.get(0).days == null || result.productInfo.loanDays.get(0).days.isEmpty()) {
            return;
        }

        activity.feesDetails = result.productInfo.fees;
        activity.cycleOptions = result.productInfo.loanDays.get(0).days;

        if (result.productInfo.reLoanFeeDetailDescription != null && !result.productInfo.reLoanFeeDetailDescription.isEmpty()) {
            activity.feesFormulaDialog = new FeesFormulaDialog(activity.context,
                    activity.getString(R.string.fees_details_dialog_title),
                    result.productInfo.reLoanFeeDetailDescription.get(0).formulaDesc);
            activity.renewFeeText.setText(result.productInfo.reLoanFeeDetailDescription.get(0).formulaDesc);
        }

        activity.productsAdapter.setProducts(activity.cycleOptions, activity.getString(R.string.day));
        // selectedIndex is not reset here, so a repeated load reselects the cycle last chosen
        // through RepayAndRenewItemListener.
        activity.productsAdapter.setSelectedIndex(activity.selectedIndex);
        activity.selectCycle(activity.selectedIndex);

        if (result.authInfo != null) {
            // renewOnly becomes true whenever phoneStatus is anything but 1; for example, 0 gives
            // true and 1 gives false.
            activity.renewOnly = !(result.authInfo.phoneStatus.intValue() == 1);
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        activity.errorPageView.setVisibility(View.VISIBLE);
        activity.errorPageView.networkErrorOrNot(error.getErrorCode());
    }
}
