/*
 * Stand-in for the game's order and log server that com.pay.CPServerManager talks to: a small
 * HTTP server on this machine. It keeps orders, answers pay types and the channel list for operate
 * info from its own data, keeps pending reissues and records login and operate logs. Every answer
 * carries a Date header, so it also stands in, as an HTTP proxy, for the site whose Date header
 * JniHelper.onGetCurrentNetTimeHour reads. Run alone: java -cp target/classes cpserver.CPServer [port]
 */
package cpserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class CPServer implements Runnable {
	public static final int DEFAULT_PORT = 8090;

	/** orderId to the order's fields, its status among them */
	public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
	/** pay type name to its answer: "time" a window of hours "t1-t2", "xianshi" a weekday mask */
	public final Map<String, String> payTypes = new ConcurrentHashMap<>();
	/** the channels that send operate info, comma-separated */
	public volatile String operateChannels = "1001";
	/** reissues with machineId, gameId, bagId, num and id; one with a result is given */
	public final List<Map<String, String>> reissues = new CopyOnWriteArrayList<>();
	public final List<Map<String, String>> loginLogs = new CopyOnWriteArrayList<>();
	public final List<Map<String, String>> operateLogs = new CopyOnWriteArrayList<>();

	private final AtomicInteger nextOrderId = new AtomicInteger(1);
	private final ServerSocket serverSocket;

	public CPServer(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		payTypes.put("time", "12-14");
		payTypes.put("xianshi", "0000011");
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public static void main(String[] args) throws IOException {
		CPServer server = new CPServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("CPServer on http://127.0.0.1:" + server.getPort());
		server.run();
	}

	/** Serves requests one at a time until the socket closes. */
	@Override
	public void run() {
		while (!serverSocket.isClosed()) {
			try (Socket socket = serverSocket.accept()) {
				handle(socket);
			} catch (IOException | RuntimeException e) {
				System.err.println("CPServer: " + e);
			}
		}
	}

	private void handle(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		String[] requestLine = String.valueOf(in.readLine()).split(" ");
		int length = 0;
		for (String line; (line = in.readLine()) != null && !line.isEmpty();) {
			if (line.toLowerCase().startsWith("content-length:")) {
				length = Integer.parseInt(line.substring(15).trim());
			}
		}
		char[] body = new char[length];
		for (int n = 0, read = 0; n < length && read >= 0; n += read) {
			read = in.read(body, n, length - n);
		}
		Map<String, String> params = new ConcurrentHashMap<>();
		for (String pair : new String(body).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		String target = requestLine.length > 1 ? requestLine[1] : "/";
		// a proxied request names a whole URL: the answer's Date header is all it needs
		String answer = target.startsWith("http") ? "" : answer(target.substring(1), params);
		byte[] bytes = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
		String head = "HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK") + "\r\n"
				+ "Date: " + DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)) + "\r\n"
				+ "Content-Type: text/plain; charset=utf-8\r\nContent-Length: " + bytes.length
				+ "\r\nConnection: close\r\n\r\n";
		OutputStream out = socket.getOutputStream();
		out.write(head.getBytes(StandardCharsets.UTF_8));
		out.write(bytes);
		out.flush();
	}

	/** The answer to a request of the game, or null for 404. */
	private String answer(String path, Map<String, String> p) {
		switch (path) {
		case "placeOrder":
			String orderId = String.valueOf(nextOrderId.getAndIncrement());
			p.put("status", "0");
			orders.put(orderId, p);
			return json("message", "OK", "md5Value", p.get("md5Value"), "orderId", orderId);
		case "checkOrder":
			Map<String, String> order = orders.get(p.get("orderId"));
			return json("status", order == null ? "0" : order.get("status"));
		case "updateOrder":
			orders.computeIfAbsent(p.get("orderId"), id -> new ConcurrentHashMap<>()).putAll(p);
			return "OK";
		case "loginLog":
			loginLogs.add(p);
			return "OK";
		case "operateLog":
			operateLogs.add(p);
			return "OK";
		case "payType":
			return payTypes.get(p.get("name"));
		case "operateInfo":
			return operateChannels;
		case "reissue":
			for (Map<String, String> r : reissues) {
				if (!r.containsKey("result") && r.get("machineId").equals(p.get("machineId"))
						&& r.get("gameId").equals(p.get("gameId"))) {
					return json("status", "0", "bagId", r.get("bagId"), "num", r.get("num"), "id", r.get("id"));
				}
			}
			return json("status", "1");
		case "updateReissue":
			for (Map<String, String> r : reissues) {
				if (r.get("id").equals(p.get("id"))) {
					r.put("result", p.get("result"));
				}
			}
			return "OK";
		default:
			return null;
		}
	}

	private static String json(String... keysAndValues) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			String value = String.valueOf(keysAndValues[i + 1]).replace("\\", "\\\\").replace("\"", "\\\"");
			sb.append(i == 0 ? "\"" : ",\"").append(keysAndValues[i]).append("\":\"").append(value).append('"');
		}
		return sb.append('}').toString();
	}
}
