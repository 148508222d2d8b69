/*
 * Answers the start, login and home screen paths. register stores one 90×160 one-colour JPEG
 * through server.putImage, and every start-image call returns that same url. login looks through
 * accounts for one whose code, name and password all match, passes it to server.login and returns
 * its role flags; with no match it refuses. consultInfo counts from clients, records and
 * contracts: today's new clients, today's undone reminders, and deals today and from day(-6) to
 * today. It also sums contract money from the first of the month. proofHead groups contracts with
 * checked "0" by dated. salesStatistics sums each saler's money within the start to end range.
 * affairsStatistics takes each teacher's two counts from Lessons.teacherCounts and totals them.
 */
package standin;

import static standin.StandInServer.inRange;
import static standin.StandInServer.obj;
import static standin.StandInServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the app's server (see StandInServer).
 * The start, login and home screen's answers: start image, check-in, login, the consultant's
 * figures, contract checks and the managers' statistics. The teacher panel's lessons are in
 * Lessons.
 */
class Hub {

    static void register(final StandInServer server) {
        final String splash = server.putImage(splashImage());
        server.openRoute("android/v6/bbs/api/getstartimg.php", call -> obj("url", splash));
        server.openRoute("baby/api/zmkft/start/", call -> {
            JsonObject checkIn = obj("registrationid", call.opt("registrationid", ""), "openid",
                    call.opt("openid", ""), "lat", call.opt("lat", ""), "lng", call.opt("lng", ""),
                    "version", call.opt("version", ""), "time", StandInServer.day(0));
            server.list("checkins").add(checkIn);
            JsonObject data = obj("city", "", "province", "");
            data.add("userinfo", obj("id", "", "user_id", "", "nickname", "", "avatar", ""));
            return data;
        });
        server.openRoute("baby/api/zmkft/reg/", call -> login(server, call));
        server.route("baby/api/zmkft/saler/", call -> consultInfo(server, s(call.user, "id")));
        server.route("baby/api/zmkft/saler/contract_check/", call -> proofHead(server));
        server.route("baby/api/zmkft/sales_statistic/", call -> salesStatistics(server, call));
        server.route("baby/api/zmkft/affairs_statistic/", call -> affairsStatistics(server, call));
    }

    private static JsonObject login(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        String code = call.str("code");
        String name = call.str("name");
        String password = call.str("password");
        for (JsonElement e : server.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (code.equals(s(a, "code")) && name.equals(s(a, "name")) && password.equals(s(a, "password"))) {
                server.login(call, a);
                JsonObject data = obj("suc", "1", "url", "");
                data.add("feiyu", obj("appid", "standin", "apptoken", "standin", "client_number",
                        "800" + s(a, "id"), "client_pwd", "standin"));
                data.add("usertype", obj("ceo", s(a, "ceo"), "saler", s(a, "saler"), "teacher", s(a, "teacher"),
                        "name", s(a, "display"), "saler_manager", s(a, "saler_manager"),
                        "teacher_manager", s(a, "teacher_manager")));
                return data;
            }
        }
        throw new StandInServer.Refused("机构代码、用户名或密码错误");
    }

