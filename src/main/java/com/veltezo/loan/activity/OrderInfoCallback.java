/*
 * Fills SignLoanActivity's order summary from the order-info reply and records whether all
 * authorisations are complete. A request failure shows the error page with the error type instead.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AllInfoAboutOrderOutput;

class OrderInfoCallback extends RequestCallback<AllInfoAboutOrderOutput>
{
    final SignLoanActivity activity;
    
    OrderInfoCallback(final SignLoanActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(final Object data, final boolean isCache) {
        this.showOrderInfo((AllInfoAboutOrderOutput)data, isCache);
    }
    
    public void showOrderInfo(final AllInfoAboutOrderOutput allInfoAboutOrderOutput, final boolean isCache) {
        this.activity.dismissProgressDialog();
        // A null reply or missing orderInfo only closes the dialog; the error page and every field
        // keep their previous state.
        if (allInfoAboutOrderOutput == null || allInfoAboutOrderOutput.orderInfo == null) {
            return;
        }
        this.activity.errorPageView.setVisibility(View.GONE);
        // Replaces any earlier orderInfo on the activity; the views below read it back from there.
        this.activity.orderInfo = allInfoAboutOrderOutput.orderInfo;
        this.activity.titleView.setText(this.activity.orderInfo.memberUserName);
        // Values are joined to unit strings by concatenation; for example, loanAmount 1000 shows
        // as 1000 followed by the yuan string.
        this.activity.amountView.setText(this.activity.orderInfo.loanAmount + this.activity.getString(R.string.yuan));
        this.activity.periodView.setText(this.activity.orderInfo.loanCycle + this.activity.getString(R.string.day));
        this.activity.rateView.setText(this.activity.orderInfo.totalFee + this.activity.getString(R.string.yuan));
        this.activity.interestView.setText(this.activity.orderInfo.memberBankDesc);
        this.activity.promotionView.setText(this.activity.context.getString(R.string.due_amount_format, this.activity.orderInfo.dueAmount));
        this.activity.totalFeeView.setText(CommonUtils.getCharBrforeSpace(this.activity.orderInfo.appointedRepaymentDate));
        this.activity.repayDateView.setText(this.activity.orderInfo.overdueDesc);
        if (allInfoAboutOrderOutput.authInfo != null) {
            // True only when phone, personal info, bank card and identity statuses all equal 1;
            // one status of 0 makes it false. With authInfo null, the stored flag is left
            // unchanged.
            UserSession.setAuthAllOk(allInfoAboutOrderOutput.authInfo.phoneStatus == 1 && allInfoAboutOrderOutput.authInfo.personInfoStatus == 1 && allInfoAboutOrderOutput.authInfo.bankCardStatus == 1 && allInfoAboutOrderOutput.authInfo.identityStatus == 1);
        }
    }
    
    @Override
    public void onError(final RequestError requestError) {
        this.activity.dismissProgressDialog();
        this.activity.errorPageView.setVisibility(View.VISIBLE);
        this.activity.errorPageView.networkErrorOrNot(requestError.getErrorType());
    }
}
