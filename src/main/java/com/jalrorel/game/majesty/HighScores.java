/*
 * Talks to a score server over HTTP to fetch leaderboard slices, submit records, register and log
 * in, sync achievements and exchange ad data. Nearly every call goes through httpRequest, which
 * adds build parameters and pending statistics, and then httpRequestProc, which sets the shared
 * static result to 0 on an HTTP 200 reply and -1 otherwise. Callers check result before parsing.
 * Replies start with an int status code followed by fields specific to the call. Authenticated
 * calls first run getSession, which caches a successful login in authSession until resetSession
 * clears it.
 */
package com.jalrorel.game.majesty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HighScores {

	/**
	 * OK is zero, which is also the value the server puts first in a successful reply, so server
	 * codes and these constants are compared directly.
	 */
	public static final int OK = 0;
	public static final int DATA_ERROR = 9;
	public static final int NO_CONTENT = 7;
	public static final int DATA_ERROR_CLIENT = 11;
	// флаг авторизации
	private static boolean authSession = false;

	public static final int NO_CONNECT = -1;
	public static final int ERROR = 1;
	public static final int LOGIN_ERROR = 2;
	public static final int PASS_ERROR = 3;
	public static final int CLOSED_LEVEL = 6;
	public static final int NO_MONEY = 4;
	public static final int LOGIN_EXISTS = 10;
	public static final int ONLINE_DEFENCE_CODE = 14;
	public static final int INVALID_SESSION = 15;
	public static final int LOGIN_PASS_CHANGE = 17;
	public static final int ONLY_AUTH = 12;
	public static final int DENY_LOGIN = 5;
	public static final int DOUBLE_NAME = 8;
	// Результаты обращения к серверу
	public static int result;
	private static String GET_URL =
			"http://wap.scores.example/api/scores/get";
			
	private static String SUBMIT_URL =
	"http://wap.scores.example/api/scores/submit?dat=";

	public static String androidCRC = new String(UtilsMaj.str_c2AndroidCRC);
	public static String platform = new String(UtilsMaj.str_b4Platform);

	/**
	 * sessionId holds the raw body of the session reply; authenticated requests send it, and auth
	 * mixes it into the password string.
	 */
	public static long uid = 0;
	public static String sessionId;

	public static String ugcUrl;
	public static String usersUrl;
	public static String apiUrl;
	public static boolean needAuth = true;

	/**
	 * Получение очков. В исходящем подключении к базе данных передаём
	 * авторизацию для получения данных старше и ниже чем свой результат
	 * names содержит имена игроков
	 * ranks содержит места игроков
	 * msg[0] содержит номер записи игрока или -1, если результат не записан
	 * msg[1] содержит количество полученных записей
	 */
	public static int getAuthScores(String serverScript, String tableName,
			int topCount, int aboveCount, int belowCount, int belowStartOffset,  // код, таблица, сколько топ очков показать, значение игрока, сколько очков выше его, ниже
			int[] scores, String[] names, int[] ranks, int[] msg) {
		DataInputStream in;
		// ret starts at NO_CONNECT, so a failed transfer (result not 0) returns -1 and leaves the
		// output arrays unwritten.
		int ret = NO_CONNECT;
		// Reset first so that a reply with no marked row leaves msg[0] at -1.
		msg[0] = -1;
		// Without a session nothing is sent and NO_CONNECT is returned.
		int res = getSession();
		if (res != OK) {
			return NO_CONNECT;
		}
		try {
			String ul = serverScript + "?action=get_scores";
			String up = "&game_id=" + Game.gameId + "&table_id="
					+ UtilsMaj.urlEncode(tableName) + "&top_offset=0"
					+ "&top_count=" + topCount + "&record_id=" + aboveCount
					+ "&above_count=" + belowCount + "&below_count=" + belowStartOffset + "&session="
					+ sessionId;
			byte[] data = httpRequest("POST", ul, up);
			if (result == 0) {
				in = new DataInputStream(new ByteArrayInputStream(data));
				int n, i = 0;
				// Rows follow only when this leading status is 0; any other status is returned
				// unchanged.
				ret = in.readInt();
				if (ret == 0) {
					n = in.readInt();
					// Each row is a backslash-separated string score\name\rank\marker, e.g.
					// "1200\p1\3\x" gives scores[i]=1200, names[i]="p1", ranks[i]=3, and msg[0]=i
					// because the marker is non-empty.
					String[] buffer = new String[4];
					// The output arrays must hold n entries; an overrun or a non-numeric field
					// throws and ends up as DATA_ERROR_CLIENT below.
					while (i < n) {
						String val = in.readUTF();
						UtilsMaj.splitString(val, buffer, '\\');
						
						scores[i] = Integer.parseInt(buffer[0]);
						names[i] = buffer[1];
						ranks[i] = Integer.parseInt(buffer[2]);
										
						String mp = buffer[3];
						// If several rows carry a marker, the last one wins.
						if (mp != null && mp.length() > 0)  {
							msg[0] = i;
						}
						i++;
					}
					// msg[1] is written only when the status is 0.
					msg[1] = n;
				}
			} 
		} catch (Exception e) {
			/* Connection to host is impossible */
			ret = DATA_ERROR_CLIENT;
		}
		return ret;
	}
	
	public static int getNotAuthScores(String serverScript, String tableName,
			int topCount, int aboveCount, int belowCount, int belowStartOffset, 	// код, таблица, сколько топ очков показать, значение игрока, сколько очков выше его, ниже
			int[] scores, String[] names, int[] ranks, int[] msg) {
		// Parses the reply the same way as getAuthScores but needs no session and sends no session
		// parameter, so it works before login.
		DataInputStream in;
		int ret = NO_CONNECT;
		msg[0] = -1;
		try {
			// An interruption during this 30 ms pause is caught and returns DATA_ERROR_CLIENT.
			Thread.sleep(30);
			String ul = serverScript + "?action=get_scores";
			String up = "&game_id=" + Game.gameId + "&table_id="
					+ UtilsMaj.urlEncode(tableName) + "&top_offset=0"
					+ "&top_count=" + topCount + "&record_id=" + aboveCount
					+ "&above_count=" + belowCount + "&below_count=" + belowStartOffset;
			byte[] data = httpRequest("POST", ul, up);
			if (result == 0) {
				in = new DataInputStream(new ByteArrayInputStream(data));
				int n, i = 0;
				ret = in.readInt();
				if (ret == 0) {
					n = in.readInt();
					String[] buffer = new String[4];
					while (i < n) {
						String val = in.readUTF();
						UtilsMaj.splitString(val, buffer, '\\');
						
						scores[i] = Integer.parseInt(buffer[0]);
						names[i] = buffer[1];
						ranks[i] = Integer.parseInt(buffer[2]);
										
						String mp = buffer[3];
						if (mp != null && mp.length() > 0)  {
							msg[0] = i;
						}
						i++;
					}
					msg[1] = n;
				}
			}
		} catch (Exception e) {
			/* Connection to host is impossible */
			ret = DATA_ERROR_CLIENT;
		}
		return ret;
	}

	// --------------------------------
	// -------ЮКРАФТ-------

	// версія протоколу
	private static int PROTOCOL_NUMBER = 4;

	/**
	 * 1. Получение session.
	 */
	public static int getSession() {
		int res = ERROR;
		try {
			// Once a session is authenticated, later calls return OK with no network traffic.
			if (!authSession) {
				// A null reply makes new String throw, which yields ERROR.
				byte[] ret = httpRequest("POST", uCraft.STR_URL_UCRAFT_GET_SESSION, "&login=" + UtilsMaj.urlEncode(Game.ucLogin));
				sessionId = new String(ret);
				// fullReset true stops auth from calling getSession again, which would recurse.
				res = auth(Game.ucLogin, Game.ucPassword, true);				
			} else {
				res = OK;
			}
		} catch (Exception ex) {
			// ошибка связи с сервером или формата данных от сервера
			res = ERROR;
		}
		// Any failure clears the flag, so the next call starts over with a fresh session.
		authSession = (res == OK);
		return res;
	}

	/**
	 * 2. Регистрация
	 */
	public static int registration(String login, String password) {
		// Needs no session; parsePack turns a failed transfer into -1.
		byte[] ret = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=register", "&login=" + UtilsMaj.urlEncode(login) + "&password=" + UtilsMaj.urlEncode(password) + "&email=" + UtilsMaj.urlEncode(uCraft.outMail) + "&phone=" + UtilsMaj.urlEncode(uCraft.outPhone));
		// получение статуса результата
		return parsePack(ret);
	}

	/**
	 * With no authenticated session at entry, getSession performs the login with Game.ucLogin and
	 * Game.ucPassword, and the credentials given here are not sent. With an authenticated session,
	 * they are posted directly.
	 */
	public static int auth(final String login, final String password) {
		return auth(login, password, false);
	}

	private static int auth(final String login, final String password, final boolean fullReset) {
		DataInputStream in = null;
		int ret = -1;
		// Captured before getSession runs, because that call can change authSession.
		boolean need = authSession || fullReset;
		if (!fullReset) {
			int res = getSession();
			if (res != OK) {
				return NO_CONNECT;
			}
		}
		if (need) {
			// The password is sent as getSecretString3 of sessionId followed by the password, so
			// the value depends on the current session.
			String up = "&language=" + UtilsMaj.urlEncode(uCraft.language) 
					+ "&game_id=" + Game.gameId
					+ "&login=" + UtilsMaj.urlEncode(login)
					+ "&password=" + UtilsMaj.getSecretString3(sessionId + password)
					+ "&session=" + sessionId
					+ "&get_achievements";
			byte[] ret2 = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=auth", up);
			// ret stays -1 when the transfer failed.
			if (result == OK) {
				try {					
					in = new DataInputStream(new ByteArrayInputStream(ret2));
					ret = in.readInt();
					if (ret == 0) {
						int t = in.readInt();
						// A declared length that is negative or larger than the bytes left throws
						// before the array is allocated.
						if (t < 0 || t > in.available()) {
							throw new IOException("Invalid length: " + t);
						}
						if (t != 0) {
							byte[] b = new byte[t];
							in.readFully(b);
							int unlockedGoldenOrb = 0;
							// Non-zero bytes set the flag to 1; existing flags are never cleared
							// here.
							for (int i=0; i<b.length; i++) {
								// значение 0 или 1 (для завершённых ачивок)
								if (b[i] != 0)
									Game.achivements[i] = 1;
								// считаем открытые ачивки с 51 по 60
								if ((i >= 51) && (i <= 60)) {
									// Counts the set flags at indices 51 through 60, including
									// ones set before this reply.
									if (Game.achivements[i] == 1) {
										unlockedGoldenOrb++;
									}
								}
							}
						    // The counter only grows: 7 set flags against a counter of 5 gives 7,
						    // while a counter of 9 stays 9.
						    if (unlockedGoldenOrb >= Game.achCounter[61]) {
						        Game.achCounter[61] = (short)unlockedGoldenOrb;
						    }


							// The profile is written only when achievement bytes were received.
							Game.writeCureProfile("mP", false);
						}
					}
				} catch (IOException e) {
				} finally {
					try {
						in.close();
					} catch (Exception e) {
					}
				}
			}
		} else {
			ret = OK;
		}
		return ret;
	}

	
	/**
	 *	Синхронизация ачивок
	 */
	public static int synchAchievements() {
		// Returns -1 when the session succeeded but no reply arrived.
		int ret = -1;
		int res = getSession();
		if (res != OK) {
			return NO_CONNECT;
		}
		DataInputStream in = null;
		try {
			// на сервер отправляются первые 111 байт ачивок
			byte[] achievements = new byte[111];
			// The bytes are base64-encoded and then URL-encoded into the form body.
			System.arraycopy(Game.newAchivements, 0, achievements, 0, 111);
			String up = "&session=" + sessionId
					+ "&game_id=" + Game.gameId
					+ "&achievements=" + UtilsMaj.urlEncode(new String(UtilsMaj.base64Encode(achievements)))
				;

			byte[] ret2 = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=achievements", up);
			// Tests the reply for null rather than checking result.
			if (ret2 != null) {
				in = new DataInputStream(new ByteArrayInputStream(ret2));
				ret = in.readInt();
				if (ret == 0) {
					try {
						int t = in.readInt();
						// Entries past the end of Game.achivements are skipped without being read.
						for (int i=0; i<t; i++) {
							if (i < Game.achivements.length) {
								Game.achivements[i] = (byte)(in.read() & 0xff);
							}
						}
					} catch (Exception e) {
						// Any failure while reading the list replaces status 0 with this code.
						ret = 1000013;
					}
				}
			}
		} catch (Exception e) {			
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		return ret;
	}


	
	

	public static int submitAd(byte[] bytes) {
		int res = getSession();
		if (res != OK) {
			return NO_CONNECT;
		}
		
        DataOutputStream out = null;
        try {
        	out = new DataOutputStream(new ByteArrayOutputStream());
			out.writeInt((bytes).length);
			out.write(bytes);
        } catch (Exception e) {                
        } finally {
            try {
                out.close();
            } catch (Exception e) { }
        }
		
		// The raw bytes go in the body, base64-encoded and then URL-encoded.
		String up = 		
				"&session=" + sessionId + 
				"&game_id=" + Game.gameId + 
				"&data=" + UtilsMaj.urlEncode(new String(UtilsMaj.base64Encode(bytes)))
				;
		byte[] ret = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=submit_ad", up);
		DataInputStream in = null;
		try {
			in = new DataInputStream(new ByteArrayInputStream(ret));
			// The server's status overwrites result and becomes the return value.
			result = in.readInt();
		} catch (Exception e) {			
			// A failed transfer keeps result at -1; a reply that arrives but can't be read turns
			// OK into DATA_ERROR_CLIENT.
			if (result == OK) result = DATA_ERROR_CLIENT;
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static byte[] getAd() {
		int res = getSession();
		if (res != OK) {
			return null;
		}
        byte[] res1 = null;
        DataInputStream in = null;
		String up = 
				"&session=" + sessionId + "&game_id=" + Game.gameId;
		try {
			byte[] ret = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=get_ad", up);
			in = new DataInputStream(new ByteArrayInputStream(ret));
			// The status is left in result for the caller, and the payload is read whatever its
			// value.
			result = in.readInt();
			int l = in.readInt() ;
			// The length is checked against the bytes remaining; any failure returns null.
			if (l < 0 || l > in.available()) {
				throw new IOException("Invalid length: " + l);
			}
			res1 = new byte[l];
			in.readFully(res1);
		} catch(Exception e) {
		} finally {
			try {
				in.close();
            } catch (Exception ex) { }
		}

		return res1;
	}

	/**
	 * Depends on the static result from the httpRequest just before it, so it must be called right
	 * after that request.
	 */
	public static int parsePack(byte[] data) {
		int result2 = -1;
		if (result == 0) {
			DataInputStream in = null;
			try {
				// получение потока данных
				in = new DataInputStream(new ByteArrayInputStream(data));
				// код обработки
				result2 = in.readInt();
				// The message string is consumed and discarded; only the code is returned.
				in.readUTF();
			} catch (IOException e) {
			} finally {
				// закрытие потока данных
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return result2;
	}

	// значение по ключу из строки вида "key:value;"
	public static String getKeyStr(final String in, final String key) {
		String res = null;
		try {
			int p = in.indexOf(key);
			if (p != -1) {
				String a = in.substring(p);
				int n1 = a.indexOf(':') + 1;
				int n2 = a.indexOf(';');
				if (n2 != -1) {
					res = a.substring(n1, n2);
				} else {
					res = a.substring(n1);
				}
			}
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * 
	 * @param userName
	 * @param points
	 * @param money
	 * @return four numbers from the server reply, {code} on error
	 *         (-1 - not sended), or null
	 */
	public static int[] sendRecord(final String userName, int points, int money) {
		int code = -1;
		int status = code;
		// Registered players send their login and need a session; others send the profile name
		// without one.
		boolean isreg = Game.isReg();
		String login;
		// незарегистрированный пользователь отправляет имя профиля
		if (isreg) 
			login = Game.ucLogin;
		else 
			login = Game.cureProfile;
		// Any value below 1 is sent as 0.
		if (money < 1) money = 0;
		DataInputStream in = null;
		
		if (isreg) {
			int sessionRes = getSession();
			if (sessionRes != OK) {
				// Returns null when a registered player's session fails.
				return null;
			}			
		}
		
		String session = "";
		if (isreg) 
			session = "&session=" + sessionId;

		try {
			ByteArrayOutputStream bos = null;
			DataOutputStream dos = null;
			byte[] dat = null;

	        bos = new ByteArrayOutputStream();
	        dos = new DataOutputStream(bos);

			// добавление номера протокола
			dos.writeInt(PROTOCOL_NUMBER);
			// номер игры
			dos.writeInt(Game.gameId);
			// table name
			dos.writeUTF(userName);
			// player login
			dos.writeUTF(login);
			// player scores
			dos.writeInt(points);
			
			dos.writeInt(money);

			// Ключ для проверки
			dos.writeUTF(UtilsMaj.getSecretString3(userName + Game.gameId + login + points + money));

			dat = bos.toByteArray();

			dos.close();

			byte[] ret2 = httpRequest("POST", uCraft.STR_URL_UCRAFT_API + "?action=submit_scores", "&dat=" + UtilsMaj.urlEncode(new String(UtilsMaj.base64Encode(dat))) + session);
						
			if (result == 0) {
				if (ret2 != null) {
					in = new DataInputStream(new ByteArrayInputStream(ret2));
					code = in.readInt();
					if (code == 0) {
						String inStr = in.readUTF();
						
						// ответ: числа, разделённые '|'
						String[] res = StringTable.SplitValue(inStr, '|');

						// Only the first four '|' fields are parsed, e.g. "3|15|200|1|x" returns
						// {3,15,200,1}.
						if (res.length >= 4) {
							status = 4;
							String[] answer = new String[status];

							for (int ct = 0; ct < status; ct++) {
								answer[ct] = res[ct];
							}

							int[] aNum = new int[status];
							for (int ct = 0; ct < aNum.length; ct++) {
								aNum[ct] = Integer.parseInt(answer[ct]);
							}

							return aNum;
						} else {
							// Fewer than four fields yields {1273} through the return after close.
							code = 1273;
						}
					} else {
						// A non-zero server status comes back as a one-element array.
						return new int[] { code };
					}
				} else {
					return null;
				}									
				if (in != null) {
					in.close();
				}
				return new int[] { code };
			} else {
				// A failed transfer yields {-1}.
				return new int[] { -1 };
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Parse failures after status 0 become 1273; earlier failures keep -1.
			if (code == OK) code = 1273;
		}
		return new int[] { code };
	}

	/**
	 * 
	 * @param method
	 *            - HTTP method
	 * @param urlC
	 *            - url path for connection
	 * @param urlP
	 *            - POST parameters
	 * @return - response body or null
	 */
	public static final byte[] httpRequest(final String method, String urlC, String urlP) {
		// A null URL returns null and leaves result unchanged.
		if (urlC == null) return null;
		// Uses '?' or '&' depending on whether the URL already has a query, e.g. "api?action=auth"
		// becomes "api?action=auth&v=2&b_ver=...".
		urlC = urlC + (urlC.indexOf("?") > -1 ? "&" : "?") 
				+ "v=2"
				+ "&b_ver=" + Game.version
				+ "&b_port=" + Game.portId
				+ "&b_prod=" + Game.productId;
		
		// Pending statistics ride on every request body and are marked submitted only after a
		// successful transfer.
		String statData = Statistic.getStatisticData(Game.gameId);
		if (statData != null) {
			urlP += statData;
		} else {
			Main.out("game statistic: nothing to submit");
		}
		
		byte[] res = httpRequestProc(method, urlC, urlP.getBytes());
		if (result == OK) {
			Statistic.succesfulSubmit();
		}
		return res;
	}
	public static byte[] httpRequestProc(final String method, final String urlC, final byte[] urlP) {
		DataInputStream in = null;
		DataOutputStream ou = null;
		// Reset first so a 0 left over from an earlier call can't pass a failed request off as a
		// success.
		result = -1;
		byte[] res = null;

		try {
			HttpConnection connection = GetResource.getConnection(urlC);
			connection.setRequestMethod(method);
			if (method == "POST") {
				connection.setRequestProperty("Content-type",
						"application/x-www-form-urlencoded");
			}
			connection.setRequestProperty("Connection", "close");
			if (urlP != null) {
				ou = connection.openDataOutputStream();							
				ou.write(urlP);
				ou.close();
				ou = null;			
			}
			// Any status other than 200 leaves res null and result -1.
			if (connection.getResponseCode() == 200) {
				in = connection.openDataInputStream();
				res = dataRead(in);
				result = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		} finally {
			// Closes streams left open by an exception; ou is set to null after a normal close so
			// it isn't closed twice.
			if (ou != null) {
				try {
					ou.close();
				} catch (Exception ex) { }
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) { }
			}
		}
		return res;
	}

	/**
	 * Without stored credentials it builds an anonymous URL. Otherwise it needs a session and
	 * returns null if that fails. The local result shadows the static status field.
	 */
	public static String getScoreURL(String table, int flag) {
		String result = uCraft.STR_URL_UCRAFT_SCORES;
		if (Game.ucLogin == null || Game.ucPassword == null || Game.ucLogin.length() <= 0 || Game.ucPassword.length() <= 0) {
			result +=
				"game_id=" + Game.gameId +
				"&top_offset=0&top_count=10" + 
				"&above_count=0&below_count=0"
				+ "&record_id=" + flag
				+ "&table=" + UtilsMaj.urlEncode(table)
				+ "&type=global";
		} else {
			int sessionRes = getSession(); 
			if (sessionRes != OK) {
				return null; 
			}
			result +=
				"game_id=" + Game.gameId +
				"&top_offset=0&top_count=10" + 
				"&above_count=0&below_count=0"
				+ "&record_id=" + flag
				+ "&table=" + UtilsMaj.urlEncode(table)
				+ "&type=global"
				+ "&session=" + UtilsMaj.urlEncode(sessionId)
				;
		}
		return result;
	}

	/**
	 * Reads in 1 KB chunks until end of stream; an empty body gives an empty array, not null.
	 */
	public static byte[] dataRead(DataInputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		while (true) {
			int len = is.read(buf);
			if (len == -1) {
				break;
			}
			baos.write(buf, 0, len);
		}
		return baos.toByteArray();
	}
	
	/**
	 * The next getSession then fetches a new session and logs in again; sessionId keeps its old
	 * value until then.
	 */
	public static void resetSession() {
		authSession = false;
	}

}
