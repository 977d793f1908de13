/*
 * Stand-in for the store's billing service, which cannot be reached here. It answers unpaid:
 * only a test's own call to answerPaid(true) makes it report a purchase as paid.
 */
package com.tkxel.support.inappbilling;

public class BillingService {

	private static boolean paid;

	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	/**
	 * Whether the player paid for the product.
	 */
	public static boolean purchase(String productId) {
		return paid;
	}

}
