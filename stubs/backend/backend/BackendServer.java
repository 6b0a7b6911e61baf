// Stand-in for the app's backend API (model/networkmodule/OpinionApi, base URL
// https://api.backend.example:9766/) and for the SMS gateway that delivers its sign-in OTP.
// A JDK HttpsServer on 127.0.0.1:9766, with the self-signed certificate in stubs/backend.p12 (which
// surefire's argLine gives the JVM as its trust store), that answers every endpoint from seed data
// (stubs/data/seed.json) and state kept in memory per instance. Images come from a plain JDK
// HttpServer on port 9767, as from a separate image host: GET /images/<name>.png answers a plain
// placeholder PNG.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BackendServer {

    static final int PORT = 9766;
    static final String BASE_URL = "https://api.backend.example:" + PORT + "/";
    static final String IMAGES_URL = "http://api.backend.example:" + (PORT + 1) + "/images/";
    static final String PRODUCT_LIST = "com.zenveria.opinion.PRODUCT_LIST";
    static final String PRODUCT_INFO = "com.zenveria.opinion.PRODUCT_INFO";
    static final String PRODUCT_SEARCH_RESULT = "com.zenveria.opinion.PRODUCT_SEARCH_RESULT";
    static final String FRIENDS_TITLE = "Friends' Opinions";
    static final int PAGE = 10;
    /** Opinions shown on a product's page; the rest are reached through view_more_opinion/. */
    static final int PRODUCT_PAGE_OPINIONS = 6;
    static final String[] STATUS_TEXT = {"", "Approved", "Pending", "Rejected"};

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    // Seed data and state; JSON keys are the snake_case forms of the field names.
    static class Category {
        String id, name;
    }

    static class Collection {
        String id, name;
        List<String> products = new ArrayList<>();
    }

    static class Feature {
        String id, name;
    }

    static class Product {
        String id, name, category, price = "";
        List<String> images = new ArrayList<>(), tags = new ArrayList<>(), likes = new ArrayList<>(),
                dislikes = new ArrayList<>();
        Map<String, Map<String, String>> specifications = new LinkedHashMap<>();
        List<Feature> features = new ArrayList<>();
        Map<String, String> variants = new LinkedHashMap<>();
    }

    static class User {
        String id, phone, firstName = "", lastName = "", fcmId;
        Set<String> contacts = new LinkedHashSet<>();
        LinkedHashSet<String> have = new LinkedHashSet<>(), wishlist = new LinkedHashSet<>();
    }

    static class Opinion {
        String id, product, user, pros = "", cons = "", date;
        double rating;
        int recommended, status = 1, helpful, notHelpful, spam;
        Map<String, Double> features = new LinkedHashMap<>();
    }

    static class Seed {
        List<Category> categories = new ArrayList<>();
        List<Collection> collections = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Opinion> opinions = new ArrayList<>();
    }

    /** Every SMS the stand-in gateway sent, newest last. */
    public final List<String> sentSms = Collections.synchronizedList(new ArrayList<String>());

    private final HttpsServer server;
    private final HttpServer images;
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, Collection> collections = new LinkedHashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** Oldest first; lists are shown newest first. */
    private final List<Opinion> opinions = new ArrayList<>();
    /** device_id (or push token when the device id is empty) -> user id. */
    private final Map<String, String> devices = new HashMap<>();
    /** mobile number -> latest OTP sent to it. */
    private final Map<String, String> otps = new HashMap<>();
    private final Random random = new Random();
    private int nextUser = 1000, nextOpinion = 0;

    private BackendServer(Seed seed) throws IOException {
        for (Category c : seed.categories) categories.put(c.id, c);
        for (Collection c : seed.collections) collections.put(c.id, c);
        for (Product p : seed.products) products.put(p.id, p);
        for (User u : seed.users) users.put(u.id, u);
        opinions.addAll(seed.opinions);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::serve);
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT + 1), 0);
        images.createContext("/images/", this::serve);
    }

    /** Starts the servers on 127.0.0.1:9766 and 9767 with fresh state read from the seed data. */
    public static BackendServer start() {
        try {
            BackendServer backend = new BackendServer(loadSeed());
            backend.server.start();
            backend.images.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        images.stop(0);
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend stand-in listening on https://127.0.0.1:" + PORT + "/, images on " + IMAGES_URL);
    }

    private static SSLContext tls() throws IOException {
        char[] password = "backend".toCharArray();
        try (InputStream in = new FileInputStream("stubs/backend.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static Seed loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) in = new FileInputStream("stubs/data/seed.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Seed.class);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(8, path.length() - 4)));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject req;
            try (Reader reader = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement body = JsonParser.parseReader(reader);
                req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                send(ex, 400, "text/plain", "JSON body expected".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = answer(path.replaceAll("^/+|/+$", ""), req);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small PNG of one colour taken from the name's hash. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private Object answer(String endpoint, JsonObject req) {
        switch (endpoint) {
            case "device_register": return registerDevice(req);
            case "sync_contacts": return syncContacts(req);
            case "signin": return signIn(req);
            case "verify_otp": return verifyOtp(req);
            case "v2/landing": return landing(req);
            case "product_list": return productList(req);
            case "friend_opinions": return list(str(req, "title").isEmpty() ? FRIENDS_TITLE : str(req, "title"),
                    friendOpinionItems(user(req)), from(req, 1));
            case "autocomplete": return autocomplete(req);
            case "search_results": return searchResults(req);
            case "product_info": return productInfo(req);
            case "ihave_wishlist": return markProduct(req);
            case "wishlist": return wishlist(req);
            case "view_more_opinion": return moreOpinions(req);
            case "write_review": return writeReview(req);
            case "profileinfo": return profile(req);
            default: return null;
        }
    }

    // ---- endpoints ----

    private Object registerDevice(JsonObject req) {
        String device = str(req, "device_id"), fcm = str(req, "fcm_id");
        String key = !device.isEmpty() ? "device:" + device : !fcm.isEmpty() ? "fcm:" + fcm : null;
        User user = key == null ? null : users.get(devices.get(key));
        if (user == null) {
            user = newUser();
            if (key != null) devices.put(key, user.id);
        }
        if (!fcm.isEmpty()) user.fcmId = fcm;
        return obj("result", true, "user_id", user.id, "message", "Device registered");
    }

    private Object syncContacts(JsonObject req) {
        User user = user(req);
        if (user == null) return fail("Unknown user, register the device first");
        JsonElement details = req.get("contact_details");
        int count = 0;
        if (details != null && details.isJsonArray()) {
            for (JsonElement contact : details.getAsJsonArray()) {
                String phone = phone(str(contact.getAsJsonObject(), "phone_number"));
                if (!phone.isEmpty() && user.contacts.add(phone)) count++;
            }
        }
        return obj("result", true, "message", count + " contacts synced, " + friendsOf(user).size() + " friends found");
    }

    private Object signIn(JsonObject req) {
        String mobile = str(req, "mobile_no").trim();
        if (!mobile.matches("\\d{10}")) return fail("Enter a valid 10 digit mobile number");
        String otp = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        String sms = "Your OPINION OTP is: " + otp;
        // No message leaves the process: the OTP is printed to standard output and appended to
        // sentSms, unlike a real SMS gateway, which delivers the text to the phone itself.
        System.out.println(sms);
        sentSms.add(sms);
        return obj("result", true, "message", ("OTP sent to " + str(req, "country_code")).trim() + " " + mobile,
                "is_already_signin", account(mobile) != null);
    }

    private Object verifyOtp(JsonObject req) {
        String mobile = str(req, "mobile_no").trim(), otp = str(req, "otp").trim();
        String expected = otps.get(mobile);
        if (expected == null) return fail("Request an OTP for this number first");
        if (!expected.equals(otp)) return fail("Invalid OTP");
        User account = account(mobile), user = user(req);
        if (account == null) {
            String first = str(req, "first_name").trim(), last = str(req, "last_name").trim();
            if (first.isEmpty() || last.isEmpty()) return fail("Enter your first and last name");
            account = user != null && user.phone == null ? user : newUser();
            account.phone = mobile;
            account.firstName = first;
            account.lastName = last;
        } else if (user != null && user != account) {
            // The device's user id now stands for the account: carry its contacts and marks over.
            account.contacts.addAll(user.contacts);
            account.have.addAll(user.have);
            account.wishlist.addAll(user.wishlist);
            for (Map.Entry<String, String> device : devices.entrySet()) {
                if (device.getValue().equals(user.id)) device.setValue(account.id);
            }
        }
        otps.remove(mobile);
        return obj("result", true, "message", "Welcome " + account.firstName, "user_id", account.id,
                "first_name", account.firstName, "last_name", account.lastName);
    }

    private Object landing(JsonObject req) {
        List<Object> sections = new ArrayList<>();
        List<Object> categoryItems = new ArrayList<>();
        for (Category c : categories.values()) {
            categoryItems.add(obj("id", c.id, "category_name", c.name, "image_url", image(c.id), "deep_link", PRODUCT_LIST));
        }
        sections.add(obj("collection_id", "", "deep_link", "", "type_name", "Categories", "type_id", "1",
                "item_list", categoryItems));
        List<Map<String, Object>> friendOpinions = friendOpinionItems(user(req));
        if (!friendOpinions.isEmpty()) {
            sections.add(obj("collection_id", "FRIEND", "deep_link", PRODUCT_LIST, "type_name", FRIENDS_TITLE,
                    "type_id", "3", "item_list", page(friendOpinions, 0)));
        }
        for (Collection c : collections.values()) {
            sections.add(obj("collection_id", c.id, "deep_link", PRODUCT_LIST, "type_name", c.name, "type_id", "2",
                    "item_list", page(productItems(c.products), 0)));
        }
        return obj("result", true, "message", "", "product_list", sections);
    }

    private Object productList(JsonObject req) {
        String id = str(req, "id"), typeId = str(req, "type_id");
        Category category = "2".equals(typeId) ? null : categories.get(id);
        Collection collection = "1".equals(typeId) ? null : collections.get(id);
        if (category != null) {
            List<String> ids = new ArrayList<>();
            for (Product p : products.values()) {
                if (category.id.equals(p.category)) ids.add(p.id);
            }
            return list(category.name, productItems(ids), from(req, 1));
        }
        if (collection != null) return list(collection.name, productItems(collection.products), from(req, 1));
        return fail("No such collection");
    }

    private Object autocomplete(JsonObject req) {
        String term = str(req, "term").trim(), needle = term.toLowerCase(Locale.ROOT);
        List<Object> items = new ArrayList<>();
        if (!needle.isEmpty()) {
            Set<String> tags = new LinkedHashSet<>();
            for (Product p : products.values()) {
                if (p.name.toLowerCase(Locale.ROOT).contains(needle)) {
                    items.add(obj("product_id", p.id, "term", p.name, "tag", "", "category_id", p.category,
                            "deeplink", PRODUCT_INFO));
                }
                for (String tag : p.tags) {
                    if (tag.toLowerCase(Locale.ROOT).contains(needle)) tags.add(tag);
                }
            }
            for (String tag : tags) {
                items.add(obj("product_id", "", "term", term, "tag", tag, "category_id", "",
                        "deeplink", PRODUCT_SEARCH_RESULT));
            }
        }
        return obj("result", true, "total", items.size(), "type_name", "", "message", "", "item_list", items);
    }

    private Object searchResults(JsonObject req) {
        String term = str(req, "term").trim(), tag = str(req, "tag").trim();
        String needle = term.toLowerCase(Locale.ROOT);
        List<String> ids = new ArrayList<>();
        for (Product p : products.values()) {
            boolean tagged = tag.isEmpty(), matches = needle.isEmpty() || p.name.toLowerCase(Locale.ROOT).contains(needle);
            for (String t : p.tags) {
                tagged |= t.equalsIgnoreCase(tag);
                matches |= t.toLowerCase(Locale.ROOT).contains(needle);
            }
            if (tagged && matches) ids.add(p.id);
        }
        return list(tag.isEmpty() ? term : term + " in " + tag, productItems(ids), from(req, 1));
    }

    private Object productInfo(JsonObject req) {
        Product p = products.get(str(req, "product_id"));
        if (p == null) return fail("Product not found");
        User user = user(req);
        List<Opinion> approved = approvedOpinions(p.id);
        Opinion own = ownOpinion(user, p.id);
        List<Opinion> others = othersOpinions(user, p.id);
        int likes = 0;
        for (Opinion o : approved) likes += o.recommended == 1 ? 1 : 0;
        int likesPercentage = approved.isEmpty() ? 0 : Math.round(likes * 100f / approved.size());
        int dislikesPercentage = approved.isEmpty() ? 0 : 100 - likesPercentage;

        List<String> images = new ArrayList<>();
        for (String name : p.images) images.add(image(name));
        List<Object> shown = new ArrayList<>();
        for (Opinion o : others.subList(0, Math.min(PRODUCT_PAGE_OPINIONS, others.size()))) shown.add(opinionJson(o));
        Map<String, Object> friendsWhoHave = new LinkedHashMap<>();
        for (User friend : friendsOf(user)) {
            Opinion theirs = ownOpinion(friend, p.id);
            if (friend.have.contains(p.id) || theirs != null && theirs.status == 1) {
                friendsWhoHave.put(friend.id, friend.firstName + " " + friend.lastName);
            }
        }
        List<Object> features = new ArrayList<>();
        for (Feature f : p.features) {
            double sum = 0;
            int count = 0;
            for (Opinion o : approved) {
                Double r = o.features.get(f.id);
                if (r != null) {
                    sum += r;
                    count++;
                }
            }
            features.add(obj("feature_id", f.id, "feature_name", f.name,
                    "rating", count == 0 ? 0.0 : Math.round(sum / count * 10) / 10.0));
        }
        Map<String, Object> info = obj("result", true, "message", "", "product_name", p.name,
                "product_price", p.price, "product_rating", rating(p.id),
                "no_of_opinions", String.valueOf(others.size() + (own != null ? 1 : 0)),
                "likes_percentage", likesPercentage, "dislikes_percentage", dislikesPercentage,
                "is_wishlisted", user != null && user.wishlist.contains(p.id),
                "is_have_product", user != null && user.have.contains(p.id),
                "has_user_opinion", own != null,
                "product_images", images, "product_opinion", shown, "product_specification", p.specifications,
                "likes", p.likes, "dislikes", p.dislikes, "friends_who_have", friendsWhoHave,
                "product_feature", features, "product_variant", p.variants);
        if (own != null) info.put("user_opinion", opinionJson(own));
        return info;
    }

    private Object markProduct(JsonObject req) {
        User user = user(req);
        if (user == null) return fail("Unknown user, register the device first");
        Product p = products.get(str(req, "product_id"));
        if (p == null) return fail("Product not found");
        String type = str(req, "type");
        Set<String> marks = "WISHLIST".equals(type) ? user.wishlist : "IHAVE".equals(type) ? user.have : null;
        if (marks == null) return fail("Unknown type " + type);
        boolean on = "true".equals(str(req, "value"));
        marks.remove(p.id);
        if (on) marks.add(p.id);
        String where = marks == user.wishlist ? "your wishlist" : "the products you have";
        return obj("result", true, "message", p.name + (on ? " added to " : " removed from ") + where);
    }

    private Object wishlist(JsonObject req) {
        User user = user(req);
        if (user == null) return fail("Unknown user, register the device first");
        List<String> ids = new ArrayList<>(user.wishlist);
        Collections.reverse(ids);
        List<Map<String, Object>> items = productItems(ids);
        return obj("result", true, "total", items.size(), "type_name", "Wishlist", "message", "",
                "item_list", page(items, from(req, 0)));
    }

    private Object moreOpinions(JsonObject req) {
        Product p = products.get(str(req, "product_id"));
        if (p == null) return fail("Product not found");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Opinion o : othersOpinions(user(req), p.id)) items.add(opinionJson(o));
        return obj("result", true, "total", items.size(), "message", "", "item_list", page(items, from(req, 0)));
    }

    private Object writeReview(JsonObject req) {
        User user = user(req);
        if (user == null || user.phone == null) return fail("Sign in to write an opinion");
        Product p = products.get(str(req, "product_id"));
        if (p == null) return fail("Product not found");
        Opinion o = new Opinion();
        o.id = "w" + (++nextOpinion);
        o.product = p.id;
        o.user = user.id;
        o.recommended = "1".equals(str(req, "is_recommended")) ? 1 : 0;
        o.pros = str(req, "pros");
        o.cons = str(req, "cons");
        o.date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
        o.status = 2;
        JsonElement ratings = req.get("product_feature_rating");
        if (ratings != null && ratings.isJsonArray()) {
            for (JsonElement e : ratings.getAsJsonArray()) {
                String id = str(e.getAsJsonObject(), "feature_id");
                double r = e.getAsJsonObject().has("rating") ? e.getAsJsonObject().get("rating").getAsDouble() : 0;
                for (Feature f : p.features) {
                    if (f.id.equals(id) && r > 0) o.features.put(id, r);
                }
            }
        }
        double sum = 0;
        for (double r : o.features.values()) sum += r;
        o.rating = o.features.isEmpty() ? (o.recommended == 1 ? 4 : 2) : Math.round(sum / o.features.size() * 10) / 10.0;
        // A new opinion on the same product replaces the user's earlier one.
        opinions.remove(ownOpinion(user, p.id));
        opinions.add(o);
        return obj("result", true, "message", "Thanks! Your opinion will show to others once it is approved");
    }

    private Object profile(JsonObject req) {
        User user = user(req);
        if (user == null) return fail("Unknown user, register the device first");
        int[] counts = new int[4];
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = opinions.size() - 1; i >= 0; i--) {
            Opinion o = opinions.get(i);
            if (!o.user.equals(user.id)) continue;
            counts[o.status]++;
            Product p = products.get(o.product);
            items.add(obj("product_image", image(p.images.get(0)), "product_name", p.name, "date", o.date,
                    "rating", format(o.rating), "opinion_status_code", o.status, "opinion_status_text", STATUS_TEXT[o.status],
                    "pros", o.pros, "cons", o.cons, "product_id", p.id, "opinion_id", o.id));
        }
        return obj("result", true, "message", "", "user_rank", rank(user),
                "approved_opinion", String.valueOf(counts[1]), "pending_opinion", String.valueOf(counts[2]),
                "rejected_opinion", String.valueOf(counts[3]), "total", items.size(),
                "user_opinions", page(items, from(req, 0)));
    }

    // ---- computed from the state ----

    private User newUser() {
        User user = new User();
        user.id = String.valueOf(++nextUser);
        users.put(user.id, user);
        return user;
    }

    private User user(JsonObject req) {
        return users.get(str(req, "user_id"));
    }

    /** The account (a user with a number and names) for a mobile number, or null. */
    private User account(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.phone)) return u;
        }
        return null;
    }

    /** Users whose numbers are among the user's contacts. */
    private List<User> friendsOf(User user) {
        List<User> friends = new ArrayList<>();
        if (user == null) return friends;
        for (User u : users.values()) {
            if (u != user && u.phone != null && user.contacts.contains(u.phone)) friends.add(u);
        }
        return friends;
    }

    /** Approved opinions of a product, newest first. */
    private List<Opinion> approvedOpinions(String productId) {
        List<Opinion> list = new ArrayList<>();
        for (int i = opinions.size() - 1; i >= 0; i--) {
            Opinion o = opinions.get(i);
            if (o.product.equals(productId) && o.status == 1) list.add(o);
        }
        return list;
    }

    /** Approved opinions of a product by users other than the one asking, newest first. */
    private List<Opinion> othersOpinions(User user, String productId) {
        List<Opinion> list = approvedOpinions(productId);
        if (user != null) list.removeIf(o -> o.user.equals(user.id));
        return list;
    }

    /** The user's own opinion of a product, whatever its status, or null. */
    private Opinion ownOpinion(User user, String productId) {
        if (user == null) return null;
        for (Opinion o : opinions) {
            if (o.user.equals(user.id) && o.product.equals(productId)) return o;
        }
        return null;
    }

    private String rating(String productId) {
        List<Opinion> approved = approvedOpinions(productId);
        double sum = 0;
        for (Opinion o : approved) sum += o.rating;
        return format(approved.isEmpty() ? 0 : sum / approved.size());
    }

    /** A title from the number of the user's approved opinions. */
    private String rank(User user) {
        int approved = 0;
        for (Opinion o : opinions) {
            if (o.user.equals(user.id) && o.status == 1) approved++;
        }
        return approved >= 5 ? "Top Reviewer" : approved >= 3 ? "Senior Reviewer" : approved >= 1 ? "Reviewer" : "Newcomer";
    }

    private Map<String, Object> opinionJson(Opinion o) {
        User writer = users.get(o.user);
        return obj("opinion_id", o.id, "first_name", writer.firstName, "last_name", writer.lastName,
                "user_rank", rank(writer), "date", o.date, "rating", o.rating, "pros", o.pros, "cons", o.cons,
                "helpful_count", o.helpful, "not_helpful_count", o.notHelpful, "spam_count", o.spam);
    }

    private Map<String, Object> productItem(Product p) {
        return obj("id", p.id, "product_name", p.name, "price", p.price,
                "image_url", p.images.isEmpty() ? image(p.id) : image(p.images.get(0)),
                "rating", rating(p.id), "deep_link", PRODUCT_INFO);
    }

    private List<Map<String, Object>> productItems(List<String> ids) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : ids) {
            if (products.containsKey(id)) items.add(productItem(products.get(id)));
        }
        return items;
    }

    /** Friends' approved opinions, newest first, as product items with the opinion's rating and text. */
    private List<Map<String, Object>> friendOpinionItems(User user) {
        List<Map<String, Object>> items = new ArrayList<>();
        List<User> friends = friendsOf(user);
        for (int i = opinions.size() - 1; i >= 0; i--) {
            Opinion o = opinions.get(i);
            User writer = users.get(o.user);
            if (o.status != 1 || !friends.contains(writer)) continue;
            Map<String, Object> item = productItem(products.get(o.product));
            item.put("rating", format(o.rating));
            item.put("opinion_text", writer.firstName + ": " + o.pros);
            items.add(item);
        }
        return items;
    }

    private static Object list(String typeName, List<Map<String, Object>> items, int start) {
        return obj("result", true, "total", items.size(), "message", "", "type_name", typeName,
                "item_list", page(items, start));
    }

    private static <T> List<T> page(List<T> items, int start) {
        if (start >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(start, Math.min(items.size(), start + PAGE)));
    }

    /** The index of the first item asked for; `from` counts from `base` (1 for product lists, 0 for the rest). */
    private static int from(JsonObject req, int base) {
        try {
            return Math.max(0, Integer.parseInt(str(req, "from").trim()) - base);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The last ten digits of a phone number. */
    private static String phone(String raw) {
        String digits = raw.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static String image(String name) {
        return IMAGES_URL + name + ".png";
    }

    private static String format(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private static Map<String, Object> fail(String message) {
        return obj("result", false, "message", message);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
