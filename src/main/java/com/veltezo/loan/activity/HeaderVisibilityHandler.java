package com.veltezo.loan.activity;

import com.veltezo.loan.library.common.utils.CommonUtils;

final class HeaderVisibilityHandler
{
    final WebViewActivity activity;
    
    HeaderVisibilityHandler(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void setHeaderVisibility(final String s) {
        final int integer = CommonUtils.getInteger(s, 0);
        WebViewActivity.setRefreshable(this.activity, integer != 0);
        this.activity.needRefresh = (integer == 0);
        if (integer != 0) {
            this.activity.refreshView.hideHeaderlayout();
        }
    }
}
