/*
 * Answers the app's circle paths: the topic list, one topic with its replies, posting a reply or a
 * topic, class trends and adding a trend, and picture upload, each handed to server.route as a
 * lambda from register. The handlers read and append to the server's lists "topics", "replies" and
 * "trends", taking new ids from server.nextId. Before any route is set, drawSeedPictures gives
 * each seeded picture in "topics", "photos" and "trends" the url of a one-colour JPEG stored
 * through server.putImage. Lists go out through page, which starts after the item whose key equals
 * last_id, or at the first item when none matches, and takes up to PAGE items. For example, 25
 * topics with last_id set to the tenth one's id give items 11 to 20 and more "1". A new reply's
 * floor is one more than the topic's stored replies, and that number also becomes the topic's
 * reply_num.
 */
package standin;

import static standin.StandInServer.obj;
import static standin.StandInServer.pick;
import static standin.StandInServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the app's server (see StandInServer).
 * The staff circle's topics and replies, class trends, and uploaded images. Lists come in pages of
 * PAGE items; last_id is the id of the last item the app has ("0" for the first page).
 */
class Circle {

    static final int PAGE = 10;

    static void register(final StandInServer server) {
        drawSeedPictures(server);
        server.route("app/api/all/upimg.php", call -> upload(server, call));
        server.route("baby/api/bbs/list/", call -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement e : server.list("topics")) {
                topics.add(topic(e.getAsJsonObject()));
            }
            // Pinned topics first, then the newest.
            topics.sort(Comparator.comparing((JsonObject t) -> !"1".equals(s(t, "type")))
                    .thenComparing(t -> s(t, "created"), Comparator.reverseOrder())
                    .thenComparing(t -> Integer.parseInt(s(t, "topic_id")), Comparator.reverseOrder()));
            return page(topics, "topic_id", call.opt("last_id", "0"), "lists");
        });
        server.route("baby/api/bbs/topic/", call -> {
            String topicId = call.str("topic_id");
            JsonObject topic = server.need("topics", "topic_id", topicId);
            List<JsonObject> replies = new ArrayList<>();
            for (JsonElement e : server.list("replies")) {
                if (topicId.equals(s(e.getAsJsonObject(), "topic_id"))) {
                    replies.add(e.getAsJsonObject());
                }
            }
            // Order "0" is the early tab (oldest first), "1" the new tab.
            Comparator<JsonObject> byFloor = Comparator.comparing(r -> Integer.parseInt(s(r, "floor")));
            replies.sort("1".equals(call.opt("order", "0")) ? byFloor.reversed() : byFloor);
            replies.replaceAll(r -> reply(server, r));
            JsonObject data = page(replies, "reply_id", call.opt("last_id", "0"), "replys");
            data.add("topic", topic(topic));
            data.add("zu_info", obj("baby_name", s(call.user, "display")));
            return data;
        });
        server.route("baby/api/bbs/pubreply/", call -> {
            String content = call.str("content");
            JsonObject topic = server.need("topics", "topic_id", call.str("topic_id"));
            String targetId = call.opt("target_id", "0");
            if (!"0".equals(targetId)) {
                server.need("replies", "reply_id", targetId);
            }
            int floor = 1;
            for (JsonElement e : server.list("replies")) {
                floor += s(topic, "topic_id").equals(s(e.getAsJsonObject(), "topic_id")) ? 1 : 0;
            }
            server.list("replies").add(obj("reply_id", server.nextId("replies", "reply_id"), "topic_id",
                    s(topic, "topic_id"), "target_id", targetId, "cc_id", s(call.user, "id"), "nickname",
                    s(call.user, "display"), "avatar", "", "content", content, "created", now(),
                    "floor", String.valueOf(floor)));
            topic.addProperty("reply_num", String.valueOf(floor));
            topic.addProperty("lastupdate", now());
            return obj("suc", "1");
        });
        server.route("baby/api/bbs/pubtopic/", call -> {
            JsonObject topic = obj("topic_id", server.nextId("topics", "topic_id"), "title", call.str("title"),
                    "content", call.str("content"), "reply_num", "0", "created", now(), "lastupdate", now(),
                    "cc_id", s(call.user, "id"), "nickname", s(call.user, "display"), "avatar", "", "type", "0");
            JsonArray pics = new JsonArray();
            for (JsonElement e : new JsonParser().parse(call.opt("imgs", "[]")).getAsJsonArray()) {
                pics.add(pick(e.getAsJsonObject(), "url", "width", "height"));
            }
            topic.add("pics", pics);
            server.list("topics").add(topic);
            return obj("suc", "1", "topic_id", s(topic, "topic_id"));
        });
        server.route("baby/api/zmkft/active/", call -> {
            String kcId = call.opt("kc_id", "");
            List<JsonObject> trends = new ArrayList<>();
            for (JsonElement e : server.list("trends")) {
                JsonObject t = e.getAsJsonObject();
                if (kcId.isEmpty() || kcId.equals(s(t, "kc_id"))) {
                    JsonObject out = pick(t, "active_id", "avatar", "title", "content", "dated", "type");
                    out.add("pics", t.get("pics"));
                    out.add("href", t.get("href"));
                    trends.add(out);
                }
            }
            trends.sort(Comparator.comparing((JsonObject t) -> Integer.parseInt(s(t, "active_id"))).reversed());
            return page(trends, "active_id", call.opt("last_id", "0"), "lists");
        });
        server.route("baby/api/zmkft/active_add/", call -> {
            String kcId = call.str("kc_id");
            server.need("classes", "kc_id", kcId);
            JsonObject trend = obj("active_id", server.nextId("trends", "active_id"), "kc_id", kcId,
                    "avatar", "", "title", call.opt("title", ""), "content", call.str("content"),
                    "dated", now(), "type", "1");
            JsonArray pics = new JsonArray();
            for (JsonElement e : new JsonParser().parse(call.opt("imgs", "[]")).getAsJsonArray()) {
                pics.add(s(e.getAsJsonObject(), "url"));
            }
            trend.add("pics", pics);
            trend.add("href", obj("title", "", "url", ""));
            server.list("trends").add(trend);
            return obj("suc", "1", "active_id", s(trend, "active_id"));
        });
    }

    /** Stores the uploaded picture (part "Img") and answers its url and pixel size. */
    private static JsonObject upload(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        byte[] bytes = call.files.get("Img");
        if (bytes == null) {
            throw new StandInServer.Refused("没有收到图片");
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            throw new StandInServer.Refused("图片格式不对");
        }
        return obj("url", server.putImage(bytes), "width", String.valueOf(image.getWidth()),
                "height", String.valueOf(image.getHeight()));
    }

    private static JsonObject topic(JsonObject t) {
        JsonObject out = pick(t, "topic_id", "title", "content", "reply_num", "created", "lastupdate",
                "nickname", "avatar", "type");
        out.add("pics", t.get("pics"));
        return out;
    }

    /** A reply as the app reads it, with the reply it quotes (if any) in increply. */
    private static JsonObject reply(StandInServer server, JsonObject r) {
        JsonObject out = pick(r, "reply_id", "avatar", "nickname", "content", "created");
        out.addProperty("floor", s(r, "floor") + "楼");
        out.add("pics", new JsonArray());
        JsonObject target = server.find("replies", "reply_id", s(r, "target_id"));
        out.add("increply", target == null ? obj("has", "0", "reply_author", "", "reply_content", "")
                : obj("has", "1", "reply_author", "回复 " + s(target, "floor") + "楼 " + s(target, "nickname") + "：",
                        "reply_content", s(target, "content")));
        return out;
    }

    /** The page after the item whose key is lastId, under listName, with last_id and more. */
    private static JsonObject page(List<JsonObject> items, String key, String lastId, String listName) {
        int start = 0;
        for (int i = 0; i < items.size(); i++) {
            start = lastId.equals(s(items.get(i), key)) ? i + 1 : start;
        }
        int end = Math.min(start + PAGE, items.size());
        JsonArray list = new JsonArray();
        for (JsonObject item : items.subList(start, end)) {
            list.add(item);
        }
        JsonObject data = obj("last_id", end > start ? s(items.get(end - 1), key) : lastId,
                "more", end < items.size() ? "1" : "0");
        data.add(listName, list);
        return data;
    }

    /** The seed holds no image bytes: its pictures with an empty url are drawn and stored here. */
    private static void drawSeedPictures(StandInServer server) {
        List<JsonElement> sized = new ArrayList<>();
        for (JsonElement e : server.list("topics")) {
            e.getAsJsonObject().getAsJsonArray("pics").forEach(sized::add);
        }
        // The lessons' seeded photos (see Reviews) are drawn the same way.
        server.list("photos").forEach(sized::add);
        for (JsonElement p : sized) {
            JsonObject pic = p.getAsJsonObject();
            pic.addProperty("url", server.putImage(picture(Integer.parseInt(s(pic, "width")),
                    Integer.parseInt(s(pic, "height")))));
        }
        for (JsonElement e : server.list("trends")) {
            JsonArray pics = e.getAsJsonObject().getAsJsonArray("pics");
            for (int i = 0; i < pics.size(); i++) {
                pics.set(i, new JsonPrimitive(server.putImage(picture(320, 240))));
            }
        }
    }

    /** A picture of one plain colour that shows on the photo viewer's black page. */
    private static byte[] picture(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0x90CAF9));
        graphics.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
