package com.veltezo.loan.library.view.dialog;

/**
 * 加载框的显示与关闭。Activity 实现 showProgress/dismissProgressDialog，
 * Fragment 实现 showLoadingDialog/onRefreshStatus，另一对名字转到已实现的那一对。
 */
public interface MsgDialogListener {
    default void showProgress(int messageId) {
        showLoadingDialog(messageId);
    }

    default void dismissProgressDialog() {
        onRefreshStatus();
    }

    default void showLoadingDialog(int messageId) {
        showProgress(messageId);
    }

    default void onRefreshStatus() {
        dismissProgressDialog();
    }
}
