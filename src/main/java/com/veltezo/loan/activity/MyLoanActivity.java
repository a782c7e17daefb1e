/*
 * Shows the user's loan orders in a pull-to-refresh list, fetched ten at a time from the offset
 * held in start. The fields start, loanList and the adapter are shared by every load path: each
 * request reads start, each non-empty page is appended to loanList and moves start on by 10. A
 * pull-down, an error-page retry or an OrderStatusChangeEvent resets start to zero and clears the
 * list before requesting again. When a page comes back empty on a non-empty list, the bottom
 * spacer is swapped for an end-of-list footer. The list is saved under "loan_list" so a recreated
 * screen can skip its first request.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltezo.loan.R;
import com.veltezo.loan.adapter.LoanDetailAdapter;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.event.OrderStatusChangeEvent;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.library.common.utils.YouMengTracker;
import com.veltezo.loan.model.beans.LoanInfo;
import com.veltezo.loan.model.request.OrderListInput;
import com.veltezo.loan.model.response.OrderListOutput;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ErrorPageView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyLoanActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener, BooleanCallback {
    /**
     * Holds every page loaded so far, in request order; the resets clear it in place rather than
     * replacing it.
     */
    ArrayList<LoanInfo> loanList = new ArrayList<LoanInfo>();
    private LoanDetailAdapter adapter;
    private View spacerView;
    private View footerSpacerView;
    private TextView titleView;
    Context context;
    PullToRefreshListView listView;
    ErrorPageView errorView;
    private View footerView;
    /**
     * Offset sent as the next request's start. It goes up by 10 per non-empty page, so after two
     * pages it is 20.
     */
    private int start = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myloan;
    }

    @Override
    protected void initSavedState(Bundle bundle) {
        super.initViews();
        context = this;
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(R.string.my_loan_title);
        errorView = (ErrorPageView) findViewById(R.id.error_view_main);
        errorView.setOnRefreshBtnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.loan_listview);
        // Pulling stays off until the first page arrives; onOrderListLoaded then switches to BOTH.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(this);
        spacerView = new View(context);
        spacerView.setMinimumHeight(20);
        // This header shifts every adapter position by one, which onItemClick undoes with position
        // - 1.
        listView.getRefreshableView().addHeaderView(spacerView);
        footerSpacerView = new View(context);
        footerSpacerView.setMinimumHeight(20);
        listView.getRefreshableView().addFooterView(footerSpacerView);
        adapter = new LoanDetailAdapter(this);
        listView.setAdapter(adapter);
        // On recreation the saved list is shown at once, and paging resumes after it: 20 restored
        // loans make the next request start at 20.
        if (bundle != null && bundle.containsKey("loan_list")) {
            loanList = (ArrayList<LoanInfo>) bundle.getSerializable("loan_list");
            adapter.setLoans(loanList);
            start = loanList.size();
        }
        listView.setOnItemClickListener(this);
        // Inflated here but only attached once a load finds no further rows.
        footerView = LayoutInflater.from(this).inflate(R.layout.myloan_footer, null);
        setClickListeners(findViewById(R.id.top_back));
        // Registration for OrderStatusChangeEvent; onDestroy unregisters, so both calls must stay
        // paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Every element must itself be Serializable for the saved bundle to hold the list.
        outState.putSerializable("loan_list", loanList);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (listView != null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        loanList = (ArrayList<LoanInfo>) savedInstanceState.getSerializable("loan_list");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }

    /**
     * Calls the given activity's onClick with the view.
     */
    static final void onClickInternal(MyLoanActivity activity, View view, JoinPoint point) { activity.onClick(view); }

    @Override
    protected void initData() {
        super.initData();
        // The first request is skipped only when a non-empty list came back from saved state.
        if (loanList == null || loanList.size() == 0) {
            requestLoanList();
        }
    }

    @Subscribe
    public void onOrderStatusChange(OrderStatusChangeEvent event) {
        start = 0;
        loanList.clear();
        // removeFooterView returns true only while the end footer is attached, so the spacer is
        // re-added just once and never duplicated.
        if (listView.getRefreshableView().removeFooterView(footerView)) {
            listView.getRefreshableView().addFooterView(footerSpacerView);
        }
        requestLoanList();
    }

    private void requestLoanList() {
        OrderListInput param = new OrderListInput();
        param.start = String.valueOf(start);
        // The limit of 10 must match the step added to start in onOrderListLoaded.
        param.limit = String.valueOf(10);
        NetWorkUtils.startRequest(this, ApiConfig.loanList, param, new MyLoanOrderListCallback(this));
    }

    void onOrderListLoaded(OrderListOutput result) {
        // Stops the refresh indicator first, whatever the outcome.
        listView.onRefreshComplete();
        // A null result, null rows or zero rows all count as empty. With nothing loaded yet this
        // shows the no-loan page; otherwise it marks the end of the list.
        if (result == null || result.rows == null || result.rows.size() <= 0) {
            if (loanList == null || loanList.size() == 0) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setNoDataBackground(R.drawable.no_loan, getResources().getString(R.string.error_page_no_loan_content));
            } else {
                // No more pages: show the end-of-list footer instead of the spacer
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.getRefreshableView().removeFooterView(footerSpacerView);
                listView.getRefreshableView().addFooterView(footerView);
            }
        } else {
            loanList.addAll(result.rows);
            adapter.setLoans(loanList);
            // Moves by the fixed page size, not by rows.size(): a page of 7 rows still takes start
            // from 0 to 10.
            start += 10;
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pulling up loads the next page at the current start; pulling down reloads from offset 0.
        if (PullToRefreshBase.Mode.PULL_FROM_END == listView.getCurrentMode()) {
            requestLoanList();
        } else if (PullToRefreshBase.Mode.PULL_FROM_START == listView.getCurrentMode()) {
            start = 0;
            loanList.clear();
            if (listView.getRefreshableView().removeFooterView(footerView)) {
                listView.getRefreshableView().addFooterView(footerSpacerView);
            }
            requestLoanList();
            YouMengTracker.getInstance().sendEventOneParam(this, "Order_refresh", "source", "\u8ba2\u5355-\u8ba2\u5355\u5217\u8868-\u4e0b\u62c9\u5237\u65b0");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, LoanDetailActivity.class);
        Bundle bundle = new Bundle();
        // Positions are shifted by one because of the header view
        if (loanList != null && loanList.size() > 0 && position - 1 >= 0 && position - 1 < loanList.size()) {
            bundle.putSerializable("loan_item", loanList.get(position - 1));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResult(boolean result) {
        // Called by the error page's refresh button, since this activity is registered as its
        // BooleanCallback. It reloads from offset 0.
        start = 0;
        loanList.clear();
        requestLoanList();
        YouMengTracker.getInstance().sendEventOneParam(this, "Order_refresh", "source", "\u8ba2\u5355-\u8ba2\u5355\u5217\u8868-\u4e0b\u62c9\u5237\u65b0");
    }

}
