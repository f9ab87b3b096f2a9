package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the servers the game talks to, which can't be had here: the game's server
 * (gameserver.example: more games, promo codes), the rank server and the UnionPay trade gateway
 * (upmp.example). One HTTP server on 127.0.0.1:80 that answers from what it was given when started.
 */
public class GameServer implements Closeable {
    private final HttpServer server;
    private final Map<String, String> promoCodes;
    private final byte[] moreGames;
    private final String ranks;
    private volatile boolean grantTrades;
    private int trades;
    /** each request as its path, '?' and its form */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /**
     * @param promoCodes each code that succeeds, with its game
     * @param moreGames the more-games bundle, its version in the first four bytes
     * @param ranks the lines that getrank answers
     */
    public GameServer(Map<String, String> promoCodes, byte[] moreGames, String ranks) throws IOException {
        this.promoCodes = promoCodes;
        this.moreGames = moreGames;
        this.ranks = ranks;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** From now on the trade gateway gives each trade a trade number. */
    public void grantTrades() {
        grantTrades = true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        requests.add(path + "?" + body);
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] answer;
        switch (path) {
            case "/GameServer/MoreGame2":
                boolean newer = ByteBuffer.wrap(moreGames).getInt() > Integer.parseInt(form.get("version"));
                answer = newer ? moreGames : new byte[] {-1};
                break;
            case "/GameServer/VerifyPromCode":
                boolean valid = promoCodes.containsKey(form.get("code"))
                        && promoCodes.get(form.get("code")).equals(form.get("game"));
                answer = (valid ? "success" : "failure").getBytes(StandardCharsets.UTF_8);
                break;
            case "/alipay/RaceRank":
                answer = ("getrank".equals(form.get("action")) ? ranks : "unknown action").getBytes(StandardCharsets.UTF_8);
                break;
            case "/gateway/merchant/trade":
                String trade = grantTrades ? "respCode=00&tn=" + form.get("orderTime") + (++trades) : "respCode=01&respMsg=declined";
                answer = trade.getBytes(StandardCharsets.UTF_8);
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
