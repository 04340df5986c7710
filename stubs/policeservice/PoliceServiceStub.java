package policeservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the city police service that the app talks to (ServiceConfig.SERVICE_ADDR), for the
 * tests and the README's start command. It listens on 127.0.0.1 (an ephemeral port) under
 * /policeService, takes every request as a POST whose body is the app's JSON, and answers
 * {"respCode","respMsg","respInfo"} in UTF-8: "0000" on success, "0001" with a Chinese respMsg and an
 * empty respInfo on a refusal. Its data is the plain file stubs/police-data.json (read relative to the
 * working directory); registration, certification, uploads, device records and postal numbers change
 * that data in memory only.
 */
public class PoliceServiceStub {

	private static final String CONTEXT = "/policeService";
	private static final String DATA_FILE = "stubs/police-data.json";
	// 实名认证可选的部门：户政、治安、出入境、交管、消防、禁毒、网监、内保
	private static final String[] DEPARTMENTS = { "hzc", "zac", "crj", "jgj", "xfj", "jdc", "wjc", "nbc" };

	private static String base;
	private static JSONObject data;
	// 上传的证明文件：fileId -> 解码后的字节
	private static final Map<String, byte[]> files = new HashMap<String, byte[]>();

	/** Starts the service once per class loader, points whpolice.service at it and returns its base URL. */
	public static synchronized String start() {
		if (base != null) {
			return base;
		}
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
			server.createContext(CONTEXT, PoliceServiceStub::handle);
			server.start();
			base = "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(DATA_FILE + ": " + e.getMessage(), e);
		}
		System.setProperty("whpolice.service", base);
		return base;
	}

	/** The live in-memory data. */
	public static JSONObject data() {
		return data;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		if (!"POST".equals(exchange.getRequestMethod())) {
			status = 405;
			answer = "";
		} else {
			String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JSONObject reply;
			try {
				synchronized (PoliceServiceStub.class) {
					reply = dispatch(path, new JSONObject(body));
				}
			} catch (JSONException e) {
				reply = refuse("请求格式错误");
			}
			if (reply == null) {
				status = 404;
				answer = "";
			} else {
				answer = reply.toString();
			}
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** One answer per path of the app; null for a path the service does not have. */
	private static JSONObject dispatch(String path, JSONObject req) throws JSONException {
		JSONObject user = bySid(req.optString("sid"));
		switch (path) {
		case "/user/login.do":
			if (!req.has("sid")) {
				user = find("users", "userName", req.optString("userName"));
				if (user != null && !user.getString("passWord").equals(req.optString("passWord"))) {
					user = null;
				}
			}
			return user == null ? refuse("用户名或密码错误") : ok(loginInfo(user));
		case "/user/regist.do":
			return regist(req);
		case "/BIZ/saveDeviceid.do":
			JSONArray devices = data.getJSONArray("devices");
			for (int i = devices.length() - 1; i >= 0; i--) {
				if (devices.getJSONObject(i).optString("deviceId").equals(req.optString("deviceId"))) {
					devices.remove(i);
				}
			}
			devices.put(new JSONObject().put("deviceId", req.optString("deviceId"))
					.put("deviceType", req.optString("deviceType")).put("sysVersion", req.optString("sysVersion"))
					.put("appVersion", req.optString("appVersion")));
			return ok(new JSONObject());
		case "/BIZ/getUpdateFlag.do":
			JSONObject version = data.getJSONObject("version");
			String app = req.optString("appVersion");
			String type = compare(app, version.getString("current")) >= 0 ? "0"
					: compare(app, version.getString("oldest")) < 0 ? "2" : "1";
			return ok(new JSONObject().put("updateVersion", new JSONObject().put("updatetype", type)
					.put("updateurl", link(version.getString("updateurl")))));
		case "/BIZ/getBIZList.do":
			JSONArray items = data.getJSONObject("bizItems").optJSONArray(req.optString("type"));
			JSONArray page = page(items == null ? new JSONArray() : items, req);
			for (int i = 0; i < page.length(); i++) {
				page.getJSONObject(i).put("url", link(page.getJSONObject(i).getString("url")));
			}
			return ok(new JSONObject().put("BIZLIST", new JSONObject().put("results", page)));
		case "/TSZXBIZ/getZXList.do":
			if (req.optString("sid").isEmpty()) {
				return ok(new JSONObject().put("BIZLIST",
						new JSONObject().put("results", page(data.getJSONArray("consultations"), req))));
			}
			return user == null ? refuse("用户未登录或登录已失效") : ok(new JSONObject().put("BIZLIST",
					new JSONObject().put("results", page(owned("consultations", user), req))));
		case "/query/getSameName.do":
			int man = 0, woman = 0;
			JSONArray residents = data.getJSONArray("residents");
			for (int i = 0; i < residents.length(); i++) {
				JSONObject r = residents.getJSONObject(i);
				if (r.getString("name").equals(req.optString("name"))) {
					if ("男".equals(r.getString("sex"))) {
						man++;
					} else {
						woman++;
					}
				}
			}
			return ok(new JSONObject().put("man", "" + man).put("woman", "" + woman).put("count", "" + (man + woman)));
		case "/query/getIdCardResult.do":
			return ok(residentPart(req.optString("idCard"), "idCardCase", "caseId", "pidStatus", "acceptDate"));
		case "/query/getLiveCardPro.do":
			return ok(residentPart(req.optString("idCard"), "liveCard", "xm", "jzzh", "jzzywhj", "jzzyxq"));
		case "/query/getWindowSpResult.do":
			JSONObject window = find("windowApprovals", "flowNum", req.optString("flowNum"));
			return ok(new JSONObject().put("ywsm", window == null ? "" : window.getString("ywsm"))
					.put("nodename", window == null ? "" : window.getString("nodename")));
		case "/query/getHKSpResult.do":
			JSONObject hukou = find("hukouApprovals", "flowNum", req.optString("flowNum"));
			boolean known = hukou != null && hukou.getString("idCard").equalsIgnoreCase(req.optString("idCard"));
			return ok(new JSONObject().put("spResult", known ? hukou.getString("spResult") : ""));
		case "/query/getNearPolice.do":
			return ok(new JSONObject().put("policeList", copy(data.getJSONArray("policeStations"))));
		case "/BIZ/saveYZDH.do":
			JSONObject record = find("hzRecords", "id", req.optString("relationId"));
			if (record == null) {
				return refuse("未找到对应的办件");
			}
			record.put("expressId", req.optString("expressId"));
			return ok(new JSONObject());
		}
		// 以下接口都需要有效的sid
		switch (path) {
		case "/TSZXBIZ/getTSList.do":
		case "/BIZ/getMyCardInfo.do":
		case "/BIZ/getMyDrivingWork.do":
		case "/BIZ/getMyHZWork.do":
		case "/BIZ/getMyCRJWork.do":
		case "/BIZ/getMyJGWork.do":
		case "/BIZ/getMyZAWork.do":
		case "/my/getMYYY.do":
		case "/user/uploadRealStateFile.do":
			break;
		case "/user/realState.do":
			// 实名认证把sid放在idCard字段里
			user = bySid(req.optString("idCard"));
			break;
		default:
			return null;
		}
		if (user == null) {
			return refuse("用户未登录或登录已失效");
		}
		switch (path) {
		case "/TSZXBIZ/getTSList.do":
			return ok(new JSONObject().put("BIZLIST", new JSONObject().put("results", page(owned("complaints", user), req))));
		case "/BIZ/getMyCardInfo.do":
			JSONArray cards = owned("cards", user);
			return cards.length() == 0 ? refuse("未查询到证件信息") : ok(new JSONObject().put("customer", cards.get(0)));
		case "/BIZ/getMyDrivingWork.do":
			return ok(new JSONObject().put("jszInfoList", owned("drivingLicences", user)));
		case "/BIZ/getMyHZWork.do":
			JSONArray hz = page(owned("hzRecords", user), req);
			for (int i = 0; i < hz.length(); i++) {
				JSONObject item = hz.getJSONObject(i);
				item.remove("expressId");
				String[] urls = item.getString("handleurl").split("\\+", -1);
				for (int j = 0; j < urls.length; j++) {
					urls[j] = link(urls[j]);
				}
				item.put("handleurl", String.join("+", urls));
			}
			return ok(new JSONObject().put("MyDataList", new JSONObject().put("results", hz)));
		case "/BIZ/getMyCRJWork.do":
			return ok(new JSONObject().put("crjyw", new JSONObject().put("results", page(owned("crjRecords", user), req))));
		case "/BIZ/getMyJGWork.do":
			return ok(new JSONObject().put("jgywlist", page(owned("jgRecords", user), req)));
		case "/BIZ/getMyZAWork.do":
			return ok(new JSONObject().put("MyDataList", new JSONObject().put("results", page(owned("zaRecords", user), req))));
		case "/my/getMYYY.do":
			return ok(new JSONObject().put("MyDataList", new JSONObject().put("results", page(owned("bookings", user), req))));
		case "/user/uploadRealStateFile.do":
			byte[] bytes;
			try {
				bytes = Base64.getMimeDecoder().decode(req.optString("file"));
			} catch (IllegalArgumentException e) {
				return refuse("文件格式错误");
			}
			String fileId = "F" + (files.size() + 1);
			files.put(fileId, bytes);
			return ok(new JSONObject().put("fileId", fileId));
		default: // "/user/realState.do"
			if ("2".equals(req.optString("rzfs"))) {
				if (!files.containsKey(req.optString("fileId"))) {
					return refuse("证明文件不存在，请重新上传");
				}
				user.put("realState", "1");
				return ok(new JSONObject());
			}
			if (!Arrays.asList(DEPARTMENTS).contains(req.optString("departType"))) {
				return refuse("未知的部门类型");
			}
			String itemNo = req.optString("itemNo");
			JSONArray records = owned("hzRecords", user);
			JSONArray za = owned("zaRecords", user);
			for (int i = 0; i < za.length(); i++) {
				records.put(za.get(i));
			}
			for (int i = 0; i < records.length(); i++) {
				if (records.getJSONObject(i).getString("flownum").equals(itemNo)) {
					user.put("realState", "2");
					return ok(new JSONObject());
				}
			}
			return refuse("流水号不存在或不属于本人");
		}
	}

	private static JSONObject regist(JSONObject req) throws JSONException {
		String idCard = req.optString("idCard");
		if (find("users", "userName", idCard) != null) {
			return refuse("该身份证号已注册");
		}
		if (!req.optString("passWord").equals(req.optString("comfirmPWD"))) {
			return refuse("两次输入的密码不一致");
		}
		JSONObject user = new JSONObject().put("realName", req.optString("realname")).put("userName", idCard)
				.put("passWord", req.optString("passWord")).put("mobileNo", req.optString("mobileNo"))
				.put("email", req.optString("email")).put("userPicUrl", "").put("realState", "0")
				.put("sid", "sid-" + UUID.randomUUID().toString().replace("-", ""));
		data.getJSONArray("users").put(user);
		return ok(loginInfo(user));
	}

	private static JSONObject loginInfo(JSONObject user) throws JSONException {
		JSONObject info = new JSONObject();
		for (String key : new String[] { "sid", "mobileNo", "email", "userName", "userPicUrl", "realState", "realName" }) {
			info.put(key, user.getString(key));
		}
		return info;
	}

	/** The named part of the resident with that ID number, or the same fields all "" when there is none. */
	private static JSONObject residentPart(String idCard, String part, String... keys) throws JSONException {
		JSONObject resident = find("residents", "idCard", idCard);
		JSONObject found = resident == null ? null : resident.optJSONObject(part);
		JSONObject info = new JSONObject();
		for (String key : keys) {
			info.put(key, found == null ? "" : found.getString(key));
		}
		return info;
	}

	private static JSONObject bySid(String sid) throws JSONException {
		return sid.isEmpty() ? null : find("users", "sid", sid);
	}

	/** The first object of the named list whose field equals the value (ID numbers ignore the case of X). */
	private static JSONObject find(String list, String key, String value) throws JSONException {
		JSONArray array = data.getJSONArray(list);
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).getString(key).equalsIgnoreCase(value)) {
				return array.getJSONObject(i);
			}
		}
		return null;
	}

	/** Copies of the user's records (owner = the user's ID number), without the owner field. */
	private static JSONArray owned(String list, JSONObject user) throws JSONException {
		JSONArray array = data.getJSONArray(list);
		JSONArray mine = new JSONArray();
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).getString("owner").equalsIgnoreCase(user.getString("userName"))) {
				mine.put(array.getJSONObject(i));
			}
		}
		return copy(mine);
	}

	/** Rows (pageNo-1)*pageSize .. pageNo*pageSize of the list, as copies. */
	private static JSONArray page(JSONArray rows, JSONObject req) throws JSONException {
		int pageNo = Math.max(1, number(req.optString("pageNo"), 1));
		int pageSize = Math.max(1, number(req.optString("pageSize"), 20));
		JSONArray page = new JSONArray();
		for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.length(), pageNo * pageSize); i++) {
			page.put(rows.get(i));
		}
		return copy(page);
	}

	/** Deep copies of the objects of a list, without the owner field. */
	private static JSONArray copy(JSONArray rows) throws JSONException {
		JSONArray copies = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = new JSONObject(rows.getJSONObject(i).toString());
			row.remove("owner");
			copies.put(row);
		}
		return copies;
	}

	/** A service-relative address ("/html/...") made absolute; anything else as it is. */
	private static String link(String url) {
		return url.startsWith("/") ? base + url : url;
	}

	/** Compares dot-separated version numbers. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? number(x[i], 0) : 0, i < y.length ? number(y[i], 0) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static JSONObject ok(JSONObject info) {
		return answer("0000", "成功", info);
	}

	private static JSONObject refuse(String message) {
		return answer("0001", message, new JSONObject());
	}

	private static JSONObject answer(String code, String message, JSONObject info) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("respCode", code);
		answer.put("respMsg", message);
		answer.put("respInfo", info);
		return new JSONObject(answer);
	}
}
