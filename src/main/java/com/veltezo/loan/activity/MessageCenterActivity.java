/*
 * Shows a paged list of messages with pull-to-refresh. requestMessages fetches 10 messages
 * starting at a given offset, and showMessages appends each page to the shared messages list,
 * which the adapter displays. A pull from the top restarts at offset 0, while a pull from the
 * bottom advances the offset by 10; the error page's retry also restarts at 0. Pulling stays
 * disabled until the first non-empty page arrives.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView3;
import com.veltezo.loan.R;
import com.veltezo.loan.adapter.MessageAdapter;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.utils.YouMengTracker;
import com.veltezo.loan.library.view.MyScrollView;
import com.veltezo.loan.library.view.ViewGroupListView;
import com.veltezo.loan.model.beans.MessageInfo;
import com.veltezo.loan.model.request.MessageInput;
import com.veltezo.loan.model.response.MessageListOutput;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ErrorPageView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 消息中心页面
 *
 */
public class MessageCenterActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView>, BooleanCallback {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    PullToRefreshScrollView3 refreshLayout;

    MyScrollView scrollView;

    ErrorPageView errorPage;

    private ImageView emptyImage;

    ViewGroupListView messageList;

    private MessageAdapter messageAdapter;

    private TextView titleView;

    Context context;

    List<MessageInfo> messages = new ArrayList<MessageInfo>();

    /**
     * Start index of the last requested page; it grows by 10 per load-more, for example 0, 10, 20.
     */
    int offset = 0;

    /**
     * Cleared when a load-more starts and set again when a page with data arrives.
     */
    boolean canLoadMore = true;

    static {
        initJoinPoints();
    }

    /**
     * 初始化 onClick 的织入切点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MessageCenterActivity.java", MessageCenterActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.MessageCenterActivity",
                "android.view.View", "v", "", "void"), 146);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initViews() {
        context = this;
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.nav_mine_message_center);

        refreshLayout = (PullToRefreshScrollView3) findViewById(R.id.container_items);
        messageList = (ViewGroupListView) findViewById(R.id.item_message);
        scrollView = (MyScrollView) refreshLayout.getRefreshableView();
        errorPage = (ErrorPageView) findViewById(R.id.loading_layout);
        emptyImage = (ImageView) findViewById(R.id.img_empty);

        errorPage.setOnRefreshBtnClickListener(this);
        // Limits how far the list can be pulled to half the screen height.
        refreshLayout.setMaximumPullScroll(AppConfigLib.getScreenHeight() / 2);
        refreshLayout.setOnRefreshListener(this);
        // Pulling stays off until showMessages receives a non-empty page.
        refreshLayout.setMode(Mode.DISABLED);

        messageAdapter = new MessageAdapter(this);
        messageList.setAdapter(messageAdapter);

        scrollView.setOnScrollListener(new MessageCenterScrollListener(this));
        setClickListeners(findViewById(R.id.btn_back));
    }

    @Override
    protected void initData() {
        requestMessages(offset);
    }

    public void requestMessages(int offset) {
        MessageInput input = new MessageInput();
        input.start = String.valueOf(offset);
        // This page size of 10 matches the step that onRefresh adds to offset.
        input.limit = "10";
        input.queryFlag = "0";
        input.msgType = "";
        NetWorkUtils.startRequest(this, ApiConfig.messageQuery, input, new MessageCenterCallback(this));
    }

    void showMessages(MessageListOutput output) {
        // A page counts as data only when it is non-null and its content list is non-empty.
        if (output != null && output.content != null && output.content.size() > 0) {
            emptyImage.setVisibility(View.GONE);
            errorPage.setVisibility(View.GONE);
            refreshLayout.setMode(Mode.BOTH);

            // Pages accumulate: new results are appended, and the whole list is handed to the
            // adapter again.
            messages.addAll(output.content);
            messageAdapter.setMessages(messages);
            canLoadMore = true;
        } else {
            // An empty first load shows the no-data error page; an empty later page keeps the
            // existing messages, limits pulling to the top and shows the empty image.
            if (messages == null || messages.size() == 0) {
                errorPage.setVisibility(View.VISIBLE);
                errorPage.setNoDataBackground(R.drawable.icon_error_no_order, getResources().getString(R.string.no_data));
            } else {
                refreshLayout.setMode(Mode.PULL_FROM_START);
                refreshLayout.onRefreshComplete();
                emptyImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点击事件处理
     */
    static final void onClickBody(MessageCenterActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The pull indicator is dismissed at once rather than after the response arrives.
        refreshLayout.onRefreshComplete();
        // A pull from the top clears all messages and reloads from offset 0; any other mode is
        // treated as load-more.
        if (Mode.PULL_FROM_START == refreshLayout.getCurrentMode()) {
            messages.clear();
            offset = 0;
            emptyImage.setVisibility(View.GONE);
            requestMessages(offset);
        } else {
            YouMengTracker.getInstance().sendEventOneParam(context,
                    "message_Refresh", "source", "消息刷新");
            canLoadMore = false;
            // For example, after the first page at offset 0, this requests items from offset 10.
            offset += 10;
            requestMessages(offset);
        }
    }

    @Override
    public void onResult(boolean hasData) {
        // The error page's retry button restarts the list the same way as a pull from the top,
        // whatever hasData is.
        messages.clear();
        offset = 0;
        requestMessages(offset);
    }

    /**
     * 通过 TraceAspect 织入点击事件
     */
    @Override
    public void onClick(View v) {
        // Passes the activity, view and a join point to TraceAspect's around advice, matching
        // onClickBody's parameters.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] os = {this, v, point};
        aspect.aroundWeaverPoint(new MessageCenterClickClosure(os).linkClosureAndJoinPoint(69648));
    }
}
