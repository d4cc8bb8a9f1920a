package com.zennora.boot_hotspot;

public final class R  {
	private R() { }

	public static final class id {
		private id() { }

		public static final int AP_info=2131230721;
		public static final int ap_switch=2131230803;
		public static final int ap_switch_info=2131230804;
		public static final int off_button=2131231049;
		public static final int sdk_version=2131231092;
		public static final int trun_button=2131231204;
	}

	public static final class string {
		private string() { }

		public static final int app_name=2131755036;
	}

	public static final class xml {
		private xml() { }

		public static final int backup_rules=2131951616;
		public static final int data_extraction_rules=2131951617;
	}

	public static final class color {
		private color() { }

		public static final int black=2131034145;
		public static final int ic_launcher_background=2131034221;
		public static final int purple_200=2131034752;
		public static final int purple_500=2131034753;
		public static final int purple_700=2131034754;
		public static final int teal_200=2131034767;
		public static final int teal_700=2131034768;
		public static final int white=2131034771;
	}

	public static final class drawable {
		private drawable() { }

		public static final int ic_launcher_background=2131165346;
		public static final int ic_launcher_foreground=2131165347;
	}

	public static final class layout {
		private layout() { }

		public static final int activity_main=2131427356;
	}

	public static final class mipmap {
		private mipmap() { }

		public static final int ic_launcher=2131558400;
		public static final int ic_launcher_foreground=2131558401;
		public static final int ic_launcher_round=2131558402;
	}

	public static final class style {
		private style() { }

		public static final int Theme_Boot_hotspot=2131821074;
	}
}
