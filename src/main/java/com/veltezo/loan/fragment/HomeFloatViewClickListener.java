/*
 * Completion callback for the home floating view: it routes from the fragment's context to
 * floatRedirectUrl, which HomeOtherDataCallback fills in when it shows that view.
 */
package com.veltezo.loan.fragment;

import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.view.SimpleCallback;

class HomeFloatViewClickListener implements SimpleCallback {
    final HomePageFragment fragment;

    HomeFloatViewClickListener(HomePageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        UrlRouter.route(this.fragment.context, this.fragment.floatRedirectUrl);
    }
}
