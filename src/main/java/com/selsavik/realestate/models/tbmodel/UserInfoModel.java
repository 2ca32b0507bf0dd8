package com.selsavik.realestate.models.tbmodel;

import lib.support.app.UiUtils;

/**
 * 用户信息
 */
public class UserInfoModel {

    /**
     * Both dates come from separate calls to UiUtils.Tools.getCurrentTime(), not from one shared value. The remaining
     * strings start as "" and s1_Id as 0, so a default instance reports isEmpty() as true.
     */
    public UserInfoModel() {
        this.s1_Id = 0;
        this.s2_UserCode = "";
        this.s3_Phone = "";
        this.s4_UserName = "";
        this.s5_Password = "";
        this.s6_Email = "";
        this.s7_RegisterDate = UiUtils.Tools.getCurrentTime();
        this.s8_LoginDate = UiUtils.Tools.getCurrentTime();
    }

    /**
     * Only s2_UserCode decides emptiness, so a user whose phone, name, password or email is ""
     * still counts as present. A null code does not throw but counts as not empty.
     */
    public boolean isEmpty(){
        return "".equals(this.s2_UserCode);
    }

    /**
     * Stores every argument unchanged, with no checks. Null or "" dates are kept instead of being
     * replaced by UiUtils.Tools.getCurrentTime(), and the argument order matches the s-number prefixes.
     */
    public UserInfoModel(int s1_Id, String s2_UserCode, String s3_Phone, String s4_UserName, String s5_Password, String s6_Email, String s7_RegisterDate, String s8_LoginDate) {
        this.s1_Id = s1_Id;
        this.s2_UserCode = s2_UserCode;
        this.s3_Phone = s3_Phone;
        this.s4_UserName = s4_UserName;
        this.s5_Password = s5_Password;
        this.s6_Email = s6_Email;
        this.s7_RegisterDate = s7_RegisterDate;
        this.s8_LoginDate = s8_LoginDate;
    }

    public int s1_Id;

    public int getS1_Id() {
        return this.s1_Id;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    /**
     * 用户编码
     */
    public String s2_UserCode;

    public String getS2_UserCode() {
        return this.s2_UserCode;
    }

    /**
     * 用户编码
     *
     * @param s2_UserCode
     */
    public void setS2_UserCode(String s2_UserCode) {
        this.s2_UserCode = s2_UserCode;
    }

    /**
     * 电话号码
     */
    public String s3_Phone;

    public String getS3_Phone() {
        return this.s3_Phone;
    }

    /**
     * 电话号码
     *
     * @param s3_Phone
     */
    public void setS3_Phone(String s3_Phone) {
        this.s3_Phone = s3_Phone;
    }

    /**
     * 用户名
     */
    public String s4_UserName;

    public String getS4_UserName() {
        return this.s4_UserName;
    }

    /**
     * 用户名
     *
     * @param s4_UserName
     */
    public void setS4_UserName(String s4_UserName) {
        this.s4_UserName = s4_UserName;
    }

    /**
     * 用户密码
     */
    public String s5_Password;

    public String getS5_Password() {
        return this.s5_Password;
    }

    /**
     * 用户密码
     *
     * @param s5_Password
     */
    public void setS5_Password(String s5_Password) {
        this.s5_Password = s5_Password;
    }

    /**
     * 电子邮箱
     */
    public String s6_Email;

    public String getS6_Email() {
        return this.s6_Email;
    }

    /**
     * 电子邮箱
     *
     * @param s6_Email
     */
    public void setS6_Email(String s6_Email) {
        this.s6_Email = s6_Email;
    }

    /**
     * 注册日期
     */
    public String s7_RegisterDate;

    public String getS7_RegisterDate() {
        return this.s7_RegisterDate;
    }

    /**
     * 注册日期
     *
     * @param s7_RegisterDate
     */
    public void setS7_RegisterDate(String s7_RegisterDate) {
        this.s7_RegisterDate = s7_RegisterDate;
    }

    /**
     * 最近登录日期
     */
    public String s8_LoginDate;

    public String getS8_LoginDate() {
        return this.s8_LoginDate;
    }

    /**
     * 最近登录日期
     *
     * @param s8_LoginDate
     */
    public void setS8_LoginDate(String s8_LoginDate) {
        this.s8_LoginDate = s8_LoginDate;
    }

    /**
     * Lists all eight fields in constructor order. Strings are single-quoted and s1_Id is bare,
     * and null fields print as null.
     */
    @Override
    public String toString() {
        return "UserInfoModel{" +
                "s1_Id=" + s1_Id +
                ", s2_UserCode='" + s2_UserCode + '\'' +
                ", s3_Phone='" + s3_Phone + '\'' +
                ", s4_UserName='" + s4_UserName + '\'' +
                ", s5_Password='" + s5_Password + '\'' +
                ", s6_Email='" + s6_Email + '\'' +
                ", s7_RegisterDate='" + s7_RegisterDate + '\'' +
                ", s8_LoginDate='" + s8_LoginDate + '\'' +
                '}';
    }
}
