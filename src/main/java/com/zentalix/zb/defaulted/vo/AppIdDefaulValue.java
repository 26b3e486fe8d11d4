/*
 * Groups nine int default values, each with a plain getter and setter that does no checking. Every
 * field starts at 0 until it is set. The fields have no access modifier, so other classes in
 * com.zentalix.zb.defaulted.vo can read and write them directly without going through the
 * accessors.
 */
package com.zentalix.zb.defaulted.vo;

/** 默认配置信息 */
public class AppIdDefaulValue {
    /**
     * Package-private: direct writes from this package bypass the setters, so nothing can
     * intercept a change.
     */
    int default_bop_ip;
    int default_bop_port;
    int default_app_id;

    /**
     * Although these names mention URLs and names, the fields are int, so callers store and read
     * numbers here, not text.
     */
    int default_ice_url;
    int default_app_url;
    int default_app_name;
    int default_submit_url;

    /**
     * These two are int as well, defaulting to 0 like the rest.
     */
    int default_app_operators;
    int default_app_province;

    public int getDefault_app_id() {
        return default_app_id;
    }

    public void setDefault_app_id(int default_app_id) {
        this.default_app_id = default_app_id;
    }

    public int getDefault_bop_port() {
        return default_bop_port;
    }

    public void setDefault_bop_port(int default_bop_port) {
        this.default_bop_port = default_bop_port;
    }

    public int getDefault_bop_ip() {
        return default_bop_ip;
    }

    public void setDefault_bop_ip(int default_bop_ip) {
        this.default_bop_ip = default_bop_ip;
    }

    public int getDefault_ice_url() {
        return default_ice_url;
    }

    public void setDefault_ice_url(int default_ice_url) {
        this.default_ice_url = default_ice_url;
    }

    public int getDefault_app_url() {
        return default_app_url;
    }

    public void setDefault_app_url(int default_app_url) {
        this.default_app_url = default_app_url;
    }

    public int getDefault_app_name() {
        return default_app_name;
    }

    public void setDefault_app_name(int default_app_name) {
        this.default_app_name = default_app_name;
    }

    public int getDefault_submit_url() {
        return default_submit_url;
    }

    public void setDefault_submit_url(int default_submit_url) {
        this.default_submit_url = default_submit_url;
    }

    public int getDefault_app_operators() {
        return default_app_operators;
    }

    public void setDefault_app_operators(int default_app_operators) {
        this.default_app_operators = default_app_operators;
    }

    public int getDefault_app_province() {
        return default_app_province;
    }

    public void setDefault_app_province(int default_app_province) {
        this.default_app_province = default_app_province;
    }
}
