/*
 * Stand-in for the car-hire API server behind URLUtils.HOST, which can't be had here. It serves
 * /index.php and, for m=car&c=api&a=registerclient, registers a client from the url-encoded form
 * (client_phone, type, device_token) in memory; any other action gets 404.
 * Run: java stubs/server/CarHireServer.java [port]   (8080 by default)
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CarHireServer {
	private final HttpServer server;
	/** phone -> the form it was last registered with */
	private final Map<String, Map<String, String>> clients = new ConcurrentHashMap<>();
	private final AtomicInteger requests = new AtomicInteger();

	public CarHireServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/index.php", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		CarHireServer server = new CarHireServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("car-hire server on http://127.0.0.1:" + server.port() + "/index.php?");
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** How many requests reached /index.php. */
	public int requests() {
		return requests.get();
	}

	/** The form a phone was registered with, or null. */
	public Map<String, String> client(String phone) {
		return clients.get(phone);
	}

	private void handle(HttpExchange exchange) throws IOException {
		requests.incrementAndGet();
		Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
		if (!"car".equals(query.get("m")) || !"api".equals(query.get("c"))
				|| !"registerclient".equals(query.get("a"))) {
			answer(exchange, 404, "text/plain", "no such action");
			return;
		}
		Map<String, String> form = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String phone = form.get("client_phone");
		if (phone == null || !phone.matches("\\d{11}")) {
			answer(exchange, 400, "text/plain", "手机号格式不正确");
			return;
		}
		clients.put(phone, form);
		System.out.println("registered " + phone + " type=" + form.get("type") + " device_token=" + form.get("device_token"));
		answer(exchange, 200, "application/json", "{\"client_phone\":\"" + phone + "\"}");
	}

	private static Map<String, String> decode(String encoded) {
		Map<String, String> pairs = new HashMap<>();
		if (encoded == null || encoded.isEmpty()) {
			return pairs;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			pairs.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return pairs;
	}

	private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
