/*
 * Serializable upgrade check result. forceUpdate and versionCode are Strings, so callers must
 * parse them or compare them as text.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;

public class UpgradeDataOutput implements Serializable {

	/**
	 * 是否需要升级
	 */
	public String forceUpdate;
	
	/**
	 * 最新版本Code
	 */
	public String versionCode;
	
	/**
	 * 升级内容
	 */
	public String updateDesc;
	
	/**
	 * 升级地址
	 */
	public String updateUrl;
	
}
