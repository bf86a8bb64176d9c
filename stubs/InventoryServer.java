// Stand-in for the organisation's inventory server, which is outside code that can't be had here.
// A small working server on 127.0.0.1 that answers the calls the app makes and no more: the lists
// come from the JSON data files in its data folder (this folder by default), and each count item
// POSTed to it is kept, printed and answered back as it was sent.
// Start: java stubs/InventoryServer.java [port, default 8080] [data folder, default stubs]

package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InventoryServer {

    private final HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();

    public InventoryServer(int port, Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The app's reachability check asks for the bare address.
        server.createContext("/", exchange -> answer(exchange, exchange.getRequestURI().getPath().equals("/") ? 200 : 404, ""));
        serveFile("/popis/user/all", data.resolve("users.json"));
        serveFile("/popis/permanent_funds/all", data.resolve("permanent_funds.json"));
        serveFile("/popis/description/all", data.resolve("descriptions.json"));
        serveFile("/popis/host/all", data.resolve("host.json"));
        server.createContext("/popis/description/insert", exchange -> {
            if (!exchange.getRequestMethod().equals("POST")) {
                answer(exchange, 405, "");
                return;
            }
            String item = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(item);
            System.out.println("received: " + item.replaceAll("\\s+", " "));
            answer(exchange, 200, item);
        });
        server.start();
    }

    private void serveFile(String path, Path file) {
        server.createContext(path, exchange -> answer(exchange, 200, Files.readString(file)));
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The bodies of the count items POSTed so far, in order. */
    public List<String> getReceived() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs");
        InventoryServer server = new InventoryServer(port, data);
        System.out.println("Inventory server stand-in on 127.0.0.1:" + server.getPort() + ", data from " + data);
    }
}
