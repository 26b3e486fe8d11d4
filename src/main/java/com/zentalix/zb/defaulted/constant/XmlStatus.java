/*
 * Enum of server result codes whose toString returns a user-facing message from a shared HttpMap
 * filled in the static block. The map holds more codes than the enum has constants, so callers
 * holding a raw int can call XmlStatus.map.getText(code) directly; any code not stored gets the
 * default "request data problem" message.
 */
package com.zentalix.zb.defaulted.constant;

public enum XmlStatus {

    V200(200),
    V400(400),
    V401(401),
    V402(402),
    V403(403),
    V404(404),
    V405(405),
    V406(406),
    V407(407),
    V408(408),
    V500(500),
    V501(501),

    V_999(-999);

    private int status;

    private XmlStatus(int status) {
        this.status = status;
    }


	/*构造Map对象*/
    public static HttpMap<Integer,String> map=new HttpMap<Integer,String>();

    /*Map 装载*/
    static{
        /*Map默认值*/
        map.setDefaultValue(
                "对不起,请求数据出现问题,请稍后再试." );
        // Each message after 200 ends with a code tag, e.g. 402 maps to the wrong-password text
        // tagged X402.
        map.put(200, "成功");
        map.put(400, "对不起,请求数据出现问题,请稍后再试.\n\n消息码:X400");
        map.put(401, "对不起,用户帐号不存在.消息码:X401");
        map.put(402, "对不起,用户密码错误.消息码:X402");
        map.put(403, "对不起,请求数据出现问题,请稍后再试.\n\n消息码:X403");
        map.put(404, "对不起,请求数据出现问题,请稍后再试.\n\n消息码:X404");
        map.put(405, "对不起,已被列入黑名单,请联系我们的客服.\n\n消息码:X405");
        map.put(406, "对不起,平台已停止服务.\n\n消息码:X406");
        map.put(407, "对不起,已停止对此用户服务.\n\n消息码:X407");
        map.put(408, "对不起,此帐号已过有效期,请联系我们的客服.\n\n消息码:X408");
        
        // Codes 410 to 412, 414, 417 and 0 have messages but no enum constant, so only a direct
        // map lookup reaches them.
        map.put(410, "对不起,数据不合法.\n\n消息码:X410");
        map.put(411, "对不起,验证码过期.\n\n消息码:X411");
        map.put(412, "对不起,用户名已存在.\n\n消息码:X412");
        map.put(500, "对不起,系统正在维护,请稍后再试.\n\n消息码:X500");
        map.put(501, "对不起,请求数据出现问题,请稍后再试.\n\n消息码:X501");
        map.put(-999, "对不起,请求数据出现问题,请稍后再试.\n\n消息码:未知异常");
        // Key 0 yields the service-error text, distinct from the default used for codes with no
        // entry.
        map.put(0, "对不起,请求数据出现问题,请稍后再试.\n\n消息码:服务异常");
        map.put(414, "对不起,该用户已限制登录！");
        map.put(417, "未获取到数据！");
    }

    /**
     * Returns the raw code, e.g. -999 for V_999.
     */
    public int getValue() {
        return status;
    }

    /**
     * Returns the map message for this code, so V408 prints the expired-account text rather than
     * "V408".
     */
    @Override
    public String toString() {
        return map.getText(status);
    }


}
