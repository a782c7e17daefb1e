/*
 * Delivers a page of messages to MessageCenterActivity. On failure, it undoes the paging step
 * taken by MessageCenterScrollListener.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.MessageListOutput;

class MessageCenterCallback
        extends RequestCallback<MessageListOutput> {
    final MessageCenterActivity activity;

    MessageCenterCallback(MessageCenterActivity activity) {
        this.activity = activity;
    }

    public void handleMessageList(MessageListOutput messageListOutput, boolean isCache) {
        activity.showMessages(messageListOutput);
    }

    @Override
    public void onError(RequestError error) {
        // The error page appears only when no messages are loaded yet. A failed next page
        // therefore keeps the list already on screen.
        if ((activity.messages == null) || (activity.messages.size() == 0)) {
            activity.errorPage.setVisibility(View.VISIBLE);
            activity.errorPage.networkErrorOrNot(error.getErrorType());
        }
        // canLoadMore is reset so the scroll listener can request the page again.
        activity.canLoadMore = true;
        activity.refreshLayout.onRefreshComplete();
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMessage());
        // Rolls back the +10 that the scroll listener applied before requesting. For example,
        // offset 20 returns to 10, while offset 0 stays 0.
        if (activity.offset >= 1) {
            activity.offset = activity.offset - 10;
        }
    }

    @Override
    public void onSuccess(Object data, boolean isCache) {
        handleMessageList((MessageListOutput) data, isCache);
    }
}
