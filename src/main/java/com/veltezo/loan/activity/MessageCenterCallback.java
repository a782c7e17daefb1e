package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.MessageListOutput;

class MessageCenterCallback
        extends RequestCallback<MessageListOutput> {
    final MessageCenterActivity activity;

    MessageCenterCallback(MessageCenterActivity paramMessageCenterActivity) {
        activity = paramMessageCenterActivity;
    }

    public void handleMessageList(MessageListOutput paramMessageListOutput, boolean paramBoolean) {
        activity.showMessages(paramMessageListOutput);
    }

    @Override
    public void onError(RequestError paramRequestError) {
        if ((activity.messages == null) || (activity.messages.size() == 0)) {
            activity.errorPage.setVisibility(View.VISIBLE);
            activity.errorPage.networkErrorOrNot(paramRequestError.getErrorType());
        }
        activity.canLoadMore = true;
        activity.refreshLayout.onRefreshComplete();
        DialogUtilsLib.showShortToast(activity.context, paramRequestError.getErrorMessage());
        if (activity.offset >= 1) {
            activity.offset = activity.offset - 10;
        }
    }

    @Override
    public void onSuccess(Object paramObject, boolean paramBoolean) {
        handleMessageList((MessageListOutput) paramObject, paramBoolean);
    }
}
