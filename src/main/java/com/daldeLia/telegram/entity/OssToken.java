/*
 * Carries strings for a key id, key secret, expiration, security token, bucket name and endpoint.
 * It also holds metadata such as mid, remark, resourceUrl, type, contentType, uid, url and verify.
 * Every value is stored and returned unchanged, with no parsing, validation or derived state. The
 * only behaviour is the getters and setters.
 */
package com.daldeLia.telegram.entity;

@SuppressWarnings("unused")
public class OssToken {
    /**
     * AccessKeyId, AccessKeySecret, Expiration and SecurityToken are the only fields with
     * capitalised names, while their accessors follow the getX/setX pattern. A mapper working from
     * field names sees the capitalised form, and one working from properties sees the accessor
     * form.
     */
    private String AccessKeyId;

    private String AccessKeySecret;

    /**
     * A String with no parsing here; nothing in this class compares it with the current time.
     */
    private String Expiration;

    private String SecurityToken;

    private String bucketName;

    private String endpoint;

    private String mid;

    private String remark;
    /**
     * resourceUrl and url are independent fields, and setting one never changes the other.
     */
    private String resourceUrl;

    private String type;

    private String contentType;
    private String uid;

    private String url;

    /**
     * Stored as given; nothing here checks or uses its value.
     */
    private String verify;

    public String getAccessKeyId() {
        return this.AccessKeyId;
    }

    public String getAccessKeySecret() {
        return this.AccessKeySecret;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public String getExpiration() {
        return this.Expiration;
    }

    public String getMid() {
        return this.mid;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    public String getSecurityToken() {
        return this.SecurityToken;
    }

    public String getType() {
        return this.type;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVerify() {
        return this.verify;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
