// The game server's stand-in for tests and the example: MINA acceptors on loopback answering the client from in-memory state.
package com.netease.eplay.server;

import com.netease.eplay.content.Content;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.server.ServerCodec.Frame;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * The game server and its resource server on 127.0.0.1, answering in the JSON the client's request and
 * response classes speak. start clears the state, the static add methods seed it.
 */
public final class GameServer {
	private static final int PAGE = 10;
	private static NioSocketAcceptor main, res;
	private static PublicKey key;
	private static int keyBytes;

	static class Account {
		int uid, sex, age, unread;
		String name, photo = "", data = "";
		long blockTime, lastLogin;
		final Set<Integer> friends = new LinkedHashSet<>(), requests = new LinkedHashSet<>(), blocked = new HashSet<>();
	}

	/** A topic, post or reply. */
	static class Item {
		final long id, time = now();
		final int uid;
		final String content;
		final JSONArray images;
		long postId, replyTo, lastReply = time;
		int forumId, floor, replyToFloor, replyCount, floors, index;
		String title = "", zone;
		boolean top;
		final Set<Integer> likers = new HashSet<>();

		Item(long id, int uid, String content, JSONArray images) {
			this.id = postId = id;
			this.uid = uid;
			this.content = content;
			this.images = images;
		}

		boolean isPost() {
			return Content.isPostId(id);
		}
	}

	private static final Map<String, Account> logins = new HashMap<>();
	private static final Map<Integer, Account> users = new HashMap<>();
	private static final Map<Long, Item> items = new LinkedHashMap<>();
	/** likes in order: {item id, user id, time} */
	private static final List<long[]> likes = new ArrayList<>();
	private static final Map<String, byte[]> images = new HashMap<>();
	private static final List<JSONObject> games = new ArrayList<>();
	private static final Map<String, Map<Integer, Integer>> ranks = new HashMap<>();
	private static final Map<Integer, IoSession> online = new HashMap<>();
	private static final Set<String> refused = new HashSet<>();
	private static final Set<Integer> muted = new HashSet<>();
	private static final Map<Integer, Integer> failing = new HashMap<>();
	private static int nextUid, nextImage, nextIndex;
	private static long nextPost, nextReply = Content.REPLY_ID_BASE, homeTime, gamesTime;

	private GameServer() {
	}

	/** Clears the state, but for the ids it gave, and listens on the message and resource ports of 127.0.0.1. */
	public static void start(int port, int resPort) throws Exception {
		stop();
		// A remote server could not see the client's classes. This in-process one reads the
		// client's private key from MessageManager by reflection and derives the matching public
		// key, so it carries no key of its own.
		Method table = MessageManager.class.getDeclaredMethod("decodeStringTable");
		table.setAccessible(true);
		KeyFactory rsa = KeyFactory.getInstance("RSA");
		RSAPrivateCrtKey k = (RSAPrivateCrtKey) rsa.generatePrivate(new PKCS8EncodedKeySpec(
				Base64.getMimeDecoder().decode((String) table.invoke(MessageManager.getInstance()))));
		key = rsa.generatePublic(new RSAPublicKeySpec(k.getModulus(), k.getPublicExponent()));
		keyBytes = (k.getModulus().bitLength() + 7) / 8;
		// All state lives in static fields of the test's own JVM, so start wipes it for each test.
		// nextPost, nextReply and nextImage keep counting, so ids from earlier tests are not
		// handed out again.
		synchronized (GameServer.class) {
			for (Map<?, ?> m : Arrays.asList(logins, users, items, images, ranks, online, failing))
				m.clear();
			likes.clear();
			games.clear();
			refused.clear();
			muted.clear();
			nextUid = 10000;
			nextIndex = 0;
			homeTime = gamesTime = now();
		}
		main = acceptor(port, false);
		res = acceptor(resPort, true);
	}

	public static void stop() {
		for (NioSocketAcceptor a : new NioSocketAcceptor[] { main, res }) {
			if (a != null)
				a.dispose(true);
		}
		main = res = null;
	}

