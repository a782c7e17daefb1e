// Stands in for Megvii Face++'s licence manager type shared by the ID-card and liveness SDKs.
package com.megvii.licensemanager;

public interface ILicenseManager {
}
