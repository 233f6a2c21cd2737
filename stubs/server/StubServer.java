/* Stand-in for the servers the program names: the YouTube Data API v3 search, the parse service,
 * and the thumbnails (blank PNGs) and media files that their answers point at, each answer
 * computed from catalog.json. main starts it on a free loopback port, points the program's
 * settings at it, then hands the other arguments to the main class that the first one names. */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer implements HttpHandler {
	private final JSONArray catalog;
	private final String base;

	private StubServer(String base) {
		InputStream in = StubServer.class.getResourceAsStream("catalog.json");
		catalog = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		this.base = base;
	}

	/** Starts the server and sets the settings vid.search.url and vid.parse.url to it. */
	public static String start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		String base = "http://127.0.0.1:" + http.getAddress().getPort();
		http.createContext("/", new StubServer(base));
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		System.setProperty("vid.search.url", base + "/youtube/v3/search?");
		System.setProperty("vid.parse.url", base + "/?url=");
		return base;
	}

	public static void main(String[] args) throws Exception {
		start();
		Class.forName(args[0]).getMethod("main", String[].class)
				.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			query.put(pair.substring(0, Math.max(eq, 0)), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		byte[] body = null;
		// The YouTube Data API v3 search needs an API key and orders results by relevance by
		// default. This one ignores any key. It returns up to maxResults videos in catalog order
		// whose lowercased title and description contain each word of q, filtered by
		// videoCategoryId when given.
		if (path.equals("/youtube/v3/search")) {
			body = search(query).toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("/thumb/")) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", png);
			body = png.toByteArray();
		} else if (path.startsWith("/media/")) {
			String[] parts = path.split("[/.]");
			JSONObject video = find(parts[2]);
			if (video != null) {
				body = new byte[video.getJSONArray("formats").getJSONObject(Integer.parseInt(parts[3])).getInt("size")];
				for (int i = 0; i < body.length; i++) {
					body[i] = (byte) i;
				}
			}
		} else if (query.containsKey("url")) {
			String url = query.get("url");
			JSONObject video = find(url.substring(url.indexOf("v=") + 2));
			if (video != null) {
				body = new JSONObject().put("info", new JSONObject().put("formats", formats(video)))
						.toString().getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null) {
				out.write(body);
			}
		}
	}

	private JSONObject find(String id) {
		for (int i = 0; i < catalog.length(); i++) {
			if (catalog.getJSONObject(i).getString("id").equals(id)) {
				return catalog.getJSONObject(i);
			}
		}
		return null;
	}

	/** Videos holding every keyword of q in title or description, or those of videoCategoryId. */
	private JSONObject search(Map<String, String> query) {
		JSONArray items = new JSONArray();
		int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
		for (int i = 0; i < catalog.length() && items.length() < max; i++) {
			JSONObject video = catalog.getJSONObject(i);
			String text = (video.getString("title") + " " + video.getString("description")).toLowerCase();
			boolean match = !query.containsKey("videoCategoryId")
					|| query.get("videoCategoryId").equals(String.valueOf(video.getInt("category")));
			for (String word : query.getOrDefault("q", "").toLowerCase().split("\\s+")) {
				match &= text.contains(word);
			}
			if (match) {
				String id = video.getString("id");
				items.put(new JSONObject().put("id", new JSONObject().put("kind", "youtube#video").put("videoId", id))
						.put("snippet", new JSONObject().put("publishedAt", video.getString("date"))
								.put("title", video.getString("title")).put("description", video.getString("description"))
								.put("channelTitle", video.getString("channel"))
								.put("thumbnails", new JSONObject().put("default",
										new JSONObject().put("url", base + "/thumb/" + id + ".png")))));
			}
		}
		// The real search answer also carries fields such as etag and pageInfo; this one holds
		// only kind and items.
		return new JSONObject().put("kind", "youtube#searchListResponse").put("items", items);
	}

	private JSONArray formats(JSONObject video) {
		JSONArray formats = new JSONArray();
		JSONArray list = video.getJSONArray("formats");
		for (int i = 0; i < list.length(); i++) {
			JSONObject format = list.getJSONObject(i);
			formats.put(new JSONObject().put("ext", format.getString("ext")).put("format_note", format.getString("note"))
					.put("filesize", format.getInt("size"))
					.put("url", base + "/media/" + video.getString("id") + "/" + i + "." + format.getString("ext")));
		}
		return formats;
	}
}
