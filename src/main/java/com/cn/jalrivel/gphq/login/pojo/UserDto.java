/*
 * Carries the member record of the login reply as 23 fields, each with a plain getter and setter
 * and no logic. Numbers use Integer and Long rather than primitives, so a key missing from the
 * reply leaves null, not 0. Callers that unbox one of them, for example comparing grade, must
 * check for null first.
 */
package com.cn.jalrivel.gphq.login.pojo;

/**
 * A member as the server returns it at login; the field names are the JSON keys. MainUtils keeps
 * every field in the "user" preferences, and a non-empty password means logged in.
 */
public class UserDto {
    private String userName;
    /**
     * Login state is judged by this field being non-empty, so setting it to null or "" and saving
     * the record counts as logged out.
     */
    private String password;
    private String email;
    private String accountId;
    // key of the member's service list
    private String mobile;
    private String openId;
    private String original;
    // 1 registered user, 2 星辰VIP1, 3 星辰VIP2
    private Integer grade;
    /**
     * The class gives status no meaning and checks no range.
     */
    private Integer status;
    /**
     * The create, modify, register and VIP-expiry times are Long values taken as given; nothing
     * here converts or compares them.
     */
    private Long createTime;
    private String createUser;
    private Long modifyTime;
    private String modifyUser;
    /**
     * Stored beside password exactly as the reply sends it; no hashing happens in this class.
     */
    private String salt;
    private Long vipExpireTime;
    private Long customerId;
    // member id sent to the socket service
    private Long originalId;
    private Long customerOriginalId;
    /**
     * name, userName and customerName are separate fields; none is derived from another.
     */
    private String name;
    private Long registerTime;
    private String customerName;
    // avatar picture id for file/getPic
    private Long attachedPic;
    private String deviceId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public Long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(Long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getOriginalId() {
        return originalId;
    }

    public void setOriginalId(Long originalId) {
        this.originalId = originalId;
    }

    public Long getCustomerOriginalId() {
        return customerOriginalId;
    }

    public void setCustomerOriginalId(Long customerOriginalId) {
        this.customerOriginalId = customerOriginalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Long registerTime) {
        this.registerTime = registerTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Long getAttachedPic() {
        return attachedPic;
    }

    public void setAttachedPic(Long attachedPic) {
        this.attachedPic = attachedPic;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
