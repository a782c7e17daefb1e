package com.veltezo.loan.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.veltezo.loan.fragment.CertificationFragment;
import com.veltezo.loan.fragment.HomePageFragment;
import com.veltezo.loan.fragment.UserCenterFragment;

/**
 * 首页三个tab(首页、认证、我的)的切换：显示选中的fragment，隐藏其他的
 */
public class MainTabController {
    private FragmentManager fragmentManager;
    private int containerId;
    private int currentIndex;

    public MainTabController(FragmentActivity activity, int containerId, Bundle savedState) {
        fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
        switchTo(savedState == null ? 0 : savedState.getInt("fragment_item", 0));
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void switchTo(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < 3; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag("tab" + i);
            if (i != index) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                transaction.add(containerId, i == 0 ? new HomePageFragment()
                        : i == 1 ? new CertificationFragment() : new UserCenterFragment(), "tab" + i);
            } else {
                transaction.show(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }
}
