// Stand-in for Baidu's coordinate service (GET /ag/coord/convert?from=2&to=4&x=lon&y=lat): GCJ-02 to BD-09 on loopback.
package stubs.baidu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class CoordService {
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	private final HttpServer server;

	/** port 0 takes a free port. */
	public CoordService(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ag/coord/convert", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = answer(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/javascript");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
	}

	public void start() {
		server.start();
		System.out.println("baidu coordinate service on " + baseUrl());
	}

	public void stop() {
		server.stop(0);
	}

	/** The value for COMMON_CONSTANT.BAIDU_API_URL. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	static String answer(Map<String, String> q) {
		try {
			// Only from=2 to to=4 is converted here, and any other pair answers error 1, unlike
			// Baidu's service, which also converted from=0 (plain GPS coordinates) to BD-09.
			if (!"2".equals(q.get("from")) || !"4".equals(q.get("to"))) {
				return "{\"error\":1}";
			}
			double lon = Double.parseDouble(q.get("x"));
			double lat = Double.parseDouble(q.get("y"));
			if (lon < -180 || lon > 180 || lat < -90 || lat > 90) {
				return "{\"error\":1}";
			}
			double[] bd = gcj02ToBd09(lon, lat);
			return "{\"error\":0,\"x\":\"" + b64(bd[0]) + "\",\"y\":\"" + b64(bd[1]) + "\"}";
		} catch (RuntimeException e) {
			return "{\"error\":1}";
		}
	}

	/** GCJ-02 (Google China, Mars) to BD-09: {lon, lat}. */
	public static double[] gcj02ToBd09(double lon, double lat) {
		double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
		double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
		return new double[] { z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006 };
	}

	private static String b64(double v) {
		return Base64.getEncoder().encodeToString(String.valueOf(v).getBytes(StandardCharsets.US_ASCII));
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	/** java stubs.baidu.CoordService [port]: serves until killed. */
	public static void main(String[] args) throws IOException {
		new CoordService(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
	}
}
