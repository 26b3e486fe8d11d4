/*
 * Two server calls tied to the activity's preferences file. submitFlow reports traffic used since
 * a stored mark, and getAndShowMoreInfo fetches notice messages for a device id. setContext must
 * run before submitFlow because it opens the preferences read there. Both calls run their task
 * through execTaskByOneThread instead of the shared queue. submitFlow catches every Throwable, so
 * the caller gets no sign of failure or of an early exit.
 */
package com.zentalix.zb.services;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.zentalix.zb.common.super_activity.ServicesCallBack;
import com.zentalix.zb.common.super_activity.ServicesI;
import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.defaulted.vo.DefaultUser;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.http.vo.NoticemessageReq;
import com.zentalix.zb.http.vo.ReportbitsReq;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.LogUtil;

import java.text.DecimalFormat;

/***
 * 服务类
 * 1.提交流量
 * 2.得到更多信息
 *
 */
public class Services implements ServicesI {
	Activity context;
	/**
	 * Opened by setContext; holds the FLOW_FLAG traffic mark.
	 */
	SharedPreferences settings;
	@Override
	public void cancel() {
	}
	
	/***
	 * 提交流量
	 * 
	 * */
	public void submitFlow( final GetbaseinfoResp baseinfo , final ServicesCallBack callback , final DefaultUser user ){
		try{
			LogUtil.info(getClass(), "当前总流量:0");
			// The delta is the total minus the stored FLOW_FLAG mark; a total of 0 and a mark of 0
			// give a delta of 0.
			long totalTX = 0;
			long lastTX = settings.getLong("FLOW_FLAG", 0);
			long sumTX = totalTX-lastTX;
			LogUtil.info(getClass(), "本次使用流量:"+sumTX+"bit");
			DecimalFormat df = new DecimalFormat("##0.00");
			// sumTX / 1024 is long division and truncates before the conversion to double. For
			// example, 3,000,000 gives 2929, then 2929 / 1024 ≈ 2.860, which formats to 2.86.
			double a = sumTX / 1024;
			a = a / 1024;
			final float flowMb = Float.parseFloat(df.format(a));
			// Anything under 0.01 MB, including zero or negative deltas, throws and is caught
			// below, so no request is sent.
			LogUtil.info(getClass(), "本次使用流量:"+flowMb+"MB");
			//无流量将不提交，最小0.01MB
			if (flowMb < 0.01)
				throw new RuntimeException("flow is empty ");
			//提交服务
			MessageHandler messageHandler = new MessageHandler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (this.getHttpRespStatus()) {
					case 200:
						switch (this.getXmlRespStatus()) {
						case 200:
							//为增量上传流量做准备
							SharedPreferences settings = Services.this.context.getSharedPreferences(COMMON_CONSTANT.K_FILENAME, Context.MODE_PRIVATE);
							// The mark resets to 0 only when both statuses are 200. It is written
							// to the same K_FILENAME file that setContext opens. Failures only log
							// and leave the mark unchanged.
							settings.edit().putLong("FLOW_FLAG", 0).commit();
							LogUtil.info(getClass(), "提交流量成功:" +flowMb);
							break;
						default:
							LogUtil.info(getClass(), "提交流量XML ERROR" );
							break;
						}
						break;
					default:
						LogUtil.info(getClass(), "提交流量HTTP ERROR");
						break;
					}
				}
			};
			Task task = new Task();
			task.setCmd(HttpCmd.reportbits.getValue());
			ReportbitsReq  reportbitsReq = new ReportbitsReq();
			reportbitsReq.setUsername(user.getUsername());
			reportbitsReq.setPassword(user.getPassword());
			reportbitsReq.setAccessUrl(baseinfo.getMobileUrl());
			reportbitsReq.setAccount(user.getUsername());
			reportbitsReq.setBits(flowMb);
			reportbitsReq.setClienttype("ANDROID");
			reportbitsReq.setTimestamp(DateUtil.getYYYYMMDDHHMMSS());
			// Used only for logging. It runs before the task is executed, so an exception here
			// goes to the catch below and no report is sent.
			LogUtil.info(getClass(), "group getOpcode "+ DataCache.getInstance().getCurrentProductlistResp().getCode());
			
			task.setReqVo(reportbitsReq);
			task.setHttpClient(HttpClient.getInstance());
			task.setHandler(messageHandler);
			HttpServices.getInstance().execTaskByOneThread(task);
		}catch (Throwable e) {
		}
	}
	
	/**
	 * 更多详情
	 * @param seqid_show_more_info
	 * @param baseinfo 
	 * @param callback 
	 * @param user 
	 */
	public void getAndShowMoreInfo( final String seqid_show_more_info , final GetbaseinfoResp baseinfo , final ServicesCallBack callback , final DefaultUser user ){
		// No cancel check guards these calls; the callback fires for every reply.
		MessageHandler messageHandler = new MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (this.getHttpRespStatus()) {
				case 200:
					switch (this.getXmlRespStatus()) {
					case 200:
						callback.successCallback(this.getDatas());
						break;
					default:
						callback.shandleXmlNot200(this.getXmlRespStatus());
						break;
					}
					break;
				default:
					callback.shandleHttpNot200(this.getHttpRespStatus());
					break;
				}
			}
		};
		Task task = new Task();
		task.setCmd(HttpCmd.noticemessage.getValue());
		NoticemessageReq  noticemessageReq  = new NoticemessageReq();
		noticemessageReq.setUsername(user.getUsername());
		noticemessageReq.setPassword(user.getPassword());
		noticemessageReq.setAccessUrl(baseinfo.getMobileUrl());
		// The caller's id goes in the request's device id field.
		noticemessageReq.setDeviceid(seqid_show_more_info);
		task.setReqVo(noticemessageReq);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		HttpServices.getInstance().execTaskByOneThread(task);
	}
	@Override
	public void setContext(Activity context) {
		this.context=context;
		// Without this call settings stays null, and submitFlow fails inside its try block without
		// sending anything.
		settings = context.getSharedPreferences(COMMON_CONSTANT.K_FILENAME, Context.MODE_PRIVATE);

	}
}
