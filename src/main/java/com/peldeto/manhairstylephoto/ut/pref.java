/*
 * Wraps the app's private "USER PREFS" SharedPreferences file to keep one string, stored under the
 * key held in the FileName field.
 */
package com.peldeto.manhairstylephoto.ut;

import android.content.Context;
import android.content.SharedPreferences;

public class pref {

	public SharedPreferences appSharedPref;
	public SharedPreferences.Editor prefEditor;

	public String FileName="FileName";

	
	public static final String USER_PREFS = "USER PREFS"; 

	public pref(Context context) {
		appSharedPref = context.getSharedPreferences(USER_PREFS,
				Context.MODE_PRIVATE);

		// One editor is created here and reused by every setFileName call.
		prefEditor = appSharedPref.edit();
	}

	
	// Preferences - FileName
	public String getFileName() {
		// An empty string is returned when nothing has been saved yet.
		return appSharedPref.getString(FileName, "");
	}

	public void setFileName(String desc) {
		// commit writes synchronously, so the value is on disk when this returns.
		prefEditor.putString(FileName, desc).commit();
	}

	
}
