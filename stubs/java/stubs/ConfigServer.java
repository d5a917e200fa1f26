package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the pay-control config server behind ConnectNetTask_Config.CONFIG_URL, reached
 * through the JVM's HTTP proxy settings. It checks the request's hash, md5(idg + idc + params +
 * key), with the key it is started with, and answers "idg|100" for the enabled channel, "idg|200"
 * for any other channel and "idg|300" for a wrong hash.
 */
public class ConfigServer {

	public static HttpServer start(int port, String key, String enabledChannel) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			String idc = form.get("idc");
			int code = !md5(form.get("idg") + idc + form.get("params") + key).equals(form.get("hash")) ? 300
					: enabledChannel.equals(idc) ? 100 : 200;
			byte[] reply = (form.get("idg") + "|" + code).getBytes(StandardCharsets.UTF_8);
			System.out.println("config server: " + exchange.getRequestURI() + " idc=" + idc + " -> " + code);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		return server;
	}

	private static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
