/*
 * Shows a modal login or registration form for the online account, loads the texts it needs, and
 * builds a six-digit flag string from Game data. registrationForm builds and shows the form, then
 * blocks until commandAction clears formActive when the player picks OK or Cancel. The entered
 * login and password end up in the out fields and in Game.ucLogin and Game.ucPassword. When Game
 * reports an existing account, the login is shown read-only and only the password can be edited.
 */
package com.jalrorel.game.majesty;

public class uCraft implements CommandListener, ItemStateListener
{
	private static Form form;
	private static Command ok;
	private static Command cancel;
	/**
	 * Cleared only by commandAction; registrationForm polls it while it waits.
	 */
	private static volatile boolean formActive; 
	private static String sOk;
	private static String sCancel;
	private static String sLogin;
	private static String sPassword;
	private static String sMail;
	private static String sPassword2;
	private static String sPhone;
	private static String sNewUser;
	private static String sAuth;
	private static String sReg;
	public static boolean bYourCraftEnabled = true;
	public static boolean bYourCraftHiddenMode = true;
	private static ChoiceGroup cg = null;
	private static TextField login = null;
	private static StringItem loginLocked = null;
	private static TextField pass = null;
	private static TextField pass2 = null;
	private static TextField email = null;
	private static TextField phone = null;
	/**
	 * Positions returned by Form.append for the three registration fields, kept so they can be
	 * removed again.
	 */
	private static int pass2Index;
	private static int emailIndex;
	private static int phoneIndex;
	private static boolean[] selected = new boolean[1];
	public static String language;
	public static String  outLogin;
	public static String  outPassword;
	public static String  outPhone;
	public static String  outMail;
	public static boolean bChooseReg = false;
	/**
	 * The service's address, kept here for a device; the system property "ucraft.url" replaces it
	 * (the Launcher points it at ScoreServer on this machine).
	 */
	private static final String STR_URL_UCRAFT = System.getProperty("ucraft.url", "http://wap.game.example");
	public static String STR_URL_UCRAFT_REGISTRATION = STR_URL_UCRAFT + "/users/api?action=register";
	public static String STR_URL_UCRAFT_SCORES = STR_URL_UCRAFT + "/get_scores/?";
	public static String STR_URL_UCRAFT_GET_SCORE_NOT_AUTH = STR_URL_UCRAFT + "/api/binary/get_scores?";
	public static String STR_URL_UCRAFT_API = STR_URL_UCRAFT + "/users/api";
	public static String STR_URL_UCRAFT_GET_SESSION = STR_URL_UCRAFT + "/api/get_session";
	/**
	 * The page where the player changes the login or password the server no longer accepts (reply 17).
	 */
	public static String STR_URL_UCRAFT_CHANGE = STR_URL_UCRAFT + "/users/change";
	/**
	 * Foreign mode: the accounts belong to another system, and the service's own menus stay hidden.
	 */
	public static boolean bYourCraftForeignMode = false;
	/**
	 * True when the form was left with Cancel; registrationForm returns its negation.
	 */
	private boolean form_cancel = false;
	
	public uCraft()
	{
		bChooseReg = false;
	}
	
	/**
	 * KDialog calls this after another profile is read while foreign mode is on; nothing switches
	 * foreign mode on in this version, so there is nothing to set up.
	 */
	public static void initForeignMode()
	{
	}

	public static void initLoaclization()
	{
	    // Account texts load only while the service is enabled; social network texts and images
	    // load in every case.
	    if (bYourCraftEnabled) 
	    {
	        sOk = StringTable.getProperty("kOk");
	        sCancel = StringTable.getProperty("kCancel");
	        sLogin = StringTable.getProperty("ucLogin");
	        sPassword = StringTable.getProperty("ucPassword");
	        sMail = StringTable.getProperty("ucMail");
	        sPassword2 = StringTable.getProperty("ucPasswordConfirm");
	        sPhone = StringTable.getProperty("ucPhone");
	        sNewUser = StringTable.getProperty("ucNewUser");
	        sAuth = StringTable.getProperty("ucAuth");
	        sReg = StringTable.getProperty("ucReg");
	        language = Game.getCurrentLang();
	    }
		SocialNetworks.initLocalization(Game.getCurrentLang());
		SocialNetworks.initLockedImage(StringTable.getProperty("SOCIALNET_LIST"),
				"/social_networks", false);
	}
	
	@Override
	public void itemStateChanged(Item item)
	{
		if (item == cg)
		{
			cg.getSelectedFlags(selected);
			// Checking the box appends and clears the confirm, mail and phone fields. Unchecking
			// deletes them from the highest index down, so the stored lower indices stay valid.
			if (selected[0])
			{
                form.setTitle(sReg);
				pass2Index = form.append(pass2);
				emailIndex = form.append(email);
				phoneIndex = form.append(phone);
				
				pass2.setString("");
				email.setString("");
				phone.setString("");
			}
			else
			{
			    form.setTitle(sAuth);
				form.delete(phoneIndex);
				form.delete(emailIndex);
				form.delete(pass2Index);
			}
		}
	}
	
