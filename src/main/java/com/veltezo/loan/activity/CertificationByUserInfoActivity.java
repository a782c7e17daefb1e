package com.veltezo.loan.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.PermissionHelper;
import com.veltezo.loan.library.common.location.LocationListener;
import com.veltezo.loan.library.common.location.LocationManager;
import com.veltezo.loan.library.common.location.LocationManagerGaode;
import com.veltezo.loan.library.common.location.LocationModel;
import com.veltezo.loan.library.common.location.LocationType;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.view.CleanEditText;
import com.veltezo.loan.model.request.AuthPersonInfoInput;
import com.veltezo.loan.model.response.AuthenticatePersonInfoOutput;
import com.veltezo.loan.view.AlertMsgDialog;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.CompletionListener;
import com.veltezo.loan.view.ErrorPageView;
import com.veltezo.loan.view.SlideFromBottomPopup;
import com.veltezo.loan.view.StringIntCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

/**
 * 个人信息认证界面
 */
public class CertificationByUserInfoActivity extends BaseActivity implements BooleanCallback, LocationListener {
    Context context;
    private TextView maritalView;
    private TextView educationView;
    private TextView provinceView;
    private TextView cityView;
    private TextView areaView;
    private EditText detailAddressEdit;
    private TextView relationship1View;
    private TextView relationship2View;
    private CleanEditText contactName1Edit;
    private CleanEditText contactName2Edit;
    private EditText contactPhone1Edit;
    private EditText contactPhone2Edit;

    /**
     * 选择列表弹框
     */
    SlideFromBottomPopup popup;
    /**
     * 放弃认证提示框
     */
    AlertMsgDialog exitDialog;
    /**
     * 权限拒绝后去帮助中心的提示框
     */
    AlertMsgDialog alertDialog;
    ErrorPageView errorPageView;

    /**
     * 各选择项的序号，-1为未选择
     */
    int marriageIndex = -1;
    int educationIndex = -1;
    int relationship1Index = -1;
    int relationship2Index = -1;

