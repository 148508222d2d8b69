/*
 * Answers the app's client paths: a client's details with its newest work record, the stage, grade
 * and source lists, adding and updating clients, work records and their reminders, a monthly clue
 * count, and moving a client to another consultant or branch. The handlers share the server's
 * "clients", "records", "accounts", "branches" and title lists. fill copies the FORM fields, and
 * any non-empty stage_id, grade_id or promo_id, from the call into a stored client. info and
 * record turn stored entries into reply shapes, looking up titles and names. records sorts by
 * topic_id, highest first, so the largest id counts as newest. tipList groups undone reminders by
 * the first ten characters of tip_time, in TreeMap key order. clueHistory walks month by month,
 * both ends included, and puts each client into the slot given by its stage_id. Its average is
 * records per new clue to one decimal: 7 records for 2 clues gives "3.5".
 */
package standin;

import static standin.StandInServer.inRange;
import static standin.StandInServer.obj;
import static standin.StandInServer.pick;
import static standin.StandInServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Part of the stand-in for the app's server (see StandInServer).
 * Clients and their work records and reminders; client stages, grades and sources; allocation and transfer of clients.
 */
class Clients {

    /** The client fields the form sends and the detail returns as they are stored. */
    static final String[] FORM = {"babyname", "nickname", "birth", "parents_name", "parents_tel", "tel", "qq", "addr"};

    static void register(final StandInServer server) {
        server.route("baby/api/zmkft/mem/", call -> {
            JsonObject client = server.need("clients", "mem_id", call.str("mem_id"));
            List<JsonObject> records = records(server, client);
            JsonObject data = new JsonObject();
            data.add("info", info(server, client));
            data.add("last_topic", records.isEmpty() ? record(server, obj("mem_id", "0")) : record(server, records.get(0)));
            return data;
        });
        server.route("baby/api/zmkft/level_list/", call -> {
            JsonObject data = new JsonObject();
            data.add("stage_lists", rename(server.list("stages"), "stage_id", "title"));
            data.add("grade_lists", rename(server.list("grades"), "grade_id", "title"));
            data.add("promo_lists", rename(server.list("promos"), "promo_id", "title"));
            return data;
        });
        server.route("baby/api/zmkft/blevel/", call -> lists(rename(server.list("stages"), "id", "name")));
        server.route("baby/api/zmkft/tlevel/", call -> lists(rename(server.list("notify_types"), "id", "name")));
        server.route("baby/api/zmkft/mem_add/", call -> {
            JsonObject client = obj("mem_id", server.nextId("clients", "mem_id"), "cc_id", s(call.user, "id"),
                    "branch_id", s(call.user, "branch_id"), "addtime", StandInServer.day(0), "checked", "0", "stage_id", "1", "grade_id", "0");
            call.str("babyname");
            call.str("tel");
            fill(client, call);
            server.list("clients").add(client);
            return obj("suc", "1");
        });
        server.route("baby/api/zmkft/mem_up/", call -> {
            fill(server.need("clients", "mem_id", call.str("mem_id")), call);
            return obj("suc", "1");
        });
        server.route("baby/api/zmkft/topic_list/", call -> topicList(server, call));
        server.route("baby/api/zmkft/tip_list/", call -> tipList(server, call));
        server.route("baby/api/zmkft/topic_add/", call -> {
            JsonObject client = server.need("clients", "mem_id", call.str("mem_id"));
            JsonObject record = obj("topic_id", server.nextId("records", "topic_id"), "mem_id", s(client, "mem_id"),
                    "cc_id", s(call.user, "id"), "addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "title", call.opt("tip_title", ""), "i_treat", "0");
            for (String key : new String[] {"stage_id", "tip", "tip_time", "tip_title", "i_treat_title", "call_id"}) {
                record.addProperty(key, call.opt(key, ""));
            }
            fill(client, call);
            server.list("records").add(record);
            return obj("suc", "1");
        });
        server.route("baby/api/zmkft/topic_up/", call -> {
            JsonObject record = server.need("records", "topic_id", call.str("topic_id"));
            record.addProperty("i_treat", call.str("i_treat"));
            record.addProperty("i_treat_time", call.str("i_treat_time"));
            record.addProperty("i_treat_title", call.str("i_treat_title"));
            return obj("suc", "1");
        });
        server.route("baby/api/zmkft/mem_count/", call -> clueHistory(server, call));
        server.route("baby/api/zmkft/service_list/", call -> {
            JsonObject client = server.need("clients", "mem_id", call.str("mem_id"));
            JsonArray lists = new JsonArray();
            for (JsonElement e : server.list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if ("1".equals(s(a, "saler")) && s(client, "branch_id").equals(s(a, "branch_id"))) {
                    lists.add(obj("title", s(a, "display"), "service_id", s(a, "id"), "branch_id", s(a, "branch_id"),
                            "isaler", s(a, "saler"), "iteacher", s(a, "teacher"), "iceo", s(a, "ceo")));
                }
            }
            return lists(lists);
        });
        server.route("baby/api/zmkft/mem_change_branch_list/", call -> {
            JsonObject client = server.need("clients", "mem_id", call.str("mem_id"));
            JsonArray lists = new JsonArray();
            for (JsonElement e : server.list("branches")) {
                JsonObject b = e.getAsJsonObject();
                if (!s(client, "branch_id").equals(s(b, "id"))) {
                    lists.add(obj("branch_title", s(b, "title"), "branch_id", s(b, "id"), "city_id", ""));
                }
            }
            return lists(lists);
        });
        server.route("baby/api/zmkft/service_change/", call -> {
            JsonObject client = server.need("clients", "mem_id", call.str("mem_id"));
            client.addProperty("cc_id", s(server.need("accounts", "id", call.str("service_id")), "id"));
            client.addProperty("assigned", StandInServer.day(0));
            return obj("suc", "1");
        });
        // Moved to another branch, the client waits there for a consultant (cc_id "0").
        server.route("baby/api/zmkft/mem_change_branch/", call -> {
            JsonObject client = server.need("clients", "mem_id", call.str("mem_id"));
            client.addProperty("branch_id", s(server.need("branches", "id", call.str("to_branch_id")), "id"));
            client.addProperty("cc_id", "0");
            return obj("suc", "1");
        });
        server.route("baby/api/zmkft/mem_list/", call -> newestAssign(server, call));
    }

    /**
     * The user's clients given to them in the last seven days (on reallocation, else when added),
     * the last given first, split into verified (checked "1") and not.
     */
    private static JsonObject newestAssign(StandInServer server, StandInServer.Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : server.list("clients")) {
            JsonObject c = e.getAsJsonObject();
            if (s(call.user, "id").equals(s(c, "cc_id")) && inRange(assigned(c), StandInServer.day(-6), "")) {
                mine.add(c);
            }
        }
        mine.sort((a, b) -> assigned(b).compareTo(assigned(a)));
        JsonObject data = new JsonObject();
        data.add("check", new JsonArray());
        data.add("no_check", new JsonArray());
        for (JsonObject c : mine) {
            data.getAsJsonArray("1".equals(s(c, "checked")) ? "check" : "no_check").add(info(server, c));
        }
        return data;
    }

