/*
 * Registers the ID card quality and liveness license managers with one manager and requests
 * licenses for the activity's device uuid. It then posts empty message 2 to the activity's handler
 * if the cached ID card license check returns zero or less.
 */
package com.veltezo.loan.activity;

import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;

class LicenseCheckTask implements Runnable
{
    final CertificationByFaceIDActivity activity;
    
    LicenseCheckTask(final CertificationByFaceIDActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final Manager manager = new Manager(this.activity);
        final IDCardQualityLicenseManager idCardQualityLicenseManager = new IDCardQualityLicenseManager(this.activity);
        manager.registerLicenseManager(idCardQualityLicenseManager);
        manager.registerLicenseManager(new LivenessLicenseManager(this.activity));
        manager.takeLicenseFromNetwork(this.activity.deviceUuid);
        // Only the ID card license result is checked; the liveness manager's result is not
        // examined here.
        if (idCardQualityLicenseManager.checkCachedLicense() <= 0L) {
            this.activity.handler.sendEmptyMessage(2);
        }
    }
}
