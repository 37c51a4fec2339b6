/*
 * A local HTTP server on a free port, set as the JVM's HTTP proxy. It logs requests in order,
 * serves a folder's files under the picture path and gives both API paths one fixed success reply.
 */
package com.ralleno.yhn.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for api.example and media.example, the servers that cannot be had here: a small server on
 * 127.0.0.1 that the program reaches as the JVM's HTTP proxy (http.proxyHost, http.proxyPort), so no URL in
 * the code changes. It serves the picture files of a folder under /staticmedia/images/, and records what is
 * posted to /mobile/contactotheruser/save and /mobile/focus/cancle, answering {"success": true}.
 */
public class StandInServer {
	private static final String IMAGES = "/staticmedia/images/";

	/** What reached it, in order: "GET path" for a picture, "POST path body" for the API. */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public StandInServer(final File imageFolder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(IMAGES, exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add("GET " + path);
			File file = new File(imageFolder, path.substring(IMAGES.length()));
			reply(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
		});
		HttpHandler api = exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			requests.add("POST " + exchange.getRequestURI().getPath() + " " + body);
			reply(exchange, 200, "{\"success\": true}".getBytes(StandardCharsets.UTF_8));
		};
		server.createContext("/mobile/contactotheruser/save", api);
		server.createContext("/mobile/focus/cancle", api);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
