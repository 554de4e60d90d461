/*
 * Mutable holder for the device description. Each field is filled through its setter and starts as
 * null, or 0 for the int version code. Locale, device type and environment have setters but no
 * getters, so they are read only where the fields themselves are serialized. Fields that are never
 * set stay null. No setter checks or changes its value.
 */
package com.mobile.shannon.pax.entity;

/**
 * The device description sent as JSON in the "DeviceInfo" request header; the field names are
 * the JSON keys.
 */
public class DeviceInfo {
    /**
     * Has a setter but no getter.
     */
    private String locale;
    private String apiVersion;
    private String deviceModel;
    private String deviceType;
    private String brand;
    private String language;
    private String androidID;
    private String packageName;
    private String environment;
    private String channelName;
    private String oaid;
    private String apkVersionName;
    /**
     * Stays 0 until setApkVersionCode is called.
     */
    private int apkVersionCode;

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Setter only; the value has no getter here.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAndroidID() {
        return androidID;
    }

    public void setAndroidID(String androidID) {
        this.androidID = androidID;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Setter only, as with locale and device type.
     */
    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getApkVersionName() {
        return apkVersionName;
    }

    public void setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
    }

    public int getApkVersionCode() {
        return apkVersionCode;
    }

    public void setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
    }
}
