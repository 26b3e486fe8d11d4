/*
 * Sends one request as soon as it is constructed and turns the result into listener callbacks and
 * toasts. The constructor builds a MessageHandler, puts it in a Task together with the request
 * object, the command, and the shared HttpClient, and hands the task to the services queue, which
 * starts it at once. When the response message arrives, the handler checks the HTTP status first
 * and then the XML status, and chooses failure, non-200 XML, or success handling.
 */
package com.zentalix.zb.http.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.zentalix.zb.defaulted.constant.XmlStatus;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.http.vo.Req;
import com.zentalix.zb.http.vo.Resp;
import com.zentalix.zb.util.LogUtil;

import java.util.Vector;

public class ReqService {
    /**
     * The field is read only when the response is handled, so a listener set after the constructor
     * returns is used if it is set before the message is handled; with no listener, only the
     * failure toast and dialog dismissal happen.
     */
    private ReqService.CallBackListener listener;

    public ReqService(Req vo, String cmd,
                      final Context context, final ProgressDialog progressDialog) {
        MessageHandler handler = new MessageHandler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtil.info(vo.getClass().getSimpleName() + "--XmlRespStatus:"
                        + getXmlRespStatus() + ",HttpRespStatus:"
                        + getHttpRespStatus());
                // Any HTTP status other than 200 counts as a connection failure, whatever the XML
                // status is.
                if (getHttpRespStatus() != 200) {
                    //未连接上接口
                    try {
                        // Errors from dismissing the dialog are swallowed so that the listener and
                        // the toast still run.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    if (listener != null) {
                        listener.onFailCallBack();
                    }
                    Toast.makeText(context, "获取数据失败，请确认网络是否连接！", Toast.LENGTH_LONG).show();
                } else {
                    // With HTTP 200, the XML status decides the path; for example, an XML status
                    // other than XmlStatus.V200 goes to notXml200Callback, which receives any
                    // parsed data.
                    if (getXmlRespStatus() != XmlStatus.V200.getValue()) {
                        if (listener != null) {
                            listener.notXml200Callback(getDatas(), context, progressDialog, getXmlRespStatus());
                        }
                    } else {
                        if (listener != null) {
                            // The success path does not touch the progress dialog, so closing it
                            // is left to the listener.
                            listener.onSuccessCallBack(getDatas());
                        }
                    }
                }
            }
        };
        Task task = new Task();
        task.setCmd(cmd);
        task.setReqVo(vo);
        task.setHttpClient(HttpClient.getInstance());
        task.setHandler(handler);
        HttpServices.getInstance().tasksQueues.put(task);
    }

    public void setOnCallBackListener(ReqService.CallBackListener listener) {
        this.listener = listener;
    }

    public abstract static class CallBackListener {
        /**
         * Default handling for a non-200 XML status: it dismisses the dialog and toasts either the
         * first result's info text or the text mapped to the status code.
         */
        public void notXml200Callback(Vector<Resp> datas, Context context, ProgressDialog progressDialog, int xml) {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            LogUtil.info("datas:" + datas.size());
            if (datas.size() > 0) {
                Resp resp = datas.get(0);
                // A first result with empty info falls back to the status text, as does an empty
                // result list.
                if (!resp.getInfo().equals("")) {
                    Toast.makeText(context, resp.getInfo(),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, XmlStatus.map.getText(xml),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, XmlStatus.map.getText(xml),
                        Toast.LENGTH_LONG).show();
            }
        }

        /**
         * No-op by default; the failure toast is shown whether or not this is overridden.
         */
        public void onFailCallBack() {
        }

        /**
         * The only required override; it receives the parsed results when both the HTTP and XML
         * statuses are 200.
         */
        @SuppressWarnings("unchecked")
        public abstract void onSuccessCallBack(Vector<Resp> datas);
    }
}
