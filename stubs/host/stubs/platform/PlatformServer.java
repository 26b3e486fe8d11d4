// Stand-in for the camera platform's server: answers the app's request XML (POST) and serves the camera pictures (GET) on loopback.
package stubs.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The platform's functions on its own data (stubs/data/platform.xml by default): getbaseinfo, productlist,
 * grouplist, mediaserverList, devicelist, reportactiveuser, login, validcode, validcodelogin, findpwd,
 * editpwd, getversion, noticemessage, all by POST on /baseservice.do; camera and product pictures by GET
 * on /picture/. SMS codes it makes are printed on System.out instead of being sent.
 */
public class PlatformServer {
	public static final String SERVICE_PATH = "/baseservice.do";
	public static final String PICTURE_PATH = "/picture/";
	public static final File DEFAULT_DATA = new File("stubs/data/platform.xml");
	static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

	private final HttpServer server;
	private final ExecutorService executor;
	private final String base;
	private final int rtspPort;
	private final SecureRandom random = new SecureRandom();

	private final Map<String, Map<String, String>> applications = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> clients = new HashMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> products = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> groups = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> cameras = new LinkedHashMap<String, Map<String, String>>();
	private final List<Map<String, String>> mediaservers = new ArrayList<Map<String, String>>();
	private final Map<String, List<String>> notices = new HashMap<String, List<String>>();
	private final List<Map<String, String>> versions = new ArrayList<Map<String, String>>();
	/** account -> {code, time made} */
	private final Map<String, String[]> codes = new HashMap<String, String[]>();

	public PlatformServer(int port, int rtspPort) throws Exception {
		this(port, rtspPort, DEFAULT_DATA);
	}

