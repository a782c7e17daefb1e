/*
 * Draws the home screen's certification and signing progress chart as four dots joined by line
 * segments, with one action button below. setStatue takes a FlowInfoOutput and uses its
 * currentStep to paint steps two to four green or gray. It then calls initBtn, which uses
 * displayedButton to set the button's label, click state, tracking pair and target. onClick reads
 * the state initBtn left in mIsVerify and mTargetClass: it either returns to the home page or
 * opens the target activity, and then sends the tracking event. Only recognized step codes repaint
 * the chart; other codes leave the earlier styling in place.
 */
package com.veltezo.loan.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.activity.SignLoanActivity;
import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.library.common.utils.YouMengTracker;
import com.veltezo.loan.model.response.FlowInfoOutput;

import org.aspectj.lang.JoinPoint;

/**
 * 首页状态之一：认证、签约流程图
 */
public class HomeStatue1View extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    /**
     * 未认证状态
     */
    private static final String NEED_APPLY = "0";

    /**
     * 已认证未签约状态
     */
    private static final String NEED_VERIFY = "1";

    /**
     * 已签约付款中状态
     */
    private static final String NEED_SIGN = "2";

    /**
     * 付款状态
     */
    private static final String PAYING = "3";

    /**
     * 底部按钮操作： 去认证
     */
    private static final String BTN_CERTIFICATION = "0";

    /**
     * 底部按钮操作：去签约
     */
    private static final String BTN_SIGN = "1";

    private ImageView mApplyImg;

    private TextView mApplyTv;

    /**
     * Steps two and three each have a top and a bottom line segment. Step four has only a top one
     * and step one only a bottom one.
     */
    private TextView mApplyBottomLineTv;

    private ImageView mVerifyImg;

    private TextView mVerifyTv;

    private TextView mVerifyBottomLineTv;

    private TextView mVerifyTopLineTv;

    private ImageView mSignImg;

    private TextView mSignTv;

    private TextView mSignBottomLineTv;

    private TextView mSignTopLineTv;

    private ImageView mPayingImg;

    private TextView mPayingTv;

    private TextView mPayingTopLineTv;

    private Button mHomeBtn;

    /**
     * True when the button continues certification by going back to the home page; false when it
     * opens mTargetClass. It is set only when displayedButton has a recognized first entry.
     */
    private boolean mIsVerify;

    /**
     * 按钮要指向的页面
     */
    private String mTargetClass;

    /**
     * Tracking key and value sent on each click. Both keep their old values when displayedButton
     * is empty or its first entry is unrecognized.
     */
    private String mTaKey;

    private String mTaValue;

    public HomeStatue1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        View.inflate(context, R.layout.view_home_statue_1, this);

        mApplyImg = (ImageView) findViewById(R.id.dot_1_icon);
        mApplyTv = (TextView) findViewById(R.id.dot_1_text);
        mApplyBottomLineTv = (TextView) findViewById(R.id.line_1_bottom);

        mVerifyImg = (ImageView) findViewById(R.id.dot_2_icon);
        mVerifyTv = (TextView) findViewById(R.id.dot_2_text);
        mVerifyBottomLineTv = (TextView) findViewById(R.id.line_2_bottom);
        mVerifyTopLineTv = (TextView) findViewById(R.id.line_2_top);

        mSignImg = (ImageView) findViewById(R.id.dot_3_icon);
        mSignTv = (TextView) findViewById(R.id.dot_3_text);
        mSignBottomLineTv = (TextView) findViewById(R.id.line_3_bottom);
        mSignTopLineTv = (TextView) findViewById(R.id.line_3_top);

        mPayingImg = (ImageView) findViewById(R.id.dot_4_icon);
        mPayingTv = (TextView) findViewById(R.id.dot_4_text);
        mPayingTopLineTv = (TextView) findViewById(R.id.line_4_top);

        mHomeBtn = (Button) findViewById(R.id.btn_home);

        mHomeBtn.setOnClickListener(this);
    }

    /**
     * 流程图显示
     *
     * @param info 认证/签约信息
     */
    public void setStatue(FlowInfoOutput info) {
        // A null info changes nothing, including the button.
        if (info != null) {
            // currentStep must not be null, since switching on a null String throws
            // NullPointerException. Code 0 grays steps two to four, 1 turns step two green, 2
            // turns steps two and three green, and 3 turns all three green; an unknown code leaves
            // the chart as it was.
            switch (info.currentStep) {
                case NEED_APPLY:
                    initVerify(false);
                    initSign(false);
                    initPaying(false);
                    break;
                case NEED_VERIFY:
                    initVerify(true);
                    initSign(false);
                    initPaying(false);
                    break;
                case NEED_SIGN:
                    initVerify(true);
                    initSign(true);
                    initPaying(false);
                    break;
                case PAYING:
                    // Same effect as calling initVerify(true), initSign(true) and
                    // initPaying(true), written inline.
                    mVerifyImg.setBackground(getResources().getDrawable(R.drawable.shape_home_dot_green));
                    mVerifyTv.setTextColor(getResources().getColor(R.color.color_4bd16e));
                    mVerifyTopLineTv.setBackgroundColor(getResources().getColor(R.color.color_64d587));
                    mVerifyBottomLineTv.setBackgroundColor(getResources().getColor(R.color.color_64d587));

                    mSignImg.setBackground(getResources().getDrawable(R.drawable.shape_home_dot_green));
                    mSignTv.setTextColor(getResources().getColor(R.color.color_4bd16e));
                    mSignTopLineTv.setBackgroundColor(getResources().getColor(R.color.color_64d587));
                    mSignBottomLineTv.setBackgroundColor(getResources().getColor(R.color.color_64d587));

                    mPayingImg.setBackground(getResources().getDrawable(R.drawable.shape_home_dot_green));
                    mPayingTv.setTextColor(getResources().getColor(R.color.color_4bd16e));
                    mPayingTopLineTv.setBackgroundColor(getResources().getColor(R.color.color_64d587));
                    break;
            }
            // The button is updated for every non-null info, even when currentStep matched no
            // case.
            initBtn(info);

        }
    }

    /**
     * 第2步图标
     */
    private void initVerify(boolean isVerify) {
        // A done step gets a green dot, green text and green lines; otherwise it gets a white dot
        // and the gray hint color. initSign and initPaying follow the same pattern for their
        // steps.
        if (isVerify) {
            mVerifyImg.setBackground(getResources().getDrawable(R.drawable.shape_home_dot_green));
            mVerifyTv.setTextColor(getResources().getColor(R.color.color_4bd16e));
            mVerifyTopLineTv.setBackgroundColor(getResources().getColor(R.color.color_64d587));
            mVerifyBottomLineTv.setBackgroundColor(getResources().getColor(R.color.color_64d587));
        } else {
            mVerifyImg.setBackground(getResources().getDrawable(R.drawable.shape_home_dot_white));
            mVerifyTv.setTextColor(getResources().getColor(R.color.hint_light_color));
            mVerifyTopLineTv.setBackgroundColor(getResources().getColor(R.color.hint_light_color));
            mVerifyBottomLineTv.setBackgroundColor(getResources().getColor(R.color.hint_light_color));
        }
    }

    private void initSign(boolean isSign) {
        if (isSign) {
            mSignImg.setBackground(getResources().getDrawable(R.drawable.shape_home_dot_green));
            mSignTv.setTextColor(getResources().getColor(R.color.color_4bd16e));
            mSignTopLineTv.setBackgroundColor(getResources().getColor(R.color.color_64d587));
            mSignBottomLineTv.setBackgroundColor(getResources().getColor(R.color.color_64d587));
        } else {
            mSignImg.setBackground(getResources().getDrawable(R.drawable.shape_home_dot_white));
            mSignTv.setTextColor(getResources().getColor(R.color.hint_light_color));
            mSignTopLineTv.setBackgroundColor(getResources().getColor(R.color.hint_light_color));
            mSignBottomLineTv.setBackgroundColor(getResources().getColor(R.color.hint_light_color));
        }
    }

    /**
     * Step four has no bottom line, so only its dot, text and top line are set.
     */
    private void initPaying(boolean isPaying) {
        if (isPaying) {
            mPayingImg.setBackground(getResources().getDrawable(R.drawable.shape_home_dot_green));
            mPayingTv.setTextColor(getResources().getColor(R.color.color_4bd16e));
            mPayingTopLineTv.setBackgroundColor(getResources().getColor(R.color.color_64d587));
        } else {
            mPayingImg.setBackground(getResources().getDrawable(R.drawable.shape_home_dot_white));
            mPayingTv.setTextColor(getResources().getColor(R.color.hint_light_color));
            mPayingTopLineTv.setBackgroundColor(getResources().getColor(R.color.hint_light_color));
        }
    }

    /**
     * 底部按钮，按钮类型（0去认证，1去签约）
     *
     * @param info 认证签约信息
     */
    private void initBtn(FlowInfoOutput info) {
        if (info != null) {
            // With no button code, the button turns gray, shows displayedMessage in place of a
            // label and stops taking clicks. mIsVerify and mTargetClass keep their old values.
            if (info.displayedButton == null || info.displayedButton.isEmpty()) {
                mHomeBtn.setClickable(false);
                mHomeBtn.setText(info.displayedMessage);
                mHomeBtn.setBackground(getResources().getDrawable(R.drawable.shape_radius5_gray));
            } else {
                // Only the first entry of displayedButton is used; any later entries are ignored.
                mHomeBtn.setClickable(true);
                mHomeBtn.setBackground(getResources().getDrawable(R.drawable.button_action));
                switch (info.displayedButton.get(0)) {
                    case BTN_CERTIFICATION:
                        mHomeBtn.setText(mContext.getString(R.string.continue_certification));
                        // mTargetClass is left untouched here, because onClick goes to the home
                        // page instead of opening an activity when mIsVerify is true.
                        mIsVerify = true;
                        mTaKey = "Continue-Authentication";
                        mTaValue = "继续认证";
                        break;
                    case BTN_SIGN:
                        mHomeBtn.setText(mContext.getString(R.string.to_sign));
                        mIsVerify = false;
                        // 要指向的页面
                        mTargetClass = SignLoanActivity.class.getName();
                        mTaKey = "Sign-loan";
                        mTaValue = "签约借款";
                        break;
                    // An unknown code makes the button clickable with the action background, but
                    // keeps the previous label, flag, target and tracking pair.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Forwards a click to the given view's onClick.
     */
    static final void onClick_aroundBody0(HomeStatue1View view, View v, JoinPoint point) {
        view.onClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                // mContext must be an Activity here, or the cast throws ClassCastException.
                if (mIsVerify) {
                    // 继续认证：回到主页
                    Utils.backToHomePage((Activity) mContext, 1);
                } else {
                    // With no target set, for example when displayedButton never held code 1, the
                    // click opens nothing but is still tracked.
                    if (!TextUtils.isEmpty(mTargetClass)) {
                        // 要指向的页面
                        Intent intent = new Intent();
                        intent.setClassName(mContext, mTargetClass);
                        mContext.startActivity(intent);
                    }
                }
                // In both branches, tracking is sent after navigation.
                YouMengTracker.getInstance().sendEventOneParam(mContext, mTaKey, "source", mTaValue);
                break;
            default:
                break;
        }
    }
}
