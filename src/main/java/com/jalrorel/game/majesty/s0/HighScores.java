/*
 * Talks to a remote account and score service through static methods that share one set of static
 * state. Every request goes through httpRequest, which adds build and optional extra query
 * parameters and statistic data to the body. It then hands off to httpRequestProc, which performs
 * the exchange and leaves OK or NO_CONNECT in the shared result field. Callers check result and
 * then parse the body with DataInputStream: a leading int status, then a payload specific to the
 * action. Session-bound calls run getSession first, which fetches sessionId and authenticates
 * once, caching success in authSession until resetSession or a later failure.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.HttpConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HighScores
{
    /**
     * Outcome of the most recent exchange: httpRequestProc sets it to NO_CONNECT before each
     * request and to OK only after a 200 reply is fully read; submitAd and getAd then overwrite it
     * with the status int from the reply.
     */
    public static int result;
    /**
     * Raw body of the get-session reply, set by getSession and sent as the session parameter by
     * every session-bound request; null until the first getSession call.
     */
    public static String sessionId = null;

    private static String SUBMIT_URL = "http://wap.games.example/api/scores/submit?dat=";
    private static String GET_URL = "http://wap.games.example/api/scores/get";
    /**
     * First int of the binary payload built in sendRecord.
     */
    private static int PROTOCOL_NUMBER = 4;

    /**
     * Returned when no usable reply was received; kept apart from the server status codes below.
     */
    public static final int NO_CONNECT = -1;

    public static final int OK = 0; //result for ucraft

    //responce codes from uCraft
    public static final int ERROR               = 1;
    public static final int LOGIN_ERROR         = 2;
    public static final int PASS_ERROR          = 3;
    public static final int NO_MONEY            = 4;
    public static final int DENY_LOGIN          = 5;
    public static final int CLOSED_LEVEL        = 6;
    public static final int NO_CONTENT          = 7;
    public static final int DOUBLE_NAME         = 8;
    public static final int DATA_ERROR          = 9;
    public static final int LOGIN_EXISTS        = 10;
    public static final int DATA_ERROR_CLIENT   = 11;
    public static final int ONLY_AUTH           = 12;
    public static final int ONLINE_DEFENCE_CODE = 14;
    public static final int INVALID_SESSION     = 15;
    public static final int LOGIN_PASS_CHANGE   = 17;

    public static String usersUrl;
    public static String ugcUrl;
    public static String apiUrl;

    public static long uid;
    public static String androidCRC = new String(Utils.str_c2AndroidCRC);
    public static String platform = new String(Utils.str_b4Platform);

    public static boolean needAuth = true;
    /**
     * Cached outcome of getSession: once true, getSession returns OK without any request; any
     * failed getSession or resetSession clears it.
     */
    private static boolean authSession = false;

    /**
     * Fills the parallel out arrays with one leaderboard slice, sending the session id.
     * outOwnIndex[0] ends as the marked row or -1, and outOwnIndex[1] as the row count on success.
     * Returns getSession's failure code (no request sent), NO_CONNECT when the exchange fails, the
     * server status, or DATA_ERROR_CLIENT when parsing throws, including when the out arrays are
     * shorter than the row count.
     */
    public static int getAuthScores(final String getUrl, final String tableName, final int topCount, final int recordId, final int aboveCount, final int belowCount, final int[] outPositions, final String[] outNames, final int[] outScores, final int[] outOwnIndex){
        DataInputStream dis = null;
        int res = NO_CONNECT;
        // Reset before any request so a failed call never reports a stale own-row index.
        outOwnIndex[0] = -1;
        final int sessionCode = getSession();
        if (sessionCode == OK) {
            try {
                final byte[] result = httpRequest("POST",
                        getUrl + "?action=get_scores",
                        "&game_id=" + Game.gameId + "&"
                        + "table_id=" + Utils.urlEncode(tableName) + "&top_offset=" + "0" + "&top_count=" + topCount + "&record_id=" + recordId + "&above_count=" + aboveCount + "&below_count=" + belowCount + "&session=" + sessionId);
                // httpRequest reports failure through the static result field, not through its
                // return value, which is then null.
                if (HighScores.result == HighScores.OK) {
                    dis = new DataInputStream(new ByteArrayInputStream(result));

                    // Reply layout: int status, then on OK an int row count followed by that many
                    // UTF strings.
                    res = dis.readInt();
                    if (res == OK) {

                        int size = dis.readInt();

                        String[] datastr = new String[4];
                        for (int i = 0; i < size; ++i) {

                            // each line: position\name\score\[mark of own record]
                            String temp = dis.readUTF();

                            Utils.splitString(temp, datastr, '\\');

                            // Integer.parseInt throws on a malformed position or score, and the
                            // catch below turns that into DATA_ERROR_CLIENT.
                            outPositions[i] = Integer.parseInt(datastr[0]);
                            outNames[i] = datastr[1];
                            outScores[i] = Integer.parseInt(datastr[2]);

                            // Only a non-empty fourth field marks a row; if several rows are
                            // marked, the last one wins.
                            if (datastr[3] != null && datastr[3].length() > 0) {
                                outOwnIndex[0] = i;
                            }
                        }

                        outOwnIndex[1] = size;
                    }
                }
            } catch (Exception e) {
                // Also reached on a truncated body (EOFException from readInt or readUTF).
                res = DATA_ERROR_CLIENT;
            }
        }

        return res;
    }

    /**
     * Same request and parsing as getAuthScores, but it neither calls getSession nor sends a
     * session id.
     */
    public static int getNotAuthScores(final String getUrl, final String tableName, final int topCount, final int recordId, final int aboveCount, final int belowCount, final int[] outPositions, final String[] outNames, final int[] outScores, final int[] outOwnIndex){
        DataInputStream dis = null;
        int res = NO_CONNECT;
        outOwnIndex[0] = -1;

        try
        {
            // InterruptedException from this pause is caught below and reported as
            // DATA_ERROR_CLIENT.
            Thread.sleep(30);
            final byte[] result = httpRequest("POST",
                    getUrl + "?action=get_scores",
                    "&game_id=" + Game.gameId + "&"
                    + "table_id=" + Utils.urlEncode(tableName) + "&top_offset=" + 0 + "&top_count=" + topCount + "&record_id=" + recordId + "&above_count=" + aboveCount + "&below_count=" + belowCount);
            if (HighScores.result == HighScores.OK)
            {
                dis = new DataInputStream(new ByteArrayInputStream(result));

                res = dis.readInt();
                if (res == OK)
                {
                    int size = dis.readInt();

                    String[] datastr = new String[4];
                    for (int i = 0; i < size; ++i){

                        // each line: position\name\score\[mark of own record]
                        String temp = dis.readUTF();

                        Utils.splitString(temp, datastr, '\\');

                        outPositions[i] = Integer.parseInt(datastr[0]);
                        outNames[i] = datastr[1];
                        outScores[i] = Integer.parseInt(datastr[2]);

                        if (datastr[3] != null && datastr[3].length() > 0) {
                            outOwnIndex[0] = i;
                        }
                    }

                    outOwnIndex[1] = size;
                }
            }
        }
        catch (Exception e)
        {
            res = DATA_ERROR_CLIENT;
        }

        return res;
    }

    /**
     * Requests a session id for Game.ucLogin, stores the raw body as sessionId, then calls auth
     * with recursive=true so auth does not call back here. A null body makes new String throw,
     * which gives ERROR like any other exception.
     */
    public static int getSession(){
        int res = OK;
        try
        {
            if (!authSession) //no auth
            {
                final String urlStr = uCraft.STR_URL_UCRAFT_GET_SESSION;
                final byte[] sessionIdRaw = httpRequest("POST", urlStr, "&login=" + Utils.urlEncode(Game.ucLogin));
                sessionId = new String(sessionIdRaw);

                int res_auth = auth(Game.ucLogin, Game.ucPassword, true);
                if (res_auth != OK)
                    res = res_auth;
            }
        }
        catch (final Exception e)
        {
            res = HighScores.ERROR;
        }

        // A failure clears the cache, so the next call starts over with a new session request.
        authSession = (res == OK);
        return res;
     }

    /**
     * Posts login, password and the uCraft.outMail and outPhone fields to the register action
     * without a session; the status comes from parsePack.
     */
    public static int registration(final String ucLogin, final String ucPassword)
    {
        final String urlStr = uCraft.STR_URL_UCRAFT_API + "?action=register";
        final byte[] result = httpRequest("POST", urlStr, "&login=" + Utils.urlEncode(ucLogin) + "&password=" + Utils.urlEncode(ucPassword) + "&email=" + Utils.urlEncode(uCraft.outMail) + "&phone=" + Utils.urlEncode(String.valueOf(uCraft.outPhone)));

        return parsePack(result);
    }

    public static int auth(String login, String password){
        return auth(login, password, false);
    }

    /**
     * doAuth is captured before getSession runs. Without a cached session, getSession
     * authenticates with Game.ucLogin and Game.ucPassword itself, and this call just returns OK
     * without sending the given login and password. With a cached session, the given credentials
     * are sent. The recursive flag skips getSession, which keeps getSession and auth from calling
     * each other endlessly.
     */
    private static int auth(String login, String password, boolean recursive){
        int res = NO_CONNECT;
        boolean doAuth = authSession || recursive;

        if (recursive || getSession() == 0)
        {
            if (doAuth){
                int stat;
                // The password field is getSecretString3 of sessionId followed by the password, so
                // sessionId must already be set.
                final byte[] reciveData = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=auth",
                        "&language=" + Utils.urlEncode(uCraft.language) +
                                "&game_id=" + Game.gameId + "&login=" + Utils.urlEncode(login) + "&password=" +
                                Utils.getSecretString3(HighScores.sessionId + password) +
                                "&session=" + HighScores.sessionId + "&get_achievements");
                    res = NO_CONNECT;
                    if (HighScores.result == HighScores.OK)
                    {
                        DataInputStream dis = null;
                        try
                        {
                            dis = new DataInputStream(new ByteArrayInputStream(
                                    reciveData));

                            // On status 0 the body continues with an int length and one byte per
                            // achievement index.
                            stat = res = dis.readInt();
                            if (stat == 0)
                            {
                                int size = dis.readInt();

                                if (size != 0) {
                                    byte[] buf = new byte[size];
                                    dis.readFully(buf);
                                    int achCount = 0;
                                    for (int i = 0; i < buf.length; ++i) {
                                        if (buf[i] != 0) {
                                            // Flags are only raised here: a zero byte leaves the
                                            // local entry unchanged.
                                            Game.achivements[i] = 1;
                                        }

                                        //update hero achievements counter
                                        if (i >= 51 && i <= 60 && Game.achivements[i] == 1) achCount++;
                                    }
                                    // Counts raised flags in indexes 51 to 60 and stores the count
                                    // only if it does not lower achCounter[61]; for example, 4
                                    // flags with a stored 6 leave 6.
                                    if (achCount >= Game.achCounter[61])
                                        Game.achCounter[61] = (short)achCount;

                                    Game.writeCureProfile("mP", false);
                                }
                            }
                        }
                        catch (IOException e)
                        {
                        }
                        finally
                        {
                            try
                            {
                                dis.close();
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
            }
            else
            {
                // getSession has just authenticated with the stored credentials, so this call
                // reports OK.
                res = OK;
            }
        }
        return res;
    }

    /**
     * Uploads the first 111 bytes of Game.newAchivements, base64- and URL-encoded, then overwrites
     * Game.achivements entry by entry from the server's list, copying no more than the local array
     * holds. Returns NO_CONNECT without a session or body, the server status, or 1000013 when the
     * list length is missing.
     */
    public static int synchAchievements()
    {
        int ret_val = HighScores.NO_CONNECT;
        if (getSession() == HighScores.OK)
        {
            DataInputStream dis = null;
            try {
                byte[] cutAch = new byte[111];
                System.arraycopy(Game.newAchivements, 0, cutAch, 0, cutAch.length);
                final byte[] reciveData = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=achievements",
                        "&session=" + HighScores.sessionId +
                                "&game_id=" + Game.gameId + "&achievements=" + Utils.urlEncode(new String(Utils.base64Encode(cutAch))));
                if (reciveData != null)
                {
                    dis = new DataInputStream(new ByteArrayInputStream(
                            reciveData));
                    ret_val = dis.readInt();
                    if (ret_val == HighScores.OK)
                    {
                        try{
                            int size = dis.readInt();
                            for (int i = 0; i < size && i < Game.achivements.length; ++i) {
                                Game.achivements[i] = (byte) (dis.read() & 0xff);
                            }
                        }
                        catch ( Exception e ){ret_val = 1000013;}
                    }
                    dis.close();
                }
            } catch (Exception e){

            } finally {
                try {
                    dis.close();
                } catch (Exception e){

                }
            }
        }
        return ret_val;
    }

    /**
     * Sends the bytes base64- and URL-encoded to submit_ad and returns the reply's status int,
     * also left in result. If the body cannot be read, result keeps httpRequestProc's outcome and
     * that value is returned.
     */
    public static int submitAd(byte[] ads)
    {
        if (getSession() != HighScores.OK) return HighScores.NO_CONNECT;
        DataOutputStream dos = null;
        try {
            final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            dos = new DataOutputStream(byteOut);
            dos.writeInt(ads.length);
            dos.write(ads);

        } catch (Exception e) {
        } finally {
            try {
                dos.close();
            } catch (Exception e) {
            }
        }
        byte[] t = HighScores.httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=submit_ad",
                "&session=" + HighScores.sessionId +
                        "&game_id=" + Game.gameId + "&data=" + Utils.urlEncode(new String(Utils.base64Encode(ads))));
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(t));
            result = dis.readInt();
        } catch (Exception e) {
        } finally {
            try {
                dis.close();
            } catch (Exception e) {
            }
        }
        return result;
    }
    /**
     * Reply layout: status int (left in result), length int, then that many bytes, which are
     * returned whatever the status. Returns null without a session or on any read failure.
     */
    public static byte[] getAd()
   {
       byte[] data = null;
        if (getSession() != HighScores.OK) return null;
       DataInputStream dis=null;
       try {
           byte[] t = HighScores.httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=get_ad",
                   "&session=" + HighScores.sessionId +
                           "&game_id=" + Game.gameId);
           dis=new DataInputStream(new ByteArrayInputStream(t));
           result = dis.readInt();
           int sz = dis.readInt();
           data = new byte[sz];
           dis.readFully(data);
       } catch (Exception e) {
           data = null;
       } finally {
           try {
               dis.close();
           } catch (Exception e) {
           }
       }
       return data;
   }
    /**
     * Reads the status of a reply made of a status int and one UTF message, which is read and
     * dropped. Returns NO_CONNECT if the last exchange failed or the status is missing; a
     * truncated message still returns the status.
     */
    public static int parsePack(byte[] result) {
       int ret = NO_CONNECT;
        if (HighScores.result == HighScores.OK) {
            DataInputStream dis = null;
            try {
                dis = new DataInputStream(new ByteArrayInputStream(result));
                ret = dis.readInt();
                dis.readUTF();
            } catch (final IOException e) {
            } finally {
                try {
                    dis.close();
                } catch (final Exception e) {}
            }
        }
        return ret;
   }
    /**
     * Registered players (Game.isReg) are identified by Game.ucLogin and need a session, others by
     * Game.cureProfile with no session. Returns four ints from the reply on success, a one-element
     * array holding the failure code otherwise, or null when the session fails.
     */
    public static int[] sendRecord(String id, int record, int recordId)
    {
        boolean authentificated = Game.isReg();
        String uid = authentificated ? Game.ucLogin : Game.cureProfile;

        // Record ids below 1 are sent as 0.
        if (recordId < 1) {
            recordId = 0;
        }
        DataInputStream dis = null;
        int[] answer = null;

        if (authentificated && getSession() != OK)//need auth, but session not successful
        {
            answer = null;
        }
        else
        {
            String authString = "";
            if (authentificated)
            {
                authString = "&session=" + sessionId;
            }
            int res = NO_CONNECT;
            try
            {
                //protocol, gameID, tableName, uid, points (int), recordID (int), hash
                final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                final DataOutputStream out = new DataOutputStream(byteOut);
                // The server reads these fields in this order. The last field is getSecretString3
                // over their string concatenation; for example, id "w1", gameId 7, uid "bob",
                // record 500 and recordId 0 give "w17bob5000".
                out.writeInt(PROTOCOL_NUMBER);
                out.writeInt(Game.gameId);
                out.writeUTF(id);
                out.writeUTF(uid);
                out.writeInt(record);
                out.writeInt(recordId);
                out.writeUTF(Utils.getSecretString3(id + Game.gameId + uid + record + recordId));

                final byte[] data = byteOut.toByteArray();
                out.close();
                final byte[] reciveData = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=submit_scores",
                        "&dat=" + Utils.urlEncode(new String(Utils.base64Encode(data))) + authString);
                res = NO_CONNECT;
                if (HighScores.result == HighScores.OK)
                {
                    if (reciveData != null)
                    {
                        dis = new DataInputStream(new ByteArrayInputStream(
                                reciveData));
                        res = dis.readInt();
                        if (res == HighScores.OK)
                        {
                            String s = dis.readUTF();
                            final String[] str = X.SplitValue(s, '|');

                            // A reply with fewer than four fields gets the local code 1273.
                            if (str.length >= 4) {
                                answer = new int[4];
                                for (int i = 0; i < 4; i++) {
                                    answer[i] = Integer.parseInt(str[i]);
                                }
                            } else {
                                res = 1273;
                                answer = new int[1];
                                answer[0] = res;
                            }
                        }
                        else {
                            answer = new int[1];
                            answer[0] = res;
                        }
                        dis.close();
                    }
                } else {
                    answer = new int[1];
                    answer[0] = res;
                }
            }
            catch (final Exception e)
            {
                // An exception after an OK status means the reply body was malformed, so it
                // becomes 1273; otherwise res keeps its last value.
                if (res == HighScores.OK) res = 1273;
                answer = new int[1];
                answer[0] = res;
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    dis.close();
                }
                catch (Exception e)
                {
                }
            }
        }

        return answer;
    }

    /**
     * For URLs under uCraft.STR_URL_UCRAFT_API, gu and lid are added when
     * Animation.needParamsCheck returns true. Every URL then gets v, b_ver, b_port and b_prod,
     * plus system in foreign mode. Statistic data is appended to the body.
     */
    public final static byte[] httpRequest(final String method, String URL, String post_data)
    {
        if (URL == null) return null;

        if (URL.startsWith(uCraft.STR_URL_UCRAFT_API)) {
            if (Animation.needParamsCheck(X.items, new String(Location.defParam6), Game.parseSmsXor))
            {
                if (URL.indexOf("?") > -1)
                    URL += "&";
                else
                    URL += "?";
                URL += "gu=" + DynamicObject.buildId + "&lid=" + DynamicObject.uniqId;
            }
        }
        // Picks '?' or '&' so the parameters join any existing query; for example,
        // ".../api?action=auth" becomes ".../api?action=auth&v=2&b_ver=...".
        URL += (URL.indexOf("?") > -1)? "&" : "?";
        URL+= "v=2&b_ver=" + Game.version + "&b_port=" + Game.portId + "&b_prod=" + Game.productId;

        if (uCraft.bYourCraftForeignMode && uCraft.fmSys != null)
            URL += "&system=" + uCraft.fmSys;

        /*
         * Add statistic to POST-request
         */
        String statPostData = Statistic.getStatisticData(Game.gameId);
        if (statPostData != null)
            post_data += statPostData;
        else
            Main.out("game statistic: nothing to submit");

        // getBytes() encodes the body with the platform default charset.
        byte[] response = HighScores.httpRequestProc(method, URL, post_data.getBytes());
        
        // Statistic.succesfulSubmit is called only after a 200 reply that was read in full.
        if (result == HighScores.OK)
            Statistic.succesfulSubmit();

        return response;
    }

    /**
     * Performs one exchange through GetResource.getConnection and returns the whole body. It
     * returns null on a non-200 code or any exception, and result is OK only on the full-read
     * path.
     */
    public static byte[] httpRequestProc(final String method, final String URL, final byte[] post_data) {
        byte[] res = null;
        HttpConnection hc = null;
        DataInputStream dis = null;
        DataOutputStream dos = null;
        result = HighScores.NO_CONNECT;
        try {
            hc = GetResource.getConnection(URL);
            hc.setRequestMethod(method);
            // Reference comparison: it matches because every caller passes the literal "POST", and
            // equal string literals are the same interned object.
            if (method == "POST") {
                hc.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            }
            hc.setRequestProperty("Connection", "close");
            if (post_data != null) {
                dos = hc.openDataOutputStream();
                dos.write(post_data);
                dos.close();
            }

            // Returns null with result still NO_CONNECT; the finally block still closes the
            // streams and the connection.
            if (hc.getResponseCode() != 200) {
                return null;
            }
            dis = hc.openDataInputStream();
            res = dataRead(dis);
            result = HighScores.OK;
        } catch (final Exception e) {
            e.printStackTrace();
            result = HighScores.NO_CONNECT;
        } finally {
            // Each close has its own try, so a null stream or a failing close does not skip the
            // others.
            try {
                dos.close();
            } catch (Exception e) {
            }
            try {
                dis.close();
            } catch (Exception e) {
            }
            try {
                hc.close();
            } catch (Exception e) {
            }
        }
        return res;
    }

    /**
     * Reads the app property named by Utils.str_b8JarURL and, when it starts with
     * Utils.str_httpSlash, returns the text strictly between the last two occurrences of character
     * 47. A missing property throws inside the try and gives "".
     */
    public static String getBuildId()
    {
        String buildApp = "", buildId = "";
        String httpSlash = new String(Utils.str_httpSlash);
        try
        {
            buildId = Main.self.getAppProperty(new String(Utils.str_b8JarURL));
            if (buildId.startsWith(httpSlash))
            {
                int lastIndOfSlash = buildId.lastIndexOf(47);
                buildApp = buildId.substring((buildId.lastIndexOf(47, lastIndOfSlash - 1) + 1), lastIndOfSlash);
            }
        }
        catch (final Exception e)
        {
        }
        buildId = buildApp;
        return buildId;
    }

    /**
     * Builds a URL for a top-10 global table. With non-empty stored login and password, a session
     * is required and its id is appended, and a failed getSession yields null. Without stored
     * credentials, the URL carries no session.
     */
    public static String getScoreURL(final String world, final int record_id){
        String url = uCraft.STR_URL_UCRAFT_SCORES;
        if (Game.ucLogin != null && Game.ucPassword != null && Game.ucLogin.length() > 0 && Game.ucPassword.length() > 0){
            if (HighScores.getSession() == HighScores.OK){
                url += "game_id=" + Game.gameId + "&top_offset=0&top_count=10&above_count=0&below_count=0&record_id=" + record_id + "&table=" + Utils.urlEncode(world) + "&type=global&session=" + Utils.urlEncode(HighScores.sessionId);
            }
            else
                url = null;
        }
        else
            url += "game_id=" + Game.gameId + "&top_offset=0&top_count=10&above_count=0&below_count=0&record_id=" + record_id + "&table=" + Utils.urlEncode(world) + "&type=global";

        return url;
    }

    /**
     * Returns the text after the first ':' up to the first ';', starting where key first occurs.
     * For example, "a:1;b:2" with key "b" gives "2", and with key "a" gives "1". The key matches
     * as a plain substring, even inside another key. Returns null when key is absent, source is
     * null, or a ';' comes before the ':'.
     */
    public static String getKeyStr(final String source, final String key)
    {
        String res = null;
        try
        {
            final char d = ';';
            final char d1 = ':';
            int ind = source.indexOf(key);
            if (ind != -1)
            {
                String temp = source.substring(ind);

                ind = temp.indexOf(d1) + 1;
                int ind1 = temp.indexOf(d);
                if (ind1 != -1)
                {
                    temp = temp.substring(ind, ind1);
                }
                else
                {
                    temp = temp.substring(ind);
                }
                res = temp;
            }
        }
        catch (Exception e)
        {
        }
        return res;
    }

    /**
     * read may fill less than the buffer, so only c bytes are copied each pass, until it returns
     * -1 at end of stream.
     */
    public static byte[] dataRead(DataInputStream dis) throws IOException {
        final int BUFF_SIZE = 1024;
        byte[] buffer = new byte[BUFF_SIZE];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int c = 0;
        do {
            c = dis.read(buffer);
            if (c != -1) {
                baos.write(buffer, 0, c);
            }
        } while (c != -1);
        return baos.toByteArray();
    }

    /**
     * Makes the next getSession fetch a new session id and authenticate again.
     */
    public static void resetSession()
    {
        authSession = false;
    }
}
