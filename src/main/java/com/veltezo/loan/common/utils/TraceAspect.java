/*
 * Records analytics events for user taps on the loan app's screens by intercepting `onClick`
 * executions. The interception runs in classes directly inside the activity, view and fragment
 * packages, and the original method still runs afterwards. For each intercepted call, the advice
 * reads the target object's simple class name and the executed method's name, then looks at the
 * first argument as the clicked `View`. It maps the target class and view id to an event key and a
 * fixed label, and sends them through `YouMengTracker` under a single "source" attribute. Any
 * failure while building or sending an event is logged and swallowed, so tracking never stops the
 * click handler from running.
 */
package com.veltezo.loan.common.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.activity.CertificationByFaceIDActivity;
import com.veltezo.loan.activity.CertificationByFaceIDActivityStep2;
import com.veltezo.loan.activity.CertificationByPhoneActivity;
import com.veltezo.loan.activity.CertificationByPhoneActivityStep2;
import com.veltezo.loan.activity.CertificationByPhoneActivityStep3;
import com.veltezo.loan.activity.CertificationByUserInfoActivity;
import com.veltezo.loan.activity.CertificationOrUpdateBankActivity;
import com.veltezo.loan.activity.LoginActivity;
import com.veltezo.loan.activity.MessageCenterActivity;
import com.veltezo.loan.activity.OverdueRepayActivity;
import com.veltezo.loan.activity.ProductsActivity;
import com.veltezo.loan.activity.PromotionListActivity;
import com.veltezo.loan.activity.RepayAndRenewActivity;
import com.veltezo.loan.activity.RepayNowActivity;
import com.veltezo.loan.activity.SettingActivity;
import com.veltezo.loan.activity.SignLoanActivity;
import com.veltezo.loan.fragment.CertificationFragment;
import com.veltezo.loan.fragment.HomePageFragment;
import com.veltezo.loan.fragment.UserCenterFragment;
import com.veltezo.loan.library.common.utils.LogUtils;
import com.veltezo.loan.library.common.utils.YouMengTracker;
import com.veltezo.loan.view.TabView;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Annotation-style AspectJ aspect. It holds no per-call state, so one shared instance serves every
 * intercepted call on any thread.
 */
@Aspect
public class TraceAspect {
    /**
     * Compared against the executed method's name inside each screen branch, so only handlers
     * literally named `onClick` produce click events.
     */
    public static final String ON_CLICK = "onClick";
    /**
     * Matches executions of any `onClick` method with any parameters and return type, in types
     * declared directly in the activity, view or fragment package. A single `*` after the package
     * name does not reach subpackages, so a screen moved into a nested package would stop being
     * tracked. The concatenated pieces join into one pointcut expression joined by `||`.
     */
    public static final String ON_CLICK_POINTCUT = "execution(* com.veltezo.loan.activity.*.onClick(..)) || " +
            "execution(* com.veltezo.loan.view.*.onClick(..)) ||" +
            "execution(* com.veltezo.loan.fragment.*.onClick(..))";
    /**
     * Method name checked only in the message-center branch. There, a call whose first argument is
     * `true` is reported as a refresh event instead of a click.
     */
    public static final String LOAD_HOME_DATA = "loadHomeData";
    /**
     * Created eagerly when the class loads, so `aspectOf()` never returns null and never creates a
     * second instance.
     */
    private static final TraceAspect INSTANCE = new TraceAspect();

