package com.zentalix.zb.http.vo;

/**
 * 修改密码接口
 */
public class BindimeiResp extends Resp{
	
}
