/*
 * Completes logout for SettingActivity once the server replies. Success clears the local session,
 * removes the push alias, broadcasts LoginStatusEvent(false, false) and closes the screen. Failure
 * only closes the progress dialog and shows the message.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.TNApplication;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.constant.GlobalConstant;
import com.veltezo.loan.common.event.LoginStatusEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;

import org.greenrobot.eventbus.EventBus;

/**
 * Logout callback
 */
class LogoutCallback extends RequestCallback<Object> {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object, boolean isCacheData) {
        activity.dismissProgressDialog();
        UserSession.logout();
        // remove push alias when logout
        TNApplication.getPushAgent().removeAlias(UserSession.getUserAlias(), GlobalConstant.UMENG_PUSH_ALIAS_TYPE,
                new RemoveAliasCallback(this));
        // Posted after UserSession.logout, so subscribers see the session already cleared.
        EventBus.getDefault().post(new LoginStatusEvent(false, false));
        // The screen closes without waiting for the alias removal, whose result
        // RemoveAliasCallback ignores.
        activity.finish();
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMsg());
    }
}
