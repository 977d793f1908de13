/*
 * Stand-in for the maker's Facebook connector, a sign-in and sharing service that cannot be
 * reached here: it keeps what it was asked to post and sends nothing.
 */
package com.tkxel.facebook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

public class FacebookConnector {

	/** The last post asked for: its message and picture. */
	public static String postedMessage;
	public static Bitmap postedPicture;

	public FacebookConnector(String appId, Activity activity, Context context) {
	}

	public void updateTimelineWithPic(String message, Bitmap picture) {
		postedMessage = message;
		postedPicture = picture;
	}

}
