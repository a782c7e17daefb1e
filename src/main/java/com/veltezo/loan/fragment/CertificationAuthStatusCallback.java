/*
 * Turns the auth-status response for the certification screen into what the fragment shows and
 * remembers. onSuccess casts the raw result and passes it to handleAuthStatus. That method sets
 * one status icon for each of the four items, then the header text, hint and top image, then
 * boolean flags on the fragment that other code can read later. It also stores in UserSession
 * whether all four items have status 1. On both the success path and onError the loading view is
 * hidden first, so it goes away whatever the outcome.
 */
package com.veltezo.loan.fragment;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.model.response.AuthStatusOutput;

class CertificationAuthStatusCallback extends RequestCallback<AuthStatusOutput> {
    final CertificationFragment fragment;

    CertificationAuthStatusCallback(CertificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object, boolean isCacheData) {
        // The cast assumes the request was typed for AuthStatusOutput; any other object here
        // throws ClassCastException.
        this.handleAuthStatus(((AuthStatusOutput) object), isCacheData);
    }

    public void handleAuthStatus(AuthStatusOutput authStatusOutput, boolean isCacheData) {
        // identityAuth stays false unless the identity status is exactly 1. isAllAuthOk starts
        // true and is cleared when any item differs from 1.
        boolean identityAuth = false;
        boolean isAllAuthOk = true;
        this.fragment.hideLoading();
        // A null response only hides the loading view; icons, texts, dataLoaded and every flag
        // keep their previous values.
        if (authStatusOutput != null) {
            this.fragment.dataLoaded = true;
            int phoneStatus = authStatusOutput.phoneStatus;
            int userInfoStatus = authStatusOutput.personInfoStatus;
            int bankCardStatus = authStatusOutput.bankCardStatus;
            int identityStatus = authStatusOutput.identityStatus;
            this.fragment.setStatusIcon(phoneStatus, this.fragment.phoneIcon);
            this.fragment.setStatusIcon(userInfoStatus, this.fragment.userInfoIcon);
            this.fragment.setStatusIcon(bankCardStatus, this.fragment.bankIcon);
            this.fragment.setStatusIcon(identityStatus, this.fragment.faceIcon);
            // Every item must be exactly 1 to count as all passed; for example statuses 1, 1, 4, 1
            // clear the flag.
            if (phoneStatus != 1 || userInfoStatus != 1 || bankCardStatus != 1 || identityStatus != 1) {
                isAllAuthOk = false;
            }

            UserSession.setAuthAllOk(isAllAuthOk);

            // The header branch reads the flag back from UserSession right after writing it, so it
            // follows whatever the session returns.
            if (UserSession.isAuthAllOk()) {
                this.fragment.statusText.setText(R.string.auth_all_success);
                this.fragment.hintText.setText(R.string.can_add_company_hint);
                this.fragment.topIcon.setImageResource(R.drawable.icon_auth_success);
            } else {
                // status 4 on every item: all under review
                if (phoneStatus == 4 && userInfoStatus == 4 && bankCardStatus == 4 && identityStatus == 4) {
                    this.fragment.statusText.setText(R.string.auth_under_review_title);
                    this.fragment.hintText.setText(R.string.auth_under_review_hint);
                    this.fragment.topIcon.setImageResource(R.drawable.icon_auth_default);
                } else {
                    this.fragment.statusText.setText(R.string.auth_all_fail);
                    this.fragment.hintText.setText(R.string.auth_fail_hint);
                    this.fragment.topIcon.setImageResource(R.drawable.icon_auth_failure);
                }
            }

            this.fragment.isPhoneUnused = phoneStatus == 3;
            // For these flags, status 4 (under review) counts the same as 1. With identity status
            // 4, isFaceAuth and isIdCardAuth are true but isIdentityAuth stays false.
            this.fragment.isPhoneAuth = phoneStatus == 1 || phoneStatus == 4;
            this.fragment.isUserInfoAuth = userInfoStatus == 1 || userInfoStatus == 4;
            this.fragment.isBankCardAuth = bankCardStatus == 1 || bankCardStatus == 4;
            this.fragment.isFaceAuth = identityStatus == 1 || identityStatus == 4;
            // The ID card flag has no status of its own and always mirrors the face flag.
            this.fragment.isIdCardAuth = this.fragment.isFaceAuth;
            if (identityStatus == 1) {
                identityAuth = true;
            }
            this.fragment.isIdentityAuth = identityAuth;
        }
    }

    @Override
    public void onError(RequestError error) {
        this.fragment.hideLoading();
        DialogUtilsLib.showShortToast(this.fragment.getActivity(), error.getErrorMsg());
    }
}
