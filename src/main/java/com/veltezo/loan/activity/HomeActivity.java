/*
 * Hosts the main tabbed screen. A MainTabController swaps the content fragment while TabView shows
 * and reports the selected index, and the index travels under the "fragment_item" key through
 * saved state and new intents. Setup registers with EventBus and asks for location and storage
 * permissions. initData schedules a delayed task and, for a logged-in user, a promotion request,
 * which a login event also triggers. Upgrade data passes through handleUpgradeData, which limits
 * optional prompts to one per calendar day. Location runs with a 30-second message 1 on the shared
 * handler, which finishLocation removes unless the activity is stopped.
 */
package com.veltezo.loan.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.TNApplication;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.adapter.MainTabController;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.event.LoginStatusEvent;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.PermissionHelper;
import com.veltezo.loan.library.common.location.LocationListener;
import com.veltezo.loan.library.common.location.LocationManager;
import com.veltezo.loan.library.common.location.LocationManagerGaode;
import com.veltezo.loan.library.common.location.LocationModel;
import com.veltezo.loan.library.common.location.LocationType;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.common.utils.LogUtils;
import com.veltezo.loan.library.common.utils.SharedPrefUtils;
import com.veltezo.loan.model.response.UpgradeDataOutput;
import com.veltezo.loan.view.IndexCallback;
import com.veltezo.loan.view.TabView;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.aspectj.lang.JoinPoint;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements IndexCallback,
                                                          LocationListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * 需要申请的权限
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
            .WRITE_EXTERNAL_STORAGE
    };
    
    /**
     * 主界面Tab
     */
    private TabView tabView;

    /**
     * Fragment适配器
     */
    private MainTabController adapter;

    /**
     * 上下文
     */
    Context context;

    /**
     * 上次点击返回键的时间
     */
    private long lastBackPressTime;

    /**
     * 升级对话框
     */
    private Dialog upgradeDialog;

    /**
     * 定位管理类
     */
    private LocationManager locationManager;
    
    /**
     * 是否定位完成
     */
    boolean locationFinished = false;

    /**
     * Set in onStop and cleared in onStart. While it is true, finishLocation returns at once and
     * leaves both the pending message 1 and locationFinished as they are.
     */
    private boolean stopped = false;

    /**
     * Shared by the five-second task posted in initData and the 30-second location message 1.
     * Because the message uses what 1, finishLocation can cancel just that timeout.
     */
    private Handler handler = new HomeHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        context = this;

        // The controller is given savedInstanceState, and the tab view is then checked to the
        // index the controller reports, so the two start in step.
        adapter = new MainTabController(this, R.id.content, savedInstanceState);
        tabView = (TabView) findViewById(R.id.main_tab_view);
        tabView.setCheckedItem(adapter.getCurrentIndex());
        // The activity itself is the IndexCallback, so a tab tap reaches onIndexChanged, which
        // switches the fragment.
        tabView.setOnCheckedChangeListener(this);
        // Paired with the unregister in onDestroy. From here on, each LoginStatusEvent reaches
        // onLoginEvent.
        EventBus.getDefault().register(this);
        // Results come back through onRequestPermissionsResult, which hands them to
        // PermissionHelper and from there to HomePermissionCallback.
        requestPermissions();
    }

    @Override
    protected void initData() {
        // HomeDelayedTask runs on the shared handler five seconds (5 * 1000 ms) after data setup.
        handler.postDelayed(new HomeDelayedTask(this), 5 * 1000);
        // 活动
        if (UserSession.isLoggedIn()) {
            // A logged-out user gets the promotion request later, when onLoginEvent receives a
            // login event.
            requestPromotion();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    static final void onClickBody(HomeActivity activity, View view, JoinPoint point) {
        activity.onClick(view);
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe
    public void onLoginEvent(LoginStatusEvent loginEvent) {
        // Only a login (isLogin true) triggers the request. A logout event is ignored.
        if (loginEvent.isLogin) {
            requestPromotion();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to tab 0 when the extra is absent, so a new intent without it returns the user
        // to the first tab.
        int index = intent.getIntExtra("fragment_item", 0);
        tabView.setCheckedItem(index);
        adapter.switchTo(index);
        // An exit_app flag finishes this screen and then asks the application to exit. The tab
        // switch above has already run by then.
        if( intent.getBooleanExtra("exit_app",false)){
            finish();
            TNApplication.getInstance().exitApp();
        }
    }

    /**
     * 首页tab选中监听
     * @param checkedIndex tab项checked的index
     */
    @Override
    public void onIndexChanged(int checkedIndex) {
        tabView.setCheckedItem(checkedIndex);
        adapter.switchTo(checkedIndex);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onNewIntent reads from incoming intents.
        outState.putInt("fragment_item", adapter.getCurrentIndex());
    }

    /**
     * 检查更新
     */
    final void checkAppVersion() {
        // The version request carries an empty body.
        Object input = new Object();
        NetWorkUtils.startRequest(this, ApiConfig.AppVersion, input, new HomeUpgradeCallback
                (this));
    }

    /**
     * 处理升级数据
     *
     * @param data 升级信息
     */
    public void handleUpgradeData(UpgradeDataOutput data) {

        if (data == null) {
            return;
        }

        // A forceUpdate of "1" means a forced prompt, and "2" is treated as an optional prompt
        // further down. Any other value records the reminder time but creates the dialog without
        // showing it.
        boolean isForcedUpdate = data.forceUpdate.equals("1");
        if (!isForcedUpdate) {
            // With no stored time, the default is now minus 24 hours. That falls on the previous
            // calendar day, so the first check never returns early.
            long latestRemindTime = SharedPrefUtils.getLong("latest_remind_upgrade", System
                    .currentTimeMillis() - 1000 * 60 * 60 * 24, this);
            Calendar latestRemindCal = Calendar.getInstance();
            latestRemindCal.setTimeInMillis(latestRemindTime);
            Calendar curCal = Calendar.getInstance();
            // Remind at most once a day
            if (curCal.get(Calendar.YEAR) == latestRemindCal.get(Calendar.YEAR) && curCal.get(Calendar.MONTH) ==
                    latestRemindCal.get(Calendar.MONTH) && curCal.get(Calendar.DATE) == latestRemindCal
                    .get(Calendar.DATE)) {
                return;
            }
        }

        // Recorded before any showing. A prompt that ends up unshown, for example when the app is
        // not on top, still counts as today's reminder.
        SharedPrefUtils.putLong("latest_remind_upgrade", System.currentTimeMillis(), this);
        SharedPrefUtils.putBoolean("is_forced_update", isForcedUpdate, this);

        // Only show one dialog at a time
        if ((upgradeDialog == null || !upgradeDialog.isShowing()) && !TextUtils.isEmpty(data
                .updateDesc)) {
            // A new dialog replaces the field only when none is showing and the description is
            // non-empty. Errors while creating or showing it are logged, not thrown.
            try {
                upgradeDialog = Utils.showNeededUpgradeDialog(this, data.updateDesc, data
                        .updateUrl, isForcedUpdate);
                // A forced prompt appears only while this app's activity is on top and this screen
                // is not finishing.
                if (isForcedUpdate && isAppOnTop()) {
                    if (!isFinishing()) {
                        upgradeDialog.show();
                    }
                } else if (data.forceUpdate.equals("2")) {
                    if (isAppOnTop()) {
                        upgradeDialog.show();
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    /**
     * 获取栈顶Activity类名
     *
     * @param context 应用上下文
     * @return 栈顶Activity类名
     */
    private String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        // Asks for a single running task, the most recent one, and returns its top activity class
        // name. Returns null when the list is null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
        if (runningTaskInfoList != null) {
            return runningTaskInfoList.get(0).topActivity.getClassName();
        }
        return null;
    }

    /**
     * Judge whether the top activity is current app
     * @return true : it is current app false : not
     */
    private boolean isAppOnTop() {
        String packageName = getPackageName();
        String topActivityName = getTopActivityName(this);
        // Example: a top class name that starts with this package name gives true. Another app's
        // class, or a null name, gives false.
        return (packageName != null && topActivityName != null && topActivityName.startsWith
                (packageName));
    }

    /**
     * 开始定位
     */
    final void startLocation() {
        // The LocationManagerGaode instance is created and registered once, then reused by later
        // calls.
        if (locationManager == null) {
            locationManager = new LocationManagerGaode(this);
            locationManager.register(this, true);
        }
        locationFinished = false;
        // Message 1 is a 30-second timeout. finishLocation and clearLocation remove it, while a
        // successful onLocationFinished only sets the flag.
        handler.sendEmptyMessageDelayed(1, 30 * 1000);
        locationManager.locate(LocationType.MULTY);
    }
    
    /**
     * 清除定位信息
     */
    final void clearLocation() {
        // Resets the shared location state in AppConfigLib to not located with empty strings, then
        // ends the attempt.
        AppConfigLib.sIsLocatedSuccess = false;
        AppConfigLib.setLocationAddress("");
        AppConfigLib.setLocationProvince("");
        AppConfigLib.setLocationDistrict("");
        finishLocation();
    }
    
    /**
     * 结束定位
     */
    final void finishLocation() {
        if (stopped) {
            return;
        }
        handler.removeMessages(1);
        locationFinished = true;
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        PermissionHelper.requestPermissions(this,permissions,
                new HomePermissionCallback(this));
    }

    /**
     * @param success 是否定位成功
     * @param location 定位信息
     */
    @Override
    public void onLocationFinished(boolean success, LocationModel location) {
        // Success needs both the flag and a non-null location. Otherwise the call goes through
        // finishLocation, which does nothing while the activity is stopped.
        if (success && location != null) {
            locationFinished = true;
        } else {
            finishLocation();
        }
    }
    
    /**
     * 请求优惠活动接口
     */
    private void requestPromotion() {
        Object input = new Object();
        NetWorkUtils.startRequest(this, ApiConfig.Promotion, input, new HomePromotionCallback(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first. Then the location and EventBus registrations are
        // released, all before super.onDestroy.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        if (locationManager != null) {
            locationManager.unregister();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event counts. Auto-repeats from a held key fall through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long curTime = System.currentTimeMillis();
            // Two presses within 2000 ms exit. A press at 10000 ms followed by one at 11500 ms
            // exits, while a second press at 12500 ms shows the toast again and restarts the
            // window.
            if (curTime - lastBackPressTime > 2000L) {
                lastBackPressTime = curTime;
                DialogUtilsLib.showShortToast(this, R.string.exit_app_toast);
            } else {
                TNApplication.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 权限申请结果
     * 
     * @param requestCode 用于唯一标识请求权限的请求
     * @param permissions 类型为String[] 请求的权限名称数组
     * @param grantResults 类型为数组 节后授权结果，PERMISSION_GRANTED 或 PERMISSION_DENIED
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, 
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }   
}
