package com.veltezo.loan.model.beans;

/**
 * Not Serializable, though QueryIdentityOutput holds a list of it. type and side are boxed and may
 * be null.
 */
public class PicInfo {
	
	/**
	 * 图片识别结果  1-识别成功，2-人像识别失败，3-表示过度曝光，4-表示摄像头挡住人脸
	 */
	public Integer type;
	
	/** 
	 * 证件面 1-正面  2-反面
	 */
	public Integer side;
	
	/**
	 * 图片二进制数据
	 */
	public String pictureData;
	
}
