/*
 * Generates and verifies a Base64 exit-password code that carries two checksum bytes, the random
 * code, a ':' and the phone number. The timestamp enters both checksums but is not stored, so
 * checkAutho must receive the same timestamp string that getAutho used.
 */
package com.zentalix.zb.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 退出密码验证
 * 
 * 验证码格式(Base64编码前): 校验码1 + 校验码2 + 8位随机码 + ':' + 11位手机号
 * 校验码1为随机码、分隔符、手机号、时间拼接后隔字节累加的低八位
 * 校验码2为上述各字节累加再加校验码1的低八位
 */
public class GetPwdAuthoUtil {

	
	/**
	 * 生成验证 
	 */
	public static String getAutho(String randomcode,String usernumber,String timestamp){
		//随机码+':'+手机号
		String split=":";
		// checkcode2 adds checkcode1 into its sum, so it must be computed second.
		byte checkcode1=getCheckCode1(randomcode,split,usernumber,timestamp);
		byte checkcode2=getCheckCode2(randomcode,split,usernumber,timestamp,checkcode1);
		// The sizes come from String.length(), so every part is expected to take one byte per
		// character.
		byte[] bys=new byte[2+randomcode.length()+split.length()+usernumber.length()];
		bys[0]=checkcode1;
		bys[1]=checkcode2;
		byte[] msg=(randomcode+split+usernumber).getBytes();
		System.arraycopy(msg, 0, bys, 2, msg.length);
		return new String(Base64Util.getBASE64(bys));
	 
	}
	public static String getRandomCode(int len){
		StringBuffer sb=new StringBuffer("");
		String f="";
		// 62 characters: digits, then upper-case and lower-case letters; SecureRandom picks each
		// index uniformly.
		String w=f+"0123456789"+f+"ABCDEFGHIJKLMNOPQRSTUVWXYZ"+f+"abcdefghijklmnopqrstuvwxyz"+f;
		Random r=new SecureRandom();
		for (int i = 0; i < len; i++) {
			int index=r.nextInt(w.length());
			sb.append(w.charAt(index));
		}
		return sb.toString();
	}
	/**
	 * 验证验证码的合法性
	 * @param bs64autho	生成的验证码
	 * @param timestamp	当前时间
	 */
	public static boolean checkAutho(String bs64autho,String timestamp){
		LogUtil.info(GetPwdAuthoUtil.class,bs64autho);
		byte[] bys=Base64Util.getFromBASE64(bs64autho.getBytes());
		LogUtil.info(GetPwdAuthoUtil.class,new String( bys));
		// 22 bytes is the fixed layout: 2 checksums, 8 random characters, 1 separator and 11
		// digits; longer input is read only up to byte 22.
		if (bys.length < 22) {
			return false;
		}
		byte chk1=bys[0];
		byte chk2=bys[1];
		byte[] brandomcode=new byte[8];
		System.arraycopy(bys, 2, brandomcode, 0, 8);
		String randomcode=new String(brandomcode);
		
		byte[] bsplit=new byte[1];
		System.arraycopy(bys, 10, bsplit, 0, 1);
		String split=new String(bsplit);
		
		byte[] busernumber=new byte[11];
		System.arraycopy(bys, 11, busernumber, 0, 11);
		String usernumber=new String(busernumber);
		  
		byte checkcode1=getCheckCode1(randomcode,split,usernumber,timestamp);
		byte checkcode2=getCheckCode2(randomcode,split,usernumber,timestamp,checkcode1);
		return checkcode1==chk1&&chk2==checkcode2;
	}
	
	/**
	 * 计算校验码1
	 */
	private static byte getCheckCode1(String randomcode, String split,
			String usernumber, String timestamp) {
		int checkcode1=0;
		byte[] bys=new byte[randomcode.length()+split.length()+usernumber.length()+timestamp.length()];
		System.arraycopy(randomcode.getBytes(), 0, bys, 0, randomcode.length());
		System.arraycopy(split.getBytes(), 0, bys, randomcode.length(), split.length());
		System.arraycopy(usernumber.getBytes(), 0, bys, randomcode.length()+split.length(), usernumber.length());
		System.arraycopy(timestamp.getBytes(),0, bys, usernumber.length()+randomcode.length()+split.length(), timestamp.length());
		// Adds every other byte starting at index 0: for AB, :, 1, 2 the bytes are 65 66 58 49 50,
		// giving 65+58+50 = 173, which is stored as byte -83.
		for (int j = 0; j < bys.length; j+=2) {
			checkcode1+=bys[j];
		}
		checkcode1&=0x00FF;
		return (byte) checkcode1;
	}
	/**
	 * 计算校验码2
	 */
	private static byte getCheckCode2(String randomcode, String split,
			String usernumber, String timestamp,byte checkcode1) {
		int checkcode2=0;
		for (int j = 0; j < randomcode.getBytes().length; j++) {
			checkcode2+=randomcode.getBytes()[j];
		}
		for (int j = 0; j < split.getBytes().length; j++) {
			checkcode2+=split.getBytes()[j];
		}
		for (int j = 0; j < usernumber.getBytes().length; j++) {
			checkcode2+=usernumber.getBytes()[j];
		}
		for (int j = 0; j < timestamp.getBytes().length; j++) {
			checkcode2+=timestamp.getBytes()[j];
		}
		// checkcode1 is added as a signed byte: continuing the example, 288 + (-83) = 205, which
		// masks to 205 and is stored as byte -51.
		checkcode2+=checkcode1;
		checkcode2&=0x00FF;
		return (byte) checkcode2;
	}

	/**
	 * Generates an 8-character random code, then checks a fixed sample code against a fixed
	 * timestamp and logs the result.
	 */
	public static void main(String[] args) {
		 
		getRandomCode(8);
		String auth="dXFCUUlrNGtVeW9wS0RveE9EWTRORGd6TmpBd05BPT0=";
		 	 
		LogUtil.info(GetPwdAuthoUtil.class,checkAutho(auth, "20120110030844"));
	}
}
