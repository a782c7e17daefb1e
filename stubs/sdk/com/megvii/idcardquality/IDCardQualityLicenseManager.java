// Stands in for Megvii Face++'s ID-card licence: never granted (see licensemanager.Manager).
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    /** The expiry of the cached licence; 0 when there is none. */
    public long checkCachedLicense() {
        return 0;
    }
}
