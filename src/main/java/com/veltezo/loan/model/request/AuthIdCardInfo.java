/*
 * Request carrying an ID card picture's recognition result code and its picture data string.
 */
package com.veltezo.loan.model.request;

public class AuthIdCardInfo {
	
	/**
	 * 图片识别结果  1-识别成功，2-人像识别失败，3-表示过度曝光，4-表示摄像头挡住人脸
	 */
	public Integer type;
	
	/**
	 * 参数是对应证件字段标记的图片二进制数据作为输入，（前提为文件正面，正面照片设置正确的编码模式）
	 */
	public String pictureData;
	
}
