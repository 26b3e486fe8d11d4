/*
 * Stores each IceResp passed to callback() in the resp field, then posts an empty Message to this
 * Handler. Subclasses can then handle it later on the Handler's Looper thread and read the stored
 * response through getResp().
 */
package com.zentalix.zb.defaulted.msghandler;

import android.os.Handler;
import android.os.Message;

import com.zentalix.zb.ice.api.IceMessageCallbackI;
import com.zentalix.zb.ice.api.IceResp;
import com.zentalix.zb.util.LogUtil;

/**
 * 异步回调接口 callback()会在当前线程上同步执行所以放到handler中异步执行
 */
public class IceMessageHandler extends Handler implements IceMessageCallbackI {

    protected IceResp resp;

    public IceResp getResp() {
        return resp;
    }

    public void setResp(IceResp resp) {
        this.resp = resp;
    }

    public void callback(IceResp resp) {
        this.resp = resp;
        // The Message carries no payload, so resp has to be assigned first; the handling code
        // reads the field, not the message.
        this.sendMessage(Message.obtain(this));

        LogUtil.info(getClass()," NetStatus:"+resp.getNetStatus()+ " DataStatus:"+resp.getDataStatus()+ "  datas: " +resp.getDatas().size());

    }
}
