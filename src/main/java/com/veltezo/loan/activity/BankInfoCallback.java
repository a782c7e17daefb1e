/*
 * Fills the bank-card section of a CertificationOrUpdateBankActivity from a bank lookup result.
 * onSuccess casts the payload to BankInfo and passes it to handleBankInfo, while onError puts the
 * error text where the bank name would go. Both paths dismiss the progress dialog first.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.BankInfo;

class BankInfoCallback
        extends RequestCallback<BankInfo> {
    final CertificationOrUpdateBankActivity activity;

    BankInfoCallback(CertificationOrUpdateBankActivity activity) {
        this.activity = activity;
    }

    public void handleBankInfo(BankInfo bankInfo, boolean isCache) {
        activity.dismissProgressDialog();
        // A null result, or one without a bankName, leaves the card section exactly as it was. The
        // isCache flag is not consulted.
        if ((bankInfo != null) && (bankInfo.bankName != null)) {
            activity.cardInfoLayout.setVisibility(View.VISIBLE);
            activity.bankLogoView.setImageURI(bankInfo.bankLogo);
            activity.bankLogoView.setVisibility(View.VISIBLE);
            activity.depositBankView.setText(bankInfo.bankName);
            activity.depositBankView.setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        activity.cardInfoLayout.setVisibility(View.VISIBLE);
        // The logo is hidden so that a logo from an earlier lookup is not shown next to the gray
        // error text.
        activity.bankLogoView.setVisibility(View.GONE);
        activity.depositBankView.setText(error.getErrorMessage());
        activity.depositBankView.setTextColor(activity.getResources().getColor(R.color.gray));
    }

    @Override
    public void onSuccess(Object data, boolean isCache) {
        handleBankInfo((BankInfo) data, isCache);
    }
}
