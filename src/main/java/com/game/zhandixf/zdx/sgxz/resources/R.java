package com.game.zhandixf.zdx.sgxz.resources;

public final class R {
	private R() {} // Disables outside instantiation.

	public static final class drawable {
		private drawable() {}

		public static final int ic_launcher = 0x7f060058;
	}
	public static final class dimen {
		private dimen() {}

		public static final int activity_horizontal_margin = 0x7f05004a;
	}
	public static final class string {
		private string() {}

		public static final int app_name = 0x7f0b001f;
		public static final int com_game_channel = 0x7f0b0020;
		public static final int com_game_name = 0x7f0b0021;
		public static final int com_game_pvc = 0x7f0b0022;
		public static final int com_game_token = 0x7f0b0023;
		public static final int com_game_version = 0x7f0b0024;
		public static final int com_pakage_num = 0x7f0b0025;
		public static final int domain_host = 0x7f0b0026;
		public static final int pgame_sdk_error_default = 0x7f0b0028;
		public static final int qy_game_id = 0x7f0b0029;
	}
}