	private static NioSocketAcceptor acceptor(int port, final boolean resource) throws IOException {
		NioSocketAcceptor a = new NioSocketAcceptor();
		a.setReuseAddress(true);
		a.getFilterChain().addLast("codec", new ProtocolCodecFilter(new ServerCodec(resource)));
		a.setHandler(new IoHandlerAdapter() {
			@Override
			public void messageReceived(IoSession s, Object message) {
				// Messages on both ports are handled under the class lock, the same lock the
				// static synchronized seeding methods take. A test's seeding therefore never
				// interleaves with a request being answered.
				synchronized (GameServer.class) {
					if (resource)
						resource(s, (Frame) message);
					else
						received(s, (Frame) message);
				}
			}

			@Override
			public void sessionClosed(IoSession s) {
				synchronized (GameServer.class) {
					online.values().remove(s);
				}
			}

			@Override
			public void exceptionCaught(IoSession s, Throwable cause) {
				s.closeNow();
			}
		});
		a.bind(new InetSocketAddress("127.0.0.1", port));
		return a;
	}

	/** The server's half of the RSA pair: the public key derived from the client's private one. */
	static byte[] rsa(byte[] in, boolean encrypt) {
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
			int block = encrypt ? keyBytes - 11 : keyBytes;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int i = 0; i < in.length; i += block)
				out.write(c.doFinal(in, i, Math.min(block, in.length - i)));
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	// ---- seeding (tests and the example) ----

	/** An account for a login id; returns its user id. */
	public static synchronized int addAccount(String loginId, String name, int sex, String photo) {
		Account a = account(loginId);
		a.name = name;
		a.sex = sex;
		a.photo = photo;
		return a.uid;
	}

	/** The user may not post (BlockTime -1). */
	public static synchronized void forbid(int uid) {
		users.get(uid).blockTime = -1;
	}

	/** The handshake of this login id is refused. */
	public static synchronized void refuseLogin(String loginId) {
		refused.add(loginId);
	}

	/** Requests of this type get no answer (for the client's timeouts). */
	public static synchronized void mute(int type) {
		muted.add(type);
	}

	/** Requests of this type are answered with the error code ret (0: answered again). */
	public static synchronized void fail(int type, int ret) {
		failing.put(type, ret);
	}

	public static synchronized void addFriend(int a, int b) {
		users.get(a).friends.add(b);
		users.get(b).friends.add(a);
	}

	public static synchronized void addFriendRequest(int from, int to) {
		users.get(to).requests.add(from);
	}

	/** A topic (a post under forum 0); returns its id. */
	public static synchronized int addTopic(String name) {
		return (int) post(0, 0, name, "", new JSONArray()).id;
	}

	/** A post in a topic, with image ids added by addImage; returns its id. */
	public static synchronized long addPost(int uid, int topicId, String title, String content, String... imageIds) {
		return post(uid, topicId, title, content, images(new JSONArray(Arrays.asList(imageIds)))).id;
	}

	/** Shows a post on the home page ("AZone" banners, "BZone" list) or pins it ("Top") in its topic. */
	public static synchronized void feature(long postId, String where) {
		Item p = items.get(postId);
		if ("Top".equals(where)) {
			p.top = true;
		} else {
			p.zone = where;
			p.index = ++nextIndex;
			homeTime = tick(homeTime);
		}
	}

	/** A reply to a post or a reply; returns its id. */
	public static synchronized long addReply(int uid, long replyToId, String content) {
		return reply(uid, items.get(replyToId), content, new JSONArray()).id;
	}

	/** A like given by uid to a post or reply, as if made on another device. */
	public static synchronized void like(int uid, long id) {
		items.get(id).likers.add(uid);
		likes.add(new long[] { id, uid, now() });
	}

	/** An image (PNG or JPEG bytes); returns its file id, never one given before start, as the client caches images by id. */
	public static synchronized String addImage(byte[] data) {
		String id = "img" + ++nextImage;
		images.put(id, data);
		return id;
	}

	/** A game of the cross promotion. */
	public static synchronized void addGame(String name, String icon, String description, String download) {
		games.add(o("Index", games.size() + 1, "Name", name, "Icon", icon, "Description", description,
				"Download", download));
		gamesTime = tick(gamesTime);
	}

	// ---- state ----

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** A change time that always moves forward. */
	private static long tick(long last) {
		return Math.max(now(), last + 1);
	}

