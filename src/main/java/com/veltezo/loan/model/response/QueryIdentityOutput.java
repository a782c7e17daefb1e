package com.veltezo.loan.model.response;

import com.veltezo.loan.model.beans.PicInfo;

import java.util.List;

/**
 * Unlike AuthStatusOutput, status may also be 4, so code that handles only 0 to 3 will miss it.
 */
public class QueryIdentityOutput {

    /**
     * 0-未认证 1-认证中 2-认证成功 3-认证失败 4-认证失败但未超次数可继续认证
     */
    public Integer status;
    
    /**
     * 身份证号
     */
    public String idNumber;
    
    /**
     * 姓名
     */
    public String name;
    
    /**
     * 三张图片
     */
    public List<PicInfo> picInfos;
    
    /**
     * 相似度
     */
    public Integer similarity;
}
