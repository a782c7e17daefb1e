// Stands in for the PullToRefresh fork's scroll view: a PullToRefreshBase around the app's MyScrollView,
// which gets the children declared in XML.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.veltezo.loan.library.view.MyScrollView;

public class PullToRefreshScrollView3 extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new MyScrollView(context, attrs);
    }
}