    /**
     * Static accessor that woven call sites use to obtain the aspect instance. It always hands
     * back the same object.
     */
    public static TraceAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Runs the intercepted method and returns its result, so that the advice method does not have
     * to declare `throws Throwable`.
     */
    private static Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    // Reports clicks on tracked screens to the analytics tracker, then lets the original call run.
    @Around(ON_CLICK_POINTCUT)
    public Object aroundWeaverPoint(ProceedingJoinPoint joinPoint) {
        // Reused by every branch to hold the event key just before it is sent. It is assigned only
        // on the paths that actually send an event.
        String key;
        // All lookup, casting and tracking sits inside this block so that a bad argument or a
        // tracker failure ends up in the catch below rather than in the click handler.
        try {
            // Without a target object (for example a static method), a class or a method
            // signature, there is nothing to match on. The call simply proceeds untracked. The
            // cast to `MethodSignature` holds because the pointcut only selects method executions.
            if (joinPoint.getTarget() == null || joinPoint.getTarget().getClass() == null ||
                    joinPoint.getSignature() == null
                    || ((MethodSignature)joinPoint.getSignature()).getMethod() == null) {
                return proceed(joinPoint);
            }
            // Screens are identified by simple class name, not by class identity. A subclass with
            // a different simple name is not tracked, and a same-named class in another package
            // would match.
            String simpleName = joinPoint.getTarget().getClass().getSimpleName();
            // The name comes from the reflected `Method`, so it is the declared name of the
            // executing method, such as "onClick".
            String  methodName = ((MethodSignature)joinPoint.getSignature()).getMethod().getName();

            // Login screen: tapping the get-verification-code button or the start-loan button each
            // sends one event with the activity itself as the context.
            if (LoginActivity.class.getSimpleName().equals(simpleName)) {
                if (ON_CLICK.equals(methodName)) {
                    // The first argument of an `onClick(View)` handler is the clicked view. A call
                    // without arguments sends nothing and still proceeds.
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        // If the first argument is not a `View`, this cast throws
                        // `ClassCastException`. The catch below logs it and the original method
                        // still runs.
                        View view = (View) object[0];
                        if (view.getId() == R.id.btn_get_verification_code) {
                            key = "Signin_VerificationCode";
                            // Activities are `Context` subclasses, so the target itself is passed
                            // to the tracker. Fragment branches use `getContext()` instead.
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "获取验证码");
                        } else if (view.getId() == R.id.btn_start_loan) {
                            key = "Signin_register";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "登录(开始借款)");
                        }
                    }
                }
            } else if (HomePageFragment.class.getSimpleName().equals(simpleName)) {
                if (ON_CLICK.equals(methodName)) {
                    // This branch sends a map-based event via `sendEventNormal`. The map holds the
                    // single "source" entry, the same shape that `sendEventOneParam` receives as
                    // separate arguments.
                    HashMap<String, String> eventValue = null;
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.title_bar_msg) {
                            eventValue = new HashMap<>();
                            key = "home_message";
                            eventValue.put("source", "查看消息中心");
                            // The fragment supplies its context through `getContext()`. For a
                            // fragment that is not attached, this context can be null when passed
                            // on.
                            YouMengTracker.getInstance().sendEventNormal(((Fragment)joinPoint.getTarget()).getContext(), key, eventValue);
                        }
                    }
                }
            } else if (TabView.class.getSimpleName().equals(simpleName)) {
                // Bottom tab bar view: the home, certification and user-center tab buttons each
                // send their own map-based event.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    HashMap<String, String> eventValue = null;
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.main_tag_home_btn) {
                            eventValue = new HashMap<>();
                            key = "click_home";
                            eventValue.put("source", "点击首页");
                            // `TabView` is a `View`, so its own `getContext()` provides the
                            // context for the event.
                            YouMengTracker.getInstance().sendEventNormal(((TabView)joinPoint.getTarget()).getContext(), key, eventValue);
                        } else if (view.getId() == R.id.main_tag_certification_btn) {
                            eventValue = new HashMap<>();
                            key = "click_Authentication";
                            eventValue.put("source", "点击认证");
                            YouMengTracker.getInstance().sendEventNormal(((TabView)joinPoint.getTarget()).getContext(), key, eventValue);
                        } else if (view.getId() == R.id.main_tag_user_center_btn) {
                            eventValue = new HashMap<>();
                            key = "click_mine";
                            eventValue.put("source", "点击我的");
                            YouMengTracker.getInstance().sendEventNormal(((TabView)joinPoint.getTarget()).getContext(), key, eventValue);
                        }
                    }
                }
            } else if (MessageCenterActivity.class.getSimpleName().equals(simpleName)) {
                // Message center: the title-bar back button is reported from `onClick`, and
                // `loadHomeData` calls are checked separately below.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.title_bar_finish) {
                            key = "message_back";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "消息中心-返回");
                        }
                    }
                } else if (LOAD_HOME_DATA.equals(methodName)) {
                    // The branch for the message list's data-loading method, which is separate
                    // from the click handling above.
                    Object[] object = joinPoint.getArgs();
                    // The first argument is unboxed as a `Boolean`. The event is sent only when it
                    // is `true`. A null or non-Boolean value throws, which is caught below.
                    if (object != null && object.length > 0 && (boolean) object[0]) {
                        key = "message_Refresh";
                        YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "消息刷新");
                    }
                }
            } else if (CertificationFragment.class.getSimpleName().equals(simpleName)) {
                // Certification tab fragment: four entry buttons (phone, personal info, bank card,
                // identity) each map to their own key.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        // Button ids are compared one by one. An id not listed in any branch falls
                        // through without an event, and the click still runs.
                        if (view.getId() == R.id.certification_phone_btn) {
                            key = "Mobile_Authentication";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "手机认证");
                        } else if (view.getId() == R.id.certification_user_info_btn) {
                            key = "Personal_information";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "个人信息");
                        } else if (view.getId() == R.id.certification_support_bank_btn) {
                            key = "Bankcard_Authentication";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "银行卡认证");
                        } else if (view.getId() == R.id.certification_id_info_btn) {
                            key = "identity_Authentication";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "身份认证");
                        }
                    }
                }
            } else if (CertificationByPhoneActivity.class.getSimpleName().equals(simpleName)) {
                // Phone certification, first step: "next" and title-bar back are tracked with keys
                // carrying the step number 1.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.bt_next) {
                            key = "Mobile1_Authentication_next";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "手机认证1-下一步");
                        } else if (view.getId() == R.id.title_bar_finish) {
                            key = "Mobile1_Authentication_back";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "手机认证1-返回");
                        }
                    }
                }
            } else if (CertificationByPhoneActivityStep2.class.getSimpleName().equals(simpleName)) {
                // Second phone step. It shares view ids such as `bt_next` and `title_bar_finish`
                // with the other steps. The target class name alone decides which step's key is
                // used, so `bt_next` here becomes "Mobile2_Authentication_next".
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.bt_next) {
                            key = "Mobile2_Authentication_next";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "手机认证2-下一步");
                        } else if (view.getId() == R.id.tv_verification_code) {
                            key = "Mobile2_Authentication_Code";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "手机认证2-重发验证码");
                        } else if (view.getId() == R.id.title_bar_finish) {
                            key = "Mobile2_Authentication_back";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "手机认证2-返回");
                        }
                    }
                }
            } else if (CertificationByPhoneActivityStep3.class.getSimpleName().equals(simpleName)) {
                // Third phone step: `bt_next` is reported as a submit, and the resend-code view
                // and back button have their own keys.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.bt_next) {
                            key = "Mobile3_Authentication_Submit";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "手机认证3-提交");
                        } else if (view.getId() == R.id.tv_verification_code) {
                            key = "Mobile3_Authentication_Code";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "手机认证3-重发验证码");
                        } else if (view.getId() == R.id.title_bar_finish) {
                            key = "Mobile3_Authentication_back";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "手机认证3-返回");
                        }
                    }
                }
            } else if (CertificationOrUpdateBankActivity.class.getSimpleName().equals(simpleName)) {
                // Bank card screen: back, card scanning, supported-bank list, verification code
                // and submit are tracked. The verification-code label is the same text the login
                // branch uses, but the key differs.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.title_bar_finish) {
                            key = "Bankcard_Authentication_back";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "银行卡认证-返回");
                        } else if (view.getId() == R.id.btn_bank_card_scanning) {
                            key = "Bankcard_number_scanning";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "银行卡号扫描");
                        } else if (view.getId() == R.id.tv_support_bank) {
                            key = "support_bank";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "查看支持银行");
                        } else if (view.getId() == R.id.tv_verification) {
                            key = "bank_VerificationCode";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "获取验证码");
                        } else if (view.getId() == R.id.btn_submit) {
                            key = "bank_Authentication_submit";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "银行卡认证-提交");
                        }
                    }
                }
            } else if (CertificationByFaceIDActivity.class.getSimpleName().equals(simpleName)) {
                // Identity step one: back, the front and back ID card image views, and the submit
                // button are tracked.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.title_bar_finish) {
                            key = "identity_back";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "身份认证-返回");
                        } else if (view.getId() == R.id.iv_id_card_front) {
                            key = "iv_id_card_front";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "身份证正面");
                        } else if (view.getId() == R.id.iv_id_card_back) {
                            key = "iv_id_card_back";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "身份证反面");
                        } else if (view.getId() == R.id.bt_submit) {
                            // The key sent for this button is the literal string "bt_next", even
                            // though the matched view id is `R.id.bt_submit`.
                            key = "bt_next";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "身份认证-下一步");
                        }
                    }
                }
            } else if (CertificationByFaceIDActivityStep2.class.getSimpleName().equals(simpleName)) {
                // Identity step two: the title-bar back button, the face-capture image and the
                // submit button are tracked.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.title_bar_finish) {
                            key = "identity_face";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "身份认证-人脸识别");
                        } else if (view.getId() == R.id.iv_face_swiping) {
                            key = "iv_face_swiping";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "开始刷脸");
                        } else if (view.getId() == R.id.bt_submit) {
                            key = "identity_Authentication_submit";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "身份认证-提交认证");
                        }
                    }
                }
            } else if (CertificationByUserInfoActivity.class.getSimpleName().equals(simpleName)) {
                // Personal info screen: back, the contact picker layout and submit are tracked.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.title_bar_finish) {
                            key = "Personal_Authentication_back";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "个人信息认证-返回");
                        } else if (view.getId() == R.id.layout_contact) {
                            key = "Maillist_Choice";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "通讯录选择");
                        } else if (view.getId() == R.id.btn_submit) {
                            key = "Personal_Authentication_Submit";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "个人信息认证-提交");
                        }
                    }
                }
            } else if (UserCenterFragment.class.getSimpleName().equals(simpleName)) {
                // User-center fragment: eight buttons are mapped, and each uses the fragment's
                // context like the other fragment branches.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.tv_loading_register) {
                            key = "mine_signin";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "登录/注册");
                        } else if (view.getId() == R.id.historical_record) {
                            key = "mine_loan_list";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "借款记录");
                        } else if (view.getId() == R.id.change_bank) {
                            key = "mine_change_bank";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "修改银行卡");
                        } else if (view.getId() == R.id.tv_help_center) {
                            key = "mine_Helpcenter";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "帮助中心");
                        } else if (view.getId() == R.id.call_info) {
                            key = "mine_customer_telephone";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "客服电话");
                        } else if (view.getId() == R.id.setting_info) {
                            key = "mine_set";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "个人设置");
                        } else if (view.getId() == R.id.tv_coupon) {
                            // These two keys use hyphens instead of underscores. Keys are sent
                            // exactly as written, so renaming one changes the event name recorded
                            // by the tracker.
                            key = "mine-ticket";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "我的优惠券");
                        } else if (view.getId() == R.id.tv_invite_by_friend) {
                            key = "mine-Invitation";
                            YouMengTracker.getInstance().sendEventOneParam(((Fragment)joinPoint.getTarget()).getContext(), key, "source", "邀请好友");
                        }
                    }
                }
            } else if (SettingActivity.class.getSimpleName().equals(simpleName)) {
                // Settings screen: only the back and sign-out buttons are tracked.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.title_bar_finish) {
                            key = "Personalset_back";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "个人设置-返回");
                        } else if (view.getId() == R.id.btn_sign_out) {
                            key = "Personalset_signout";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "个人设置-退出登录");
                        }
                    }
                }
            } else if (ProductsActivity.class.getSimpleName().equals(simpleName)) {
                // Product screen: the fee-rule link, the apply container and the coupon selector
                // are tracked.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.tv_feeRuler) {
                            key = "loan_product_rule";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "借款-产品-费用规则");
                        } else if (view.getId() == R.id.btn_container) {
                            key = "loan_product_application";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "借款-产品-快速借款");
                        } else if (view.getId() == R.id.tv_discount) {
                            key = "loan-product-ticket";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "选择优惠券");
                        }
                    }
                }
            } else if (SignLoanActivity.class.getSimpleName().equals(simpleName)) {
                // Loan signing screen. `R.id.btn_container` also appears in the product branch,
                // and the target class decides whether it is reported as an application or as an
                // agreement tap.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.tv_annotation) {
                            key = "loan_Sign_comments";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "借款-签约-注释");
                        } else if (view.getId() == R.id.btn_container) {
                            key = "loan_Sign_Agreement";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "借款-签约-协议");
                        } else if (view.getId() == R.id.tv_confirm_loan) {
                            key = "loan_Sign_confirm";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "借款-签约-确认借款");
                        }
                    }
                }
            } else if (RepayAndRenewActivity.class.getSimpleName().equals(simpleName)) {
                // Repay-and-renew screen: this one branch covers both the renewal buttons and the
                // repayment buttons shown on the same activity.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.renew_annotation) {
                            key = "renew_product_comments";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "续借-产品-注释");
                        } else if (view.getId() == R.id.container_renew) {
                            key = "renew_product_application";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "续借-产品-申请续借");
                        } else if (view.getId() == R.id.agreement_container) {
                            key = "repayment_show_comments1";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "还款-展示-注释");
                        } else if (view.getId() == R.id.btn_repay_now) {
                            key = "repayment_show_confirm";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "还款-展示-马上还款");
                        }
                    }
                }
            } else if (RepayNowActivity.class.getSimpleName().equals(simpleName)) {
                // Repay-now screen: the confirm (`bt_next`) and cancel (`tv_no`) views are
                // tracked.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.bt_next) {
                            key = "repayment_details_confirm";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "还款-弹框-确认");
                        } else if (view.getId() == R.id.tv_no) {
                            key = "repayment_details_cancel";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "还款-弹框-取消");
                        }
                    }
                }
            } else if (OverdueRepayActivity.class.getSimpleName().equals(simpleName)) {
                // Overdue repayment screen: only the late-fee annotation view is tracked.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.overdue_annotation) {
                            key = "repayment_show_comments2";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "还款-展示-滞纳金注释");
                        }
                    }
                }
            } else if (PromotionListActivity.class.getSimpleName().equals(simpleName)) {
                // Promotion list: close and view-details are tracked. Every other screen's clicks
                // fall past this last branch without an event.
                if (ON_CLICK.equals(methodName)) {
                    Object[] object = joinPoint.getArgs();
                    if (object != null && object.length > 0) {
                        View view = (View) object[0];
                        if (view.getId() == R.id.iv_close) {
                            key = "promotion-close";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "关闭");
                        } else if (view.getId() == R.id.bt_next) {
                            key = "promotion-click";
                            YouMengTracker.getInstance().sendEventOneParam((Context) joinPoint.getTarget(), key, "source", "点击查看");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Only a fixed message is logged. The exception itself is not passed to the logger, so
            // the stack trace is not recorded.
            LogUtils.i("TraceAspect", "TraceAspect get error");
        }
        // The normal exit for every tracked and untracked click. The original method runs after
        // the event has been sent, and its return value (null for a void handler) is handed back
        // to the caller.
        return proceed(joinPoint);
    }
}
