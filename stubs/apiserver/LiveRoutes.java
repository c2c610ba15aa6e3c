// Part of the API server stand-in (see ApiServer): the live-sports and video endpoints the Live,
// Recommend, Video and News tabs, match search, ball-info detail, reservations and anchor follows
// call. In the real service matches, anchors, videos and news come from outside feeds; here a test
// or a local run adds them through the public add* methods, kept in memory. Follows (each with the
// caller's pin, topping/cancel, and live alert, push/not_push), reservations and searched keywords
// are kept per caller. Replies carry the fields the app's entities read
// (LiveListData.LiveBean, LiveDetailsBean, TVUser, RecordVideoBean, NewsBean ...). Changes of a
// match made through setScore, addOdds, setStat and addLiveEvent also go out on the match socket.
// An anchor's live room keeps the chat messages ImSocket takes for it (get_room_msg); its moderators
// delete them (del_room_msg) and mute senders (forbidden_speech).
// In video mode (videoMode, or -Dapiserver.video=true at start) recommend and live_lists/ answer
// is_video 1 with the videos as replay rows instead of the live rooms.
package apiserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class LiveRoutes {
    /** A match; type "1" football, "2" basketball, else other; state 0 not started, above 0 playing, -1 over. */
    public static class Match {
        public String id, type, leagueId = "", league, home, away, homeLogo = "", awayLogo = "", color = "", onTime = "";
        public int homeScore, awayScore, state;
        public long start; // epoch seconds
        /** odds type (1 Asian, 2 European, 3 over/under) -> company id -> its lines, first to last */
        final Map<Integer, Map<Long, List<String[]>>> odds = new ConcurrentHashMap<>();
        final Map<Long, String> companies = new ConcurrentHashMap<>();
        /** home_x/away_x statistics (football_data, basketball_data) */
        final Map<String, Integer> stats = new ConcurrentHashMap<>();
        final List<LiveEvent> events = new CopyOnWriteArrayList<>();
        String analysis;
    }

    /** A text-live event of a match; the score is the match's at the time it is added. */
    public static class LiveEvent {
        public int kind, isHome, state, status, homeScore, awayScore;
        public String time = "", text = "";
    }

    /** An anchor; live on the match matchId when it is set. */
    public static class Anchor {
        public String memberId, uid, username, nickname, face = "", cover = "", url = "", roomId, matchId;
        public int viewer;
        public boolean top;
        public String sign = "";
        /** matches the anchor will broadcast (the profile's schedule) */
        public final List<Match> schedule = new CopyOnWriteArrayList<>();
    }

    public static class Video {
        public int id;
        public String cate, title, videoType = "1", url = "";
        public Match match;
    }

    public static class News {
        public String type, title, desc = "", detail, face = "";
        public int id;
        public long time; // epoch seconds
    }

    private static final int PAGE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    private final List<Match> matches = new CopyOnWriteArrayList<>();
    private final List<Anchor> anchors = new CopyOnWriteArrayList<>();
    private final List<Video> videos = new CopyOnWriteArrayList<>();
    private final List<News> news = new CopyOnWriteArrayList<>();
    private final Map<String, String> videoCates = new LinkedHashMap<>(), newsCates = new LinkedHashMap<>();
    private final Map<String, Set<String>> followers = new ConcurrentHashMap<>();    // anchor uid -> follower uids
    private final Set<String> pinned = ConcurrentHashMap.newKeySet(), silenced = ConcurrentHashMap.newKeySet(); // "fan uid|anchor uid"
    private final Map<String, Set<String>> reservations = new ConcurrentHashMap<>(); // uid -> match ids
    private final Map<String, Integer> searched = new ConcurrentHashMap<>();         // keyword -> times searched
    private final Map<String, List<JsonObject>> roomMsgs = new ConcurrentHashMap<>();    // room id -> messages (ImSocket's), oldest first
    private final Set<String> roomMuted = ConcurrentHashMap.newKeySet();                  // "room id|uid" muted by a moderator
    private int nextId = 1;
    /** Video mode: the recommend and live_lists/ answers list the videos as replays (is_video 1). */
    public volatile boolean videoMode = Boolean.getBoolean("apiserver.video");
    /** Told of each change of a match as a match-socket message (type, result); set by ImSocket. */
    interface Changed { void push(Match m, String type, Map<String, Object> result); }
    Changed changed = (m, type, result) -> { };

    LiveRoutes(ApiServer server) {
        server.route("match_lists/", false, this::matchLists);
        server.route("match_search", false, this::search);
        server.route("hot_key", false, r -> ApiServer.ok(hotKeys()));
        server.route("recommend", false, this::recommend);
        server.route("live_lists/", false, r -> ApiServer.ok(Map.of("list", videoMode ? replayRows() : rooms(r.path.substring("live_lists/".length()), a -> true),
                "is_video", videoMode ? 1 : 0)));
        server.route("anchor_lists", false, this::anchorLists);
        server.route("follow_anchor", true, this::follow);
        server.route("follow_anchor_list", true, this::followList);
        server.route("topping", true, r -> followSetting(r, pinned, true));
        server.route("cancel", true, r -> followSetting(r, pinned, false));
        server.route("not_push", true, r -> followSetting(r, silenced, true));
        server.route("push", true, r -> followSetting(r, silenced, false));
        server.route("appointment", true, this::appoint);
        server.route("appointment/list", true, r -> ApiServer.ok(grouped(m -> mine(r.uid).contains(m.id), r.uid)));
        server.route("football_odds", false, r -> odds(r, "1"));
        server.route("basketball_odds", false, r -> odds(r, "2"));
        server.route("odds/detail", false, this::oddsDetail);
        server.route("football_data", false, r -> liveData(r, "1"));
        server.route("basketball_data", false, r -> liveData(r, "2"));
        server.route("match/analysis/", false, this::analysis); // before "match/", which would take it
        server.route("anchor/detail", false, this::anchorDetail);
        server.route("match/", false, this::detail);
        server.route("anchor/live/detail", false, this::detail);
        server.route("videos/cate", false, r -> ApiServer.ok(cates(videoCates, "cate")));
        server.route("videos/", false, this::videoList);
        server.route("news/cate", false, r -> ApiServer.ok(cates(newsCates, "type")));
        server.route("news", false, this::newsList);
        server.route("del_room_msg", true, r -> moderate(server, r, r.p("member_id"), msgs -> msgs.removeIf(m -> m.get("mid").getAsString().equals(r.p("mid")))));
        server.route("forbidden_speech", true, r -> moderate(server, r, r.p("room_id"), msgs -> {
            roomMuted.add(r.p("room_id") + "|" + r.p("uid"));
            msgs.removeIf(m -> m.get("from").getAsString().equals(r.p("uid")));
        }));
        server.route("get_room_msg/", true, this::roomMsgs);
    }

    // --- data from outside ---

    public synchronized Match addMatch(String type, String league, String home, String away, long startSec) {
        Match m = new Match();
        m.id = String.valueOf(nextId++);
        m.type = type;
        m.league = league;
        m.home = home;
        m.away = away;
        m.start = startSec;
        matches.add(m);
        return m;
    }

    /** An anchor, live on match when it is not null. */
    public synchronized Anchor addAnchor(String username, String nickname, Match match) {
        Anchor a = new Anchor();
        a.memberId = String.valueOf(nextId++);
        a.uid = "a" + a.memberId;
        a.roomId = "r" + a.memberId;
        a.username = username;
        a.nickname = nickname;
        a.matchId = match == null ? null : match.id;
        anchors.add(a);
        return a;
    }

    public synchronized Video addVideo(String cate, String cateName, Match match, String title) {
        videoCates.putIfAbsent(cate, cateName);
        Video v = new Video();
        v.id = nextId++;
        v.cate = cate;
        v.match = match;
        v.title = title;
        videos.add(v);
        return v;
    }

    public synchronized News addNews(String type, String typeName, String title, String detailUrl, long timeSec) {
        newsCates.putIfAbsent(type, typeName);
        News n = new News();
        n.id = nextId++;
        n.type = type;
        n.title = title;
        n.detail = detailUrl;
        n.time = timeSec;
        news.add(n);
        return n;
    }

    /** A company changes its line a,b,c of the odds type (1 Asian, 2 European, 3 over/under) for the match now. */
    public synchronized void addOdds(Match m, int oddsType, long companyId, String company, String a, String b, String c) {
        m.companies.put(companyId, company);
        String time = format(DateTimeFormatter.ofPattern("MM-dd'#'HH:mm"), System.currentTimeMillis() / 1000);
        m.odds.computeIfAbsent(oddsType, k -> new LinkedHashMap<>()).computeIfAbsent(companyId, k -> new ArrayList<>()).add(new String[]{time, a, b, c});
        changed.push(m, "odds", Map.of(new String[]{"asia", "eu", "bs"}[oddsType - 1], Map.of("company_id", companyId, "d", a, "e", b, "f", c)));
    }

    /** The score and state change now ("matches"; football's also carry on_time, the minute, when set). */
    public void setScore(Match m, int home, int away, int state) {
        m.homeScore = home;
        m.awayScore = away;
        m.state = state;
        Map<String, Object> result = new LinkedHashMap<>(Map.of("home_score", home, "away_score", away, "state", state));
        if (m.type.equals("1") && !m.onTime.isEmpty()) result.put("on_time", m.onTime);
        changed.push(m, "matches", result);
    }

    /** Sets a statistic of both sides, e.g. ("corner", 5, 2) gives home_corner and away_corner. */
    public void setStat(Match m, String name, int home, int away) {
        m.stats.put("home_" + name, home);
        m.stats.put("away_" + name, away);
        changed.push(m, m.type.equals("1") ? "ftechnicals" : "btechnicals", Map.of("home_" + name, home, "away_" + name, away));
    }

    public void addLiveEvent(Match m, LiveEvent e) {
        e.homeScore = m.homeScore;
        e.awayScore = m.awayScore;
        m.events.add(e);
        changed.push(m, m.type.equals("1") ? "text_live" : "btlive", eventView(e, m.type));
    }

    /** The analysis page of the match (an HTML fragment). */
    public void setAnalysis(Match m, String html) {
        m.analysis = html;
    }

    // --- views ---

    private Match match(String id) {
        for (Match m : matches) if (m.id.equals(id)) return m;
        return null;
    }

    /** Whether a moderator muted uid in the room (forbidden_speech); ImSocket refuses their messages. */
    boolean mutedIn(String roomId, String uid) {
        return roomMuted.contains(roomId + "|" + uid);
    }

    /** The messages of an anchor's room, oldest first (ImSocket adds them), or null when no anchor has the room. */
    List<JsonObject> room(String roomId) {
        return anchor(a -> a.roomId.equals(roomId)) == null ? null : roomMsgs.computeIfAbsent(roomId, k -> new CopyOnWriteArrayList<>());
    }

    private Anchor anchor(Predicate<Anchor> p) {
        for (Anchor a : anchors) if (p.test(a)) return a;
        return null;
    }

    private Set<String> fans(Anchor a) {
        return followers.computeIfAbsent(a.uid, k -> ConcurrentHashMap.newKeySet());
    }

    private Set<String> mine(String uid) {
        return uid == null ? Set.of() : reservations.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    private static String format(DateTimeFormatter f, long sec) {
        return f.format(Instant.ofEpochSecond(sec).atZone(ZoneId.systemDefault()));
    }

    /** TVUser */
    private Map<String, Object> anchorView(Anchor a, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("member_id", a.memberId);
        v.put("uid", a.uid);
        v.put("username", a.username);
        v.put("nickname", a.nickname);
        v.put("face", a.face);
        v.put("cover", a.cover);
        v.put("url", a.url);
        v.put("viewer", a.viewer);
        v.put("num", fans(a).size());
        v.put("is_follow", viewer != null && fans(a).contains(viewer) ? 1 : 0);
        v.put("is_live", a.matchId != null ? 1 : 0);
        v.put("is_top", a.top ? 1 : 0);
        v.put("tournament_id", a.matchId == null ? "" : a.matchId);
        return v;
    }

    private List<Object> anchorsOn(Match m, String viewer) {
        List<Object> list = new ArrayList<>();
        for (Anchor a : anchors) if (m.id.equals(a.matchId)) list.add(anchorView(a, viewer));
        return list;
    }

    /** LiveBean (and the match part of LiveDetailsBean, which names the same fields). */
    private Map<String, Object> matchView(Match m, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("tournament_id", m.id);
        v.put("tournament_type", m.type);
        v.put("type", m.type);
        v.put("league_id", m.leagueId);
        v.put("league_name_zh", m.league);
        v.put("color", m.color);
        v.put("home_team_zh", m.home);
        v.put("away_team_zh", m.away);
        v.put("home_logo", m.homeLogo);
        v.put("away_logo", m.awayLogo);
        v.put("home_score", m.homeScore);
        v.put("away_score", m.awayScore);
        v.put("state", m.state);
        v.put("on_time", m.onTime);
        v.put("match_time", format(CLOCK, m.start));
        v.put("match_time_int", m.start);
        v.put("start_time", format(DAY, m.start) + " " + format(CLOCK, m.start));
        v.put("is_reservation", mine(viewer).contains(m.id) ? 1 : 0);
        v.put("anchor", anchorsOn(m, viewer));
        return v;
    }

    /** A live room (LiveDetailsBean): the anchor and the match on air. */
    private Map<String, Object> roomView(Anchor a, String viewer) {
        Match m = match(a.matchId);
        Map<String, Object> v = m == null ? new LinkedHashMap<>() : matchView(m, viewer);
        v.putAll(anchorView(a, viewer));
        v.keySet().removeAll(List.of("is_reservation", "color", "match_time", "num", "is_follow", "is_live", "is_top")); // not LiveDetailsBean's
        v.put("room_id", a.roomId);
        v.put("screen_url", a.url);
        v.put("title", m == null ? a.nickname : m.home + " VS " + m.away);
        return v;
    }

    /** Live rooms, most viewers first; type "99" is every type. */
    private List<Object> rooms(String type, Predicate<Anchor> p) {
        List<Anchor> live = new ArrayList<>();
        for (Anchor a : anchors) {
            Match m = match(a.matchId);
            if (m != null && p.test(a) && ("99".equals(type) || m.type.equals(type))) live.add(a);
        }
        live.sort(Comparator.comparingInt((Anchor a) -> -a.viewer));
        List<Object> out = new ArrayList<>();
        for (Anchor a : live) out.add(roomView(a, null));
        return out;
    }

    /** LiveListEntity: the matches that pass, by start time, grouped by day. */
    private Map<String, Object> grouped(Predicate<Match> p, String viewer) {
        List<Match> sorted = new ArrayList<>();
        for (Match m : matches) if (p.test(m)) sorted.add(m);
        sorted.sort(Comparator.comparingLong(m -> m.start));
        Map<String, List<Object>> days = new TreeMap<>();
        for (Match m : sorted) days.computeIfAbsent(format(DAY, m.start), k -> new ArrayList<>()).add(matchView(m, viewer));
        List<Object> dates = new ArrayList<>(), groups = new ArrayList<>();
        days.forEach((day, list) -> {
            dates.add(Map.of("date", day));
            groups.add(Map.of("date", day, "list", list));
        });
        return Map.of("date_list", dates, "match_list", groups);
    }

    private static List<Object> cates(Map<String, String> cates, String key) {
        List<Object> out = new ArrayList<>();
        // news categories are named by a number (RecordCateBean.type), video ones by a word (cate)
        cates.forEach((cate, name) -> out.add(Map.of(key, key.equals("type") ? (Object) Integer.valueOf(cate) : cate, "name", name)));
        return out;
    }

    private static int page(ApiServer.Req r) {
        try {
            return Math.max(1, Integer.parseInt(r.p("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** {count, list, next}: one page of the list, next 1 while more pages follow. */
    private static Map<String, Object> paged(List<Object> all, int page) {
        int start = Math.min(all.size(), (page - 1) * PAGE), end = Math.min(all.size(), start + PAGE);
        return Map.of("count", all.size(), "list", all.subList(start, end), "next", end < all.size() ? 1 : 0);
    }

    private static boolean has(String s, String k) {
        return s != null && s.toLowerCase().contains(k.toLowerCase());
    }

    // --- endpoints ---

    /**
     * get_room_msg/{room}?limit=: type=up&mid= the messages after mid (the newest when mid is unknown),
     * else page= the page'th newest; oldest first, with the room's manager, service and assistant uids (none here).
     */
    private Object roomMsgs(ApiServer.Req r) {
        List<JsonObject> all = room(r.path.substring("get_room_msg/".length()));
        if (all == null) return ApiServer.refuse("房间不存在");
        all = new ArrayList<>(all);
        int limit = r.p("limit").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("limit"))) : 20, from = 0;
        for (int i = 0; "up".equals(r.p("type")) && i < all.size(); i++) {
            if (all.get(i).get("mid").getAsString().equals(r.p("mid"))) from = i + 1;
        }
        int end = from > 0 ? Math.min(all.size(), from + limit) : Math.max(0, all.size() - (page(r) - 1) * limit);
        return ApiServer.ok(Map.of("data", all.subList(Math.max(from, end - limit), end),
                "manage", List.of(), "service", List.of(), "assistant", List.of()));
    }

    /**
     * del_room_msg {mid, member_id = the room} drops a message; forbidden_speech {uid, room_id} mutes uid in the
     * room and drops their messages. For the room's anchor or a moderator (role 1 or 2, whom the room chat offers both).
     */
    private Object moderate(ApiServer server, ApiServer.Req r, String roomId, Consumer<List<JsonObject>> act) {
        List<JsonObject> msgs = room(roomId);
        if (msgs == null) return ApiServer.refuse("房间不存在");
        ApiServer.User u = server.user(r.uid);
        if (u.role != 1 && u.role != 2 && anchor(a -> a.roomId.equals(roomId) && a.uid.equals(u.uid)) == null) return ApiServer.refuse("没有权限");
        act.accept(msgs);
        return ApiServer.ok(null);
    }

    /** match_lists/{type}: "99" lists every type. */
    private Object matchLists(ApiServer.Req r) {
        String type = r.path.substring("match_lists/".length());
        return ApiServer.ok(grouped(m -> "99".equals(type) || m.type.equals(type), r.uid));
    }

    /** Anchors by name, matches by team or league name, and the live rooms of either. */
    private Object search(ApiServer.Req r) {
        String k = r.p("keyword");
        if (k.isEmpty()) return ApiServer.ok(null);
        searched.merge(k, 1, Integer::sum);
        List<Object> found = new ArrayList<>(), games = new ArrayList<>();
        for (Anchor a : anchors) if (has(a.nickname, k) || has(a.username, k)) found.add(anchorView(a, r.uid));
        for (Match m : matches) if (has(m.home, k) || has(m.away, k) || has(m.league, k)) games.add(matchView(m, r.uid));
        List<Object> ball = rooms("99", a -> {
            Match m = match(a.matchId);
            return has(a.nickname, k) || has(a.username, k) || has(m.home, k) || has(m.away, k) || has(m.league, k);
        });
        return ApiServer.ok(Map.of("anchor_list", found, "match_list", games, "ball", ball));
    }

    /** The ten keywords searched most. */
    private List<Object> hotKeys() {
        List<Map.Entry<String, Integer>> all = new ArrayList<>(searched.entrySet());
        all.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : all.subList(0, Math.min(10, all.size()))) out.add(Map.of("hot_key", e.getKey()));
        return out;
    }

    /** Live rooms; the top anchors' rooms as banner; matches being played that have anchors, each in its first anchor's room. */
    private Object recommend(ApiServer.Req r) {
        List<Object> hot = new ArrayList<>();
        for (Match m : matches) {
            Anchor a = anchor(x -> m.id.equals(x.matchId));
            if (m.state > 0 && a != null) hot.add(roomView(a, r.uid));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recommend", videoMode ? replayRows() : rooms("99", a -> true));
        data.put("banner", videoMode ? List.of() : rooms("99", a -> a.top));
        data.put("hot_matches", videoMode ? List.of() : hot);
        data.put("is_video", videoMode ? 1 : 0);
        return ApiServer.ok(data);
    }

    /** The videos as replay rows (LiveDetailsBean): id, video_url, title, the match's type and league as the name. */
    private List<Object> replayRows() {
        List<Object> out = new ArrayList<>();
        for (Video v : videos) {
            out.add(Map.of("id", v.id, "video_url", v.url, "title", v.title, "type", v.match.type, "cover", "",
                    "username", v.match.league, "nickname", v.match.league));
        }
        return out;
    }

    /** Every anchor, most followed first. */
    private Object anchorLists(ApiServer.Req r) {
        List<Anchor> all = new ArrayList<>(anchors);
        all.sort(Comparator.comparingInt((Anchor a) -> -fans(a).size()));
        List<Object> out = new ArrayList<>();
        for (Anchor a : all) out.add(anchorView(a, r.uid));
        return ApiServer.ok(out);
    }

    private Object follow(ApiServer.Req r) {
        Anchor a = anchor(x -> x.uid.equals(r.p("uid")));
        if (a == null) return ApiServer.refuse("主播不存在");
        if ("1".equals(r.p("is_follow"))) fans(a).add(r.uid);
        else if (fans(a).remove(r.uid)) {
            pinned.remove(r.uid + "|" + a.uid);
            silenced.remove(r.uid + "|" + a.uid);
        }
        return ApiServer.ok(null);
    }

    /** The caller's follows, pinned first; each with the caller's pin (is_top) and live alert (is_push, on unless turned off). */
    private Object followList(ApiServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Anchor a : anchors) {
            if (!fans(a).contains(r.uid)) continue;
            Map<String, Object> v = anchorView(a, r.uid);
            v.put("is_top", pinned.contains(r.uid + "|" + a.uid) ? 1 : 0);
            v.put("is_push", silenced.contains(r.uid + "|" + a.uid) ? 0 : 1);
            out.add(pinned.contains(r.uid + "|" + a.uid) ? 0 : out.size(), v);
        }
        return ApiServer.ok(paged(out, page(r)));
    }

    /** topping/cancel and not_push/push (uid = the anchor's): adds or drops the caller's follow of it in the set. */
    private Object followSetting(ApiServer.Req r, Set<String> set, boolean add) {
        Anchor a = anchor(x -> x.uid.equals(r.p("uid")));
        if (a == null || !fans(a).contains(r.uid)) return ApiServer.refuse("未关注该主播");
        if (add) set.add(r.uid + "|" + a.uid);
        else set.remove(r.uid + "|" + a.uid);
        return ApiServer.ok(null);
    }

    /** opt_type "1" reserves the match, "0" cancels. */
    private Object appoint(ApiServer.Req r) {
        Match m = match(r.p("tournament_id"));
        if (m == null) return ApiServer.refuse("比赛不存在");
        if ("1".equals(r.p("opt_type"))) mine(r.uid).add(m.id);
        else mine(r.uid).remove(m.id);
        return ApiServer.ok(null);
    }

    /** match/{type}/detail/{id}?member_id= or anchor/live/detail?member_id=: the anchor's room and the match's other anchors. */
    private Object detail(ApiServer.Req r) {
        String[] parts = r.path.split("/");
        Anchor a = anchor(x -> x.memberId.equals(r.p("member_id")));
        Match m = parts.length == 4 && parts[2].equals("detail") ? match(parts[3]) : a == null ? null : match(a.matchId);
        if (a == null && m == null) return ApiServer.refuse("直播不存在");
        Map<String, Object> detail = a != null ? roomView(a, r.uid) : matchView(m, r.uid);
        List<Object> more = new ArrayList<>();
        if (m != null) for (Anchor x : anchors) if (m.id.equals(x.matchId) && x != a) more.add(anchorView(x, r.uid));
        if (a != null && m == null) detail.put("state", 0); // not live
        return ApiServer.ok(Map.of("detail", detail, "more", more));
    }

    /** videos/{cate}?page=: "qb" is every category; newest match first. */
    private Object videoList(ApiServer.Req r) {
        String cate = r.path.substring("videos/".length());
        if (cate.contains("/")) return replays(cate.split("/"));
        List<Video> sorted = new ArrayList<>();
        for (Video v : videos) if ("qb".equals(cate) || v.cate.equals(cate)) sorted.add(v);
        sorted.sort(Comparator.comparingLong((Video v) -> -v.match.start));
        List<Object> out = new ArrayList<>();
        for (Video v : sorted) out.add(videoView(v));
        return ApiServer.ok(paged(out, page(r)));
    }

    /** RecordVideoBean */
    private Map<String, Object> videoView(Video v) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("match_id", Integer.parseInt(v.match.id));
            m.put("video_type", v.videoType);
            m.put("match_title", v.title);
            m.put("home_team_name", v.match.home);
            m.put("away_team_name", v.match.away);
            m.put("home_avatar", v.match.homeLogo);
            m.put("away_avatar", v.match.awayLogo);
            m.put("home_score", v.match.homeScore);
            m.put("away_score", v.match.awayScore);
            m.put("score", v.match.homeScore + "-" + v.match.awayScore);
            m.put("match_time", format(DAY, v.match.start) + " " + format(CLOCK, v.match.start));
            return m;
    }

    /** news?type=&page=: newest first. */
    private Object newsList(ApiServer.Req r) {
        List<News> sorted = new ArrayList<>();
        for (News n : news) if (n.type.equals(r.p("type"))) sorted.add(n);
        sorted.sort(Comparator.comparingLong((News n) -> -n.time));
        List<Object> out = new ArrayList<>();
        for (News n : sorted) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("title", n.title);
            m.put("desc", n.desc);
            m.put("detail", n.detail);
            m.put("face", n.face);
            m.put("ctime", n.time);
            out.add(m);
        }
        return ApiServer.ok(paged(out, page(r)));
    }

    /** videos/{video_type}/{match_id}: the match's replays (record) and the match as its video entry shows it (detail). */
    private Object replays(String[] typeAndMatch) {
        List<Object> record = new ArrayList<>();
        Video first = null;
        for (Video v : videos) {
            if (!v.match.id.equals(typeAndMatch[1]) || !v.videoType.equals(typeAndMatch[0])) continue;
            if (first == null) first = v;
            record.add(Map.of("title", v.title, "video", v.url));
        }
        if (first == null) return ApiServer.refuse("录像不存在");
        return ApiServer.ok(Map.of("record", record, "detail", videoView(first)));
    }

    /** {asia, eu, bs}: per company its first line (a, b, c) and its current one (d, e, f). */
    private Object odds(ApiServer.Req r, String type) {
        Match m = match(r.p("tournament_id"));
        if (m == null || !m.type.equals(type)) return ApiServer.refuse("比赛不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        String[] keys = {"asia", "eu", "bs"};
        for (int t = 1; t <= 3; t++) {
            List<Object> rows = new ArrayList<>();
            m.odds.getOrDefault(t, Map.of()).forEach((company, lines) -> {
                String[] first = lines.get(0), last = lines.get(lines.size() - 1);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("company_id", company);
                row.put("company_name", m.companies.get(company));
                row.put("a", first[1]);
                row.put("b", first[2]);
                row.put("c", first[3]);
                row.put("d", last[1]);
                row.put("e", last[2]);
                row.put("f", last[3]);
                rows.add(row);
            });
            data.put(keys[t - 1], rows);
        }
        return ApiServer.ok(data);
    }

    /** odds/detail?tournament_id=&match_type=&company_id=&odds_type=: the companies with this kind of odds and the chosen one's lines, newest first. */
    private Object oddsDetail(ApiServer.Req r) {
        Match m = match(r.p("tournament_id"));
        if (m == null || !m.type.equals(r.p("match_type"))) return ApiServer.refuse("比赛不存在");
        Map<Long, List<String[]>> byCompany = m.odds.getOrDefault(Integer.parseInt(r.p("odds_type")), Map.of());
        List<Object> company = new ArrayList<>(), data = new ArrayList<>();
        for (Long id : byCompany.keySet()) company.add(Map.of("company_id", id, "name", m.companies.get(id)));
        List<String[]> lines = byCompany.getOrDefault(Long.parseLong(r.p("company_id")), List.of());
        for (int i = lines.size() - 1; i >= 0; i--) {
            String[] l = lines.get(i);
            data.add(Map.of("change_time", l[0], "a", l[1], "b", l[2], "c", l[3]));
        }
        return ApiServer.ok(Map.of("company", company, "data", data));
    }

    /**
     * football_data / basketball_data?tournament_id=: the score, statistics and text live, football's newest
     * first (its tab lists them as they come), basketball's oldest first (its tab turns them round).
     */
    private Object liveData(ApiServer.Req r, String type) {
        Match m = match(r.p("tournament_id"));
        if (m == null || !m.type.equals(type)) return ApiServer.refuse("比赛不存在");
        Map<String, Object> data = new LinkedHashMap<>(m.stats);
        data.put("home_team_zh", m.home);
        data.put("away_team_zh", m.away);
        data.put("home_logo", m.homeLogo);
        data.put("away_logo", m.awayLogo);
        data.put("home_score", m.homeScore);
        data.put("away_score", m.awayScore);
        data.put("state", m.state);
        List<Object> tlive = new ArrayList<>();
        for (LiveEvent e : m.events) tlive.add(type.equals("1") ? 0 : tlive.size(), eventView(e, type));
        data.put("tlive", tlive);
        return ApiServer.ok(data);
    }

    /** TLiveData: a football ("1") or basketball text-live event. */
    private static Map<String, Object> eventView(LiveEvent e, String type) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("home_score", e.homeScore);
        v.put("away_score", e.awayScore);
        if (type.equals("1")) {
            v.put("kind", e.kind);
            v.put("time", e.time);
            v.put("text", e.text);
            v.put("is_home", e.isHome);
        } else {
            v.put("state", e.state);
            v.put("last_time", e.time);
            v.put("content", e.text);
            v.put("status", e.status);
        }
        return v;
    }

    /** match/analysis/{id}-{type}: the page itself, as text. */
    private Object analysis(ApiServer.Req r) {
        String[] idType = r.path.substring("match/analysis/".length()).split("-");
        Match m = idType.length == 2 ? match(idType[0]) : null;
        if (m == null || !m.type.equals(idType[1])) return ApiServer.refuse("比赛不存在");
        return m.analysis == null ? "" : m.analysis;
    }

    /** anchor/detail?member_id=: the anchor (AnchorBean, with its live room) and the matches it will broadcast. */
    private Object anchorDetail(ApiServer.Req r) {
        Anchor a = anchor(x -> x.memberId.equals(r.p("member_id")));
        if (a == null) return ApiServer.refuse("主播不存在");
        Map<String, Object> detail = anchorView(a, r.uid);
        detail.put("fans_num", fans(a).size());
        detail.put("num", a.viewer); // popularity
        detail.put("sign", a.sign);
        detail.put("live", a.matchId == null ? List.of() : List.of(roomView(a, r.uid)));
        List<Match> coming = new ArrayList<>();
        for (Match m : a.schedule) if (m.state >= 0) coming.add(m);
        coming.sort(Comparator.comparingLong(m -> m.start));
        List<Object> schedule = new ArrayList<>();
        for (Match m : coming) {
            Map<String, Object> v = matchView(m, r.uid);
            v.put("start_time_int", m.start);
            schedule.add(v);
        }
        return ApiServer.ok(Map.of("detail", detail, "schedule", schedule));
    }
}
