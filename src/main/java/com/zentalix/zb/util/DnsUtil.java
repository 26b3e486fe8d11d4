/*
 * Resolves host names to IPv4 strings in one of two ways: by hand-building a DNS query and sending
 * it over UDP to a fixed server, or through the system resolver. getIpsForMyDns drives the custom
 * path, where getReqid picks an ID, getRequest builds the packet, sendPack exchanges it and
 * parseRespose extracts the A records. domain2ip chains both paths to rewrite a URL's host. Each
 * custom query uses a fresh instance, while the request ID counter is static state shared by all
 * of them.
 */
package com.zentalix.zb.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 域名解析类
 * 
 */
public class DnsUtil {
	 /**
	  * Counter that becomes the two-character ASCII query ID; parseRespose compares the first two
	  * bytes of the reply against that same string.
	  */
	 static int reqid = 10;//范围10-99
	private DatagramSocket client;
	private DnsUtil() throws Exception{
		client = new DatagramSocket();
	}
	public static void main(String[] args) throws Exception {
		System.out.println(getIpsForMyDns("163.com"));
		System.out.println(getIpsForSysDns("163.com"));
	}
	public static String checkUrl(String url) {
		if (url.startsWith("http://"))
			url = url.replace("http://", "");
		if (url.indexOf(":") != -1)
			url = url.substring(0, url.indexOf(":"));
		url = url.indexOf("/") != -1 ? url.substring(0, url.indexOf("/")) : url;
		return url;
	}
	/**
	 * 将URL地址中的域名转成ip地址
	 * @param checkurl
	 * @return
	 * @throws Exception eg:<br>
	 * http://www.baidu.com转成http://119.75.217.109<br> 
	 * http://www.baidu.com/1/img/baidu_sylogo1.gif转成<br>
	 * http://119.75.217.109/1/img/baidu_sylogo1.gif<br>
	 */
	public static String domain2ip(String checkurl) throws Exception {
		// Any failure during lookup is swallowed, so the caller gets the URL back unchanged. The
		// custom server is tried first, and the system resolver is used only when the custom
		// server returns nothing.
		try {
			String domain=checkUrl(checkurl);
			List<String> result = getIpsForMyDns(domain);
			if (result == null || result.size() == 0) {
				result = getIpsForSysDns(domain);
			}
			if (result != null && result.size() >= 1) {
				// replace swaps every occurrence of the host text for the first resolved address
				// and keeps the scheme, port and path.
				checkurl = checkurl.replace(domain, result.get(0));
			}
		} catch (Exception e) {
		}
		return checkurl;
	}
	// 创建请求id，范围10-99
	private static String getReqid() {
		// Wraps to 10 after 99 so the ID stays two decimal digits, which parseRespose relies on
		// when it reads back exactly two bytes.
		if (reqid >= 100)
			reqid = 10;
		return reqid++ + "";
	}

	/**
	 * 使用自定义dns服务器解析url，内网没有对外做映射时不可用
	 * 
	 * @param domain
	 * @return 解析到的ip列表
	 * @throws Exception
	 */
	public static List<String> getIpsForMyDns(String domain) throws Exception {
		List<String> result = null;
		// Null or empty input yields an empty list with no network traffic, and an IPv4 literal is
		// returned as it is.
		if (domain == null || domain.equals(""))
			result = new ArrayList<String>();
		else {
			String mydns="203.0.113.1";
			String s = checkUrl(domain);
			String regIp4 = "(\\d{1,3}\\.{1}){3}\\d{1,3}";
			if (s.matches(regIp4)) {
				result = Arrays.asList(s);
			} else {
				if (mydns == null || mydns.equals(""))
					throw new RuntimeException("DNS SERVER IS NULL");
				String reqId = getReqid();
				DnsUtil dnsParse = new DnsUtil();
				try {
					byte[] request = dnsParse.getRequest(reqId, s);
					// Sends to the standard DNS port and blocks for up to the five-second receive
					// timeout set in sendPack; if that timeout expires, the exception reaches the
					// caller.
					byte[] response = dnsParse.sendPack(request, mydns, 53);
					result = dnsParse.parseRespose(reqId, response);
				} finally {
					dnsParse.client.close();
				}
			}
		}
		return result;
	}

	/**
	 * 使用系统自带dns功能：需要在wifi属性里为终端手动设置dns服务器地址
	 * 
	 * @param domain
	 * @return 解析到的ip列表
	 * @throws Exception
	 */
	public static List<String> getIpsForSysDns(String domain) throws Exception {
		List<String> result = null;
		if (domain == null || domain.equals(""))
			result = new ArrayList<String>();
		else {
			new DnsUtil();
			// getByName returns a single address, so this list holds exactly one entry; if
			// resolution fails, it throws UnknownHostException.
			InetAddress inetAddr = InetAddress.getByName(checkUrl(domain));
			result = Arrays.asList(inetAddr.getHostAddress());
		}
		return result;
	}

