/*
 * Handles the auth-status response for the user center. It derives whether a bank card is present,
 * stores in UserSession whether all four items passed, and then refreshes the user info with the
 * login state. A null response only hides the loading view. onError hides loading, clears
 * hasBankCard and shows the error message as a toast.
 */
package com.veltezo.loan.fragment;

import com.veltezo.loan.UserSession;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.model.response.AuthStatusOutput;

class UserCenterAuthStatusCallback extends RequestCallback<AuthStatusOutput> {
    final UserCenterFragment fragment;

    UserCenterAuthStatusCallback(UserCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object, boolean isCacheData) {
        this.handleAuthStatus(((AuthStatusOutput) object), isCacheData);
    }

    public void handleAuthStatus(AuthStatusOutput authStatusOutput, boolean isCacheData) {
        boolean isAllAuthOk = true;
        this.fragment.hideLoading();
        if (authStatusOutput != null) {
            // A bank card status of 1 or 4 counts as having a card; for example, 4 gives true and
            // 2 gives false.
            if (authStatusOutput.bankCardStatus.intValue() != 1 && authStatusOutput.bankCardStatus.intValue() != 4) {
                this.fragment.hasBankCard = false;
            }
            else {
                this.fragment.hasBankCard = true;
            }

            // Unlike the bank card check, this test needs every status to be exactly 1, so a card
            // under review (4) still clears the flag.
            if (authStatusOutput.phoneStatus.intValue() != 1 || authStatusOutput.personInfoStatus.intValue() != 1
                    || authStatusOutput.bankCardStatus.intValue() != 1 || authStatusOutput.identityStatus.intValue() != 1) {
                isAllAuthOk = false;
            }

            UserSession.setAuthAllOk(isAllAuthOk);
            // This runs only after the session flag is written, so the refresh sees this
            // response's result if it reads that flag.
            this.fragment.updateUserInfo(UserSession.isLoggedIn());
        }
    }

    @Override
    public void onError(RequestError error) {
        this.fragment.hideLoading();
        this.fragment.hasBankCard = false;
        DialogUtilsLib.showShortToast(this.fragment.getActivity(), error.getErrorMsg());
    }
}
