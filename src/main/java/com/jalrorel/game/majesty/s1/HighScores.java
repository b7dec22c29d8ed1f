/*
 * Client for an online scores and account service. Every network call goes through httpRequest,
 * which extends the URL with version, port and product parameters and appends statistics to the
 * body, and then through httpRequestProc, which does the HTTP exchange and records its outcome in
 * the shared static result. Calls that need an account first run getSession, which fetches a
 * session id and authenticates once, keeping that success in authSession until resetSession clears
 * it. Replies are read with DataInputStream and usually begin with an int status, where 0 means
 * success.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.HttpConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HighScores {
  /**
   * Outcome of the last exchange: httpRequestProc sets it to NO_CONNECT at the start of every
   * request and to OK only after a 200 reply is fully read. submitAd and getAd then overwrite it
   * with the server's status, so read it right after the call that set it.
   */
  public static int result = 0;

  /**
   * Local failures (NO_CONNECT, DATA_ERROR_CLIENT) share these codes with the int status read from
   * replies, where 0 is success.
   */
  public static final int OK = 0;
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
  public static final int ONLINE_DEFENCE_CODE = 14;
  public static final int ONLY_AUTH = 12;
  public static final int INVALID_SESSION = 15;
  public static final int LOGIN_PASS_CHANGE = 17;

  private static String SUBMIT_URL;
  private static String GET_URL;
  private static int PROTOCOL_NUMBER;

  public static String apiUrl;
  public static String usersUrl;
  public static String ugcUrl;

  /**
   * Raw text of the get-session reply, sent as the session parameter and mixed into the password
   * string in auth.
   */
  public static String sessionId = null;
  public static long uid;

  public static String androidCRC;
  public static String platform;

  public static boolean needAuth;
  /**
   * Becomes true once getSession has authenticated. While it is set, getSession sends no request.
   */
  private static boolean authSession;

  static
	  {
		SUBMIT_URL = "http://api.example/api/scores/submit?dat=";
      GET_URL = "http://api.example/api/scores/get";
      PROTOCOL_NUMBER = 4;
      sessionId = null;

      androidCRC = new String(Utils.str_c2AndroidCRC);
      platform = new String(Utils.str_b4Platform);

      needAuth = true;
      authSession = false;
	  }

  /**
   * Needs a session, posts the query, then reads a status int and, on 0, a row count and that many
   * UTF rows. Each row is split on backslash into position, nick, score and a marker, and a
   * non-empty marker puts that row's index in own[0]. For example, with two rows where only the
   * second has a non-empty fourth field, own becomes {1, 2}. Returns -1 without a session or
   * connection, DATA_ERROR_CLIENT on a malformed reply, and the server status otherwise. The
   * caller's arrays must hold count entries.
   */
  public static int getAuthScores(String url, String table, int top_count, int record_id, int above_count, int below_count, int[] positions, String[] nicks, int[] scores, int[] own) {
      int score = -1;

      // own[0] stays -1 when the player's row is not among those returned.
      own[0] = -1;

      // возвращаем -1, если не удалось авторизоваться и получить сессию
      if(getSession() != 0) {
          return score;
      }

      try {
          byte[] data = httpRequest("POST", url + "?action=get_scores", "&game_id=" + Game.gameId + "&table_id=" + Utils.urlEncode(table) + "&top_offset=" + 0 + "&top_count=" + top_count + "&record_id=" + record_id + "&above_count=" + above_count + "&below_count=" + below_count + "&session=" + sessionId);
          // When the exchange failed, score stays -1.
          if(result == OK) {
              DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
              try {
                  score = in.readInt();
                  if(score == 0) {
                      int count = in.readInt();
                      String str[] = new String[4];
                      for(int i = 0; i < count; i++) {
                          int I = i;
                          String s = in.readUTF();
                          Utils.splitString(s, str, '\\');

                          positions[I] = Integer.parseInt(str[0]);
                          nicks[I] = str[1];
                          scores[I] = Integer.parseInt(str[2]);

                          if(str[3] != null && str[3].length() > 0) {
                              own[0] = i;
                          }

                      }

                      own[1] = count;
                  }
              } catch(Exception e) {
                  score = DATA_ERROR_CLIENT;
              } finally {
                  if(in != null) {
                      try {
                          in.close();
                      } catch(Exception e) {}
                  }
              }
          }
      } catch(Exception e) {
      }
      return score;
  }

  /**
   * Same query and parsing as getAuthScores, but it sends no session and never calls getSession,
   * so it needs no login. It waits 30 ms before the request.
   */
  public static int getNotAuthScores(String url, String table, int top_count, int record_id, int above_count, int below_count, int[] positions, String[] nicks, int[] scores, int[] own) {
      int score = -1;

      own[0] = -1;

      try {
          Thread.sleep(30);
          byte[] data = httpRequest("POST", url + "?action=get_scores", "&game_id=" + Game.gameId + "&table_id=" + Utils.urlEncode(table) + "&top_offset=" + 0 + "&top_count=" + top_count + "&record_id=" + record_id + "&above_count=" + above_count + "&below_count=" + below_count);

          if(result == OK) {
              DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
              try {
                  score = in.readInt();
                  if(score == 0) {
                      int count = in.readInt();
                      String str[] = new String[4];
                      for(int i = 0; i < count; i++) {
                          int I = i;
                          String s = in.readUTF();
                          Utils.splitString(s, str, '\\');

                          positions[I] = Integer.parseInt(str[0]);
                          nicks[I] = str[1];
                          scores[I] = Integer.parseInt(str[2]);

                          if(str[3] != null && str[3].length() > 0) {
                              own[0] = i;
                          }

                      }

                      own[1] = count;
                  }
              } catch(Exception e) {
                  score = DATA_ERROR_CLIENT;
              } finally {
                  if(in != null) {
                      try {
                          in.close();
                      } catch(Exception e) {}
                  }
              }
          }
      } catch(Exception e) {
      }
      return score;
  }

  /**
   * Returns OK at once when already authenticated. Otherwise it fetches a session id for
   * Game.ucLogin and authenticates with the stored password through auth(..., true), which skips
   * its own getSession call and so does not recurse. Any exception gives ERROR.
   */
  public static int getSession() {
      int res = OK;

      try {
          if(!authSession) {
                byte[] data = httpRequest("POST", uCraft.STR_URL_UCRAFT_GET_SESSION, "&login=" + Utils.urlEncode(Game.ucLogin));
            // A failed request returns null, and new String then throws, which lands in the ERROR
            // branch.
            sessionId = new String(data);
            res = auth(Game.ucLogin, Game.ucPassword, true);
          }
      } catch(Exception e) {
          res = ERROR;
      }

	  // A failure leaves authSession false, so the next call tries again.
	  authSession = res == OK;

      return res;
  }

  /**
   * Sends login, password and the stored email and phone. parsePack returns the reply status, or
   * -1 if the request failed.
   */
  public static int registration(String login, String password) {
      byte[] res = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=register", "&login=" + Utils.urlEncode(login) + "&password=" + Utils.urlEncode(password) + "&email=" + Utils.urlEncode(uCraft.outMail) +"&phone="+Utils.urlEncode(uCraft.outPhone));
      return parsePack(res);
  }

  public static int auth(String login, String password) {
      return auth(login, password, false);
  }

  /**
   * With sess true it authenticates directly. Otherwise getSession runs first, and if no session
   * existed before, that call has already authenticated with the stored credentials, so this
   * branch returns OK without sending a second auth request.
   */
  private static int auth(String login, String password, boolean sess) {
      int res = -1;

      boolean authSess = authSession || sess;

      if(sess || (0 == getSession())) {
          if(authSess) {
              String language = uCraft.language;


              // The password goes out as getSecretString3 of the session id followed by the
              // password, so it changes with every session.
              byte[] data = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=auth", "&language=" + Utils.urlEncode(language)+ "&game_id=" + Game.gameId + "&login=" + Utils.urlEncode(login) + "&password=" + Utils.getSecretString3(sessionId + password) + "&session=" + sessionId + "&get_achievements");
              if(result == OK) {
                  DataInputStream in = null;
                  try {
                      in = new DataInputStream(new ByteArrayInputStream(data));
                      res = in.readInt();
                      if(res == 0) {
                          int aLen = in.readInt();
                          // A length that is negative or larger than the bytes left ends parsing
                          // instead of allocating a wrong-sized array.
                          if(aLen < 0 || aLen > in.available()) {
                              throw new IOException();
                          }
                          if(aLen != 0) {
                              byte[] ach = new byte[aLen];
                              in.readFully(ach);
                              int counterLavaNovice = 0;
                              // Server flags only set local achievements and never clear them.
                              // Bytes past the end of Game.achivements are ignored.
                              for(int i = 0; i < ach.length && i < Game.achivements.length; i++) {
                                  if(ach[i] != 0) {
                                      Game.achivements[i] = 1;
                                  }
                                  // Counts the set achievements with indices 51 to 60.
                                  // achCounter[61] is raised to that count but never lowered: 3
                                  // set with a counter of 5 leaves 5.
                                  if(i >= 51 && i <= 60 && Game.achivements[i] == 1) {
                                      counterLavaNovice++;
                                  }
                              }

                              if(counterLavaNovice >= Game.achCounter[61]) {
                                  Game.achCounter[61] = (short)counterLavaNovice;
                              }
                              Game.writeCureProfile("mP", false);
                          }
                      }
                  } catch(IOException e) {
                  } finally {
                      if(in != null) {
                          try {
                              in.close();
                          } catch(Exception e) {}
                      }
                  }
              }
          } else {
              res = OK;
          }
      }
      return res;
  }

  /**
   * Sends the first 111 bytes of Game.newAchivements, base64-encoded, and on status 0 overwrites
   * Game.achivements with the server's list, one byte per entry up to the local length. Returns -1
   * without a session or when the request or the status read fails, 1000013 when the list size
   * can't be read, and the server status otherwise.
   */
  public static int synchAchievements() {
        int answer = -1;
  		if(getSession() != 0) {
  			return -1;
  		}
        DataInputStream in = null;
  		try {
			// Game.newAchivements must hold at least 111 bytes, or arraycopy throws and nothing is
			// sent.
			byte[] dataToServer = new byte[111];
			System.arraycopy(Game.newAchivements, 0, dataToServer, 0, dataToServer.length);
			byte[] data = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=achievements", "&session=" + sessionId + "&game_id=" + Game.gameId + "&achievements=" + Utils.urlEncode(new String(Utils.base64Encode(dataToServer))));
		  	if(data != null) {
				in = new DataInputStream(new ByteArrayInputStream(data));
				answer = in.readInt();

				if(answer == 0) {					
					try {
						int size = in.readInt();
						for(int i = 0; i < size; i++) {
							if(i < Game.achivements.length) {
								Game.achivements[i] = (byte)(in.read() & 0xFF);
							}
						}
						
					} catch(Exception e) {
						answer = 1000013;
					}
				}

				in.close();
			}
		} catch(Exception e) {
		  
     } finally {
         try {
             in.close();
         } catch(Exception e) {}
     }
  		return answer;
  	}

  /**
   * Posts the ad bytes, base64-encoded, with the session and returns the reply's status int, which
   * is also stored in result. Returns -1 without a session. If the reply can't be read, result
   * keeps the value httpRequestProc left.
   */
  public static int submitAd(byte[] ad) {
      if(getSession() != 0) {
          return -1;
      }
      DataOutputStream dos = null;
      try {
          dos = new DataOutputStream(new ByteArrayOutputStream());
          dos.writeInt(ad.length);
          dos.write(ad);
      } catch(Exception e) {
      } finally {
          try { dos.close(); } catch(Exception ignored) { }
      }

      byte[] data = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=submit_ad", "&session=" + sessionId + "&game_id=" + Game.gameId + "&data=" + Utils.urlEncode(new String(Utils.base64Encode(ad))));

      DataInputStream in = null;
      try {
          in = new DataInputStream(new ByteArrayInputStream(data));
          result = in.readInt();
      } catch(Exception e) { }
      finally {
          try { in.close(); } catch(Exception ignored) { }
      }
      return result;
  }

  /**
   * The reply holds a status int, stored in result, followed by a length-prefixed byte block.
   * Returns that block, or null without a session, on a failed request, or when the length is
   * negative or exceeds the remaining bytes.
   */
  public static byte[] getAd() {
      if(getSession() != 0) {
          return null;
      }
      DataInputStream in = null;
      byte[] ret = null;
      try {
          byte[] data = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=get_ad", "&session=" + sessionId + "&game_id=" + Game.gameId);
          in = new DataInputStream(new ByteArrayInputStream(data));
          result = in.readInt();
          int sz = in.readInt();
          if(sz < 0 || sz > in.available()) {
              throw new IOException();
          }
          ret = new byte[sz];
          in.readFully(ret);
      } catch(Exception e) {
      } finally {
          try { in.close(); } catch(Exception ignored) { }
      }
      return ret;
  }

  /**
   * Reads the status int and then a UTF string, which is discarded. Since res is assigned first,
   * the status is still returned if the string read fails. Returns -1 when the last exchange was
   * not OK.
   */
  public static int parsePack(byte[] data) {
      int res = -1;
      if(result == OK) {
          DataInputStream in = null;
          try {
              in = new DataInputStream(new ByteArrayInputStream(data));
              res = in.readInt();
              in.readUTF();
          } catch(IOException e) {
          } finally {
              try {
                  in.close();
              } catch(Exception e) {
              }
          }
      }
      return res;
  }

  /**
   * Registered players submit under their login with a session, others under the profile name. The
   * payload holds the protocol number, game id, table, name, value, record id and a
   * getSecretString3 check over those fields, base64- and URL-encoded. Returns the first four ints
   * of the '|'-separated reply. Otherwise it returns null when the session can't be had, or a
   * one-element array with -1 on a failed request, the server's non-zero status, or 1273 for a
   * short or unparsable reply.
   */
  public static int[] sendRecord(String table, int value, int record_id) {
      boolean bAuth = Game.isReg();

      String name = bAuth ? Game.ucLogin : Game.cureProfile;

      // Zero and negative ids both become 0.
      if(record_id < 1) {
          record_id = 0;
      }
      int[] res = null;
      if(bAuth) {
          if(getSession() != OK) {
              return null;
          }
      }

      String extParam = "";
      extParam = bAuth ? "&session=" + sessionId : "";

      int serverRes = -1;

      DataInputStream in = null;

      try {
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          DataOutputStream out = new DataOutputStream(baos);
          out.writeInt(PROTOCOL_NUMBER);
          out.writeInt(Game.gameId);
          out.writeUTF(table);
          out.writeUTF(name);
          out.writeInt(value);
          out.writeInt(record_id);
          // The fields are joined as text: table "t", game 7, name "Ann", value 500 and record 0
          // give "t7Ann5000".
          out.writeUTF(Utils.getSecretString3(table + Game.gameId + name + value + record_id));
          byte[] data = baos.toByteArray();
          out.close();
          data = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=submit_scores", "&dat=" + Utils.urlEncode(new String(Utils.base64Encode(data))) + extParam);
          if(result != OK) {
              return new int[] { serverRes };
          }

          if(data != null) {
              in = new DataInputStream(new ByteArrayInputStream(data));
              serverRes = in.readInt();
              if(serverRes == 0) {
                  String[] s = X.SplitValue(in.readUTF(), '|');
                  if(s.length >= 4) {
                      res = new int[4];
                      for(int k = 0; k < 4; k++) {
                          res[k] = Integer.parseInt(s[k]);
                      }
                  } else {
                      serverRes = 1273;
                      res = new int[] { serverRes };
                  }
              } else {
                  res = new int[] { serverRes };
              }
              in.close();
          }
      } catch(Exception e) {
          // A failure after a 0 status is reported as 1273. One before the status read keeps -1.
          if(serverRes == OK) serverRes = 1273;
          res = new int[] { serverRes };
          e.printStackTrace();
      } finally {
          try {
              in.close();
          } catch(Exception e) {
          }
      }

      return res;
  }


  /**
   * Returns null for a null URL. Every other URL gets v=2 plus version, port and product, and the
   * system when foreign mode is on. URLs under the API base also get the build and unique ids when
   * the check passes. Statistics are appended to the body and marked as submitted only after an OK
   * exchange.
   */
  public static final byte[] httpRequest(String method, String url, String params) {
      byte[] res = null;
      if(url == null) {
          return null;
      } else {
          if(url.startsWith(uCraft.STR_URL_UCRAFT_API)) {
              // добавим в урл паранойи гы гы
              if(Animation.needParamsCheck(X.items, new String(Location.defParam6), Game.parseSmsXor)) {
                  if(url.indexOf("?") > -1) {
                      url += "&";
                  } else {
                      url += "?";
                  }
                  url += "gu=" + DynamicObject.buildId + "&lid=" + DynamicObject.uniqId;
              }
          }
      }
      // '&' is used when the URL already has a query, '?' otherwise: "base?action=get_ad" becomes
      // "base?action=get_ad&v=2&b_ver=…".
      url = url + ( ( url.indexOf("?") > -1 )? "&" : "?" );

      url += "v=2&b_ver=" + Game.version + "&b_port=" + Game.portId + "&b_prod=" + Game.productId;
      if(uCraft.bYourCraftForeignMode) {
          if(uCraft.fmSys != null) {
              url += "&system=" + uCraft.fmSys;
          }
      }

      String statistic_params = Statistic.getStatisticData(Game.gameId);
      if(statistic_params != null) {
          params += statistic_params;
      } else {
          Main.out("game statistic: nothing to submit");
      }

      res = httpRequestProc(method, url, params.getBytes());
      if(result == OK) {
          Statistic.succesfulSubmit();
      }

      return res;
  }

  /**
   * Sends params as the body when they are non-null and asks for the connection to be closed. Any
   * code other than 200, or any exception, returns null with result set to NO_CONNECT. The finally
   * block closes whatever was opened and ignores the exceptions from null streams.
   */
  public static byte[] httpRequestProc(String method, String url, byte[] params) {
      DataInputStream dis = null;
      DataOutputStream dos = null;
      HttpConnection c = null;
      result = NO_CONNECT;
      try {
          c = GetResource.getConnection(url);
          c.setRequestMethod(method);
          if(method == "POST") {
              c.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
          }
          c.setRequestProperty("Connection", "close");
          if(params != null) {
              dos = c.openDataOutputStream();
              dos.write(params);
              dos.close();
          }
          if(c.getResponseCode() != 200) {
              result = NO_CONNECT;
              return null;
          }
          dis = c.openDataInputStream();
          byte[] res = dataRead(dis);
          result = OK;
          return res;
      } catch(Exception e) {
          e.printStackTrace();
          result = NO_CONNECT;
          return null;
      } finally {
          try { dos.close(); } catch(Exception ignored) { }
          try { dis.close(); } catch(Exception ignored) { }
          try { c.close(); } catch(Exception ignored) { }
      }
  }

  /**
   * When the JAR URL starts with the prefix built from Utils.str_httpSlash, returns its
   * second-to-last path segment: "a/b/123/app.jar" gives "123". Returns an empty string otherwise
   * or on any exception.
   */
  public static String getBuildId() {
      String buildId = "";
      String httpSlash = new String(Utils.str_httpSlash);
      try {
          String jarUrl = Main.self.getAppProperty(new String(Utils.str_b8JarURL));
          if(jarUrl.startsWith(httpSlash)) {
              int last = jarUrl.lastIndexOf('/');
              int preLast = jarUrl.lastIndexOf('/', last - 1);
              buildId = jarUrl.substring(preLast + 1, last);
          }
      } catch(Exception e) { }
      return buildId;
  }

  /**
   * Builds the web scores query for the top 10. When login and password are stored, it needs a
   * session, adds it, and returns null if the session can't be had. Parameters are appended
   * straight to STR_URL_UCRAFT_SCORES with no separator of their own.
   */
  public static String getScoreURL(String table, int record_id) {
      String url = uCraft.STR_URL_UCRAFT_SCORES;
      if(Game.ucLogin != null && Game.ucPassword != null && Game.ucLogin.length() > 0 && Game.ucPassword.length() > 0) {
          if(getSession() != OK) {
              url = null;
          } else {
              url += "game_id=" + Game.gameId + "&top_offset=0&top_count=10&above_count=0&below_count=0&record_id=" + record_id + "&table=" + Utils.urlEncode(table) + "&type=global&session=" + Utils.urlEncode(sessionId);
          }
      } else {
          url += "game_id=" + Game.gameId + "&top_offset=0&top_count=10&above_count=0&below_count=0&record_id=" + record_id + "&table=" + Utils.urlEncode(table) + "&type=global";
      }
      return url;
  }

   /**
    * Finds tag in a "key:value;key:value" string and returns the text from just after the first
    * ':' at or after the tag up to the next ';', or to the end. "a:1;b:2" with tag "b" gives "2".
    * Returns null when the tag is absent.
    */
   public static String getKeyStr(String original, String tag) {
       String ret = null;
       try {
          char sep = ';';
          char sepData = ':';
          int idx = original.indexOf(tag);
          if(idx != -1) {
            original = original.substring(idx);
            idx = original.indexOf(sepData)+1;
            int idxEnd = original.indexOf(sep);
            if(idxEnd != -1) {
                original = original.substring(idx, idxEnd);
            } else {
                original = original.substring(idx);
            }
            ret = original;
        }
       } catch(Exception e) {}
       return ret;
  }

  /**
   * Copies the stream in 1 KB blocks until end of stream. An empty body gives an empty array.
   */
  public static byte[] dataRead(DataInputStream dis) throws IOException {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      byte[] blck = new byte[1024];
      for(;;) {
          int off = dis.read(blck);
          if(off == -1) {
              break;
          }
          baos.write(blck, 0, off);
      }
      byte[] ret = baos.toByteArray();
      return ret;
  }

  /**
   * Makes the next getSession fetch a new session and authenticate again.
   */
  public static void resetSession() {
      authSession = false;
  }
}
