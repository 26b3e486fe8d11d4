/*
 * Value holder for one media server entry: address, port, description, an isinterate flag and an
 * order number. compareTo orders entries by orderon, so sorting a list of them arranges the
 * servers by that number.
 */
package com.zentalix.zb.http.vo;

public class MediaServerlistResp extends Resp  implements Comparable<MediaServerlistResp>{
	private String ipaddress;
	private String describe;
	private int port;
	private int isinterate;
	private int orderon;
	public String getIpaddress() {
		return ipaddress;
	}
	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public int getIsinterate() {
		return isinterate;
	}
	public void setIsinterate(int isinterate) {
		this.isinterate = isinterate;
	}
	
	@Override
	public int compareTo(MediaServerlistResp another) {
		  // Equal orderon values give 0, a smaller one gives -1 and a larger one gives 1. A null
		  // argument also yields 1. Example: orderon 2 against 5 gives -1, and 5 against 2 gives
		  // 1.
		  int result = 1;
		  if(another!=null){
			  if(getOrderon()==another.getOrderon()){
				  result=0;
			  }else if(getOrderon()<=another.getOrderon()){
				  result=-1;
			  }
		  }
		return result;
	}
	@Override
	public String toString() {
		return "MediaServerlistResp [ipaddress=" + ipaddress + ", describe="
				+ describe + ", port=" + port + " orderon="+orderon+"]";
	}
	public int getOrderon() {
		return orderon;
	}
	public void setOrderon(int orderon) {
		this.orderon = orderon;
	}
	
	
}
