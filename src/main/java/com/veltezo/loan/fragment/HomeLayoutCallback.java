/*
 * Applies the home layout response to the home fragment by choosing which one of four panels is
 * visible from displayType and filling the chosen panel. Success and error both end the
 * pull-to-refresh first. A response that fails the validity check leaves every view as it was,
 * including the error page. onError instead shows the error page and tells it whether the failure
 * was a network error.
 */
package com.veltezo.loan.fragment;

import android.text.TextUtils;
import android.view.View;

import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.model.response.HomeLayoutOutput;

class HomeLayoutCallback extends RequestCallback<HomeLayoutOutput> {
    final HomePageFragment fragment;

    HomeLayoutCallback(HomePageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object, boolean isCacheData) {
        this.handleLayout(((HomeLayoutOutput) object), isCacheData);
    }

    public void handleLayout(HomeLayoutOutput homeLayoutOutput, boolean isCacheData) {
        this.fragment.refreshView.onRefreshComplete();
        // The response is used only if it is non-null and has a displayType. Type "0" also needs
        // buttonInfo and type "1" also needs flowInfo. For example, "1" with null flowInfo is
        // ignored completely. An unknown type such as "5" passes this check and hides the error
        // page, but no case below matches, so the panels stay as they were.
        if ((homeLayoutOutput != null) && (homeLayoutOutput.displayType != null)
                && ((!TextUtils.equals(homeLayoutOutput.displayType, "0")) || (homeLayoutOutput
                .buttonInfo != null)) && ((!TextUtils.equals(homeLayoutOutput.displayType, "1")) || (homeLayoutOutput.flowInfo !=
                null))) {
            this.fragment.errorPage.setVisibility(View.GONE);
            // Each known case sets all four panels, so after it runs exactly one of normalView,
            // statueView, emptyLayout and messageLayout is visible.
            switch (homeLayoutOutput.displayType) {
                case "0": {
                    this.fragment.normalView.setVisibility(View.VISIBLE);
                    this.fragment.statueView.setVisibility(View.GONE);
                    this.fragment.emptyLayout.setVisibility(View.GONE);
                    this.fragment.messageLayout.setVisibility(View.GONE);
                    // The buttons are filled before the height adjustment runs.
                    this.fragment.normalView.initNormalBtn(homeLayoutOutput.buttonInfo);
                    this.fragment.adjustNormalHeight();
                    break;
                }
                case "1": {
                    this.fragment.statueView.setVisibility(View.VISIBLE);
                    this.fragment.emptyLayout.setVisibility(View.GONE);
                    this.fragment.messageLayout.setVisibility(View.GONE);
                    this.fragment.normalView.setVisibility(View.GONE);
                    // Only type "1" passes data to its panel; types "2" and "3" just switch
                    // visibility.
                    this.fragment.statueView.setStatue(homeLayoutOutput.flowInfo);
                    break;
                }
                case "2": {
                    this.fragment.normalView.setVisibility(View.GONE);
                    this.fragment.statueView.setVisibility(View.GONE);
                    this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    this.fragment.messageLayout.setVisibility(View.GONE);
                    break;
                }
                case "3": {
                    this.fragment.normalView.setVisibility(View.GONE);
                    this.fragment.statueView.setVisibility(View.GONE);
                    this.fragment.emptyLayout.setVisibility(View.GONE);
                    this.fragment.messageLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        this.fragment.refreshView.onRefreshComplete();
        this.fragment.errorPage.setVisibility(View.VISIBLE);
        // The flag from the error decides which error state the page presents.
        this.fragment.errorPage.networkErrorOrNot(error.isNetworkError());
    }
}
