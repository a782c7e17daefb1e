package com.veltezo.loan.library.view.dialog;

/**
 * 加载框的显示与关闭
 */
public interface MsgDialogListener {
    void showProgress(int messageId);

    void dismissProgressDialog();

    void showLoadingDialog(int messageId);

    void onRefreshStatus();
}