    private static String assigned(JsonObject client) {
        return s(client, "assigned").isEmpty() ? s(client, "addtime") : s(client, "assigned");
    }

    /** The sent fields into the stored client; one not sent, or a pick left empty, keeps the old value. */
    private static void fill(JsonObject client, StandInServer.Call call) {
        for (String key : FORM) {
            client.addProperty(key, call.opt(key, s(client, key)));
        }
        for (String key : new String[] {"stage_id", "grade_id", "promo_id"}) {
            if (!call.opt(key, "").isEmpty()) {
                client.addProperty(key, call.opt(key, ""));
            }
        }
    }

    /** ClientInfoModel: the stored fields with the stage, grade and source titles. */
    private static JsonObject info(StandInServer server, JsonObject client) {
        JsonObject info = pick(client, FORM);
        for (String key : new String[] {"mem_id", "stage_id", "grade_id", "from"}) {
            info.addProperty(key, s(client, key));
        }
        info.addProperty("stage", title(server, "stages", s(client, "stage_id")));
        info.addProperty("grade_title", title(server, "grades", s(client, "grade_id")));
        info.addProperty("promo_title", title(server, "promos", s(client, "promo_id")));
        return info;
    }

    private static String title(StandInServer server, String list, String id) {
        JsonObject found = server.find(list, "id", id);
        return found == null ? "" : s(found, "title");
    }

    /** WorkRecordModel of a stored record, with its client's name and its consultant's. */
    private static JsonObject record(StandInServer server, JsonObject record) {
        JsonObject out = pick(record, "mem_id", "topic_id", "i_treat", "i_treat_time", "i_treat_title", "tip",
                "addtime", "tip_time", "tip_title", "call_log");
        JsonObject client = server.find("clients", "mem_id", s(record, "mem_id"));
        JsonObject saler = server.find("accounts", "id", s(record, "cc_id"));
        out.addProperty("babyname", client == null ? "" : s(client, "babyname"));
        out.addProperty("saler_name", saler == null ? "" : s(saler, "display"));
        String added = s(record, "addtime");
        out.addProperty("week", added.length() < 10 ? "" : "周" + "日一二三四五六".charAt(dayOfWeek(added) - 1));
        return out;
    }