    private LocationManager locationManager;
    boolean locationDone;
    private String locateProvince, locateCity, locateDistrict;
    private Handler handler = new CertificationByUserInfoHandler(this);

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CertificationByUserInfoActivity.java", CertificationByUserInfoActivity.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.CertificationByUserInfoActivity", "android.view.View", "v", "", "void"), 160);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_by_user_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.label_auth_user);
        maritalView = (TextView) findViewById(R.id.tv_marital_status);
        educationView = (TextView) findViewById(R.id.tv_undergraduate_course);
        provinceView = (TextView) findViewById(R.id.tv_residential_province);
        cityView = (TextView) findViewById(R.id.tv_residential_city);
        areaView = (TextView) findViewById(R.id.tv_residential_area);
        detailAddressEdit = (EditText) findViewById(R.id.et_detailed_address);
        relationship1View = (TextView) findViewById(R.id.tv_contact_relationship1);
        relationship2View = (TextView) findViewById(R.id.tv_contact_relationship2);
        contactName1Edit = (CleanEditText) findViewById(R.id.edt_contact_person_name1);
        contactName2Edit = (CleanEditText) findViewById(R.id.edt_contact_person_name2);
        contactPhone1Edit = (EditText) findViewById(R.id.edt_contact_way1);
        contactPhone2Edit = (EditText) findViewById(R.id.edt_contact_way2);
        contactName1Edit.setMyRestrictingInputListener(new CertificationByUserInfoCleanTextWatcher(this, contactName1Edit));
        contactName2Edit.setMyRestrictingInputListener(new CertificationByUserInfoCleanTextWatcher(this, contactName2Edit));
        popup = new SlideFromBottomPopup(this, new ArrayList(), null);
        errorPageView = (ErrorPageView) contentView.findViewById(R.id.error_page);
        errorPageView.setOnRefreshBtnClickListener(this);
        setClickListeners(findViewById(R.id.title_bar_finish), maritalView, educationView,
                findViewById(R.id.tv_residential_address), relationship1View, relationship2View,
                findViewById(R.id.iv_phone_book1), findViewById(R.id.iv_phone_book2), findViewById(R.id.btn_submit));
    }

    @Override
    protected void initData() {
        super.initData();
        requestLocation();
        loadPersonInfo();
    }

    @Override
    public void onResult(boolean val) {
        loadPersonInfo();
    }

    @Override
    public void onClick(View view) {
        /** aop **/
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        TraceAspect traceAspect = TraceAspect.aspectOf();
        traceAspect.aroundWeaverPoint(new CertificationByUserInfoClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(CertificationByUserInfoActivity target, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.title_bar_finish:
                target.exitDialog = target.showAlert("确定放弃个人信息认证吗？", target.getString(R.string.go_back),
                        new CertificationByUserInfoDialogListener(target));
                break;
            case R.id.tv_marital_status:
                target.showPicker(R.array.marriage, new CertificationByUserInfoMarriagePickListener(target, (TextView) view));
                break;
            case R.id.tv_undergraduate_course:
                target.showPicker(R.array.education, new CertificationByUserInfoEducationPickListener(target, (TextView) view));
                break;
            case R.id.tv_contact_relationship1:
                target.showPicker(R.array.relationship, new CertificationByUserInfoRelationship1PickListener(target, (TextView) view));
                break;
            case R.id.tv_contact_relationship2:
                target.showPicker(R.array.relationship, new CertificationByUserInfoRelationship2PickListener(target, (TextView) view));
                break;
            case R.id.tv_residential_address:
                target.requestLocation();
                break;
            case R.id.iv_phone_book1:
                PermissionHelper.requestPermission(target, Manifest.permission.READ_CONTACTS,
                        new CertificationByUserInfoContactsPermissionCallback(target, 1));
                break;
            case R.id.iv_phone_book2:
                PermissionHelper.requestPermission(target, Manifest.permission.READ_CONTACTS,
                        new CertificationByUserInfoContactsPermissionCallback(target, 2));
                break;
            case R.id.btn_submit:
                target.submit();
                break;
        }
    }

    private void showPicker(int arrayId, StringIntCallback callback) {
        popup.setContent(getResources().getStringArray(arrayId), null, callback);
        popup.showPopupWindow();
    }

    private AlertMsgDialog showAlert(String content, String okText, CompletionListener listener) {
        AlertMsgDialog dialog = AlertMsgDialog.getInstance(this, content, okText, listener, true,
                getString(R.string.common_cancel), false);
        dialog.showDialog();
        return dialog;
    }

    /**
     * 学历在列表中的序号与学历等级互换
     */
    static int toEducationIndex(int length, int index) {
        return length - 1 - index;
    }

    private void loadPersonInfo() {
        showProgress(R.string.waiting_moment);
        NetWorkUtils.startRequest(this, ApiConfig.PersonInfoQuery, new Object(),
                new CertificationByUserInfoPersonInfoCallback(this));
    }

    /**
     * 填入已保存的个人信息
     */
    static void showPersonInfo(CertificationByUserInfoActivity activity, AuthenticatePersonInfoOutput info) {
        Integer level = info.educationalLevel;
        activity.marriageIndex = activity.pick(activity.maritalView, R.array.marriage, info.marriage);
        activity.educationIndex = level == null || activity.pick(activity.educationView, R.array.education,
                toEducationIndex(activity.getResources().getStringArray(R.array.education).length, level)) < 0
                ? -1 : level;
        activity.relationship1Index = activity.pick(activity.relationship1View, R.array.relationship, info.contactRelationship1);
        activity.relationship2Index = activity.pick(activity.relationship2View, R.array.relationship, info.contactRelationship2);
        activity.contactName1Edit.setText(info.contactName1);
        activity.contactName2Edit.setText(info.contactName2);
        activity.contactPhone1Edit.setText(info.contactPhoneNumber1);
        activity.contactPhone2Edit.setText(info.contactPhoneNumber2);
        activity.detailAddressEdit.setText(info.address);
        activity.provinceView.setText(info.province);
        activity.cityView.setText(info.city);
        activity.areaView.setText(info.district);
        if (TextUtils.isEmpty(activity.locateProvince)) {
            activity.locateProvince = info.locateProvince;
            activity.locateCity = info.locateCity;
            activity.locateDistrict = info.locateDistrict;
        }
    }

    /**
     * 显示列表中的第index项
     *
     * @return index，不在列表中时为-1
     */
    private int pick(TextView view, int arrayId, Integer index) {
        String[] items = getResources().getStringArray(arrayId);
        if (index == null || index < 0 || index >= items.length) {
            return -1;
        }
        view.setText(items[index]);
        return index;
    }

    private void submit() {
        String name1 = contactName1Edit.getText().toString().trim();
        String name2 = contactName2Edit.getText().toString().trim();
        String phone1 = contactPhone1Edit.getText().toString().replaceAll(" ", "");
        String phone2 = contactPhone2Edit.getText().toString().replaceAll(" ", "");
        String address = detailAddressEdit.getText().toString().trim();
        if (marriageIndex < 0 || educationIndex < 0 || relationship1Index < 0 || relationship2Index < 0
                || TextUtils.isEmpty(address) || TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)) {
            DialogUtilsLib.showShortToast(this, "请完善个人信息");
            return;
        }
        if (!CommonUtils.isPhoneNumber(phone1) || !CommonUtils.isPhoneNumber(phone2) || phone1.equals(phone2)) {
            DialogUtilsLib.showShortToast(this, "请填写两个不同的联系人手机号");
            return;
        }
        AuthPersonInfoInput input = new AuthPersonInfoInput();
        input.memberId = UserSession.getUserId();
        input.marriage = marriageIndex;
        input.educationalLevel = educationIndex;
        input.contactRelationship1 = relationship1Index;
        input.contactName1 = name1;
        input.contactPhoneNumber1 = phone1;
        input.contactRelationship2 = relationship2Index;
        input.contactName2 = name2;
        input.contactPhoneNumber2 = phone2;
        input.address = address;
        input.province = provinceView.getText().toString();
        input.city = cityView.getText().toString();
        input.district = areaView.getText().toString();
        input.locateProvince = locateProvince;
        input.locateCity = locateCity;
        input.locateDistrict = locateDistrict;
        showProgress(R.string.waiting_moment);
        NetWorkUtils.startRequest(this, ApiConfig.PersonInfoAuth, input, new CertificationByUserInfoSubmitCallback(this));
    }

    /**
     * 选择通讯录联系人
     *
     * @param index 第几个联系人
     */
    final void pickContact(int index) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), index);
    }

    final void onContactsDenied() {
        alertDialog = showAlert("通讯录权限被拒绝，无法选择联系人", getString(R.string.permission_how_to_open),
                new CertificationByUserInfoHelpCenterListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            String phone = String.valueOf(cursor.getString(1)).replaceAll("\\D", "");
            if (phone.length() > 11) {
                phone = phone.substring(phone.length() - 11);
            }
            (requestCode == 1 ? contactName1Edit : contactName2Edit).setText(cursor.getString(0));
            (requestCode == 1 ? contactPhone1Edit : contactPhone2Edit).setText(phone);
        }
        cursor.close();
    }

    private void requestLocation() {
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new CertificationByUserInfoLocationPermissionCallback(this));
    }

    /**
     * 开始定位，30秒超时
     */
    final void startLocate() {
        if (locationManager != null) {
            locationManager.unregister();
        }
        locationManager = new LocationManagerGaode(this);
        locationManager.register(this, true);
        locationDone = false;
        handler.sendEmptyMessageDelayed(1, 30 * 1000);
        locationManager.locate(LocationType.MULTY);
    }

    /**
     * 清除定位信息
     */
    final void clearLocation() {
        AppConfigLib.sIsLocatedSuccess = false;
        AppConfigLib.setLocationAddress("");
        AppConfigLib.setLocationProvince("");
        AppConfigLib.setLocationDistrict("");
        finishLocate();
    }

    /**
     * 结束定位
     */
    final void finishLocate() {
        handler.removeMessages(1);
        locationDone = true;
    }

    /**
     * 定位成功时记录定位地址，居住地址未填时用它填入
     */
    @Override
    public void onLocationFinished(boolean success, LocationModel location) {
        if (success && location != null) {
            locateProvince = location.province;
            locateCity = location.city;
            locateDistrict = location.district;
            if (TextUtils.isEmpty(provinceView.getText())) {
                provinceView.setText(location.province);
                cityView.setText(location.city);
                areaView.setText(location.district);
            }
        }
        finishLocate();
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(1);
        if (locationManager != null) {
            locationManager.unregister();
        }
        super.onDestroy();
    }
}
