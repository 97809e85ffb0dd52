package pixel.photo.pro.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the content servers the app fetches from (content.example, promo.example and
 * raw.githubusercontent.com), served over HTTPS on 127.0.0.1:443. The JVM reaches it through
 * -Djdk.net.hosts.file=stubs/server/hosts and trusts it through javax.net.ssl.trustStore, whose
 * PKCS12 file also holds the server's key.
 * A path ending in .png or .gif answers a placeholder image of that format (one filled circle,
 * coloured from the path); /ads/suggested-apps.json answers suggested-apps.json; anything else 404.
 */
public class ContentServer {

    private static final String STARTED = "pixel.photo.pro.stub.ContentServer.started";
    private static final int SIZE = 200;

    /** Starts the server once per JVM; later calls, from any classloader, do nothing. */
    public static void start() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) return;
            System.setProperty("java.awt.headless", "true");
            final Exception[] failure = new Exception[1];
            // Built on a daemon thread so the server's dispatcher thread is a daemon too.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        create();
                    } catch (Exception e) {
                        failure[0] = e;
                    }
                }
            });
            t.setDaemon(true);
            t.start();
            t.join();
            if (failure[0] != null) throw failure[0];
            System.setProperty(STARTED, "true");
        }
    }

    private static void create() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"));
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            }
        }));
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        // getPath() is decoded, so "cute%281%29.png" ends in .png as well.
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = null;
        if (path.endsWith(".png") || path.endsWith(".gif")) {
            type = path.endsWith(".png") ? "png" : "gif";
            body = image(path, type);
            type = "image/" + type;
        } else if (path.equals("/ads/suggested-apps.json")) {
            body = read(ContentServer.class.getResourceAsStream("/suggested-apps.json"));
            type = "application/json";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    /** One filled circle on transparent ground, its hue taken from the path. */
    private static byte[] image(String path, String format) throws IOException {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.8f, 0.9f));
        g.fillOval(SIZE / 10, SIZE / 10, SIZE * 8 / 10, SIZE * 8 / 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