	public PlatformServer(int port, int rtspPort, File data) throws Exception {
		System.setProperty("java.awt.headless", "true");
		this.rtspPort = rtspPort;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			load(data);
		} catch (Exception e) {
			server.stop(0);
			throw e;
		}
		server.createContext(SERVICE_PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				service(exchange);
			}
		});
		server.createContext(PICTURE_PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				picture(exchange);
			}
		});
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
		log("listening on " + getServiceUrl() + " (RTSP port " + rtspPort + ")");
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The address the app is pointed at; getbaseinfo announces it as mobile_url too. */
	public String getServiceUrl() {
		return base + SERVICE_PATH;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
		log("stopped");
	}

	/** Switches every application of the platform on (1) or off (0). */
	public synchronized void setApplicationStatus(int status) {
		for (Map<String, String> app : applications.values()) {
			app.put("status", String.valueOf(status));
		}
	}

	/** Sets the version the version records announce (the app's own one, or a newer one). */
	public synchronized void setVersion(String version) {
		for (Map<String, String> v : versions) {
			v.put("version", version);
		}
	}

	/** The code last made for an account and not yet used (what its SMS would carry), or null. */
	public synchronized String lastCode(String account) {
		String[] made = codes.get(account);
		return made == null ? null : made[0];
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		int rtsp = args.length > 1 ? Integer.parseInt(args[1]) : 8554;
		File data = args.length > 2 ? new File(args[2]) : DEFAULT_DATA;
		PlatformServer s = new PlatformServer(port, rtsp, data);
		System.out.println(s.getServiceUrl());
	}

	// ---------------------------------------------------------------- data

	private void load(File file) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		NodeList all = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < all.getLength(); i++) {
			if (!(all.item(i) instanceof Element)) {
				continue;
			}
			Element e = (Element) all.item(i);
			Map<String, String> m = new LinkedHashMap<String, String>();
			for (int a = 0; a < e.getAttributes().getLength(); a++) {
				Node n = e.getAttributes().item(a);
				m.put(n.getNodeName(), n.getNodeValue().replace("{server}", base).replace("{rtsp}", String.valueOf(rtspPort)));
			}
			String tag = e.getTagName();
			if (tag.equals("application")) {
				applications.put(m.get("systemid"), m);
			} else if (tag.equals("client")) {
				clients.put(m.get("user"), m);
			} else if (tag.equals("user")) {
				users.put(m.get("account"), m);
			} else if (tag.equals("product")) {
				products.put(m.get("code"), m);
			} else if (tag.equals("group")) {
				groups.put(m.get("id"), m);
			} else if (tag.equals("camera")) {
				cameras.put(m.get("seqid"), m);
			} else if (tag.equals("mediaserver")) {
				mediaservers.add(m);
			} else if (tag.equals("notice")) {
				List<String> list = notices.get(m.get("camera"));
				if (list == null) {
					list = new ArrayList<String>();
					notices.put(m.get("camera"), list);
				}
				list.add(e.getTextContent().trim());
			} else if (tag.equals("version")) {
				versions.add(m);
			}
		}
	}

	// ---------------------------------------------------------------- HTTP

	private void service(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			send(exchange, 405, "text/plain", new byte[0]);
			return;
		}
		String func = "";
		String answer;
		int status = 200;
		try {
			Element request = parse(exchange.getRequestBody());
			func = request.getAttribute("func");
			synchronized (this) {
				answer = answer(func, request);
			}
		} catch (Refused r) {
			status = r.status;
			answer = response(func, status, "");
		} catch (Exception e) {
			status = 400;
			answer = response(func, status, "");
		}
		log(func + " -> " + status);
		send(exchange, 200, "text/xml; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	private static Element parse(InputStream in) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		Element root = doc.getDocumentElement();
		if (!root.getTagName().equals("request")) {
			throw new Refused(400);
		}
		return root;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	// ---------------------------------------------------------------- functions

	private String answer(String func, Element req) throws Exception {
		if (func.equals("getbaseinfo")) {
			return getbaseinfo(req);
		} else if (func.equals("productlist")) {
			return productlist(req);
		} else if (func.equals("grouplist")) {
			return grouplist(req);
		} else if (func.equals("mediaserverList")) {
			return mediaserverList(req);
		} else if (func.equals("devicelist")) {
			return devicelist(req);
		} else if (func.equals("reportactiveuser")) {
			return reportactiveuser(req);
		} else if (func.equals("login")) {
			return login(req);
		} else if (func.equals("validcode")) {
			return validcode(req);
		} else if (func.equals("validcodelogin")) {
			return validcodelogin(req);
		} else if (func.equals("findpwd")) {
			return findpwd(req);
		} else if (func.equals("editpwd")) {
			return editpwd(req);
		} else if (func.equals("getversion")) {
			return getversion(req);
		} else if (func.equals("noticemessage")) {
			return noticemessage(req);
		}
		throw new Refused(400);
	}

	private String getbaseinfo(Element req) throws Refused {
		String systemid = text(req, "systemid");
		String[] auth = auth(req);
		Map<String, String> app = applications.get(systemid);
		if (app == null || !auth[0].equals(systemid)) {
			throw new Refused(401);
		}
		if (!auth[1].equals(app.get("password"))) {
			throw new Refused(402);
		}
		return response("getbaseinfo", 200,
				element("application_name", app.get("name"))
				+ element("application_type", app.get("type"))
				+ element("application_status", app.get("status"))
				+ element("mobile_url", app.get("mobile_url"))
				+ element("submit_phoneinfo_url", app.get("submit_phoneinfo_url"))
				+ element("version", app.get("version"))
				+ element("operators", app.get("operators"))
				+ element("province", app.get("province")));
	}

	private String productlist(Element req) throws Refused {
		Map<String, String> user = user(req);
		StringBuilder body = new StringBuilder();
		for (Map<String, String> p : products.values()) {
			body.append(tag("product", "code", p.get("code"), "name", p.get("name"),
					"status", ordered(user, p.get("code")) ? "1" : "0",
					"spnumber", p.get("spnumber"), "openkey", p.get("openkey"), "cancelkey", p.get("cancelkey"),
					"describe", p.get("describe"), "smscontent", p.get("smscontent"),
					"imgurl", base + PICTURE_PATH + "product/" + p.get("code") + ".png"));
		}
		return response("productlist", 200, body.toString());
	}

	private String grouplist(Element req) throws Refused {
		user(req);
		String product = text(req, "opcode");
		if (!products.containsKey(product)) {
			throw new Refused(404);
		}
		StringBuilder body = new StringBuilder();
		for (Map<String, String> g : groups.values()) {
			if (g.get("product").equals(product)) {
				body.append(tag("group", "id", g.get("id"), "name", g.get("name"), "type", g.get("type")));
			}
		}
		return response("grouplist", 200, body.toString());
	}

	private String mediaserverList(Element req) throws Refused {
		Map<String, String> user = user(req);
		if (!user.get("account").equals(text(req, "account"))) {
			throw new Refused(403);
		}
		StringBuilder body = new StringBuilder();
		for (Map<String, String> m : mediaservers) {
			body.append(tag("mediaserver", "ipaddress", m.get("ipaddress"), "port", m.get("port"),
					"describe", m.get("describe"), "isinterate", m.get("isinterate")));
		}
		return response("mediaserverList", 200, body.toString());
	}

	/** The cameras of the product's open groups (type 0 and 1; a type-2 group is not open). */
	private String devicelist(Element req) throws Refused {
		user(req);
		String product = text(req, "opcode");
		if (!products.containsKey(product)) {
			throw new Refused(404);
		}
		StringBuilder body = new StringBuilder();
		for (Map<String, String> c : cameras.values()) {
			Map<String, String> g = groups.get(c.get("group"));
			if (g.get("product").equals(product) && !g.get("type").equals("2")) {
				body.append(tag("device", "seqid", c.get("seqid"), "id", c.get("id"), "name", c.get("name"),
						"type", "", "url", c.get("url"), "groupid", c.get("group"), "ch", c.get("ch"),
						"angle", c.get("angle"), "latitude", c.get("latitude"), "longitude", c.get("longitude"),
						"status", "1", "isonline", "1",
						"imgurl", base + PICTURE_PATH + c.get("seqid") + ".png"));
			}
		}
		return response("devicelist", 200, body.toString());
	}

	private String reportactiveuser(Element req) throws Refused {
		client(req, "reportactiveuser");
		String account = text(req, "account");
		if (!users.containsKey(account)) {
			throw new Refused(401);
		}
		if (!applications.containsKey(text(req, "application"))) {
			throw new Refused(404);
		}
		log("active user " + account + " application=" + text(req, "application") + " os=" + text(req, "os")
				+ " imsi=" + text(req, "msi") + " number=" + text(req, "usernumber"));
		return response("reportactiveuser", 200, "");
	}

	private String login(Element req) throws Refused {
		client(req, "login");
		Map<String, String> user = account(text(req, "account"));
		if (!user.get("password").equals(text(req, "password"))) {
			throw new Refused(402);
		}
		return response("login", 200,
				element("usertype", user.get("usertype"))
				+ element("sessionid", Long.toHexString(random.nextLong() & Long.MAX_VALUE))
				+ element("token", Long.toHexString(random.nextLong() & Long.MAX_VALUE)));
	}

	/** Makes an SMS code for a subscriber (an 11-digit account that ordered a product) and "sends" it to the log. */
	private String validcode(Element req) throws Refused {
		client(req, "validcode");
		String account = text(req, "account");
		if (!account.matches("\\d{11}")) {
			throw new Refused(410);
		}
		Map<String, String> user = account(account);
		if (user.get("orders").trim().isEmpty()) {
			throw new Refused(407);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(account, new String[] { code, String.valueOf(System.currentTimeMillis()) });
		System.out.println("[platform] SMS to " + account + ": 您的验证码是 " + code);
		return response("validcode", 200, "");
	}

	private String validcodelogin(Element req) throws Refused {
		client(req, "validcodelogin");
		Map<String, String> user = account(text(req, "account"));
		useCode(user.get("account"), text(req, "validcode"));
		String password = Base64.getEncoder().encodeToString(user.get("password").getBytes(StandardCharsets.UTF_8));
		return response("validcodelogin", 200, element("password", password));
	}

	private String findpwd(Element req) throws Refused {
		client(req, "findpwd");
		Map<String, String> user = account(text(req, "account"));
		useCode(user.get("account"), text(req, "validcode"));
		String password = String.format("%06d", random.nextInt(1000000));
		user.put("password", password);
		return response("findpwd", 200, element("password", password));
	}

	private String editpwd(Element req) throws Refused {
		Map<String, String> user = user(req);
		if (!user.get("account").equals(text(req, "account"))) {
			throw new Refused(403);
		}
		String newpassword = text(req, "newpassword");
		if ("true".equals(user.get("demo")) || newpassword.isEmpty()) {
			throw new Refused(410);
		}
		user.put("password", newpassword);
		return response("editpwd", 200, "");
	}

	private String getversion(Element req) throws Refused {
		user(req);
		for (Map<String, String> v : versions) {
			if (v.get("clienttype").equals(text(req, "clienttype")) && v.get("softname").equals(text(req, "softname"))) {
				return response("getversion", 200,
						element("version", v.get("version"))
						+ element("updatetime", v.get("updatetime"))
						+ element("updateurl", v.get("updateurl"))
						+ element("content", v.get("content")));
			}
		}
		throw new Refused(404);
	}

	/** The notices of a camera the user may watch. */
	private String noticemessage(Element req) throws Refused {
		Map<String, String> user = user(req);
		Map<String, String> camera = cameras.get(text(req, "deviceseqid"));
		if (camera == null) {
			throw new Refused(404);
		}
		Map<String, String> group = groups.get(camera.get("group"));
		String type = group.get("type");
		if (!(type.equals("0") || type.equals("1") && ordered(user, group.get("product")))) {
			throw new Refused(403);
		}
		StringBuilder body = new StringBuilder();
		List<String> list = notices.get(camera.get("seqid"));
		if (list != null) {
			for (String n : list) {
				body.append(element("message", n));
			}
		}
		return response("noticemessage", 200, body.toString());
	}

	// ---------------------------------------------------------------- checks

	private static class Refused extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;

		Refused(int status) {
			super(String.valueOf(status));
			this.status = status;
		}
	}

	/** The auth attribute: Base64 of name:password. */
	private static String[] auth(Element req) throws Refused {
		try {
			String s = new String(Base64.getDecoder().decode(req.getAttribute("auth").trim()), StandardCharsets.UTF_8);
			int colon = s.indexOf(':');
			if (colon < 0) {
				throw new Refused(401);
			}
			return new String[] { s.substring(0, colon), s.substring(colon + 1) };
		} catch (IllegalArgumentException e) {
			throw new Refused(401);
		}
	}

	/** A function a client program calls with its own credentials (no user signed in yet). */
	private void client(Element req, String func) throws Refused {
		String[] auth = auth(req);
		Map<String, String> client = clients.get(auth[0]);
		if (client == null || !Arrays.asList(client.get("funcs").split(" ")).contains(func)) {
			throw new Refused(401);
		}
		if (!client.get("password").equals(auth[1])) {
			throw new Refused(402);
		}
	}

	/** A function a signed-in user calls with its own account and password as auth. */
	private Map<String, String> user(Element req) throws Refused {
		String[] auth = auth(req);
		Map<String, String> user = account(auth[0]);
		if (!user.get("password").equals(auth[1])) {
			throw new Refused(402);
		}
		return user;
	}

	private Map<String, String> account(String account) throws Refused {
		Map<String, String> user = users.get(account);
		if (user == null) {
			throw new Refused(401);
		}
		return user;
	}

	private static boolean ordered(Map<String, String> user, String product) {
		Set<String> orders = new HashSet<String>(Arrays.asList(user.get("orders").split("[ ,]+")));
		return orders.contains(product);
	}

	/** A code is good once, for the account it was made for, within its lifetime. */
	private void useCode(String account, String code) throws Refused {
		String[] made = codes.get(account);
		if (made == null || !made[0].equals(code)) {
			throw new Refused(402);
		}
		codes.remove(account);
		if (System.currentTimeMillis() - Long.parseLong(made[1]) > CODE_LIFETIME_MS) {
			throw new Refused(411);
		}
	}

	private static String text(Element req, String name) {
		NodeList list = req.getElementsByTagName(name);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
	}

	// ---------------------------------------------------------------- XML out

	private static String response(String func, int status, String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<response func=\"" + escape(func) + "\" status=\"" + status + "\">"
				+ body + "</response>";
	}

	private static String element(String name, String value) {
		return "<" + name + ">" + escape(value == null ? "" : value) + "</" + name + ">";
	}

	private static String tag(String name, String... attributes) {
		StringBuilder sb = new StringBuilder("<").append(name);
		for (int i = 0; i < attributes.length; i += 2) {
			String v = attributes[i + 1] == null ? "" : attributes[i + 1];
			sb.append(' ').append(attributes[i]).append("=\"").append(escape(v)).append('"');
		}
		return sb.append("/>").toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---------------------------------------------------------------- pictures

	/** GET /picture/SEQID.png (a camera) or /picture/product/CODE.png: drawn now, a street scene whose car moves with the clock. */
	private void picture(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(PICTURE_PATH.length());
		boolean known;
		synchronized (this) {
			known = name.endsWith(".png") && (name.startsWith("product/")
					? products.containsKey(name.substring(8, name.length() - 4))
					: cameras.containsKey(name.substring(0, name.length() - 4)));
		}
		if (!"GET".equals(exchange.getRequestMethod()) || !known) {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		int seed = name.hashCode();
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(120 + (seed & 63), 170 + (seed >> 6 & 63), 230));
		g.fillRect(0, 0, 160, 60);
		g.setColor(new Color(seed >> 12 & 127, 140, seed >> 19 & 127));
		g.fillRect(0, 50, 160, 20);
		g.setColor(Color.DARK_GRAY);
		g.fillRect(0, 70, 160, 50);
		g.setColor(Color.WHITE);
		for (int x = 0; x < 160; x += 30) {
			g.fillRect(x, 93, 16, 3);
		}
		int second = Calendar.getInstance().get(Calendar.SECOND);
		g.setColor(new Color(200, seed >> 3 & 255, 40));
		g.fillRect(second * 160 / 60 - 10, 80, 28, 12);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		send(exchange, 200, "image/png", out.toByteArray());
	}

	private static void log(String s) {
		System.out.println("[platform] " + s);
	}
}