	public boolean registrationForm()
	{
	    boolean bRegged = Game.isReg();
		ok = new Command(sOk, Command.OK, 1);
		cancel = new Command(sCancel, Command.CANCEL, 2);

		cg = new ChoiceGroup(null, ChoiceGroup.MULTIPLE);
		cg.append(sNewUser, null);
		// An existing account shows its login as plain text, and only unregistered players get an
		// editable login and the new-user box.
		if (bRegged){
		    loginLocked = new StringItem(sLogin, "");
		} else {
    		login = new TextField(sLogin, "", 25, TextField.ANY);
		}
		pass  = new TextField(sPassword, "", 25, TextField.PASSWORD);
		pass2 = new TextField(sPassword2, "", 25, TextField.PASSWORD);
		email = new TextField(sMail, "", 25, TextField.EMAILADDR);
		phone = new TextField(sPhone, "", 25, TextField.PHONENUMBER);

        if(bRegged) {
            form = new Form(sAuth);
        } else {
            form = new Form(sReg);
        }
		try
		{
		    form.append(bRegged ? loginLocked : login);
			form.append(pass);
			if ( !bRegged )
			{
				form.append(cg);
				// Registration is preselected for a new player, to match the three extra fields
				// appended right after.
				selected[0] = true;
				cg.setSelectedFlags(selected);
				pass2Index = form.append(pass2);
				emailIndex = form.append(email);
				phoneIndex = form.append(phone);
			}else{
			    loginLocked.setText(Game.ucLogin);
			    pass.setString(Game.ucPassword);
			}
			form.addCommand(ok);
			form.addCommand(cancel);
			form.setCommandListener(this);
			form.setItemStateListener(this);
		}
		catch (Exception e)
		{
		}

		// Checks every 30 ms until commandAction clears formActive; commandAction must run on
		// another thread, or this loop never ends.
		formActive = true;
		Main.setCurrent(form);
		while (formActive){
			pause (30);
		}
		Main.setCurrent(null);
		form = null;
		cancel = null;
		ok = null;
		Main.gc();
		
		return !form_cancel;
	}
	
	@Override
	public void commandAction(Command command, Displayable displayable)
	{
        boolean bRegged = Game.isReg();
		if (command == ok)
		{
		    form_cancel = false;
			cg.getSelectedFlags(selected);
			// Registration needs a nonempty login and password and a matching confirmation. On a
			// mismatch only the confirmation is cleared and the form stays open. Phone and mail
			// are passed on unchecked.
			if (!bRegged && selected[0])
			{
				bChooseReg = true;
				outLogin = login.getString().trim();
				outPassword = pass.getString().trim();
				outPhone  =  phone.getString().trim();
				outMail = email.getString().trim();
				String _pass2 = pass2.getString().trim();
				if (outLogin.length() > 0 && outPassword.length() > 0 && outPassword.equals(_pass2))
				{
					Game.ucLogin = outLogin;
					Game.ucPassword = outPassword;
					formActive = false;
				}
				else
				{
					pass2.setString("");
				}
			}
			else
			{
				bChooseReg = false;
				outLogin = bRegged  ?  Game.ucLogin  :  login.getString().trim();
				outPassword = pass.getString().trim();
				// Empty input leaves the form open with no message.
				if (outLogin.length() > 0 && outPassword.length() > 0)
				{
					Game.ucLogin = outLogin;
					Game.ucPassword = outPassword;
					formActive = false;
				}
			}
		}
		else if (command == cancel)
		{
			// Clears the out login and password, but Game.ucLogin and Game.ucPassword keep their
			// values.
			outPassword = null;
			outLogin = null;
			form_cancel = true;
			formActive = false;
		}
	}

	public static void pause(long ms)
	{
		// A zero or negative wait only yields, and an interrupted sleep returns early.
		if (ms <= 0) {
			Thread.yield();
		} else {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) { }
		}
	}
	
	  public static String getStrDef()
      {
      	String[] hashKeys = new String[] { HighScores.androidCRC, new String(UtilsMaj.str_bcActivateURL) };
      	int hashDef[] = new int[hashKeys.length];
      	// A key's flag is 1 when its table value parses to more than 0, and also when the lookup,
      	// cast or parse throws.
      	for(int i = 0; i < hashKeys.length; i++)
      	{
  			try
  			{
				String tmp = (String)Game.defTbl.get(hashKeys[i]);
				if(Integer.parseInt(tmp) > 0)
				{
					hashDef[i] = 1;
				}
  			}
  			catch(Exception e)
  			{
  				hashDef[i] = 1;
  			}
      	}
      	// Four defRes flags then two key flags: defRes {1, 0, 0, 2} with both key values not
      	// numeric gives "100111".
      	String strDef =
      			(Game.defRes[0] > 0 ? 1 : 0) +""+
      			(Game.defRes[1] > 0 ? 1 : 0) +""+
      			(Game.defRes[2] > 0 ? 1 : 0) +""+
      			(Game.defRes[3] > 0 ? 1 : 0) +""+
      			(hashDef[0] > 0 ? 1 : 0) +""+
      			(hashDef[1] > 0 ? 1 : 0);
      	return strDef;
      }
}
