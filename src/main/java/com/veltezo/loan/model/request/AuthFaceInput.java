/*
 * Request for face authentication: a photo type code plus image data strings, with no validation
 * in the class.
 */
package com.veltezo.loan.model.request;

public class AuthFaceInput {

	/**
	 * 照片类型，1-本人照片 2-带h5页面的照片
	 */
	public Integer type;
	
	/**
	 * 三个采集图像文件的base64编码
	 */
	public String faceImg;
	
	/**
	 * 最优照片
	 */
	public String delta;
	
}
