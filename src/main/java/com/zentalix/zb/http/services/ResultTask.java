/*
 * A task that reports its outcome as a single status code to a TaskResponse listener. Its built-in
 * MessageHandler records the HTTP and XML statuses on the task. On full success it copies the
 * parsed results into the task's own vector, and then it calls taskExecuted. A TaskResponse must
 * be set before a response is handled, because every path calls it.
 */
package com.zentalix.zb.http.services;

import android.os.Message;

import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.http.api.HttpClientI;
import com.zentalix.zb.http.api.MessageCallbackI;
import com.zentalix.zb.http.vo.Req;
import com.zentalix.zb.http.vo.Resp;

import java.util.Vector;

public class ResultTask implements ITask {
    private String cmd;
    private Req reqVo;
    private HttpClientI httpClient;

    /**
     * Default timeout returned to executors through getTimeout.
     */
    private int timeout = 50000;
    private int xmlStatus;
    private int httpStatus;
    private Vector<Resp> datas = new Vector<Resp>();

    private MessageCallbackI handler = new MessageHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The statuses are stored before taskExecuted is called, so the listener can read
            // getXmlStatus and getHttpStatus from the task.
            ResultTask.this.xmlStatus = getXmlRespStatus();
            ResultTask.this.httpStatus = getHttpRespStatus();
            switch (getHttpRespStatus()) {
                case 200:
                    switch (getXmlRespStatus()) {
                        case 200: {
                            // copy the handler's parsed data into this task
                            ResultTask.this.getDatas().clear();
                            // The unqualified getDatas() here is the handler's inherited method,
                            // not the task's, so ResultTask.this is needed; clear and addAll keep
                            // the task's vector instance, so earlier references to it see the new
                            // results.
                            ResultTask.this.getDatas().addAll(getDatas());
                            taskResponse.taskExecuted(ResultTask.this, 200);
                            break;
                        }
                        default: {
                            // HTTP 200 with any XML status other than 200 is reported as -200, and
                            // the task's data is left unchanged.
                            taskResponse.taskExecuted(ResultTask.this, -200);
                            break;
                        }
                    }
                    break;
                default: {
                    // Any HTTP status other than 200 is reported as -500; for example, 404 gives
                    // -500 whatever the XML status is.
                    taskResponse.taskExecuted(ResultTask.this, -500);
                    break;
                }
            }
        }
    };

    @Override
    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public Req getReqVo() {
        return reqVo;
    }

    public void setReqVo(Req reqVo) {
        this.reqVo = reqVo;
    }

    @Override
    public HttpClientI getHttpClient() {
        return httpClient;
    }

    public void setHttpClient(HttpClientI httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public MessageCallbackI getHandler() {
        return handler;
    }

    public int getXmlStatus() {
        return xmlStatus;
    }

    public void setXmlStatus(int xmlStatus) {
        this.xmlStatus = xmlStatus;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public Vector<Resp> getDatas() {
        return datas;
    }

    public void setDatas(Vector<Resp> datas) {
        this.datas = datas;
    }

    private TaskResponse taskResponse;

    public TaskResponse getTaskResponse() {
        return taskResponse;
    }

    public void setTaskResponse(TaskResponse taskResponse) {
        this.taskResponse = taskResponse;
    }

    /**
     * Receives the finished task and its outcome code: 200, -200, or -500.
     */
    public interface TaskResponse {
        void taskExecuted(ResultTask task, int statusCode);
    }
}
