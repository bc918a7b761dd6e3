// Stand-in for the portal's REST API, which can't be had here (see README): a small working server
// on 127.0.0.1, on a free port, over the data in stubs/portal/portal.json.
package portal;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.json.*;

public final class PortalServer {
    private final JSONObject data;
    /** The query of each session's last start call. */
    public final Map<String, Map<String, String>> starts = new ConcurrentHashMap<>();
    public final String baseUrl;

    public PortalServer() throws IOException, JSONException {
        data = new JSONObject(Files.readString(Path.of("stubs/portal/portal.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        int status = 200;
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery(), path = exchange.getRequestURI().getPath();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] parts = (pair + "=").split("=", -1);
                query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
            JSONArray channels = data.getJSONArray("channels");
            if (path.equals("/start")) {
                String sessionId = query.getOrDefault("session_id", "");
                if (sessionId.isEmpty() || query.getOrDefault("gcm_id", "").isEmpty()) throw new JSONException("gcm_id and session_id are required");
                starts.put(sessionId, query);
                answer = data.getJSONObject("sessions").has(sessionId) ? data.getJSONObject("sessions").getJSONObject(sessionId) : answer;
            } else if (path.equals("/cities")) {
                answer.put("objects", data.getJSONArray("cities"));
            } else if (path.equals("/channels")) {
                double lat = Double.parseDouble(query.getOrDefault("lat", "")), lng = Double.parseDouble(query.getOrDefault("lng", ""));
                if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) throw new JSONException("a bad point");
                TreeMap<Double, JSONObject> near = new TreeMap<>();
                for (int i = 0; i < channels.length(); i++) {
                    JSONObject gps = channels.getJSONObject(i).optJSONObject("gps");
                    // km on an equirectangular projection, close enough within 100 km
                    double km = gps == null ? 1e9 : 111.2 * Math.hypot(gps.getDouble("latitude") - lat,
                            (gps.getDouble("longitude") - lng) * Math.cos(Math.toRadians(lat)));
                    if (km <= 100) near.put(km, channels.getJSONObject(i));
                }
                answer.put("objects", new JSONArray(near.values()));
            } else {
                status = 404;
                answer.put("error", "not found");
                for (int i = 0; i < channels.length(); i++) {
                    if (path.equals("/channels/" + channels.getJSONObject(i).getString("id") + "/sections")) {
                        status = 200;
                        answer = new JSONObject().put("objects", channels.getJSONObject(i).getJSONArray("sections"));
                    }
                }
            }
        } catch (NumberFormatException | JSONException e) {
            status = 400;
            answer = new JSONObject(Map.of("error", String.valueOf(e.getMessage())));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
