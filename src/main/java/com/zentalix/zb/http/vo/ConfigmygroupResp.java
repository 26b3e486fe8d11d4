/*
 * Names the configmygroup response type and adds nothing to what it inherits from Resp.
 */
package com.zentalix.zb.http.vo;

public class ConfigmygroupResp extends Resp{
}
