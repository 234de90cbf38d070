/*
 * Stands in for the app's HTTP server, which can't be had: the paths the app calls under
 * http://www.service.example/wyweb/phonesrv, answered on port 80 of the address stubs/hosts gives (127.0.0.1)
 * from an in-memory H2 database built at start from the seed SQL file (stubs/seed.sql). stubs/hosts points the
 * host name here. A handler gets the posted fields (a name as posted first, else one that differs only by case)
 * and multipart files; it answers text (JSON, or error^text for a refusal) or bytes. Add one with on(path, (p, f) -> ...).
 */
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.h2.tools.RunScript;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
	interface H { Object run(Map<String, String> p, Map<String, byte[]> f) throws Exception; }

	static final Map<String, H> PATHS = new HashMap<>();
	static Connection db;

	static void on(String path, H h) { PATHS.put(path, h); }

	static {
		on("/login/loginSDO.do", (p, f) -> {
			String r = json("select * except(password) from users where (user_id=? or \"currUserName\"=?) and password=?",
					p.get("strName"), p.get("strName"), p.get("strPass"));
			return r.equals("[]") ? "error^用户名或密码错误" : r;
		});
		on("/baseinfo/getSectSDO.do", (p, f) -> new Q("select * from sect where 1=1").scope(p)
				.like("st_name_frst", p.get("st_name_frst")).like("st_addr_frst", p.get("st_addr_frst")).page(p, "sect_id"));
		on("/feedback/saveFeedSDO.do", (p, f) -> String.valueOf(update("insert into feedback(user_id,contentidea,contactstel,contactsname) values(?,?,?,?)",
				p.get("User_id"), p.get("ContentIdea"), p.get("ContactsTel"), p.get("ContactsName"))));
		on("/apkVerCode/mfmsver.json", (p, f) -> json("select \"verCode\",\"verName\",context from version order by \"verCode\" desc limit 1"));
		on("/apkVerCode/HZMB.apk", (p, f) -> bytes("select data from apk where name=?", "HZMB.apk"));
	}

	/** A query built from optional parts; values always go in as parameters. */
	static class Q {
		final StringBuilder s;
		final List<Object> a = new ArrayList<>();

		Q(String sql, Object... args) { s = new StringBuilder(sql); a.addAll(Arrays.asList(args)); }

		Q and(String cond, Object... v) { s.append(" and ").append(cond); a.addAll(Arrays.asList(v)); return this; }

		Q like(String col, String v) { return empty(v) ? this : and(col + " like ?", "%" + v + "%"); }

		/** Keeps rows whose sect_id is one of the areas the posted user may see. */
		Q scope(Map<String, String> p) {
			String t = p.get("DeptType"), in = "sect_id in (select sect_id from sect where ";
			switch (t == null ? "" : t) {
			case "80": return this;
			case "81": return and(in + "hpb_id=?)", p.get("DeptCode"));
			case "93": return and(in + "ho_id=?)", p.get("DeptCode"));
			case "83": return and(in + "csp_id=?)", p.get("Csp_id"));
			case "94": return and(in + "csm_id=?)", p.get("User_id"));
			case "109": return and(in + "cs_id=?)", p.get("User_id"));
			case "01": return and("sect_id=?", p.get("CurrOperateSectID"));
			default: return and("1=0");
			}
		}

		String json() throws SQLException { return StubServer.json(s.toString(), a.toArray()); }

		/** Ordered; one page when currentPage is posted (1-based, pageSize rows, 20 by default). */
		String page(Map<String, String> p, String order) throws SQLException {
			s.append(" order by ").append(order);
			if (!empty(p.get("currentPage"))) {
				int n = empty(p.get("pageSize")) ? 20 : Integer.parseInt(p.get("pageSize"));
				s.append(" limit ? offset ?");
				a.add(n);
				a.add((Integer.parseInt(p.get("currentPage")) - 1) * n);
			}
			return json();
		}
	}

	/** Posted fields: the value under the exact name; where none was posted, the one whose name differs only by case. */
	static class Fields extends HashMap<String, String> {
		@Override
		public String get(Object name) {
			if (containsKey(name)) return super.get(name);
			for (Map.Entry<String, String> e : entrySet())
				if (e.getKey().equalsIgnoreCase((String) name)) return e.getValue();
			return null;
		}

		@Override
		public String getOrDefault(Object name, String none) {
			String v = get(name);
			return v == null ? none : v;
		}
	}

	static boolean empty(String v) { return v == null || v.isEmpty() || v.equals("null"); }

	/** A HashMap.toString() text ("{k=v, k2=}") read back, split only before the next key and "="; "null" or empty gives null. */
	static Map<String, String> map(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		if (s != null && s.length() > 2)
			for (String kv : s.substring(1, s.length() - 1).split(", (?=[\\w-]+=)")) {
				String[] x = kv.split("=", 2);
				m.put(x[0], x.length < 2 || empty(x[1]) ? null : x[1]);
			}
		return m;
	}

	static PreparedStatement prep(String sql, Object... a) throws SQLException {
		PreparedStatement ps = db.prepareStatement(sql);
		for (int i = 0; i < a.length; i++) ps.setObject(i + 1, a[i]);
		return ps;
	}

	/** The rows as a JSON array of objects keyed by column label; null values left out. */
	static String json(String sql, Object... a) throws SQLException {
		List<Map<String, String>> rows = new ArrayList<>();
		try (PreparedStatement ps = prep(sql, a); ResultSet rs = ps.executeQuery()) {
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Map<String, String> r = new LinkedHashMap<>();
				for (int i = 1; i <= n; i++)
					if (rs.getString(i) != null) r.put(rs.getMetaData().getColumnLabel(i), rs.getString(i));
				rows.add(r);
			}
		}
		return new Gson().toJson(rows);
	}

	static int update(String sql, Object... a) throws SQLException {
		try (PreparedStatement ps = prep(sql, a)) { return ps.executeUpdate(); }
	}

	static byte[] bytes(String sql, Object... a) throws SQLException {
		try (PreparedStatement ps = prep(sql, a); ResultSet rs = ps.executeQuery()) { return rs.next() ? rs.getBytes(1) : new byte[0]; }
	}

	static void form(String s, Map<String, String> p) throws Exception {
		if (s != null && !s.isEmpty())
			for (String kv : s.split("&")) {
				String[] x = kv.split("=", 2);
				p.put(URLDecoder.decode(x[0], "UTF-8"), x.length > 1 ? URLDecoder.decode(x[1], "UTF-8") : "");
			}
	}

	static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

	/** Form parts into p; file parts into f, with their file names in p. */
	static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> f) {
		String all = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(Pattern.quote("\r\n--" + boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			byte[] v = part.substring(h + 4).getBytes(StandardCharsets.ISO_8859_1);
			Matcher n = NAME.matcher(head), fn = FILE.matcher(head);
			if (!n.find()) continue;
			if (fn.find()) {
				f.put(n.group(1), v);
				p.put(n.group(1), fn.group(1));
			} else p.put(n.group(1), new String(v, StandardCharsets.UTF_8));
		}
	}

	static void handle(HttpExchange ex) {
		try {
			Map<String, String> p = new Fields();
			Map<String, byte[]> f = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			form(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/"))
				multipart(body, type.replaceAll(".*boundary=\"?([^\";]*).*", "$1"), p, f);
			else form(new String(body, StandardCharsets.UTF_8), p);
			H h = PATHS.get(ex.getRequestURI().getPath().replaceFirst("^/wyweb/phonesrv", ""));
			Object r = h == null ? null : h.run(p, f);
			byte[] out = r instanceof byte[] ? (byte[]) r : String.valueOf(r).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", r instanceof byte[] ? "application/octet-stream" : "text/plain;charset=UTF-8");
			ex.sendResponseHeaders(h == null ? 404 : 200, out.length);
			ex.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				byte[] out = ("error^" + e.getMessage()).getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders(200, out.length);
				ex.getResponseBody().write(out);
			} catch (Exception ignored) {
			}
		}
		ex.close();
	}

	/**
	 * Starts the server (on daemon threads) on port 80 of the address that the hosts file beside the
	 * seed gives the app's host, unless that port is already taken, e.g. by the instance Maven started.
	 */
	public static synchronized void start(String seedPath) throws Exception {
		HttpServer s;
		String host = Files.readAllLines(Paths.get(seedPath).resolveSibling("hosts")).stream()
				.filter(l -> !l.startsWith("#")).findFirst().get().trim().split("\\s+")[0];
		try {
			s = HttpServer.create(new InetSocketAddress(host, 80), 0);
		} catch (BindException e) {
			return;
		}
		db = DriverManager.getConnection("jdbc:h2:mem:stub;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE");
		RunScript.execute(db, Files.newBufferedReader(Paths.get(seedPath)));
		// Each area of the app keeps its tables in <area>.sql and its paths in <Area>Paths.register().
		Path dir = Paths.get(seedPath).getParent();
		for (Path sql : new TreeSet<Path>(list(dir, "*.sql"))) {
			if (!sql.equals(Paths.get(seedPath))) {
				RunScript.execute(db, Files.newBufferedReader(sql));
			}
		}
		for (Path src : list(dir, "*Paths.java")) {
			Class.forName(src.getFileName().toString().replace(".java", "")).getDeclaredMethod("register").invoke(null);
		}
		s.createContext("/", StubServer::handle);
		Thread t = new Thread(s::start);
		t.setDaemon(true);
		t.start();
		t.join();
	}

	static List<Path> list(Path dir, String glob) throws IOException {
		List<Path> paths = new ArrayList<>();
		try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, glob)) {
			ds.forEach(paths::add);
		}
		return paths;
	}

	public static void main(String[] args) throws Exception {
		start(args[0]);
		Thread.sleep(Long.MAX_VALUE);
	}
}