	private static Account account(String login) {
		Account a = logins.get(login);
		if (a == null) {
			a = new Account();
			a.uid = ++nextUid;
			a.name = login;
			logins.put(login, a);
			users.put(a.uid, a);
		}
		return a;
	}

	private static Item post(int uid, int forumId, String title, String content, JSONArray imgs) {
		Item p = new Item(++nextPost, uid, content, imgs);
		p.forumId = forumId;
		p.title = title;
		items.put(p.id, p);
		return p;
	}

	private static Item reply(int uid, Item to, String content, JSONArray imgs) {
		Item post = items.get(to.postId), r = new Item(nextReply++, uid, content, imgs);
		r.postId = post.id;
		r.replyTo = to.id;
		r.floor = ++post.floors;
		r.replyToFloor = to.isPost() ? 0 : to.floor;
		post.lastReply = r.time;
		post.replyCount++;
		if (to != post)
			to.replyCount++;
		items.put(r.id, r);
		Account author = users.get(to.uid);
		if (author != null && to.uid != uid) {
			author.unread++;
			push(to.uid, 100, o("State", 1));
		}
		if (post.zone != null)
			homeTime = tick(homeTime);
		return r;
	}

	/** Image refs with their sizes, from ids (strings or {"ID"} objects) of stored images. */
	private static JSONArray images(JSONArray ids) {
		JSONArray out = new JSONArray();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject v = ids.optJSONObject(i);
			String id = v != null ? v.optString("ID") : ids.optString(i);
			BufferedImage img = read(images.get(id));
			out.put(o("ID", id, "Width", img == null ? 0 : img.getWidth(), "Height", img == null ? 0 : img.getHeight()));
		}
		return out;
	}

	private static BufferedImage read(byte[] data) {
		try {
			return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
		} catch (IOException e) {
			return null;
		}
	}

	private static List<Item> find(Predicate<Item> p, boolean newestFirst) {
		List<Item> l = new ArrayList<>();
		for (Item i : items.values()) {
			if (p.test(i))
				l.add(i);
		}
		if (newestFirst)
			Collections.reverse(l);
		return l;
	}

	private static <T> List<T> page(List<T> l, int page) {
		int from = Math.max(0, page) * PAGE;
		return from >= l.size() ? new ArrayList<T>() : l.subList(from, Math.min(l.size(), from + PAGE));
	}

	private static int talks(int uid) {
		return find(i -> i.isPost() && i.uid == uid, false).size();
	}

	/** likes given to uid's posts and replies, newest first */
	private static List<long[]> likesOf(int uid) {
		List<long[]> l = new ArrayList<>();
		for (long[] like : likes) {
			if (items.get(like[0]).uid == uid)
				l.add(0, like);
		}
		return l;
	}

	private static Map<Integer, Integer> rank(JSONObject in) {
		return ranks.computeIfAbsent(in.optInt("RankID") + ":" + in.optInt("ZoneID"), k -> new LinkedHashMap<>());
	}

	/** user ids, best score first */
	private static List<Integer> order(Map<Integer, Integer> rank) {
		List<Integer> l = new ArrayList<>(rank.keySet());
		l.sort((a, b) -> rank.get(b) - rank.get(a));
		return l;
	}

	private static JSONArray entries(Map<Integer, Integer> rank, List<Integer> order, int from, int count) {
		JSONArray a = new JSONArray();
		for (int i = Math.max(0, from); i < Math.min(order.size(), from + count); i++) {
			int uid = order.get(i);
			a.put(o("Rank", i + 1, "UID", uid, "Name", users.get(uid).name, "Score", rank.get(uid)));
		}
		return a;
	}

	// ---- JSON ----

	private static JSONObject o(Object... kv) {
		JSONObject j = new JSONObject();
		try {
			for (int i = 0; i < kv.length; i += 2)
				j.put((String) kv[i], kv[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return j;
	}

	private static JSONObject user(int uid) {
		Account a = users.get(uid);
		return o("UID", uid, "Name", a == null ? "" : a.name, "UserPhoto", a == null ? "" : a.photo);
	}

	private static JSONArray users(Iterable<Integer> uids) {
		JSONArray a = new JSONArray();
		for (int uid : uids)
			a.put(user(uid));
		return a;
	}

	private static JSONObject json(Item i) throws JSONException {
		JSONObject j = user(i.uid).put("ID", i.id).put("Content", i.content).put("Images", i.images)
				.put("LikeCount", i.likers.size()).put("ReplyCount", i.replyCount).put("ReleaseTime", i.time)
				.put("Status", 0).put("Admin", i.uid == 0);
		if (i.isPost())
			return j.put("ForumID", i.forumId).put("Title", i.title).put("LastReplyTime", i.lastReply);
		return j.put("ReplyToID", i.replyTo).put("Floor", i.floor).put("ReplyToFloor", i.replyToFloor);
	}

	private static JSONArray json(List<Item> l, boolean indexed) throws JSONException {
		JSONArray a = new JSONArray();
		for (Item i : l)
			a.put(indexed ? json(i).put("Index", i.index) : json(i));
		return a;
	}

	// ---- the wire ----

	private static void push(int uid, int type, JSONObject json) {
		IoSession s = online.get(uid);
		if (s != null)
			s.write(new Frame(type, 0, json.toString(), null));
	}

	private static void pushRequests(Account a) {
		push(a.uid, 22, o("Requests", users(a.requests)));
	}

	private static void received(IoSession s, Frame f) {
		// mute, fail and refuseLogin are the tests' switches on this server. A muted type is
		// dropped before any other check, so the client gets no reply at all and must rely on its
		// own timeout.
		if (muted.contains(f.type))
			return;
		Object reply;
		try {
			Account me = users.get(s.getAttribute("uid"));
			// Until a login sets the session's uid, only types 1000 and 10 are answered and
			// everything else gets error 5. A switch set by fail takes precedence over the normal
			// answer.
			if (me == null && f.type != 1000 && f.type != 10)
				reply = 5;
			else if (failing.getOrDefault(f.type, 0) != 0)
				reply = failing.get(f.type);
			else
				reply = answer(s, me, f, new JSONObject(f.json));
		} catch (JSONException | RuntimeException e) {
			reply = 9;
		}
		if (reply instanceof Integer)
			s.write(new Frame(1, f.id, o("MsgType", f.type, "Ret", reply).toString(), null));
		else if (reply != null)
			s.write(new Frame(f.type, f.id, reply.toString(), null));
	}

	/** The reply's JSON, an error code, or null when nothing (more) is sent. */
	private static Object answer(IoSession s, Account me, Frame f, JSONObject in) throws JSONException {
		Item it = items.get(in.optLong("ID"));
		Account them = users.get(in.optInt("UID") == 0 && me != null ? me.uid : in.optInt("UID"));
		switch (f.type) {
		case 1000:
			if (refused.contains(in.optString("UserName")))
				return 5;
			String key = new BigInteger(96, new SecureRandom()).toString(36);
			s.write(new Frame(1000, f.id, o("KeyLen", key.length(), "SessionKey", key).toString(), null));
			s.setAttribute(ServerCodec.KEY, key);
			return null;
		case 10: {
			Account a = account(in.getString("UserName"));
			s.setAttribute("uid", a.uid);
			s.setAttribute("loginType", in.optInt("LoginType"));
			JSONObject j = user(a.uid).put("Sex", a.sex).put("PhotoHashInt", a.photo.hashCode())
					.put("LikeCount", likesOf(a.uid).size()).put("TalkCount", talks(a.uid))
					.put("BlockTime", a.blockTime).put("LastLoginTime", a.lastLogin).put("Email", "")
					.put("PhoneNumber", "");
			if (in.optInt("LoginType") == 1)
				j.put("GameID", in.optString("Password"));
			a.lastLogin = now();
			s.write(new Frame(10, f.id, j.toString(), null));
			online.put(a.uid, s);
			pushRequests(a);
			return null;
		}
		case 12: {
			Item p = post(me.uid, in.optInt("ForumID"), in.optString("Title"), in.optString("Content"),
					images(in.optJSONArray("Images")));
			return o("Ret", 0, "ThemeID", p.id);
		}
		case 13: {
			int forum = in.optInt("ID");
			return o("Theme", json(find(i -> i.isPost() && i.forumId == forum, forum != 0), false),
					"Top", json(find(i -> i.isPost() && i.forumId == forum && i.top, true), false));
		}
		case 14:
			if (it == null)
				return 27;
			return o("Ret", 0, "ID", reply(me.uid, it, in.optString("Content"), images(in.optJSONArray("Images"))).id);
		case 15: {
			if (it == null || !it.isPost())
				return 27;
			long post = it.id;
			JSONArray replies = json(page(find(i -> !i.isPost() && i.postId == post, false), in.optInt("Index")), false);
			if (Integer.valueOf(1).equals(s.getAttribute("loginType"))) {
				JSONArray all = new JSONArray().put(json(it));
				for (int i = 0; i < replies.length(); i++)
					all.put(replies.get(i));
				return o("Reply", all);
			}
			return o("ThemeDetail", json(it), "Reply", replies);
		}
		case 16:
		case 17: {
			int ret = it == null || it.isPost() != (f.type == 16) ? 27 : it.likers.add(me.uid) ? 0 : 3;
			if (ret == 0)
				likes.add(new long[] { it.id, me.uid, now() });
			return o("Ret", ret, "ID", in.optLong("ID"));
		}
		case 18:
			if (them == null)
				return 19;
			return user(them.uid).put("Ret", 0).put("Sex", them.sex)
					.put("TalkCount", talks(them.uid)).put("LikeCount", likesOf(them.uid).size())
					.put("CheckUID", them.uid);
		case 19:
			if (them == null)
				return 19;
			return o("Index", in.optInt("Index"),
					"Talk", json(page(find(i -> i.isPost() && i.uid == them.uid, true), in.optInt("Index")), false));
		case 20: {
			if (them == null)
				return 19;
			JSONArray a = new JSONArray();
			for (long[] l : page(likesOf(them.uid), in.optInt("Index")))
				a.put(user((int) l[1]).put("LikeTime", l[2]));
			return o("Like", a);
		}
		case 21: {
			JSONArray uids = in.getJSONArray("UIDs");
			for (int i = 0; i < uids.length(); i++)
				s.write(new Frame(21, f.id, invite(me, uids.getInt(i)).toString(), null));
			return null;
		}
		case 23:
			if (them == null || !me.requests.remove(them.uid))
				return 19;
			me.friends.add(them.uid);
			them.friends.add(me.uid);
			return user(them.uid);
		case 24:
		case 25:
			if (them != null) {
				me.requests.remove(them.uid);
				if (f.type == 24)
					me.blocked.add(them.uid);
			}
			return null;
		case 26:
			return it == null || it.isPost() != (in.optInt("Type") == 0) ? 27 : o("Ret", 0);
		case 29: {
			List<Integer> l = new ArrayList<>();
			for (Account a : users.values()) {
				if (a != me && !me.friends.contains(a.uid) && !a.requests.contains(me.uid))
					l.add(a.uid);
			}
			return o("Ret", 0, "Recommend", users(l));
		}
		case 30:
			return them == null ? 19 : o("Friend", users(them.friends));
		case 31: {
			String word = in.optString("Keyword");
			Account found = null;
			for (Account a : users.values()) {
				if (a != me && a.name.equalsIgnoreCase(word))
					found = a;
			}
			s.write(new Frame(31, f.id, o("Ret", found == null ? 19 : 0, "Keyword", word).toString(), null));
			if (found != null)
				s.write(new Frame(21, f.id, invite(me, found.uid).toString(), null));
			return null;
		}
		case 41:
			return o("Ret", 0, "UpdateTime", homeTime,
					"AZone", json(find(i -> "AZone".equals(i.zone), false), true),
					"BZone", json(find(i -> "BZone".equals(i.zone), false), true));
		case 50: {
			Map<Integer, Integer> rank = rank(in);
			rank.merge(me.uid, in.getInt("Score"), Math::max);
			return o("Ret", 0, "RankID", in.optInt("RankID"), "ZoneID", in.optInt("ZoneID"), "Score", rank.get(me.uid),
					"Rank", order(rank).indexOf(me.uid) + 1);
		}
		case 51: {
			Map<Integer, Integer> rank = rank(in);
			List<Integer> order = order(rank);
			int place = order.indexOf(me.uid) + 1, count = in.optInt("Count");
			int from = Math.max(0, Math.min(place - 1 - count / 2, order.size() - count));
			return o("Ret", 0, "RankID", in.optInt("RankID"), "ZoneID", in.optInt("ZoneID"), "Rank", place,
					"Score", place == 0 ? 0 : rank.get(me.uid), "List", entries(rank, order, from, count));
		}
		case 52: {
			Map<Integer, Integer> rank = rank(in);
			return o("Ret", 0, "RankID", in.optInt("RankID"), "ZoneID", in.optInt("ZoneID"), "Total", rank.size(),
					"List", entries(rank, order(rank), in.optInt("Start"), in.optInt("Count")));
		}
		case 53:
			me.data = in.getString("Data");
			return o("Ret", 0);
		case 54:
			return o("Ret", 0, "Data", me.data);
		case 55:
			me.name = in.optString("Name", "").isEmpty() ? me.name : in.getString("Name");
			me.photo = in.optString("UserPhoto", me.photo);
			me.age = in.optInt("Age", me.age);
			return user(me.uid).put("Ret", 0).put("Age", me.age).put("Sex", me.sex);
		case 71: {
			return o("Ret", 0, "UpdateTime", gamesTime, "CrossPromotion", new JSONArray(games));
		}
		case 99: {
			JSONArray a = new JSONArray();
			List<Item> news = find(i -> !i.isPost() && i.uid != me.uid && items.get(i.replyTo).uid == me.uid, true);
			for (Item i : page(news, in.optInt("Index")))
				a.put(json(i).put("PostID", i.postId));
			me.unread = 0;
			return o("Type", in.optInt("Type"), "ReplyDynamicInfo", a);
		}
		case 101:
			return o("Count", me.requests.size() + me.unread);
		default:
			return 9;
		}
	}

	/** A friend request from me to uid: 0 sent, 11 already friends, 19 no such user. */
	private static JSONObject invite(Account me, int uid) {
		Account to = users.get(uid);
		int ret = to == null || to == me ? 19 : me.friends.contains(uid) ? 11 : 0;
		if (ret == 0 && !to.blocked.contains(me.uid) && to.requests.add(me.uid)) {
			pushRequests(to);
			push(uid, 100, o("State", 1));
		}
		return o("Ret", ret, "UID", uid);
	}

	private static void resource(IoSession s, Frame f) {
		String cmd = "";
		int ret = 27;
		byte[] out = new byte[0];
		JSONObject reply = new JSONObject();
		try {
			JSONObject in = new JSONObject(f.json);
			cmd = in.optString("Cmd");
			byte[] img = images.get(in.optString("ID"));
			if ("Upload".equals(cmd)) {
				String id = "img" + ++nextImage;
				images.put(id, f.data);
				reply.put("ID", id);
				ret = 0;
			} else if (img != null && "Image".equals(cmd)) {
				out = img;
				ret = 0;
			} else if (img != null && "Thumbnail".equals(cmd)) {
				out = thumbnail(img, in.optInt("Width"), in.optInt("Height"), in.optString("Format"));
				ret = out == null ? 9 : 0;
			}
			reply.put("Cmd", cmd).put("Ret", ret);
		} catch (JSONException e) {
			reply = o("Cmd", cmd, "Ret", 9);
		}
		s.write(new Frame(0, 0, reply.toString(), ret == 0 ? out : new byte[0]));
	}

	/** The image scaled to width x height (its own size where one is 0), as "jpg" or PNG. */
	private static byte[] thumbnail(byte[] data, int w, int h, String format) {
		BufferedImage src = read(data);
		if (src == null)
			return null;
		boolean jpg = "jpg".equalsIgnoreCase(format) || "jpeg".equalsIgnoreCase(format);
		BufferedImage dst = new BufferedImage(w > 0 ? w : src.getWidth(), h > 0 ? h : src.getHeight(),
				jpg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = dst.createGraphics();
		g.drawImage(src, 0, 0, dst.getWidth(), dst.getHeight(), null);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(dst, jpg ? "jpg" : "png", out);
		} catch (IOException e) {
			return null;
		}
		return out.toByteArray();
	}
}
