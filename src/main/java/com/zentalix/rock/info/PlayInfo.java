/*
 * Maps the numeric status codes declared in Code to fixed message strings for the playback flow,
 * so callers turn a code into text with getInfo. The codes are plain int constants in one nested
 * interface. The text lives in a single static map that is filled once when the class loads and
 * only read afterwards. Some messages contain a {1} placeholder, which getInfo returns unfilled.
 */
package com.zentalix.rock.info;

import java.util.HashMap;
import java.util.Map;

public class PlayInfo {
	/**
	 * The constant's value is the map key, so two constants sharing a value would make the later
	 * put overwrite the earlier message. C501 is declared but has no entry in the map.
	 */
	public interface Code {
		int C_JNI_PLAY_0 = 0;

		int C200 = 200;
		int C_TCP_210 = 210;
		int C_OPT_211 = 211;
		int C_DESC_212 = 212;
		int C_SET_213 = 213;
		int C_SET2_219 = 219;
		int C_PLAY_214 = 214;
		int C_RTP_220 = 220;
		int C_RTP_221 = 221;
		int C_RTCP_230 = 230;
		int C_RTCP_231 = 231;
		int C_SWT_TCP_240 = 240;
		int C500 = 500;
		int C_TCP_510 = 510;
		int C_OPT_511 = 511;
		int C_DESC_512 = 512;
		int C_SET_513 = 513;
		int C_PLAY_514 = 514;
		int C_JNI_RTP_520 = 520;
		int C_JNI_521 = 521;
		int C_PLAY_522 = 522;
		int C_RTSP_SESSION_TIMEOUT_523 = 523;

		/**
		 * 超时计数器
		 */
		int C_TIMEOUT_COUNTER_600 = 600;
		
		int C501 = 501;
	}

	/**
	 * Keyed by the boxed code and written only in the static block below, so every lookup after
	 * class loading sees the full table.
	 */
	private static Map<Integer, String> infos = new HashMap<Integer, String>();

	static {
		infos.put(Code.C_JNI_PLAY_0, "\u672c\u5730\u64ad\u653e\u5668\u521d\u4f7f\u6210\u529f");

		infos.put(Code.C200, "\u6210\u529f");

		infos.put(Code.C_TCP_210, "\u8fde\u63a5\u6d41\u5a92\u4f53\u670d\u52a1\u5668\u6210\u529f");
		infos.put(Code.C_OPT_211, "\u4e0e\u670d\u52a1\u5668\u901a\u8baf\u7b2c\u4e00\u6b65\u6210\u529f");
		infos.put(Code.C_DESC_212, "\u4e0e\u670d\u52a1\u5668\u901a\u8baf\u7b2c\u4e8c\u6b65\u6210\u529f");
		infos.put(Code.C_SET_213, "\u4e0e\u670d\u52a1\u5668\u901a\u8baf\u7b2c\u4e09\u6b65\u6210\u529f");
		infos.put(Code.C_SET2_219, "\u4e0e\u670d\u52a1\u5668\u901a\u8baf\u7b2c\u4e09\u6b65(2)\u6210\u529f");
		infos.put(Code.C_PLAY_214, "\u4e0e\u670d\u52a1\u5668\u901a\u8baf\u7b2c\u56db\u6b65\u6210\u529f");
		infos.put(Code.C_RTP_220, "\u5efa\u7acb\u83b7\u53d6\u89c6\u9891\u6d41\u8fde\u63a5\u6210\u529f");
		infos.put(Code.C_RTP_221, "\u6b63\u5728\u83b7\u53d6\u89c6\u9891\u6d41\u6570\u636e\u5305{1}");
		infos.put(Code.C_RTCP_230, "\u5efa\u7acb\u83b7\u53d6\u89c6\u9891\u6d41\u63a7\u5236\u8fde\u63a5\u6210\u529f");
		infos.put(Code.C_RTCP_231, "\u6b63\u5728\u83b7\u53d6\u89c6\u9891\u6d41\u63a7\u5236\u5305{1}");
		infos.put(Code.C_SWT_TCP_240, "\u5207\u6362\u5907\u7528\u6d41\u5a92\u4f53\u670d\u52a1\u5668\u6210\u529f");

		infos.put(Code.C500, "\u83b7\u53d6\u89c6\u9891\u5931\u8d25{1}");
		infos.put(Code.C_TCP_510, "\u8fde\u63a5\u6d41\u5a92\u4f53\u670d\u52a1\u5668\u5931\u8d25");
		infos.put(Code.C_OPT_511, "\u4e0e\u670d\u52a1\u5668\u901a\u8baf\u7b2c\u4e00\u6b65\u5931\u8d25");
		infos.put(Code.C_DESC_512, "\u4e0e\u670d\u52a1\u5668\u901a\u8baf\u7b2c\u4e8c\u6b65\u5931\u8d25");
		infos.put(Code.C_SET_513, "\u4e0e\u670d\u52a1\u5668\u901a\u8baf\u7b2c\u4e09\u6b65\u5931\u8d25");
		infos.put(Code.C_PLAY_514, "\u4e0e\u670d\u52a1\u5668\u901a\u8baf\u7b2c\u56db\u6b65\u5931\u8d25");

		infos.put(Code.C_JNI_RTP_520, "\u7b49\u5f85\u63a5\u6536\u89c6\u9891\u6d41\u8d85\u65f6");
		infos.put(Code.C_JNI_521, "\u672c\u5730\u64ad\u653e\u5668\u8fde\u63a5\u8d85\u65f6");
		infos.put(Code.C_PLAY_522, "\u670d\u52a1\u5668\u4f1a\u8bdd\u54cd\u5e94\u8d85\u65f6");
		infos.put(Code.C_RTSP_SESSION_TIMEOUT_523, "\u4e0e\u670d\u52a1\u5668\u4f1a\u8bdd\u8fc7\u7a0b\u54cd\u5e94\u8d85\u65f6");

		infos.put(Code.C_TIMEOUT_COUNTER_600, "\u8d85\u65f6\u8ba1\u6570\u5668");
	}
	
	/**
	 * Returns the message for code, or null when the code has no entry, such as C501 or any
	 * undeclared number. The int is autoboxed to an Integer key for the lookup.
	 */
	public static String getInfo(int code){
		return infos.get(code);
	}
}
