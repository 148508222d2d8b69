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
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's server (see StandInServer).
 * Lessons, their students' sign-ins and reviews: the teacher panel's calendar and the state
 * changes it sends, the lesson table with its leave and class-change applications, the
 * curriculum with its rosters and reviews, and the managers' make-up sign-in.
 */
class Lessons {

    static void register(final StandInServer server) {
        server.route("baby/api/zmkft/calendar/", call -> {
            String type = call.opt("type", "");
            if (type.isEmpty()) {
                return curriculum(server, call);
            }
            if ("1".equals(type)) {
                return Reviews.needReviews(server, call);
            }
            return calendar(server, call);
        });
        // STATE_UPDATE sends {lesson_id, sign}, LESSON_REVIEW {id, content, sign, cont_n}.
        server.route("baby/api/zmkft/mark/", call -> {
            if (call.data.has("lesson_id")) {
                JsonObject sign = server.need("signs", "lesson_id", call.str("lesson_id"));
                sign.addProperty("sign", call.str("sign"));
            } else {
                JsonObject sign = server.need("signs", "lesson_id", call.str("id"));
                sign.addProperty("cont", call.str("content"));
                sign.addProperty("comment", "1");
            }
            return obj("suc", "1");
        });
        server.route("baby/api/zmkft/lesson/", call -> {
            JsonArray lists = new JsonArray();
            for (JsonObject sign : signsOf(server, server.need("lessons", "cal_id", call.str("id")))) {
                JsonObject row = obj("id", s(sign, "lesson_id"), "sign", STATES[Integer.parseInt(s(sign, "sign"))],
                        "cont", s(sign, "cont"), "cont_n", s(sign, "comment"));
                row.addProperty("babyname", s(server.find("students", "mid", s(sign, "mid")), "babyname"));
                lists.add(row);
            }
            return withLists(new JsonObject(), lists);
        });
        server.route("baby/api/zmkft/teacher/", call -> teacherInfo(server, call));
        server.route("baby/api/zmkft/cal_apply_list/", call -> transferChoices(server, call));
        server.route("baby/api/zmkft/cal_apply_add/", call -> apply(server, call));
        server.route("baby/api/zmkft/lesson_apply_list/", call -> applies(server, call));
        server.route("baby/api/zmkft/lesson_apply_up/", call -> {
            JsonObject apply = server.need("applies", "apply_id", call.str("apply_id"));
            if (!"0".equals(s(apply, "state"))) {
                throw new StandInServer.Refused("该申请已确认");
            }
            apply.addProperty("state", "1");
            if ("2".equals(s(apply, "type"))) {
                signOf(server, s(apply, "from_cal_id"), s(apply, "mem_id")).addProperty("cal_id", s(apply, "cal_id"));
            }
            return obj("suc", "1");
        });
        server.route("baby/api/zmkft/teacher_manager/teacher_list/", call -> {
            JsonArray lists = new JsonArray();
            for (JsonElement e : server.list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if ("1".equals(s(a, "teacher")) && s(call.user, "branch_id").equals(s(a, "branch_id"))) {
                    lists.add(obj("title", s(a, "display"), "teacher_id", s(a, "id")));
                }
            }
            return withLists(new JsonObject(), lists);
        });
        server.route("baby/api/zmkft/teacher_manager/cal_list/", call -> {
            JsonArray lists = new JsonArray();
            for (JsonObject lesson : lessonsOf(server, call.str("teacher_id"), call.str("start"), call.str("end"))) {
                lists.add(signClass(server, lesson));
            }
            return withLists(new JsonObject(), lists);
        });
        server.route("baby/api/zmkft/teacher_manager/lesson_list/", call -> {
            JsonObject lesson = server.need("lessons", "cal_id", call.str("cal_id"));
            JsonArray lists = new JsonArray();
            for (JsonObject sign : signsOf(server, lesson)) {
                JsonObject row = pick(sign, "lesson_id", "cal_id", "sign", "cont");
                row.addProperty("mem_id", s(sign, "mid"));
                row.addProperty("babyname", s(server.find("students", "mid", s(sign, "mid")), "babyname"));
                lists.add(row);
            }
            JsonObject data = withLists(new JsonObject(), lists);
            data.add("cal", signClass(server, lesson));
            return data;
        });
    }

    /** Sign-in states by code, as the lesson screens show them. */
    static final String[] STATES = {"未确认", "已签到", "迟到", "早退", "已请假", "旷课"};

