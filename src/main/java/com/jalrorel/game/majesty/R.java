package com.jalrorel.game.majesty;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int background = 2130837504;
		public static final int horizontal_line = 2130837505;
		public static final int icon = 2130837506;
		public static final int kb1 = 2130837507;
		public static final int lewan_recharge_fresh = 2130837508;
		public static final int lewan_recharge_fresh_focus = 2130837509;
		public static final int logo_normal1 = 2130837510;
		public static final int normal = 2130837511;
	}

	public static final class id {
		public static final int Buttons = 2131099654;
		public static final int affirmButton1 = 2131099655;
		public static final int cancelButton2 = 2131099656;
		public static final int levelactivatetext = 2131099649;
		public static final int my_recharge_pay = 2131099648;
		public static final int my_version_update = 2131099650;
		public static final int radio0 = 2131099652;
		public static final int radio1 = 2131099653;
		public static final int radioGroup1 = 2131099651;
	}

	public static final class layout {
		public static final int pay = 2130903040;
	}

	public static final class string {
		public static final int app_name = 2130968576;
	}

	public static final class style {
		public static final int option_edittext_style = 2131034112;
		public static final int option_textview_style = 2131034113;
		public static final int option_textview_style_1 = 2131034114;
		public static final int option_margin_padding_style = 2131034115;
		public static final int option_margin_style = 2131034116;
		public static final int option_item_margin_style = 2131034117;
		public static final int option_item_padding_style = 2131034118;
	}
}
