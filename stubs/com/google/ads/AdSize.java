/*
 * Stand-in for the old AdMob SDK, an ad service: a banner size.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

}
