/*
 * Handles the reply listing supported banks on the bank card screen: success hides the progress
 * dialog and feeds the rows into the bank list dialog, while failure hides it and shows the
 * server's message.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.SupportBankOutput;

class CertificationOrUpdateBankSupportListCallback extends RequestCallback<SupportBankOutput> {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankSupportListCallback(CertificationOrUpdateBankActivity certificationOrUpdateBankActivity) {
        this.activity = certificationOrUpdateBankActivity;
    }

    @Override
    public void onSuccess(Object obj, boolean isCache) {
        handleSupportBanks((SupportBankOutput) obj, isCache);
    }

    public void handleSupportBanks(SupportBankOutput supportBankOutput, boolean isCache) {
        this.activity.dismissProgressDialog();
        // The dialog is updated only when the reply has at least one row, so a null reply, null
        // rows or an empty list leave its current list in place. The first argument to
        // setBankLists is always null here.
        if (supportBankOutput != null && supportBankOutput.rows != null && supportBankOutput.rows.size() >= 1) {
            this.activity.bankListDialog.setBankLists(null, supportBankOutput.rows);
        }
    }

    @Override
    public void onError(RequestError requestError) {
        this.activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, requestError.getErrorMessage());
    }
}
