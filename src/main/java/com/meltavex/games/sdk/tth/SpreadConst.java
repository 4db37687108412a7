/*
 * Holds the compile-time credentials that SpreadSDK.spreadAll checks and passes on. Setting an ID
 * or key to null removes that network from spreadAll's startup sequence, as the Tapjoy pair
 * already shows.
 */
package com.meltavex.games.sdk.tth;

public class SpreadConst {

		public static final String APPSFLYER_KEY = "appsflyer_androidKey";
		public static final String CHARTBOOST_ID = "chartboost_androidId";
		public static final String CHARTBOOST_SIG = "chartboost_androidKey";
		public static final String FACEBOOK_ID = "facebook_androidId";
		public static final String ITSW_ID = "itsw_androidId";
		public static final String ITSW_KEY = "itsw_androidKey";
		public static final String PARTYTRACK_KEY = "partytrack_androidKey";
		public static final int PARTYTRACK_ID = 213;

		public static final String VPON_ID = "vpon_androidId";

		// Tapjoy is disabled while these stay null
		public static final String TAPJOY_ID = null;
		public static final String TAPJOY_KEY = null;

}
