/*
 * buy ignores the product, returning setPaid's last value.
 */
package com.evlavel.hunting.android.game.services;

/**
 * Stand-in for the billing service, which is not rebuilt: every purchase is left unpaid. Only a
 * test's own call to setPaid lets one through.
 */
public class BillingService {

	private boolean paid;

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** Whether the purchase of the product was paid. */
	public boolean buy(String product) {
		return paid;
	}
}