    private static int dayOfWeek(String day) {
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1,
                Integer.parseInt(day.substring(8, 10)));
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /** The client's records (all, when client is null), the last added first. */
    private static List<JsonObject> records(StandInServer server, JsonObject client) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("records")) {
            if (client == null || s(client, "mem_id").equals(s(e.getAsJsonObject(), "mem_id"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Integer.parseInt(s(b, "topic_id")) - Integer.parseInt(s(a, "topic_id")));
        return found;
    }

    /**
     * One client's records ({mem_id}), or the records added from start to end (the user's own,
     * everyone's with ceo "1"). A client's also carry its name, its consultant's and the
     * reminder titles, which the older contact record screen reads from this same reply.
     */
    private static JsonObject topicList(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        String memId = call.opt("mem_id", "");
        JsonObject client = memId.isEmpty() ? null : server.need("clients", "mem_id", memId);
        String start = client == null ? call.str("start") : "", end = client == null ? call.str("end") : "";
        JsonArray lists = new JsonArray();
        JsonArray tipTitles = new JsonArray();
        for (JsonObject r : records(server, client)) {
            if (client != null || inRange(s(r, "addtime"), start, end)
                    && ("1".equals(call.opt("ceo", "")) || s(call.user, "id").equals(s(r, "cc_id")))) {
                lists.add(record(server, r));
                tipTitles.add(s(r, "tip_title"));
            }
        }
        JsonObject data = lists(lists);
        if (client != null) {
            JsonObject saler = server.find("accounts", "id", s(client, "cc_id"));
            data.addProperty("babyname", s(client, "babyname"));
            data.addProperty("name", saler == null ? "" : s(saler, "display"));
            data.add("tip_titles", tipTitles);
        }
        return data;
    }

    /** The user's unhandled reminders, today's (today "1") or all, grouped by the reminder's day. */
    private static JsonObject tipList(StandInServer server, StandInServer.Call call) {
        List<JsonObject> due = new ArrayList<>();
        for (JsonElement e : server.list("records")) {
            JsonObject r = e.getAsJsonObject();
            String tipTime = s(r, "tip_time");
            if (!tipTime.isEmpty() && !"1".equals(s(r, "i_treat")) && s(call.user, "id").equals(s(r, "cc_id"))
                    && (!"1".equals(call.opt("today", "1")) || tipTime.startsWith(StandInServer.day(0)))) {
                due.add(r);
            }
        }
        due.sort((a, b) -> s(a, "tip_time").compareTo(s(b, "tip_time")));
        TreeMap<String, JsonArray> byDay = new TreeMap<>();
        for (JsonObject r : due) {
            byDay.computeIfAbsent(s(r, "tip_time").substring(0, 10), day -> new JsonArray()).add(record(server, r));
        }
        JsonArray lists = new JsonArray();
        for (String day : byDay.keySet()) {
            JsonObject group = obj("sdate", day);
            group.add("lists", byDay.get(day));
            lists.add(group);
        }
        return lists(lists);
    }

    /**
     * Month by month from start_date to end_date ("yyyy-M"), the clues of the user's branch added
     * that month: how many, how many in each of the four stages, and their records that month.
     */
    private static JsonObject clueHistory(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        String[] start = call.str("start_date").split("-"), end = call.str("end_date").split("-");
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(Integer.parseInt(start[0]), Integer.parseInt(start[1]) - 1, 1);
        String last = String.format("%s-%02d", end[0], Integer.parseInt(end[1]));
        String[] titles = {"新增线索", title(server, "stages", "1"), title(server, "stages", "2"),
                title(server, "stages", "3"), title(server, "stages", "4"), "跟进记录"};
        JsonArray lists = new JsonArray();
        for (String m; (m = new SimpleDateFormat("yyyy-MM").format(month.getTime())).compareTo(last) <= 0; month.add(Calendar.MONTH, 1)) {
            int[] counts = new int[6];
            for (JsonElement e : server.list("clients")) {
                JsonObject c = e.getAsJsonObject();
                if (s(c, "addtime").startsWith(m) && s(call.user, "branch_id").equals(s(c, "branch_id"))) {
                    counts[0]++;
                    counts[Integer.parseInt(s(c, "stage_id"))]++;
                    for (JsonObject r : records(server, c)) {
                        counts[5] += s(r, "addtime").startsWith(m) ? 1 : 0;
                    }
                }
            }
            JsonArray monthCount = new JsonArray();
            for (int i = 0; i < 6; i++) {
                monthCount.add(obj("title", titles[i], "num", String.valueOf(counts[i])));
            }
            // The average is the month's follow-up records per new clue; a month with no clues has none.
            JsonObject row = obj("dated", m, "treat_average", counts[0] == 0 ? ""
                    : String.format(Locale.US, "%.1f", (double) counts[5] / counts[0]));
            row.add("month_count", monthCount);
            lists.add(row);
        }
        return lists(lists);
    }

    /** The list's entries as {idKey: id, nameKey: title}. */
    private static JsonArray rename(JsonArray from, String idKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : from) {
            out.add(obj(idKey, s(e.getAsJsonObject(), "id"), nameKey, s(e.getAsJsonObject(), "title")));
        }
        return out;
    }

    private static JsonObject lists(JsonArray lists) {
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return data;
    }
}
