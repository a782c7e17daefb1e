/*
 * Request for submitting personal information: marital status and education codes, two emergency
 * contacts each with relationship code, name and phone, a home address split into province, city
 * and district, and a separate located province, city and district. The Integer codes are boxed,
 * so an unset code stays null rather than 0.
 */
package com.veltezo.loan.model.request;

public class AuthPersonInfoInput {

    public String memberId;

    /**
     * 婚姻状况
     */
    public Integer marriage;

    /**
     * 受教育程度
     */
    public Integer educationalLevel;

    /**
     * 联系人关系1
     */
    public Integer contactRelationship1;

    /**
     * 联系人1姓名
     */
    public String contactName1;

    /**
     * 联系人电话1
     */
    public String contactPhoneNumber1;

    /**
     * 联系人关系2
     */
    public Integer contactRelationship2;

    /**
     * 联系人姓名2
     */
    public String contactName2;

    /**
     * 联系人电话2
     */
    public String contactPhoneNumber2;

    /**
     * 地址
     */
    public String address;

    /**
     * 省
     */
    public String province;

    /**
     * 地市
     */
    public String city;

    /**
     * 地区
     */
    public String district;

    /**
     * 定位地址(省)
     */
    public String locateProvince;

    /**
     * 定位地址(市)
     */
    public String locateCity;

    /**
     * 定位地址(区)
     */
    public String locateDistrict;
}