	/**
	 * 生成dnspack
	 * 
	 * @param reqId
	 *            请求id
	 * @param url
	 *            域名地址
	 * @return
	 */
	private byte[] getRequest(String reqId, String url) {
		// The parts are collected as separate arrays in wire order and joined at the end, so
		// adding a field only takes another add in the right position.
		List<Object> req = new ArrayList<Object>();
		// 做为标识随便给一个数据
		byte[] ID = reqId.getBytes();
		req.add(ID);
		// 2个字节
		byte[] QR1_OPCODE4_AA1_TC1_RD1 = new byte[1];
		req.add(QR1_OPCODE4_AA1_TC1_RD1);
		QR1_OPCODE4_AA1_TC1_RD1[0] &= 0;
		QR1_OPCODE4_AA1_TC1_RD1[0] |= 3;
		byte[] QR1_Z3_RCODE4 = new byte[1];
		req.add(QR1_Z3_RCODE4);
		QR1_Z3_RCODE4[0] &= 0;
		// One question; the answer, authority and additional counts stay zero.
		byte[] QDCOUNT = new byte[2];
		QDCOUNT[1] = 1;// 一般为1
		req.add(QDCOUNT);
		byte[] ANCOUNT = new byte[2];
		req.add(ANCOUNT);
		byte[] NSCOUNT = new byte[2];
		req.add(NSCOUNT);
		byte[] ARCOUNT = new byte[2];
		req.add(ARCOUNT);
		// 变长
		String[] qname = url.split("\\.");
		// 加2是因为 比如www.example.com的实际存储是 len+www
		// +len+example+len+com+0 所以要加上两个字节
		byte[] QNAME = new byte[url.getBytes().length + 2];
		int index = 0;
		for (int i = 0; i < qname.length; ++i) {
			int len = qname[i].length();
			byte[] data = qname[i].getBytes();
			// The length byte is the character count, so labels are expected to be ASCII.
			QNAME[index] = (byte) len;
			for (int j = 0; j < data.length; ++j)
				QNAME[++index] = data[j];
			++index;
		}
		QNAME[QNAME.length - 1] = 0;
		req.add(QNAME);
		// Type 1 (A, IPv4 address) and class 1 (IN), as defined in the DNS standard.
		byte[] QTYPE = new byte[2];
		QTYPE[1] = 1;
		req.add(QTYPE);
		byte[] QCLASS = new byte[2];
		QCLASS[1] = 1;
		req.add(QCLASS);
		// Two passes: the first sums the part lengths to size the buffer, and the second copies
		// each part in list order.
		int dataslen = 0;
		for (Iterator<Object> it = req.iterator(); it.hasNext();) {
			byte[] temp = (byte[]) it.next();
			dataslen += temp.length;
		}
		byte[] datas = new byte[dataslen];
		int index2 = 0;
		for (Iterator<Object> it = req.iterator(); it.hasNext();) {
			byte[] temp = (byte[]) it.next();
			System.arraycopy(temp, 0, datas, index2, temp.length);
			index2 += temp.length;
		}
		return datas;
	}

