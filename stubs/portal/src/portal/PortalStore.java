// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// The in-memory records it answers from, seeded from portal-seed.json.
package portal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Named tables of JSON records. The seed file is one object whose keys are table names and whose
 * values are arrays of records (seeded: users, units, circles). Handlers read and change the
 * records here, so what a request creates is what later requests return.
 * Methods lock the store; a handler that changes a record does so inside synchronized (store).
 */
public final class PortalStore {
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<String, List<JSONObject>>();

    /** A store holding the records of the portal-seed.json on the class path. */
    public static PortalStore seeded() throws IOException {
        InputStream in = PortalStore.class.getResourceAsStream("/portal-seed.json");
        if (in == null) {
            throw new IOException("portal-seed.json is not on the class path");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        PortalStore store = new PortalStore();
        try {
            JSONObject seed = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (Iterator<String> names = seed.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray records = seed.getJSONArray(name);
                for (int i = 0; i < records.length(); i++) {
                    store.add(name, records.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            throw new IOException("portal-seed.json: " + e.getMessage(), e);
        }
        return store;
    }

    /** The live records of a table (an empty one is made on first use). */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<JSONObject>();
            tables.put(name, table);
        }
        return table;
    }

    /** The first record of the table whose key holds value, or null. */
    public synchronized JSONObject find(String table, String key, String value) {
        for (JSONObject record : table(table)) {
            if (record.optString(key, "").equals(value)) {
                return record;
            }
        }
        return null;
    }

    public synchronized void add(String table, JSONObject record) {
        table(table).add(record);
    }
}
