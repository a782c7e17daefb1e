// Stands in for Megvii Face++'s licence manager type shared by the ID-card and liveness SDKs.
package com.megvii.licensemanager;

public interface ILicenseManager {

    /** The expiry of the cached licence; 0 when there is none. */
    long checkCachedLicense();
}
