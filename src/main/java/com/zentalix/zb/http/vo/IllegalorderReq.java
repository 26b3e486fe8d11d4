package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/*
 *    <?xml version="1.0" encoding="utf-8"?>  
        <request func="submit_violate_regulation_order" timestamp="" auth="">   
         <carnumber>京B333</carnumber>  
         <carcode>BDFJ00444GDG44</carcode>  
         <cardrivenumber>987322</cardrivenumber>  
         <record id="54712" wfid="123456789" wfdate="2014-07-07 12:13:14" wfcode="1234" checkid="654321" cent="0" area="发生地" money="0.0" price="0.0" datasourceid="" other="" />  
        </request>  
 */
public class IllegalorderReq extends Req {
	//车牌号码:京ABC125
    private String carnumber;
    //车架号：CB034DE05
    private String carcode;
    //发动机号码： 9V35I9U0VG099IW0
    private String cardrivenumber;
    ////记录格式<record id=”记录ID” wfid=”违章编号” wfdate=”违章时间” wfcode=”违章代码” checkid=”检测点ID” cent=”减分” area=”地区” money=”罚款金额” price=”服务费” datasourceid=”数据源ID” other=”” />
    private String record;
	/**
	 * record is inserted as raw attribute text inside a self-closing record element, so it must
	 * already hold quoted name="value" pairs. For example, id="54712" wfid="123456789" gives
	 * <record id="54712" wfid="123456789"/>. A null record yields <record null/>.
	 */
	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"submit_violate_regulation_order\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"\t<carnumber>"+carnumber+"</carnumber>\n"
				+"\t<carcode>"+carcode+"</carcode>\n"
				+"\t<cardrivenumber>"+cardrivenumber+"</cardrivenumber>\n"
				+"\t<record "+record+"/>\n"
			    +"</request>";
		return commandXml;
	}
	public String getCarcode() {
		return carcode;
	}
	public void setCarcode(String carcode) {
		this.carcode = carcode;
	}
	public String getCarnumber() {
		return carnumber;
	}
	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}
	public String getRecord() {
		return record;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public String getCardrivenumber() {
		return cardrivenumber;
	}
	public void setCardrivenumber(String cardrivenumber) {
		this.cardrivenumber = cardrivenumber;
	}

	
}
