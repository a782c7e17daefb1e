package com.veltezo.loan.fragment;

import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.view.SimpleCallback;

class HomePageFragmentListener implements SimpleCallback {
    final /* synthetic */ HomePageFragment fragment;

    HomePageFragmentListener(HomePageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        UrlRouter.route(this.fragment.context, this.fragment.name);
    }
}
