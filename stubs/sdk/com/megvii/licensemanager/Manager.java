// Stands in for Megvii Face++'s licence fetcher: the licence server always refuses, so no licence is ever cached.
package com.megvii.licensemanager;

import android.content.Context;

public class Manager {

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager manager) {
    }

    public void takeLicenseFromNetwork(String uuid) {
    }
}