    /** The lesson table: the teacher's lessons in the range (default the coming week), each with its students. */
    private static JsonObject teacherInfo(StandInServer server, StandInServer.Call call) {
        String teacherId = s(call.user, "id");
        String start = StandInServer.pad(call.opt("start", StandInServer.day(0)));
        String end = StandInServer.pad(call.opt("end", StandInServer.day(6)));
        JsonArray lists = new JsonArray();
        for (JsonObject lesson : lessonsOf(server, teacherId, start, end)) {
            JsonObject group = lesson(server, lesson);
            for (JsonElement e : group.getAsJsonArray("lists")) {
                JsonObject student = e.getAsJsonObject();
                student.addProperty("can_apply", canApply(server, lesson, student) ? "1" : "0");
            }
            lists.add(group);
        }
        int pending = 0;
        for (JsonElement e : server.list("applies")) {
            JsonObject from = server.find("lessons", "cal_id", s(e.getAsJsonObject(), "from_cal_id"));
            pending += "0".equals(s(e.getAsJsonObject(), "state")) && teacherId.equals(s(from, "teacher_id")) ? 1 : 0;
        }
        JsonObject data = obj("apply_num", String.valueOf(pending), "start", start, "end", end, "tip", "");
        return withLists(data, lists);
    }

    /** A not yet signed student of a lesson from today on, with no application waiting. */
    private static boolean canApply(StandInServer server, JsonObject lesson, JsonObject sign) {
        for (JsonElement e : server.list("applies")) {
            JsonObject apply = e.getAsJsonObject();
            if ("0".equals(s(apply, "state")) && s(lesson, "cal_id").equals(s(apply, "from_cal_id"))
                    && s(sign, "mid").equals(s(apply, "mem_id"))) {
                return false;
            }
        }
        return "0".equals(s(sign, "sign")) && inRange(s(lesson, "dated"), StandInServer.day(0), "");
    }

