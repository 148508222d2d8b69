package standin;

import static standin.StandInServer.inRange;
import static standin.StandInServer.obj;
import static standin.StandInServer.pick;
import static standin.StandInServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Part of the stand-in for the app's server (see StandInServer).
 * Lesson reviews with their photos, and lesson records; pictures are uploaded through Circle's
 * upimg.php. A lesson's photos are in "photos" (pho_id, cal_id, url, width, height); one student's
 * review of one lesson is kept on the student's sign-in (comment "1", cont = the text, url_ids =
 * the chosen pho_ids as a JSON array string); the lesson's record text is the lesson's "content".
 * The web page's lesson key (post, from app://cal/photo/<post>) is the lesson's cal_id here.
 */
class Reviews {

    static void register(final StandInServer server) {
        server.route("baby/api/zmkft/lesson_photo_list/", call -> reviewInfo(server, call));
        server.route("baby/api/zmkft/stu_comment_add/", call -> addReview(server, call));
        server.route("baby/api/zmkft/lesson_info_get/", call -> obj("cont", s(lesson(server, call), "content")));
        server.route("baby/api/zmkft/lesson_info_add/", call -> {
            lesson(server, call).addProperty("content", call.opt("content", ""));
            return obj("suc", "1");
        });
        server.route("baby/api/zmkft/lesson_photo_add/", call -> {
            JsonObject lesson = lesson(server, call);
            String id = server.nextId("photos", "pho_id");
            server.list("photos").add(obj("pho_id", id, "cal_id", s(lesson, "cal_id"), "url", call.str("url"),
                    "width", call.opt("width", ""), "height", call.opt("height", "")));
            lesson.addProperty("photo_num", String.valueOf(Integer.parseInt(s(lesson, "photo_num")) + 1));
            return obj("suc", "1", "pho_id", id);
        });
    }

    /** calendar/ type "1": the teacher's lessons up to today, each with its students still to review. */
    static JsonObject needReviews(StandInServer server, StandInServer.Call call) {
        String teacherId = s(call.user, "id");
        JsonArray lessons = new JsonArray();
        for (JsonElement e : server.list("lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (teacherId.equals(s(lesson, "teacher_id")) && inRange(s(lesson, "dated"), "", StandInServer.day(0))) {
                JsonObject out = Lessons.lesson(server, lesson);
                JsonArray students = new JsonArray();
                for (JsonElement student : out.getAsJsonArray("lists")) {
                    if (Lessons.needsReview(student.getAsJsonObject())) {
                        students.add(student);
                    }
                }
                out.add("lists", students);
                if (students.size() > 0) {
                    lessons.add(out);
                }
            }
        }
        JsonObject data = obj("cal_comment_need", String.valueOf(Lessons.needReviews(server, teacherId)));
        data.add("lists", lessons);
        return data;
    }

    /** One student's review of one lesson: the lesson's photos, the chosen ones, and the comments. */
    private static JsonObject reviewInfo(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        JsonObject lesson = server.need("lessons", "cal_id", call.str("cal_id"));
        String calId = s(lesson, "cal_id"), mid = call.str("mid");
        JsonObject sign = sign(server, calId, mid);
        int comments = 0, pictures = 0;
        String last = "";
        for (JsonElement e : server.list("signs")) {
            JsonObject other = e.getAsJsonObject();
            if (mid.equals(s(other, "mid")) && "1".equals(s(other, "comment"))) {
                comments++;
                pictures += ids(other).size();
                last = other == sign ? last : s(other, "cont");
            }
        }
        JsonObject kc = server.find("classes", "kc_id", s(lesson, "kc_id"));
        JsonObject data = obj("pic_sum", String.valueOf(pictures), "com_sum", String.valueOf(comments),
                "last_com", last, "this_com", s(sign, "cont"), "date", s(lesson, "dated"), "stime", s(lesson, "stime"),
                "title", s(kc, "title"));
        JsonArray mine = new JsonArray(), all = new JsonArray();
        for (JsonElement id : ids(sign)) {
            mine.add(pick(server.need("photos", "pho_id", id.getAsString()), "pho_id", "url"));
        }
        for (JsonElement e : server.list("photos")) {
            if (calId.equals(s(e.getAsJsonObject(), "cal_id"))) {
                all.add(pick(e.getAsJsonObject(), "pho_id", "url"));
            }
        }
        data.add("my_urls", mine);
        data.add("urls", all);
        return data;
    }

    /** Writes or replaces the student's review of the lesson on the student's sign-in. */
    private static JsonObject addReview(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        JsonObject sign = sign(server, call.str("cal_id"), call.str("mid"));
        String comment = call.str("comment");
        JsonArray ids = new JsonParser().parse(call.opt("url_ids", "[]")).getAsJsonArray();
        for (JsonElement id : ids) {
            server.need("photos", "pho_id", id.getAsString());
        }
        sign.addProperty("cont", comment);
        sign.addProperty("url_ids", ids.toString());
        sign.addProperty("comment", "1");
        return obj("suc", "1");
    }

    /** The lesson named by cal_id, or else by post. */
    private static JsonObject lesson(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        String calId = call.opt("cal_id", "");
        return server.need("lessons", "cal_id", calId.isEmpty() ? call.str("post") : calId);
    }

    private static JsonObject sign(StandInServer server, String calId, String mid) throws StandInServer.Refused {
        for (JsonElement e : server.list("signs")) {
            if (calId.equals(s(e.getAsJsonObject(), "cal_id")) && mid.equals(s(e.getAsJsonObject(), "mid"))) {
                return e.getAsJsonObject();
            }
        }
        throw new StandInServer.Refused("这节课没有这个学生");
    }

    /** The pho_ids chosen for a student's review. */
    private static JsonArray ids(JsonObject sign) {
        return new JsonParser().parse(s(sign, "url_ids").isEmpty() ? "[]" : s(sign, "url_ids")).getAsJsonArray();
    }
}
