package com.jalrorel.game.majesty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's online score server (accounts, sessions, achievements, score tables), which
 * is not rebuilt. It listens on 127.0.0.1 at a free port (getUrl) and answers the requests HighScores
 * sends, in the formats HighScores reads: get_session answers the session id as the body; the actions
 * register, auth, achievements, submit_scores and get_scores answer DataOutputStream ints and UTF
 * strings. Accounts and the scores it is sent are kept while it runs.
 */
public class ScoreServer implements HttpHandler {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final HttpServer server;
    /** login -> password */
    private final Hashtable accounts = new Hashtable();
    /** login -> achievement bytes */
    private final Hashtable achievements = new Hashtable();
    /** session id -> login */
    private final Hashtable sessions = new Hashtable();
    /** Record per submitted score, in submission order; the id is the index + 1. */
    private final Vector records = new Vector();

    private static class Record {
        int id;
        String table;
        String login;
        int points;
        long time;
    }

    public ScoreServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        Hashtable params = new Hashtable();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        readParams(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
        String action = (String) params.get("action");

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bos);
        if (exchange.getRequestURI().getPath().endsWith("get_session")) {
            String session = "s" + (sessions.size() + 1) + "x" + System.currentTimeMillis();
            sessions.put(session, get(params, "login"));
            out.write(session.getBytes("UTF-8"));
        } else if ("register".equals(action)) {
            register(params, out);
        } else if ("auth".equals(action)) {
            auth(params, out);
        } else if ("achievements".equals(action)) {
            achievements(params, out);
        } else if ("submit_scores".equals(action)) {
            submitScores(params, out);
        } else if ("get_scores".equals(action)) {
            getScores(params, out);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = bos.toByteArray();
        exchange.sendResponseHeaders(200, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    private void register(Hashtable params, DataOutputStream out) throws IOException {
        String login = get(params, "login");
        int code = HighScores.OK;
        if (login.length() == 0) {
            code = HighScores.LOGIN_ERROR;
        } else if (accounts.containsKey(login)) {
            code = HighScores.LOGIN_EXISTS;
        } else {
            accounts.put(login, get(params, "password"));
        }
        out.writeInt(code);
        out.writeUTF("");
    }

    /** The password comes as UtilsMaj.getSecretString3(session + password). */
    private void auth(Hashtable params, DataOutputStream out) throws IOException {
        String login = get(params, "login");
        String session = get(params, "session");
        String password = (String) accounts.get(login);
        if (password == null) {
            out.writeInt(HighScores.LOGIN_ERROR);
        } else if (!sessions.containsKey(session)) {
            out.writeInt(HighScores.INVALID_SESSION);
        } else if (!UtilsMaj.getSecretString3(session + password).equals(get(params, "password"))) {
            out.writeInt(HighScores.PASS_ERROR);
        } else {
            sessions.put(session, login);
            out.writeInt(HighScores.OK);
            writeAchievements(login, out);
        }
    }

    /** Achievements earned on the device (non-zero bytes) are added to the account's. */
    private void achievements(Hashtable params, DataOutputStream out) throws IOException {
        String login = (String) sessions.get(get(params, "session"));
        if (login == null || !accounts.containsKey(login)) {
            out.writeInt(HighScores.INVALID_SESSION);
            return;
        }
        byte[] sent = Base64.getMimeDecoder().decode(get(params, "achievements"));
        byte[] kept = (byte[]) achievements.get(login);
        if (kept == null || kept.length < sent.length) {
            byte[] grown = new byte[sent.length];
            if (kept != null) {
                System.arraycopy(kept, 0, grown, 0, kept.length);
            }
            kept = grown;
            achievements.put(login, kept);
        }
        for (int i = 0; i < sent.length; i++) {
            if (sent[i] != 0) {
                kept[i] = 1;
            }
        }
        out.writeInt(HighScores.OK);
        writeAchievements(login, out);
    }

    private void writeAchievements(String login, DataOutputStream out) throws IOException {
        byte[] kept = (byte[]) achievements.get(login);
        if (kept == null) {
            kept = new byte[0];
        }
        out.writeInt(kept.length);
        out.write(kept);
    }

    /**
     * dat holds protocol, game id, table, login, points, the player's record id from an earlier
     * answer (0 for none) and a check string. The answer is "record id|global|month|week" places.
     */
    private void submitScores(Hashtable params, DataOutputStream out) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(
                Base64.getMimeDecoder().decode(get(params, "dat"))));
        in.readInt();
        in.readInt();
        String table = in.readUTF();
        String login = in.readUTF();
        int points = in.readInt();
        int recordId = in.readInt();

        Record record = null;
        if (recordId > 0 && recordId <= records.size()
                && ((Record) records.elementAt(recordId - 1)).table.equals(table)) {
            record = (Record) records.elementAt(recordId - 1);
        } else {
            record = new Record();
            record.id = records.size() + 1;
            record.table = table;
            records.addElement(record);
        }
        record.login = login;
        record.points = points;
        record.time = System.currentTimeMillis();

        out.writeInt(HighScores.OK);
        out.writeUTF(record.id + "|" + place(record, 0) + "|" + place(record, 30 * DAY) + "|"
                + place(record, 7 * DAY));
    }

    /** Place of the record among the table's records set within the period (0: all). */
    private int place(Record record, long period) {
        int place = 1;
        for (int i = 0; i < records.size(); i++) {
            Record other = (Record) records.elementAt(i);
            if (other != record && other.table.equals(record.table)
                    && (period == 0 || record.time - other.time < period) && before(other, record)) {
                place++;
            }
        }
        return place;
    }

    private static boolean before(Record a, Record b) {
        return a.points > b.points || (a.points == b.points && a.id < b.id);
    }

    /**
     * The top_count best rows of the table, then above_count rows above and below_count rows below
     * record record_id. Each row is "points\login\place\mark", mark non-empty on the record_id row.
     */
    private void getScores(Hashtable params, DataOutputStream out) throws IOException {
        String table = get(params, "table_id");
        int topCount = getInt(params, "top_count");
        int recordId = getInt(params, "record_id");
        int aboveCount = getInt(params, "above_count");
        int belowCount = getInt(params, "below_count");

        Vector sorted = new Vector();
        for (int i = 0; i < records.size(); i++) {
            Record record = (Record) records.elementAt(i);
            if (record.table.equals(table)) {
                int at = 0;
                while (at < sorted.size() && before((Record) sorted.elementAt(at), record)) {
                    at++;
                }
                sorted.insertElementAt(record, at);
            }
        }
        int own = -1;
        for (int i = 0; i < sorted.size(); i++) {
            if (((Record) sorted.elementAt(i)).id == recordId) {
                own = i;
            }
        }
        Vector rows = new Vector();
        for (int i = 0; i < sorted.size(); i++) {
            boolean top = i < topCount;
            boolean near = own != -1 && i >= own - aboveCount && i <= own + belowCount;
            if (top || near) {
                Record record = (Record) sorted.elementAt(i);
                rows.addElement(record.points + "\\" + record.login + "\\" + (i + 1) + "\\"
                        + (i == own ? "1" : ""));
            }
        }
        out.writeInt(HighScores.OK);
        out.writeInt(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            out.writeUTF((String) rows.elementAt(i));
        }
    }

    private static String get(Hashtable params, String name) {
        String value = (String) params.get(name);
        return value != null ? value : "";
    }

    private static int getInt(Hashtable params, String name) {
        try {
            return Integer.parseInt(get(params, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void readParams(String s, Hashtable params) throws IOException {
        if (s == null) {
            return;
        }
        String[] pairs = s.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        return bos.toByteArray();
    }
}
