package standin;

import static standin.StandInServer.inRange;
import static standin.StandInServer.obj;
import static standin.StandInServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's server (see StandInServer).
 * Phases, analyses, statistics, sign records and client search, all counted from the stored
 * clients, records, contracts, lessons and staff. Contract checks are in Hub.
 */
class Stats {

    static void register(final StandInServer server) {
        server.route("baby/api/zmkft/stage/", call -> {
            JsonArray lists = new JsonArray();
            for (JsonElement e : server.list("stages")) {
                JsonObject stage = e.getAsJsonObject();
                lists.add(obj("id", s(stage, "id"), "left", s(stage, "title"),
                        "right", String.valueOf(inStage(server, call, s(stage, "id")).size())));
            }
            return lists(lists);
        });
        server.route("baby/api/zmkft/stage_detail/", call -> {
            String stageId = call.str("stage_id");
            if (!"0".equals(stageId)) {
                server.need("stages", "id", stageId);
            }
            JsonArray lists = new JsonArray();
            for (JsonObject c : inStage(server, call, stageId)) {
                lists.add(obj("id", s(c, "mem_id"), "left", s(c, "babyname"), "right", s(c, "tel")));
            }
            return lists(lists);
        });
        server.route("baby/api/zmkft/market/", call -> {
            JsonArray lists = new JsonArray();
            for (JsonElement e : server.list("promos")) {
                JsonObject promo = e.getAsJsonObject();
                lists.add(row(s(promo, "title"), within(server, call, "clients", "promo_id", s(promo, "id"), "addtime").size()));
            }
            lists.add(row("新增客户合计", within(server, call, "clients", null, null, "addtime").size()));
            return lists(lists);
        });
        server.route("baby/api/zmkft/gw/", call -> {
            JsonArray tabs = new JsonArray();
            for (JsonObject cc : staff(server, "saler")) {
                List<JsonObject> contracts = within(server, call, "contracts", "cc_id", s(cc, "id"), "dated");
                tabs.add(tab(s(cc, "display"),
                        row("新增客户", within(server, call, "clients", "cc_id", s(cc, "id"), "addtime").size()),
                        row("工作记录", within(server, call, "records", "cc_id", s(cc, "id"), "addtime").size()),
                        row("签约数", contracts.size()), row("签约金额", money(contracts))));
            }
            return analysis(call, tabs);
        });
        server.route("baby/api/zmkft/jw/", call -> {
            JsonArray tabs = new JsonArray();
            for (JsonObject teacher : staff(server, "teacher")) {
                int[] counts = Lessons.teacherCounts(server, s(teacher, "id"), call.str("start"), call.str("end"));
                tabs.add(tab(s(teacher, "display"),
                        row("课时", within(server, call, "lessons", "teacher_id", s(teacher, "id"), "dated").size()),
                        row("消课", counts[0]), row("课评", counts[1])));
            }
            return analysis(call, tabs);
        });
        server.route("baby/api/zmkft/sign/", call -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement e : server.list("branches")) {
                JsonObject branch = e.getAsJsonObject();
                List<JsonObject> contracts = new ArrayList<>();
                int wechat = 0, offline = 0;
                for (JsonObject c : within(server, call, "contracts", null, null, "dated")) {
                    JsonObject client = server.find("clients", "mem_id", s(c, "mem_id"));
                    if (client != null && s(branch, "id").equals(s(client, "branch_id"))) {
                        contracts.add(c);
                        wechat += "2".equals(s(c, "pay_type")) ? 1 : 0;
                        offline += "1".equals(s(c, "pay_type")) ? 1 : 0;
                    }
                }
                tabs.add(tab(s(branch, "title"), row("签约数", contracts.size()),
                        row("签约金额", money(contracts)), row("微信支付", wechat), row("线下支付", offline)));
            }
            return analysis(call, tabs);
        });
        server.route("baby/api/zmkft/search/", call -> {
            String key = call.str("keyword");
            JsonArray lists = new JsonArray();
            for (JsonElement e : server.list("clients")) {
                JsonObject c = e.getAsJsonObject();
                if (s(c, "babyname").contains(key) || s(c, "tel").contains(key)) {
                    JsonObject grade = server.find("grades", "id", s(c, "grade_id"));
                    lists.add(obj("mem_id", s(c, "mem_id"), "babyname", s(c, "babyname"),
                            "iservicelevel", grade == null ? "" : s(grade, "title")));
                }
            }
            return lists(lists);
        });
        // One consultant's contracts when the request names cc_id (sales statistics), else the
        // caller's own (sign records); state is the contract's payment kind.
        server.route("baby/api/zmkft/contract_money/", call -> {
            JsonObject cc = server.need("accounts", "id", call.opt("cc_id", s(call.user, "id")));
            List<JsonObject> contracts = within(server, call, "contracts", "cc_id", s(cc, "id"), "dated");
            JsonArray lists = new JsonArray();
            for (JsonObject c : contracts) {
                JsonObject client = server.find("clients", "mem_id", s(c, "mem_id"));
                lists.add(obj("name", client == null ? "" : s(client, "babyname"), "money", s(c, "money"),
                        "time", s(c, "dated"), "state", s(c, "pay_type")));
            }
            JsonObject data = obj("name", s(cc, "display"), "total", String.valueOf(money(contracts)),
                    "start", call.str("start"), "end", call.str("end"));
            data.add("lists", lists);
            return data;
        });
        server.route("baby/api/zmkft/teacher_manager/teacher_detail/", call -> {
            JsonObject teacher = server.need("accounts", "id", call.str("cc_id"));
            JsonArray lists = new JsonArray();
            int xk = 0, kp = 0;
            for (JsonObject lesson : within(server, call, "lessons", "teacher_id", s(teacher, "id"), "dated")) {
                int signed = 0, reviewed = 0;
                for (JsonElement e : server.list("signs")) {
                    JsonObject sign = e.getAsJsonObject();
                    if (s(lesson, "cal_id").equals(s(sign, "cal_id"))) {
                        signed += s(sign, "sign").matches("[123]") ? 1 : 0;
                        reviewed += "1".equals(s(sign, "comment")) ? 1 : 0;
                    }
                }
                xk += signed;
                kp += reviewed;
                JsonObject kc = server.find("classes", "kc_id", s(lesson, "kc_id"));
                lists.add(obj("name", kc == null ? "" : s(kc, "title"), "time", s(lesson, "dated") + " " + s(lesson, "stime"),
                        "xksum", String.valueOf(signed), "kpsum", String.valueOf(reviewed)));
            }
            JsonObject data = obj("name", s(teacher, "display"), "cc_id", s(teacher, "id"), "start", call.str("start"),
                    "end", call.str("end"), "xksum", String.valueOf(xk), "kpsum", String.valueOf(kp));
            data.add("lists", lists);
            return data;
        });
    }

    /**
     * The clients of a stage ("0": those not yet confirmed) that the caller sees: all of them in a
     * manager's view (ceo "1"), else the caller's own.
     */
    private static List<JsonObject> inStage(StandInServer server, StandInServer.Call call, String stageId) {
        boolean all = "1".equals(call.opt("ceo", "0")) && "1".equals(s(call.user, "ceo"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("clients")) {
            JsonObject c = e.getAsJsonObject();
            if ((all || s(call.user, "id").equals(s(c, "cc_id")))
                    && ("0".equals(stageId) ? "0".equals(s(c, "checked")) : stageId.equals(s(c, "stage_id")))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The entries of a list whose key holds value (any, if key is null) and whose date is in the sent range. */
    private static List<JsonObject> within(StandInServer server, StandInServer.Call call, String list, String key,
            String value, String dateKey) throws StandInServer.Refused {
        String start = call.str("start"), end = call.str("end");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if ((key == null || value.equals(s(o, key))) && inRange(s(o, dateKey), start, end)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The accounts with this role flag set. */
    private static List<JsonObject> staff(StandInServer server, String role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if ("1".equals(s(account, role))) {
                out.add(account);
            }
        }
        return out;
    }

    private static long money(List<JsonObject> contracts) {
        long sum = 0;
        for (JsonObject c : contracts) {
            sum += Long.parseLong(s(c, "money"));
        }
        return sum;
    }

    private static JsonObject row(String left, long right) {
        return obj("left", left, "right", String.valueOf(right));
    }

    private static JsonObject tab(String name, JsonObject... rows) {
        JsonObject tab = obj("name", name);
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            data.add(row);
        }
        tab.add("data", data);
        return tab;
    }

    private static JsonObject analysis(StandInServer.Call call, JsonArray tabs) throws StandInServer.Refused {
        JsonObject data = obj("start", call.str("start"), "end", call.str("end"));
        data.add("lists", tabs);
        return data;
    }

    private static JsonObject lists(JsonArray lists) {
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return data;
    }
}
