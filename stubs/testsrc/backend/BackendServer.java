/*
 * Stand-in for the back-end server: an HTTPS server on 127.0.0.1 (free port) that does the work
 * of the endpoints the program calls, on data held in memory. It starts with the part types of
 * stubs/data/part_types.json and serves the files of stubs/data/files/ under /files/<name>.
 * Every API reply is the envelope {"code","msg","moduleName","data"}; code "0" means success.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class BackendServer {
    private static final String API = "/api/proj/v1/";
    /** Kept here so that its level stays set: mockwebserver logs every request otherwise. */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final MockWebServer server = new MockWebServer();
    private final List<JsonObject> parts = Collections.synchronizedList(new ArrayList<>());
    private final JsonArray partTypes;
    private final Path filesDir;

    private BackendServer(Path dataDir) throws IOException {
        String types = new String(Files.readAllBytes(dataDir.resolve("part_types.json")), StandardCharsets.UTF_8);
        partTypes = JsonParser.parseString(types).getAsJsonArray();
        filesDir = dataDir.resolve("files");
    }

    /** Starts a server with the data in stubs/data (relative to the working directory). */
    public static BackendServer start() {
        LOG.setLevel(Level.WARNING);
        try {
            BackendServer backend = new BackendServer(Paths.get("stubs", "data"));
            backend.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return backend.handle(request);
                }
            });
            backend.server.useHttps(LocalTls.serverSocketFactory(), false);
            backend.server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            backend.server.start(InetAddress.getByName("127.0.0.1"), 0);
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the stand-in back-end server", e);
        }
    }

    /** The base address, e.g. "https://127.0.0.1:PORT" (no trailing slash). */
    public String url() {
        return "https://127.0.0.1:" + server.getPort();
    }

    public String fileUrl(String name) {
        return url() + "/files/" + name;
    }

    /** The stored parts themselves (synchronized list); tests may seed or inspect them. */
    public List<JsonObject> parts() {
        return parts;
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private MockResponse handle(RecordedRequest request) {
        String path = request.getPath();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if ("GET".equals(request.getMethod()) && path.startsWith("/files/")) {
            return file(path.substring("/files/".length()));
        }
        if (!"POST".equals(request.getMethod()) || !path.startsWith(API)) {
            return reply(404, "1", "no such endpoint: " + request.getMethod() + " " + path, JsonNull.INSTANCE);
        }
        String endpoint = path.substring(API.length());
        try {
            String body = request.getBody().readUtf8();
            switch (endpoint) {
                case "dict/queryPartTypeDictList":
                    return ok(partTypes);
                case "app/addMultiPartForApp":
                    return ok(addParts(partList(body)));
                case "app/updatMultiPartForApp":
                    return ok(updateParts(partList(body)));
                case "dev/deleteMultiPart":
                    deleteParts(idList(body));
                    return ok(JsonNull.INSTANCE);
                case "dev/queryPartPage":
                    return ok(queryParts(JsonParser.parseString(body).getAsJsonObject()));
                default:
                    return reply(404, "1", "no such endpoint: POST " + path, JsonNull.INSTANCE);
            }
        } catch (RuntimeException e) {
            // Gson's parse and type errors: a body that the endpoint cannot read.
            return reply(200, "1", "bad request: " + e.getMessage(), JsonNull.INSTANCE);
        }
    }

    private JsonObject addParts(List<JsonObject> body) {
        JsonArray stored = new JsonArray();
        synchronized (parts) {
            for (JsonObject part : body) {
                part.addProperty("id", UUID.randomUUID().toString());
                part.addProperty("handleTag", 0);
                parts.add(part);
                stored.add(part.deepCopy());
            }
        }
        return successList(stored);
    }

    /** Replaces each stored part with the same id; parts whose id is not stored are left out. */
    private JsonObject updateParts(List<JsonObject> body) {
        JsonArray stored = new JsonArray();
        synchronized (parts) {
            for (JsonObject part : body) {
                int index = indexOf(string(part, "id"));
                if (index >= 0) {
                    part.addProperty("handleTag", 0);
                    parts.set(index, part);
                    stored.add(part.deepCopy());
                }
            }
        }
        return successList(stored);
    }

    private void deleteParts(List<String> ids) {
        synchronized (parts) {
            for (String id : ids) {
                int index = indexOf(id);
                if (index >= 0) {
                    parts.remove(index);
                }
            }
        }
    }

    private JsonObject queryParts(JsonObject filter) {
        String projectId = string(filter, "projectId");
        String floorId = string(filter, "floorId");
        int page = filter.has("page") && !filter.get("page").isJsonNull() ? filter.get("page").getAsInt() : 1;
        int pageSize = filter.has("pageSize") && !filter.get("pageSize").isJsonNull() ? filter.get("pageSize").getAsInt() : 100000;
        if (page < 1 || pageSize < 1) {
            throw new IllegalArgumentException("page and pageSize must be at least 1");
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (parts) {
            for (JsonObject part : parts) {
                if ((projectId == null || projectId.equals(string(part, "projectId")))
                        && (floorId == null || floorId.equals(string(part, "floorId")))) {
                    found.add(part.deepCopy());
                }
            }
        }
        JsonArray rows = new JsonArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < Math.min(from + pageSize, found.size()); i++) {
            rows.add(found.get((int) i));
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        data.addProperty("total", found.size());
        data.addProperty("page", page);
        data.addProperty("pageSize", pageSize);
        data.addProperty("totalPage", (found.size() + pageSize - 1) / pageSize);
        return data;
    }

    private MockResponse file(String name) {
        Path file = filesDir.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(filesDir.normalize()) || !Files.isRegularFile(file)) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody(new Buffer().write(Files.readAllBytes(file)));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    /** The body as a JSON array of part objects; read whole before anything is stored. */
    private static List<JsonObject> partList(String body) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(body).getAsJsonArray()) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static List<String> idList(String body) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(body).getAsJsonArray()) {
            list.add(element.getAsJsonPrimitive().getAsString());
        }
        return list;
    }

    /** Index of the stored part with this id, or -1; the caller holds the lock. */
    private int indexOf(String id) {
        for (int i = 0; id != null && i < parts.size(); i++) {
            if (id.equals(string(parts.get(i), "id"))) {
                return i;
            }
        }
        return -1;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject successList(JsonArray stored) {
        JsonObject data = new JsonObject();
        data.add("successIdList", stored);
        return data;
    }

    private static MockResponse ok(JsonElement data) {
        return reply(200, "0", "", data);
    }

    private static MockResponse reply(int status, String code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.addProperty("moduleName", "");
        envelope.add("data", data);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(envelope));
    }
}
