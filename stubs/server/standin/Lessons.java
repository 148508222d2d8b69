package standin;

import static standin.StandInServer.inRange;
import static standin.StandInServer.obj;
import static standin.StandInServer.pick;
import static standin.StandInServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Lessons, their students' sign-ins and reviews: the teacher panel's calendar and the state
 * changes it sends.
 */
class Lessons {

    static void register(final StandInServer server) {
        server.route("baby/api/zmkft/calendar/", call -> calendar(server, call));
        server.route("baby/api/zmkft/mark/", call -> {
            JsonObject sign = server.need("signs", "lesson_id", call.str("lesson_id"));
            sign.addProperty("sign", call.str("sign"));
            return obj("suc", "1");
        });
    }

    /** type "2": the teacher's lessons day by day from start to end, each with its students. */
    private static JsonObject calendar(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        String teacherId = s(call.user, "id");
        String start = StandInServer.pad(call.str("start")), end = StandInServer.pad(call.str("end"));
        JsonArray days = new JsonArray();
        for (int offset = -400; offset <= 400; offset++) {
            String day = StandInServer.day(offset);
            if (!inRange(day, start, end)) {
                continue;
            }
            JsonArray lessons = new JsonArray();
            for (JsonElement e : server.list("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                if (teacherId.equals(s(lesson, "teacher_id")) && day.equals(s(lesson, "dated"))) {
                    lessons.add(lesson(server, lesson));
                }
            }
            JsonObject date = obj("dated", day, "today", offset == 0 ? "1" : "0");
            date.add("lists", lessons);
            days.add(date);
        }
        JsonObject data = obj("cal_comment_need", String.valueOf(needReviews(server, teacherId)));
        data.add("lists", days);
        return data;
    }

    /** A lesson with its class and its students' sign-ins. */
    static JsonObject lesson(StandInServer server, JsonObject lesson) {
        JsonObject kc = server.find("classes", "kc_id", s(lesson, "kc_id"));
        JsonObject teacher = server.find("accounts", "id", s(lesson, "teacher_id"));
        JsonObject branch = server.find("branches", "id", s(kc, "branch_id"));
        JsonObject out = pick(lesson, "cal_id", "dated", "stime", "etime", "photo_num");
        out.addProperty("course_id", s(kc, "kc_id"));
        out.addProperty("title", s(kc, "title"));
        out.addProperty("class_title", s(kc, "title"));
        out.addProperty("classroom", s(kc, "classroom"));
        out.addProperty("branch_id", s(kc, "branch_id"));
        out.addProperty("branch_title", branch == null ? "" : s(branch, "title"));
        out.addProperty("teacher", teacher == null ? "" : s(teacher, "display"));
        out.addProperty("logo", "");
        out.addProperty("desc", "");
        out.addProperty("pic", "");
        JsonArray students = new JsonArray();
        int need = 0;
        for (JsonElement e : server.list("signs")) {
            JsonObject sign = e.getAsJsonObject();
            if (s(lesson, "cal_id").equals(s(sign, "cal_id"))) {
                JsonObject student = server.find("students", "mid", s(sign, "mid"));
                JsonObject row = pick(sign, "mid", "sign", "cal_id", "comment", "lesson_id");
                row.addProperty("babyname", s(student, "babyname"));
                row.addProperty("tel", s(student, "tel"));
                students.add(row);
                need += needsReview(sign) ? 1 : 0;
            }
        }
        out.addProperty("maxnum", String.valueOf(students.size()));
        out.addProperty("comment_need", String.valueOf(need));
        out.add("lists", students);
        return out;
    }

    static boolean needsReview(JsonObject sign) {
        return "1".equals(s(sign, "sign")) && "0".equals(s(sign, "comment"));
    }

    /** Signed-in students of the teacher's past and today's lessons still without a review. */
    static int needReviews(StandInServer server, String teacherId) {
        int need = 0;
        for (JsonElement e : server.list("signs")) {
            JsonObject sign = e.getAsJsonObject();
            JsonObject lesson = server.find("lessons", "cal_id", s(sign, "cal_id"));
            if (lesson != null && teacherId.equals(s(lesson, "teacher_id"))
                    && inRange(s(lesson, "dated"), "", StandInServer.day(0)) && needsReview(sign)) {
                need++;
            }
        }
        return need;
    }

    /** {students signed in (消课), reviews written (课评)} of the teacher's lessons in the range. */
    static int[] teacherCounts(StandInServer server, String teacherId, String start, String end) {
        int[] counts = new int[2];
        for (JsonElement e : server.list("signs")) {
            JsonObject sign = e.getAsJsonObject();
            JsonObject lesson = server.find("lessons", "cal_id", s(sign, "cal_id"));
            if (lesson != null && teacherId.equals(s(lesson, "teacher_id")) && inRange(s(lesson, "dated"), start, end)) {
                counts[0] += "1".equals(s(sign, "sign")) || "2".equals(s(sign, "sign")) || "3".equals(s(sign, "sign")) ? 1 : 0;
                counts[1] += "1".equals(s(sign, "comment")) ? 1 : 0;
            }
        }
        return counts;
    }
}
