package standin;

import static standin.StandInServer.obj;
import static standin.StandInServer.pick;
import static standin.StandInServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's server (see StandInServer).
 * Calls: a client's call log and call record, grades, and the uploaded recordings. A call is
 * stored in "calls" under the client's mem_id with the callid the phone gave it; its recording is
 * served at record_url.
 */
class Calls {

    static final String[] CALL = {"call_id", "callernum", "called", "start_time", "stop_time", "length",
            "record_url", "callid"};

    static void register(final StandInServer server) {
        server.route("baby/api/callcenter/call_list/", call -> callList(server, call.str("mem_id")));
        server.route("baby/api/callcenter/call_log_get/", call -> {
            JsonObject data = new JsonObject();
            data.add("info", pick(server.need("calls", "callid", call.str("call_id")), CALL));
            return data;
        });
        server.route("baby/api/zmkft/mem_grade_list/", call -> {
            JsonArray lists = new JsonArray();
            for (JsonElement e : server.list("grades")) {
                JsonObject g = e.getAsJsonObject();
                lists.add(obj("grade_id", s(g, "id"), "title", s(g, "title"), "desc", s(g, "desc")));
            }
            JsonObject data = new JsonObject();
            data.add("lists", lists);
            return data;
        });
        server.route("baby/api/zmkft/mem_grade_add/", call -> {
            JsonObject client = server.need("clients", "mem_id", call.str("mem_id"));
            String gradeId = call.str("grade_id");
            server.need("grades", "id", gradeId);
            client.addProperty("grade_id", gradeId);
            return obj("suc", "1");
        });
        server.route("baby/api/callcenter/record_add/", call -> {
            JsonObject client = server.need("clients", "mem_id", call.str("mem_id"));
            byte[] recording = call.files.get("file");
            server.list("calls").add(obj("call_id", server.nextId("calls", "call_id"), "mem_id", s(client, "mem_id"),
                    "callid", call.str("callid"), "callernum", "", "called", s(client, "tel"),
                    "start_time", call.str("start_time"), "stop_time", call.str("stop_time"),
                    "length", call.str("length"), "record_url", recording == null ? "" : server.putImage(recording)));
            return obj("suc", "1");
        });
    }

    /** The client's calls, newest first, with how many there were and how many went unanswered. */
    private static JsonObject callList(StandInServer server, String memId) throws StandInServer.Refused {
        server.need("clients", "mem_id", memId);
        List<JsonObject> calls = new ArrayList<>();
        int unanswered = 0;
        for (JsonElement e : server.list("calls")) {
            JsonObject c = e.getAsJsonObject();
            if (memId.equals(s(c, "mem_id"))) {
                calls.add(c);
                unanswered += "0".equals(s(c, "length")) ? 1 : 0;
            }
        }
        calls.sort((a, b) -> s(b, "start_time").compareTo(s(a, "start_time")));
        JsonArray lists = new JsonArray();
        for (JsonObject c : calls) {
            JsonObject row = pick(c, CALL);
            row.addProperty("mem_id", memId);
            lists.add(row);
        }
        JsonObject data = obj("total_num", String.valueOf(calls.size()), "no_num", String.valueOf(unanswered));
        data.add("lists", lists);
        return data;
    }
}
