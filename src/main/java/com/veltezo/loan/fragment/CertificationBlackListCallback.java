/*
 * Copies the grey-list flag from the blacklist response onto the certification fragment and hides
 * its loading view on both success and error. If the request fails, or the response is null,
 * isGrey keeps whatever value it had before.
 */
package com.veltezo.loan.fragment;

import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.model.response.BlackListOutput;

class CertificationBlackListCallback extends RequestCallback<BlackListOutput> {
    final CertificationFragment fragment;

    CertificationBlackListCallback(CertificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object, boolean isCacheData) {
        this.handleBlackList(((BlackListOutput) object), isCacheData);
    }

    public void handleBlackList(BlackListOutput blackListOutput, boolean isCacheData) {
        this.fragment.hideLoading();
        if (blackListOutput != null) {
            // The value is copied as returned, with no default applied here.
            this.fragment.isGrey = blackListOutput.isGray;
        }
    }

    @Override
    public void onError(RequestError error) {
        this.fragment.hideLoading();
    }
}
