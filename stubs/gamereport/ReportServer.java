// Stand-in for the game-report server (a game's server, not rebuilt): an HTTP server on this machine that keeps
// and prints each report's query and answers "ok". Start it on the port of the app's gameskit_report_url setting.
package gamereport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportServer {
	public final List<String> reports = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public ReportServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String report = exchange.getRequestURI().getQuery();
				reports.add(report);
				System.out.println("report " + report);
				byte[] reply = "ok".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new ReportServer(Integer.parseInt(args[0]));
		System.out.println("report server on 127.0.0.1:" + args[0]);
	}
}