    /** Lessons a student can move to: later lessons of the same class, then of the branch's other classes. */
    private static JsonObject transferChoices(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        JsonObject from = server.need("lessons", "cal_id", call.str("from_cal_id"));
        JsonObject sign = signOf(server, s(from, "cal_id"), call.str("mem_id"));
        String branch = s(server.find("classes", "kc_id", s(from, "kc_id")), "branch_id");
        JsonArray recommend = new JsonArray(), others = new JsonArray();
        for (JsonElement e : server.list("lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (branch.equals(s(server.find("classes", "kc_id", s(lesson, "kc_id")), "branch_id"))
                    && inRange(s(lesson, "dated"), StandInServer.day(0), "")
                    && findSign(server, s(lesson, "cal_id"), s(sign, "mid")) == null) {
                JsonObject choice = pick(lesson(server, lesson), "cal_id", "course_id", "title", "class_title",
                        "teacher", "dated", "stime", "classroom", "branch_id", "branch_title", "logo", "desc", "pic");
                (s(from, "kc_id").equals(s(lesson, "kc_id")) ? recommend : others).add(choice);
            }
        }
        boolean can = canApply(server, from, sign);
        JsonObject data = obj("can_apply", can ? "1" : "0", "tip", can ? "" : "该学员此课已签到、请假或有待确认的申请，不能调课");
        data.add("recommend", recommend);
        data.add("others", others);
        return data;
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

    /** OPERATE_ADD: a leave (no cal_id), which puts the student on leave at once, or a class change. */
    private static JsonObject apply(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        JsonObject from = server.need("lessons", "cal_id", call.str("from_cal_id"));
        JsonObject sign = signOf(server, s(from, "cal_id"), call.str("mem_id"));
        if (!canApply(server, from, sign)) {
            throw new StandInServer.Refused("该学员此课已签到、请假或有待确认的申请");
        }
        String to = call.opt("cal_id", "");
        if (!to.isEmpty()) {
            server.need("lessons", "cal_id", to);
        } else {
            sign.addProperty("sign", "4");
        }
        server.list("applies").add(obj("apply_id", server.nextId("applies", "apply_id"), "type", to.isEmpty() ? "1" : "2",
                "state", "0", "from_cal_id", s(from, "cal_id"), "cal_id", to, "mem_id", s(sign, "mid"),
                "reason", call.opt("reason", ""), "created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return obj("suc", "1");
    }

    /** OPERATE_RECORD: applications for the teacher's lessons, pending first; type "0" only pending ones, "1" those made in the range. */
    private static JsonObject applies(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        boolean inRange = "1".equals(call.str("type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("applies")) {
            JsonObject apply = e.getAsJsonObject();
            JsonObject from = server.find("lessons", "cal_id", s(apply, "from_cal_id"));
            if (s(call.user, "id").equals(s(from, "teacher_id")) && (inRange
                    ? inRange(s(apply, "created"), call.str("start"), call.str("end")) : "0".equals(s(apply, "state")))) {
                found.add(apply);
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> s(a, "state")).thenComparing(a -> s(a, "created"), Comparator.reverseOrder()));
        JsonArray lists = new JsonArray();
        for (JsonObject apply : found) {
            JsonObject student = server.find("students", "mid", s(apply, "mem_id"));
            JsonObject row = pick(apply, "apply_id", "cal_id", "from_cal_id", "created", "reason", "type", "state");
            row.addProperty("mid", s(apply, "mem_id"));
            row.addProperty("babyname", s(student, "babyname"));
            row.addProperty("tel", s(student, "tel"));
            row.add("from_cal", applyLesson(server, s(apply, "from_cal_id")));
            row.add("cal", applyLesson(server, s(apply, "cal_id")));
            lists.add(row);
        }
        return withLists(new JsonObject(), lists);
    }

    /** A lesson as an application row shows it; empty fields when there is none (a leave's target). */
    private static JsonObject applyLesson(StandInServer server, String calId) {
        JsonObject lesson = server.find("lessons", "cal_id", calId);
        JsonObject full = lesson == null ? new JsonObject() : lesson(server, lesson);
        JsonObject out = pick(full, "cal_id", "class_title", "teacher", "classroom");
        out.addProperty("idate", s(full, "dated"));
        out.addProperty("stime", lesson == null ? "" : s(full, "dated") + " " + s(full, "stime"));
        out.addProperty("kc_title", s(full, "title"));
        return out;
    }

    /** CURRICULUM: the user's lessons in this month's grid of whole weeks, today checked. */
    private static JsonObject curriculum(StandInServer server, StandInServer.Call call) {
        Calendar day = Calendar.getInstance();
        int month = day.get(Calendar.MONTH);
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = StandInServer.day(0);
        JsonArray cells = new JsonArray();
        while (cells.size() % 7 != 0 || day.get(Calendar.MONTH) == month || cells.size() == 0) {
            String dated = format.format(day.getTime());
            JsonArray classes = new JsonArray();
            for (JsonObject lesson : lessonsOf(server, s(call.user, "id"), dated, dated)) {
                JsonObject c = pick(lesson(server, lesson), "cal_id", "title", "teacher", "stime", "logo");
                c.addProperty("kc_id", s(lesson, "kc_id"));
                c.addProperty("sdate", dated);
                classes.add(c);
            }
            JsonObject cell = obj("dated", dated, "last_month", day.get(Calendar.MONTH) == month ? "0" : "1",
                    "has", classes.size() == 0 ? "0" : dated.compareTo(today) < 0 ? "1" : "2",
                    "checked", dated.equals(today) ? "1" : "0");
            cells.add(withLists(cell, classes));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return withLists(new JsonObject(), cells);
    }

    /** A lesson as the make-up sign-in lists it. */
    private static JsonObject signClass(StandInServer server, JsonObject lesson) {
        JsonObject out = pick(lesson, "cal_id", "kc_id", "stime", "etime", "teacher_id");
        out.addProperty("sdate", s(lesson, "dated"));
        out.addProperty("end", "");
        out.addProperty("cost", "1");
        out.addProperty("kc_title", s(server.find("classes", "kc_id", s(lesson, "kc_id")), "title"));
        out.addProperty("teacher", s(server.find("accounts", "id", s(lesson, "teacher_id")), "display"));
        return out;
    }

    /** The teacher's lessons from start to end, by date and time. */
    static List<JsonObject> lessonsOf(StandInServer server, String teacherId, String start, String end) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (teacherId.equals(s(lesson, "teacher_id")) && inRange(s(lesson, "dated"), start, end)) {
                found.add(lesson);
            }
        }
        found.sort(Comparator.comparing(l -> s(l, "dated") + s(l, "stime")));
        return found;
    }

    static List<JsonObject> signsOf(StandInServer server, JsonObject lesson) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("signs")) {
            if (s(lesson, "cal_id").equals(s(e.getAsJsonObject(), "cal_id"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    static JsonObject findSign(StandInServer server, String calId, String mid) {
        for (JsonElement e : server.list("signs")) {
            if (calId.equals(s(e.getAsJsonObject(), "cal_id")) && mid.equals(s(e.getAsJsonObject(), "mid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject signOf(StandInServer server, String calId, String mid) throws StandInServer.Refused {
        JsonObject sign = findSign(server, calId, mid);
        if (sign == null) {
            throw new StandInServer.Refused("该学员不在此课");
        }
        return sign;
    }

    static JsonObject withLists(JsonObject data, JsonArray lists) {
        data.add("lists", lists);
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
