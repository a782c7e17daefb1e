package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.BankInfo;

class BankInfoCallback
        extends RequestCallback<BankInfo> {
    final CertificationOrUpdateBankActivity activity;

    BankInfoCallback(CertificationOrUpdateBankActivity paramCertificationOrUpdateBankActivity) {
        activity = paramCertificationOrUpdateBankActivity;
    }

    public void handleBankInfo(BankInfo paramBankInfo, boolean paramBoolean) {
        activity.dismissProgressDialog();
        if ((paramBankInfo != null) && (paramBankInfo.bankName != null)) {
            activity.cardInfoLayout.setVisibility(View.VISIBLE);
            activity.bankLogoView.setImageURI(paramBankInfo.bankLogo);
            activity.bankLogoView.setVisibility(View.VISIBLE);
            activity.depositBankView.setText(paramBankInfo.bankName);
            activity.depositBankView.setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onError(RequestError paramRequestError) {
        activity.dismissProgressDialog();
        activity.cardInfoLayout.setVisibility(View.VISIBLE);
        activity.bankLogoView.setVisibility(View.GONE);
        activity.depositBankView.setText(paramRequestError.getErrorMessage());
        activity.depositBankView.setTextColor(activity.getResources().getColor(R.color.gray));
    }

    @Override
    public void onSuccess(Object paramObject, boolean paramBoolean) {
        handleBankInfo((BankInfo) paramObject, paramBoolean);
    }
}
