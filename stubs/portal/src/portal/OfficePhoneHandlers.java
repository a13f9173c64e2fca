// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Office phone book endpoints (server-api.md section 20), answered from the seeded phone types, units and phones.
package portal;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables: officePhoneTypes {RESOURCE_ID, TYPE_NAME, UNITS: [unit ids]} group the seeded units;
 * officePhones {RESOURCE_ID, OFFICE_NAME, OFFICE_PHONE, PHONE_REMARK, BELONG_UNIT, IS_OFTEN, ORDER_ID}
 * belong to a unit or a circle by BELONG_UNIT.
 */
final class OfficePhoneHandlers {
    private static final String[] PHONE_KEYS = {
        "RESOURCE_ID", "OFFICE_NAME", "OFFICE_PHONE", "PHONE_REMARK", "BELONG_UNIT", "IS_OFTEN", "ORDER_ID"
    };

    private OfficePhoneHandlers() {
    }

    static void register(PortalServer server) {
        server.ifs("officephone", "getOfficePhoneList", OfficePhoneHandlers::getOfficePhoneList);
        server.ifs("officephone", "getOfficePhoneById", request -> phonesOf(request, request.param("unit_id")));
        server.ifs("circleOfficephone", "getUnitOfficePhoneList", request -> phonesOf(request, request.param("cid")));
    }

    /**
     * module=officephone&function=getOfficePhoneList&pageSize=10&pageNo=..&searchstr=''
     * One page of type groups, each with its units under officeList (OfficePhonePage).
     */
    static JSONObject getOfficePhoneList(PortalServer.Request request) throws JSONException {
        PortalStore store = request.store;
        int pageSize = number(request.param("pageSize"), 10);
        int pageNo = number(request.param("pageNo"), 1);
        JSONArray list = new JSONArray();
        int total;
        synchronized (store) {
            List<JSONObject> types = store.table("officePhoneTypes");
            total = types.size();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(total, pageNo * pageSize); i++) {
                JSONObject type = types.get(i);
                JSONArray offices = new JSONArray();
                JSONArray unitIds = type.optJSONArray("UNITS");
                for (int j = 0; unitIds != null && j < unitIds.length(); j++) {
                    JSONObject unit = store.find("units", "UNIT_ID", unitIds.optString(j));
                    if (unit != null) {
                        offices.put(new JSONObject().put("UNIT_ID", unit.optString("UNIT_ID"))
                                .put("UNIT_NAME", unit.optString("UNIT_NAME"))
                                .put("UNIT_TYPE", type.optString("RESOURCE_ID")).put("IS_VALID", "1"));
                    }
                }
                list.put(new JSONObject().put("RESOURCE_ID", type.optString("RESOURCE_ID"))
                        .put("TYPE_NAME", type.optString("TYPE_NAME"))
                        .put("LIST_LENGTH", String.valueOf(offices.length())).put("officeList", offices));
            }
        }
        JSONObject message = new JSONObject().put("list", list)
                .put("pagemanager", new JSONObject().put("totalCount", total).put("pageNo", pageNo));
        return new JSONObject().put("message", message);
    }

    /** The phones whose BELONG_UNIT is the given unit or circle id (OfficePhoneList). */
    static JSONObject phonesOf(PortalServer.Request request, String owner) throws JSONException {
        PortalStore store = request.store;
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (JSONObject phone : store.table("officePhones")) {
                if (phone.optString("BELONG_UNIT", "").equals(owner)) {
                    JSONObject item = new JSONObject();
                    for (String key : PHONE_KEYS) {
                        item.put(key, phone.optString(key, ""));
                    }
                    list.put(item);
                }
            }
        }
        return PortalServer.message("list", list);
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