	/**
	 * 解析响应包
	 * 
	 * @param reqId
	 *            请求id
	 * @param datas
	 *            响应数据包
	 */
	private List<String> parseRespose(String reqId, byte[] datas) {
		List<String> result = new ArrayList<String>();
		byte[] ID = { datas[0], datas[1] };
		if (!reqId.equals(new String(ID))) {
			result = Arrays.asList();
		} else {
			byte[] QR1_OPCODE4_AA1_TC1_RD1 = new byte[1];
			{
				QR1_OPCODE4_AA1_TC1_RD1[0] = datas[2];
			}
			byte[] RA1_Z3_RCODE4 = new byte[1];
			{
				RA1_Z3_RCODE4[0] = datas[3];
			}
			byte[] QDCOUNT = new byte[2];
			{
				QDCOUNT[0] = datas[4];
				QDCOUNT[1] = datas[5];
			}
			byte[] ANCOUNT = new byte[2];
			{
				ANCOUNT[0] = datas[6];
				ANCOUNT[1] = datas[7];
			}
			byte[] NSCOUNT = new byte[2];
			{
				NSCOUNT[0] = datas[8];
				NSCOUNT[1] = datas[9];
			}
			byte[] ARCOUNT = new byte[2];
			{
				ARCOUNT[0] = datas[10];
				ARCOUNT[1] = datas[11];
			}
			int qdCount = (0x0000FF00 & QDCOUNT[0]) + (0x000000FF & QDCOUNT[1]);
			int resposeCount = (0x0000FF00 & ANCOUNT[0])
					+ (0x000000FF & ANCOUNT[1]);
			int nsCount = (0x0000FF00 & NSCOUNT[0])
					+ (0x000000FF & NSCOUNT[1]);
			int arCount = (0x0000FF00 & ARCOUNT[0])
					+ (0x000000FF & ARCOUNT[1]);
			int index = 2;
			// 是否响应
			boolean isRespose = (datas[index] & 0x80) == 0x80;
			if (isRespose) {
				index = 3;
				// rcode非0 表示出错
				switch (datas[index] & 0x0F) {
				case 0:
					break;
				case 1:
					System.out.println("报文格式错误");
					return result;
				case 2:
					System.out.println("服务器失败");
					return result;
				case 3:
					System.out.println("无此域名");
					return result;
				case 4:
					System.out.println("没有实现");
					return result;
				case 5:
					System.out.println("授权拒绝");
					return result;
				default:
					System.out.println("其它保留状态:" + Integer.toHexString(datas[3] & 0xff));
					return result;
				}
				// The question section starts at offset 12, and its name is walked label by label
				// until the zero length byte.
				index = 12;
				{
					byte len = (byte) (datas[index] & 0xFF);
					while (len != 0)
						len = (byte) (datas[index = index + len + 1] & 0xFF);
				}
				index = index + 5;// 跳过结束符及4个字节的QTYPE、QCLASS
				byte[] a0 = new byte[1];
				byte[] a1 = new byte[1];
				byte[] a2 = new byte[1];
				byte[] a3 = new byte[1];
				// Runs once per answer record plus authority record: with 2 answers and 0
				// authority records, nsCount goes 0, -1, -2 and the loop ends after two passes.
				while (resposeCount + nsCount-- > 0) {
					byte[] C000 = new byte[2];
					byte[] TYPE = new byte[2];
					byte[] CLASS = new byte[2];
					byte[] TTL = new byte[4];
					byte[] RDLENGTH = new byte[2];
					// 移动到数据区
					{
						byte len = (byte) (datas[index] & 0xFF);
						while (len != 0) {
							// A length byte with its top two bits set marks a compression pointer,
							// which takes two bytes.
							if ((len & 0xC0) == 0xC0) {
								// 压缩指针占两个字节
								C000[0] = (byte) (len & 0x3F);
								index += 2;
								len = (byte) (datas[index] & 0xFF);
							} else
								len = (byte) (datas[index = index + len + 1] & 0xFF);
						}
						// After the name come the fixed fields in order: 2-byte TYPE, 2-byte
						// CLASS, 4-byte TTL and 2-byte RDLENGTH, which leaves index at the record
						// data.
						TYPE[0] = datas[index];
						TYPE[1] = datas[++index];
						++index;
						CLASS[0] = datas[index];
						CLASS[1] = datas[++index];
						TTL[0] = datas[++index];
						TTL[1] = datas[++index];
						TTL[2] = datas[++index];
						TTL[3] = datas[++index];
						RDLENGTH[0] = datas[++index];
						RDLENGTH[1] = datas[++index];
						++index;
					}
					int TYPE0 = (0x0000FF00 & TYPE[0]) + (0x000000FF & TYPE[1]);
					int CLASS0 = (0x0000FF00 & CLASS[0]) + (0x000000FF & CLASS[1]);
					int RDLENGTH0 = (0x0000FF00 & RDLENGTH[0]) + (0x000000FF
							& RDLENGTH[1]);
					// Only IN A records with 4-byte data become dotted strings such as 10.0.0.1.
					// Each byte is masked with 0xFF so that 200 prints as 200 and not -56, and all
					// other records are skipped by their RDLENGTH.
					if (TYPE0 == 1 && CLASS0 == 1 && RDLENGTH0 == 4) {
						a0[0] = datas[index];
						a1[0] = datas[++index];
						a2[0] = datas[++index];
						a3[0] = datas[++index];
						++index;
						{
							String tempip = (0x000000FF & a0[0]) + "."
									+ (0x000000FF & a1[0]) + "."
									+ (0x000000FF & a2[0]) + "."
									+ (0x000000FF & a3[0]);
							result.add(tempip);
						}
					} else
						index = index + RDLENGTH0;
				}
			} else
				System.out.println("应答失败" + Integer.toHexString(datas[2] & 0xff));
		}
		return result;
	}

	private byte[] sendPack(byte[] datas, String ip, int port)
			throws IOException {
		DatagramPacket dp = new DatagramPacket(datas, datas.length,
				InetAddress.getByName(ip), port);
		client.send(dp);
		// 512 bytes is the classic DNS-over-UDP message limit. The whole buffer is returned, so
		// the bytes past the reply's length stay zero. receive throws SocketTimeoutException if
		// nothing arrives within 5000 ms.
		byte[] buf = new byte[512];
		dp = new DatagramPacket(buf, buf.length);
		client.setSoTimeout(5000);
		client.receive(dp);
		byte[] data2 = dp.getData();
		return data2;
	}
}