    /** The consultant's own figures: today's new clients, reminders and contracts, the month's signing. */
    private static JsonObject consultInfo(StandInServer server, String ccId) {
        String today = StandInServer.day(0);
        String monthStart = today.substring(0, 8) + "01";
        int newClients = 0, reminders = 0, deals = 0, trials = 0, weekDeals = 0;
        long monthMoney = 0;
        for (JsonElement e : server.list("clients")) {
            JsonObject c = e.getAsJsonObject();
            if (ccId.equals(s(c, "cc_id"))) {
                newClients += s(c, "addtime").startsWith(today) ? 1 : 0;
                trials += "3".equals(s(c, "stage_id")) ? 1 : 0;
            }
        }
        for (JsonElement e : server.list("records")) {
            JsonObject r = e.getAsJsonObject();
            // Picked as tip_list/ picks today's reminders.
            if (ccId.equals(s(r, "cc_id")) && !"1".equals(s(r, "i_treat")) && s(r, "tip_time").startsWith(today)) {
                reminders++;
            }
        }
        for (JsonElement e : server.list("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (ccId.equals(s(c, "cc_id"))) {
                deals += today.equals(s(c, "dated")) ? 1 : 0;
                weekDeals += inRange(s(c, "dated"), StandInServer.day(-6), today) ? 1 : 0;
                monthMoney += inRange(s(c, "dated"), monthStart, today) ? Long.parseLong(s(c, "money")) : 0;
            }
        }
        JsonObject data = new JsonObject();
        JsonArray todayCount = new JsonArray();
        todayCount.add(obj("title", "今日新增", "num", String.valueOf(newClients)));
        todayCount.add(obj("title", "今日提醒", "num", String.valueOf(reminders)));
        todayCount.add(obj("title", "今日成交", "num", String.valueOf(deals)));
        data.add("today_count", todayCount);
        JsonArray weekCount = new JsonArray();
        weekCount.add(obj("title", "本周成交", "num", String.valueOf(weekDeals)));
        data.add("week_count", weekCount);
        data.addProperty("treat_average", "");
        data.addProperty("try_num", String.valueOf(trials));
        data.add("saler_target", obj("total", String.valueOf(monthMoney), "time_percent", "", "kpi_percent", ""));
        data.add("try_target", obj("total", String.valueOf(trials), "time_percent", "", "kpi_percent", ""));
        return data;
    }

    /** Contracts still to check, grouped by date. */
    static JsonObject proofHead(StandInServer server) {
        JsonObject byDate = new JsonObject();
        int num = 0;
        for (JsonElement e : server.list("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (!"0".equals(s(c, "checked"))) {
                continue;
            }
            JsonObject client = server.find("clients", "mem_id", s(c, "mem_id"));
            if (!byDate.has(s(c, "dated"))) {
                byDate.add(s(c, "dated"), new JsonArray());
            }
            byDate.getAsJsonArray(s(c, "dated")).add(obj("mem_id", s(c, "mem_id"), "babyname",
                    client == null ? "" : s(client, "babyname"), "baice_price", s(c, "baice_price"),
                    "server_price", s(c, "server_price")));
            num++;
        }
        JsonArray lists = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> dated : byDate.entrySet()) {
            JsonObject day = obj("dated", dated.getKey());
            day.add("lists", dated.getValue());
            lists.add(day);
        }
        JsonObject data = obj("num", String.valueOf(num));
        data.add("lists", lists);
        return data;
    }

    /** Each consultant's contract money in the range. */
    private static JsonObject salesStatistics(StandInServer server, StandInServer.Call call) {
        String start = call.opt("start", ""), end = call.opt("end", "");
        JsonArray lists = new JsonArray();
        long total = 0;
        for (JsonElement e : server.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!"1".equals(s(a, "saler"))) {
                continue;
            }
            long sum = 0;
            for (JsonElement c : server.list("contracts")) {
                JsonObject contract = c.getAsJsonObject();
                if (s(a, "id").equals(s(contract, "cc_id")) && inRange(s(contract, "dated"), start, end)) {
                    sum += Long.parseLong(s(contract, "money"));
                }
            }
            total += sum;
            lists.add(obj("cc_id", s(a, "id"), "name", s(a, "display"), "sum", String.valueOf(sum)));
        }
        JsonObject data = obj("total", String.valueOf(total));
        data.add("lists", lists);
        return data;
    }

    /** Each teacher's signed-in students (消课) and reviews (课评) in the range. */
    private static JsonObject affairsStatistics(StandInServer server, StandInServer.Call call) {
        String start = call.opt("start", ""), end = call.opt("end", "");
        JsonArray lists = new JsonArray();
        int xk = 0, kp = 0;
        for (JsonElement e : server.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!"1".equals(s(a, "teacher"))) {
                continue;
            }
            int[] counts = Lessons.teacherCounts(server, s(a, "id"), start, end);
            xk += counts[0];
            kp += counts[1];
            lists.add(obj("cc_id", s(a, "id"), "name", s(a, "display"), "xksum", String.valueOf(counts[0]),
                    "kpsum", String.valueOf(counts[1])));
        }
        JsonObject data = obj("xksum", String.valueOf(xk), "kpsum", String.valueOf(kp));
        data.add("lists", lists);
        return data;
    }

    /** A plain start image: one solid colour. */
    private static byte[] splashImage() {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 90; x++) {
            for (int y = 0; y < 160; y++) {
                image.setRGB(x, y, 0x26A69A);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
