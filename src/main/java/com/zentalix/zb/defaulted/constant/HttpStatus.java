/*
 * Enum of network-level result codes, each of whose toString returns a user-facing message looked
 * up in a shared HttpMap filled by the static block.
 */
package com.zentalix.zb.defaulted.constant;

/**
* <p>方便使用状态</p>
*/
public enum HttpStatus {

    V200(200),

    V500(500),

    V_999(-999);

    private int status;

    private HttpStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /*构造Map对象*/
    public static HttpMap<Integer,String> map=new HttpMap<Integer,String>();

    /*Map 装载*/
    static{
        /*Map默认值*/
        map.setDefaultValue(
                "对不起,访问网络失败,请确认网络连接,或稍后再试." );
        // Codes with no entry, such as 404, fall back to the default message set just above.
        map.put(200, "成功");
        map.put(500, "对不起,访问服务失败,请确认网络连接后重试.\n\n消息码:服务异常");
        map.put(-999, "对不起,访问网络失败,请确认网络连接,或稍后再试.\n\n消息码:未知异常");
        // Key 0 has a message but no enum constant, so it is reached only through map.getText(0)
        // directly.
        map.put(0, "对不起,访问网络超时,请确认网络连接,或稍后再试.\n\n消息码:网络超时");
    }

    /**
     * Looks up this constant's code in the shared map, so V500 prints the service-error text
     * instead of "V500".
     */
    @Override
    public String toString() {
        return map.getText(status);
    }

    /**
     * Returns the same code as getStatus, boxed as an Integer.
     */
    public Object getValue() {
        return status;
    }

}
