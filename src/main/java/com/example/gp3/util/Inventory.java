package com.example.gp3.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the user owns, each purchase by its sku.
 */
public class Inventory {
	/**
	 * Keyed by sku, so a second purchase of the same sku replaces the first.
	 */
	public Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();
}
