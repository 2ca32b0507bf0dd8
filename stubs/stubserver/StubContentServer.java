// Stand-in for the app's content server (its addresses are hidden and stay undecoded): a static file
// server on loopback, built on the JDK's com.sun.net.httpserver, serving the files under
// stubs/content (the /Res/RealEstateRes/... layout the app asks for). Tests start it and point
// ExamManager.serverBase at base(). By hand, from the project root:
//   java stubs/stubserver/StubContentServer.java [port]
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubContentServer {
    public final HttpServer server;

    /** Serves root on 127.0.0.1; port 0 takes any free port. */
    public StubContentServer(File root, int port) throws IOException {
        final File base = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(base, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.getPath().startsWith(base.getPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not Found".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public StubContentServer() throws IOException {
        this(new File("stubs/content"), 0);
    }

    /** The server base to put in ExamManager.serverBase, e.g. http://127.0.0.1:8080 */
    public String base() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubContentServer stub = new StubContentServer(new File("stubs/content"),
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving stubs/content at " + stub.base());
    }
}
