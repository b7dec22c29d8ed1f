/*
 * Exchanges score, account and achievement data with a remote server over HTTP, parsing each
 * binary reply with DataInputStream. Score submissions are packed into a signed binary packet and
 * sent base64-encoded, and leaderboard slices are unpacked into parallel arrays the caller
 * supplies. Most account calls first call getSession to store a fresh sessionId, then send a hash
 * of that id joined with the stored password, so sessionId is only meaningful right after a
 * successful getSession. Requests pass through httpRequest, which may add query parameters and
 * statistics, and then httpRequestProc, which sets the shared static result that callers check
 * before parsing the returned bytes.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Connector;
import com.jalrorel.game.majesty.HttpConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class HighScores {

    public static final int OK = 0;

    /**
     * NO_CONNECT is the code that httpRequestProc leaves in result on every failed transfer;
     * callers compare the leading int of a server reply against OK.
     */
    public static final int NO_CONNECT = -1;
    public static final int ERROR = 1;
    public static final int LOGIN_ERROR = 2;
    public static final int PASS_ERROR = 3;
    public static final int NO_MONEY = 4;
    public static final int DENY_LOGIN = 5;
    public static final int CLOSED_LEVEL = 6;
    public static final int NO_CONTENT = 7;
    public static final int DOUBLE_NAME = 8;
    public static final int DATA_ERROR = 9;
    public static final int LOGIN_EXISTS = 10;
    public static final int DATA_ERROR_CLIENT = 11;
    public static final int ONLY_AUTH  = 12;
    public static final int ONLINE_DEFENCE_CODE = 14;

    /**
     * Shared by all requests: httpRequestProc overwrites it on every call, so it must be read
     * right after the request it belongs to, before another request runs.
     */
    public static int result = OK;

    /**
     * Holds the raw text of the last getSession reply; it is never sent alone, only hashed
     * together with a password.
     */
    public static String sessionId;

    public static long uid;
    public static String androidCRC = new String(Utils.str_c2AndroidCRC);

    public static String platform = new String(Utils.str_b4Platform);

    public static String usersUrl;
    public static String ugcUrl;
    public static String apiUrl;

    private static String SUBMIT_URL = "http://wap.game-studio.example/api/scores/submit?dat=";
    private static String GET_URL = "http://wap.game-studio.example/api/scores/get";

    /**
     * Written as the first int of every score packet built by submitScore and sendRecord.
     */
    private static int PROTOCOL_NUMBER = 4;

    /**
     * Sends one score as a GET request with the packet in the query string and reads back four
     * '|'-separated integers, e.g. "12|340|5|1" gives {12, 340, 5, 1}. Returns null on a non-200
     * reply or on an exception thrown before the array is created.
     */
    public static int[] submitScore(String tableName, String name, int value, int record_id) {

        int[] result = null;
        HttpConnection conn = null;
        InputStream in = null;
        try {

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(byteOut);
            out.writeInt(PROTOCOL_NUMBER);
            out.writeInt(Game.gameId);
            out.writeUTF(tableName);
            out.writeUTF(name);
            out.writeInt(value);
            out.writeInt(record_id);
            // The last field signs the other fields, hashed as one string: table "t", gameId 5,
            // name "bob", value 100 and record_id 0 are hashed as "t5bob1000".
            out.writeUTF(Utils.getSecretString3(tableName + Game.gameId + name + value + record_id));
            out.close();
            byte[] data = byteOut.toByteArray();

            // The packet is base64-encoded and then URL-encoded, because base64 output can contain
            // '+', '/' and '=', which have meaning in a query string.
            conn = (HttpConnection) Connector.open(SUBMIT_URL + Utils.urlEncode(new String(Utils.base64Encode(data))), 1, true);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Connection", "close");
            in = conn.openInputStream();
            if (conn.getResponseCode() == 200) {
                int size = 4;
                result = new int[size];
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    int ch;
                    // A field ends at '|' or at the end of the stream, so the fourth number needs
                    // no trailing separator; an empty field makes parseInt throw, and the partly
                    // filled array is still returned.
                    while ((ch = Utils.readUTFChar(in)) != '|' && (ch != -1)) {
                        buffer.append((char) ch);
                    }
                    result[i] = Integer.parseInt(buffer.toString());
                    // The buffer is shared by all four fields, so it must be emptied before the
                    // next field is read.
                    buffer.delete(0, buffer.length());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Fetches a leaderboard slice made of the top rows plus rows around recordId, sending
     * credentials. Rows fill the parallel out arrays; outOwnIndex[0] gets the player's row index
     * or -1, and outOwnIndex[1] gets the row count, so outOwnIndex needs at least two slots.
     * Returns the server status, -1 when the session or the transfer fails, or DATA_ERROR_CLIENT
     * when parsing fails.
     */
    public static int getAuthScores(String getUrl, String tableName, int topCount, int recordId, int aboveCount, int belowCount, int[] outPositions, String[] outNames, int[] outScores, int[] outOwnIndex) {
        // Reset before any early return so a caller never keeps the own-row index from an earlier
        // call.
        outOwnIndex[0] = -1;
        int ret = -1;
        if (getSession() != OK) {
        } else {
            try {

                String params = "&game_id=" + Game.gameId + "&table_id=" + Utils.urlEncode(tableName) + "&top_offset=0&top_count=" + topCount + "&record_id=" + recordId + "&above_count=" + aboveCount + "&below_count=" + belowCount + "&login=" + Utils.urlEncode(Game.ucLogin) + "&password=" + Utils.getSecretString3(sessionId + Game.ucPassword);
                byte[] reciveData = httpRequest("POST", getUrl + "?action=get_scores", params);
                // The reply is null whenever result is not OK, so this check has to come before
                // the stream is built.
                if (result == OK) {
                    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(reciveData));
                    ret = dis.readInt();
                    if (ret == OK) {
                        // The server's row count is clamped to the shortest out array, so a large
                        // count cannot write past an array; rows beyond that are left unread.
                        int stringCount = boundCount(dis.readInt(), outPositions, outNames, outScores);
                        String datastr[] = new String[4];
                        for (int i = 0; i < stringCount; i++) {
                            String rec = dis.readUTF();
                            // Each row is a backslash-separated string of position, name, score
                            // and an own-row marker, e.g. "3\bob\1500\1" stores 3, "bob" and 1500
                            // at index i and marks i as the player's row.
                            Utils.splitString(rec, datastr, '\\');
                            outPositions[i] = Integer.parseInt(datastr[0]);
                            outNames[i] = datastr[1];
                            outScores[i] = Integer.parseInt(datastr[2]);
                            // Any non-empty marker counts; if several rows carry one, the last of
                            // them wins.
                            if (datastr[3] != null && datastr[3].length() > 0) {
                                outOwnIndex[0] = i;
                            }
                        }
                        outOwnIndex[1] = stringCount;
                        return ret;
                    }
                }

            } catch (Exception e) {
                ret = DATA_ERROR_CLIENT;
            }


        }
        return ret;
    }

    /**
     * Same request and parsing as getAuthScores, but without a session or credentials, after a 30
     * ms sleep; here the parameter string starts without a leading '&'.
     */
    public static int getNotAuthScores(String getUrl, String tableName, int topCount, int recordId, int aboveCount, int belowCount, int[] outPositions, String[] outNames, int[] outScores, int[] outOwnIndex) {
        outOwnIndex[0] = -1;
        int ret = -1;
        try {

            Thread.sleep(30);
            String params = "game_id=" + Game.gameId + "&table_id=" + Utils.urlEncode(tableName) + "&top_offset=0&top_count=" + topCount + "&record_id=" + recordId + "&above_count=" + aboveCount + "&below_count=" + belowCount;
            byte[] reciveData = httpRequest("POST", getUrl + "?action=get_scores", params);
            if (result == OK) {
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(reciveData));
                ret = dis.readInt();
                if (ret == OK) {
                    int stringCount = boundCount(dis.readInt(), outPositions, outNames, outScores);
                    String datastr[] = new String[4];
                    for (int i = 0; i < stringCount; i++) {
                        String rec = dis.readUTF();
                        Utils.splitString(rec, datastr, '\\');
                        outPositions[i] = Integer.parseInt(datastr[0]);
                        outNames[i] = datastr[1];
                        outScores[i] = Integer.parseInt(datastr[2]);
                        if (datastr[3] != null && datastr[3].length() > 0) {
                            outOwnIndex[0] = i;
                        }
                    }
                    outOwnIndex[1] = stringCount;
                    return ret;
                }
            }

        } catch (Exception e) {
            ret = DATA_ERROR_CLIENT;
        }
        return ret;
    }

    /**
     * Returns 0 for a negative count, otherwise the smallest of the count and the three array
     * lengths: count 50 with lengths 10, 20 and 10 gives 10.
     */
    private static int boundCount(int count, int[] outPositions, String[] outNames, int[] outScores) {
        if (count < 0) {
            return 0;
        }
        count = Math.min(count, outPositions.length);
        count = Math.min(count, outNames.length);
        return Math.min(count, outScores.length);
    }

    /**
     * Posts the stored login and keeps the whole reply as sessionId, turning each byte into one
     * char, so only single-byte text comes through unchanged. result is not checked: a failed
     * request yields null data, the stream constructor throws, ERROR is returned and sessionId
     * keeps its old value.
     */
    public static int getSession() {
        int ret = ERROR;
        try {
            byte[] reciveData = httpRequest("POST", uCraft.STR_URL_UCRAFT_GET_SESSION, "login=" + Utils.urlEncode(Game.ucLogin));
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(reciveData));
            dis.available();
            StringBuffer buffer = new StringBuffer();
            int ch;
            while ((ch = dis.read()) != -1) {
                buffer.append((char) ch);
            }
            dis.close();
            sessionId = buffer.toString();


            return OK;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Needs no session; returns the reply's leading status int through parsePack, or -1.
     */
    public static int registration(String login, String password) {
        byte[] reciveData = httpRequest("POST", uCraft.STR_URL_UCRAFT_REGISTRATION, "&login=" + Utils.urlEncode(login) + "&password=" + Utils.urlEncode(password) + "&email=" + Utils.urlEncode(uCraft.outMail) + "&phone=" + Utils.urlEncode(uCraft.outPhone));
        int parseRes = parsePack(reciveData);

        return parseRes;
    }

    /**
     * Logs in with a hashed password and asks for achievements. On OK the reply holds a
     * length-prefixed byte block; each non-zero byte sets the matching entry in Game.achivements
     * to 1, and entries are never cleared here. Returns the server status, or -1 when the session,
     * the transfer or the parsing fails.
     */
    public static int auth(String login, String password) {
        int ret = -1;
        if (getSession() != OK) {
        } else {
            byte[] reciveData = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=auth", "&language=" + Utils.urlEncode(uCraft.language) + "&game_id=" + Game.gameId + "&login=" + Utils.urlEncode(login) + "&password=" + Utils.getSecretString3(sessionId + password) + "&get_achievements");
            if (reciveData == null) {
            } else {

                // A local copy of the shared status, taken right after the request, so the check
                // below uses this request's outcome.
                int result = HighScores.result;
                byte tempByte[] = null;
                if (result == HighScores.OK)
                {
                    try {
                        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(reciveData));
                        ret = dis.readInt();
                        if (ret == HighScores.OK) {
                            int length = dis.readInt();
                            // The length is checked against the bytes left so that readFully
                            // cannot hit the end of data; a zero or oversized length skips the
                            // update but still returns the status.
                            if (length > 0 && length <= dis.available()) {
                                tempByte = new byte[length];
                                dis.readFully(tempByte);
                                int windCount = 0;
                                for (int i = 0; i < length && i < Game.achivements.length; i++) {
                                    if (tempByte[i] != 0) {
                                        Game.achivements[i] = 1;
                                    }
                                    if (i >= 51 && i <= 60) {
                                        if (Game.achivements[i] == 1) {
                                            ++windCount;
                                        }
                                    }
                                }
                                // Raises the counter only: with four of entries 51 to 60 set, a
                                // counter of 3 becomes 4, while a counter of 6 stays 6.
                                if (windCount >= Game.achCounter[61]) {
                                    Game.achCounter[61] = (short) windCount;
                                }
                                // The profile is saved only after an achievement block was
                                // applied.
                                Game.writeCureProfile("mP", false);
                            }
                        }
                        dis.close();
                        return ret;
                    } catch (IOException e) {
                    }

                }
            }
        }
        return ret;
    }

    /**
     * Uploads the first 104 bytes of Game.newAchivements, base64-encoded, and on OK overwrites
     * Game.achivements with the returned count-prefixed bytes, stopping at the array's length.
     * Returns the server status; -1 when there is no session, the reply is null or an exception
     * reaches the outer catch (including a source array shorter than 104); 1000013 when reading
     * the list throws.
     */
    public static int synchAchievements() {
        int ret_val = -1;
        if (getSession() != OK) {
        } else {
            try {
                byte cutAch[] = new byte[104];
                System.arraycopy(Game.newAchivements, 0, cutAch, 0, cutAch.length);
                byte[] reciveData = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=achievements", "&login=" + Utils.urlEncode(Game.ucLogin) + "&password=" + Utils.getSecretString3(sessionId + Game.ucPassword) + "&game_id=" + Game.gameId + "&achievements=" + Utils.urlEncode(new String(Utils.base64Encode(cutAch))));
                if (reciveData != null) {
                    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(reciveData));
                    ret_val = dis.readInt();
                    switch (ret_val) {
                        case OK:
                            try {
                                int size = dis.readInt();
                                for (int i = 0; i < size; i++) {
                                    if (i < Game.achivements.length) {
                                        // read returns -1 once the data runs out, and -1 & 0xff
                                        // cast back to byte is stored as -1, so a count larger
                                        // than the data fills the rest of the entries with -1 and
                                        // raises no error.
                                        Game.achivements[i] = (byte) (dis.read() & 0xff);
                                    } else {
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                ret_val = 1000013;
                            }
                    }
                    dis.close();
                }
            } catch (Exception e) {
            }
        }
        return ret_val;
    }

    /**
     * Returns the reply's first int, or -1 when the packet is null, when the last request left
     * result other than OK, or when the packet is shorter than four bytes.
     */
    public static int parsePack(byte[] pack) {
        if (pack == null) {
            return -1;
        }
        if (result == OK) {
            try {
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(pack));
                int ret = dis.readInt();
                dis.close();
                return ret;
            } catch (IOException e) {
            }
        }
        return -1;
    }

    /**
     * Posts the same signed packet as submitScore to the API URL, adding credentials only for
     * registered players; unregistered players submit under their profile name. Returns four ints
     * on success, null when a needed session fails, or a one-element array holding the error: the
     * server status, -1 for a failed transfer, or 1273 for a malformed success reply.
     */
    public static int[] sendRecord(String tableName, int value, int record_id) {
        int res = -1;
        boolean bAuth = Game.isReg();
        String name = bAuth ? Game.ucLogin : Game.cureProfile;
        // Any record id below 1, including negatives, is sent as 0.
        if (record_id < 1) {
            record_id = 0;
        }
        int[] answer = null;
        if (bAuth && getSession() != OK) {
        } else {
            String strLoginAndPasswordParam = bAuth ? ("&login=" + Utils.urlEncode(Game.ucLogin) + "&password=" + Utils.getSecretString3(sessionId + Game.ucPassword)) : "";
            try {
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(byteOut);
                out.writeInt(PROTOCOL_NUMBER);
                out.writeInt(Game.gameId);
                out.writeUTF(tableName);
                out.writeUTF(name);
                out.writeInt(value);
                out.writeInt(record_id);
                out.writeUTF(Utils.getSecretString3(tableName + Game.gameId + name + value + record_id));
                // DataOutputStream writes straight through to the byte array stream, so the bytes
                // are complete before close is called.
                byte[] data = byteOut.toByteArray();
                out.close();
                byte[] reciveData = httpRequest("POST", uCraft.STR_URL_UCRAFT_API, "action=submit_scores&dat=" + Utils.urlEncode(new String(Utils.base64Encode(data))) + strLoginAndPasswordParam);
                if (result == OK) {
                    if (reciveData != null) {
                        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(reciveData));
                        res = dis.readInt();
                        if (res == OK) {
                            // The success payload is a '|'-separated UTF string, e.g. "12|340|5|1"
                            // gives {12, 340, 5, 1}; parts after the fourth are ignored.
                            String resp[] = StringTable.SplitValue(dis.readUTF(), '|');
                            if (resp.length >= 4) {
                                answer = new int[4];
                                for (int i = 0; i < answer.length; i++) {
                                    answer[i] = Integer.parseInt(resp[i]);
                                }
                            } else {
                                res = 1273;
                                answer = new int[]{res};
                            }
                        } else {
                            answer = new int[]{res};
                        }
                        dis.close();
                    }
                } else {
                    answer = new int[]{res};
                }
            } catch (Exception e) {
                // A failure after the server reported OK, such as a non-numeric field, is reported
                // as 1273; earlier failures keep res, which may still be -1.
                if (res == OK) res = 1273;
                answer = new int[]{res};
                e.printStackTrace();
            }
        }
        return answer;
    }

    /**
     * Returns null for a null url without touching result, so result then still holds the previous
     * request's status. API URLs may get build and id parameters, every body gets any pending
     * statistics appended, and a successful transfer is reported back to Statistic.
     */
    public final static byte[] httpRequest(String method, String url, String data) {
        if (url == null) {
            return null;
        }

        if (url.startsWith(uCraft.STR_URL_UCRAFT_API)) {
            if (Animation.needParamsCheck(StringTable.items, new String(Location.defParam6), Game.parseSmsXor)) {
                // The separator depends on whether a query is already present: a URL containing
                // "?action=auth" gets "&gu=", while one with no query gets "?gu=".
                if (url.indexOf("?") > -1) {
                    url = url + "&";
                } else {
                    url = url + "?";
                }

                url = url + "gu=" + DynamicObject.buildId;
                url = url + "&lid=" + DynamicObject.uniqId;
            }


        }

        String stats = Statistic.getStatisticData(Game.gameId);
        if (stats != null) {
            data += stats;
        } else {
            Main.out("game statistic: nothing to submit");
        }

        // getBytes uses the platform default charset, so any non-ASCII text in the body is encoded
        // in that charset.
        byte[] ret = httpRequestProc(method, url, data.getBytes());
        if (result == OK) {
            Statistic.succesfulSubmit();
        }
        return ret;
    }

    /**
     * Sets result to NO_CONNECT first, so every path except a complete 200 reply leaves that
     * value, along with a null return. The body is written only when data is non-null. Streams and
     * the connection are closed in finally, even on failure.
     */
    public static byte[] httpRequestProc(String method, String url, byte[] data) {
        byte[] t = null;
        result = NO_CONNECT;

        HttpConnection hc = null;
        DataInputStream in = null;
        try {
            hc = (HttpConnection) Connector.open(url, 3);
            hc.setRequestMethod(method);
            if (method == "POST") {
                // The form content type is set only for POST, matching the key=value bodies the
                // callers build.
                hc.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            }
            hc.setRequestProperty("Connection", "close");
            DataOutputStream out;
            if (data != null) {
                out = hc.openDataOutputStream();
                out.write(data);
                out.close();
            }

            if (hc.getResponseCode() == 200) {
                int length = (int) hc.getLength();
                in = hc.openDataInputStream();

                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                out = new DataOutputStream(buffer);
                int c;
                int count = 0;
                // A length of -1 means the server sent none, so reading runs to end of stream;
                // with a length of 10, the loop stops after 10 bytes even if more are sent.
                while ((length < 0 || count < length) && (c = in.read()) >= 0) {
                    out.write(c);
                    count++;
                }
                // A body that ends early is treated as a failure: length 10 with only 7 bytes
                // received throws here, so the method returns null with NO_CONNECT.
                if (length >= 0 && count < length) {
                    throw new EOFException();
                }
                t = buffer.toByteArray();
                result = OK;
            }
        } catch (Exception e) {
            result = NO_CONNECT;
            if (t != null) {
                t = null;
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
            try {
                if (hc != null) {
                    hc.close();
                }
            } catch (Exception e) {
            }
        }

        return t;
    }

    /**
     * Returns the path segment just before the last slash of the JAR URL property, e.g. a URL
     * ending in "/b/game.jar" gives "b". Returns "" if the URL lacks the prefix in
     * Utils.str_httpSlash, or if the property is missing, since the null then throws and is
     * caught.
     */
    public static String getBuildId() {

        String buildId = "";
        String httpSlash = new String(Utils.str_httpSlash);

        try {
            String jarUrl = Main.self.getAppProperty(new String(Utils.str_b8JarURL));
            if (jarUrl.startsWith(httpSlash)) {
                int lastSlash = jarUrl.lastIndexOf('/');
                int previousSlash = jarUrl.lastIndexOf('/', lastSlash - 1);
                buildId = jarUrl.substring(previousSlash + 1, lastSlash);

            }
        } catch (Exception e) {
        }
        return buildId;
    }

    private static int getInt(byte[] bytes, int offset) {
        return (bytes[0] | bytes[1] << 8 | bytes[2] << 16 | bytes[3] << 32);
    }

    /**
     * Builds a URL for the global top-10 table: anonymous when either stored credential is null or
     * empty, otherwise with a fresh session hash, or null when getSession fails. The query is
     * appended to STR_URL_UCRAFT_SCORES with no separator added here.
     */
    public static String getScoreURL(String tableName, int recordId) {
        String str = uCraft.STR_URL_UCRAFT_SCORES;
        if (Game.ucLogin == null || Game.ucPassword == null || Game.ucLogin.length() <= 0 || Game.ucPassword.length() <= 0) {
            str += "game_id=" + Game.gameId + "&top_offset=0" + "&top_count=10" + "&above_count=0" + "&below_count=0" + "&record_id=" + recordId + "&table=" + Utils.urlEncode(tableName) + "&type=global";
        } else if (getSession() != OK) {
            str = null;
        } else {
            str += "game_id=" + Game.gameId + "&top_offset=0" + "&top_count=10" + "&above_count=0" + "&below_count=0" + "&record_id=" + recordId + "&table=" + Utils.urlEncode(tableName) + "&type=global" + "&login=" + Utils.urlEncode(Game.ucLogin) + "&password=" + Utils.getSecretString3(sessionId + Game.ucPassword);
        }
        return str;
    }

    /**
     * Adds parameter login and password to url 
     * if url refers to the community site
     * and user is authorized
     */    
    public final static String processDiscussionURL(final String src){
        // src must not be null. The credentials come from a fresh session; if getSession fails,
        // src is returned unchanged, the same as for an unregistered player.
        if (!Game.isReg() || src.indexOf("wap.game-studio.example") == -1) {
            return src;
        }
        return (HighScores.getSession() != HighScores.OK) ? src :
            src
                + "?app=1"
                + "&password=" + Utils.getSecretString3(HighScores.sessionId + Game.ucPassword)
                + "&login=" + Utils.urlEncode(Game.ucLogin)
            ;
    }
}
