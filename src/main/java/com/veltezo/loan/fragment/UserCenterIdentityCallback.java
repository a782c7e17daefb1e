/*
 * When the identity query returns a non-null result, marks the user center fragment as loaded,
 * saves the returned name into UserSession and refreshes the user info with the current login
 * state. A null result or an error changes nothing.
 */
package com.veltezo.loan.fragment;

import com.veltezo.loan.UserSession;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.model.response.QueryIdentityOutput;

class UserCenterIdentityCallback extends RequestCallback<QueryIdentityOutput> {
    final UserCenterFragment fragment;

    UserCenterIdentityCallback(UserCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object, boolean isCacheData) {
        this.handleIdentity(((QueryIdentityOutput) object), isCacheData);
    }

    public void handleIdentity(QueryIdentityOutput queryIdentityOutput, boolean isCacheData) {
        if (queryIdentityOutput != null) {
            this.fragment.isLoaded = true;
            // The name is saved before updateUserInfo runs, so the refresh can show it.
            UserSession.saveUsername(queryIdentityOutput.name);
            this.fragment.updateUserInfo(UserSession.isLoggedIn());
        }
    }

    @Override
    public void onError(RequestError error) {

    }
}
