package unnamed;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service. It sells nothing: every sku is unpaid, and only a
 * test's own call to setPurchased records a purchase.
 */
public final class BillingService
{
	private static final Set<String> purchased = new HashSet<>();

	/* Purchase Intent */
	public static Intent purchaseIntent(String sku)
	{
		return new Intent("unnamed.billing.PURCHASE").putExtra("sku", sku);
	}

	/* Purchase Check */
	public static boolean isPurchased(String sku)
	{
		return purchased.contains(sku);
	}

	/* For Tests */
	public static void setPurchased(String sku, boolean bought)
	{
		if (bought)
			purchased.add(sku);
		else
			purchased.remove(sku);
	}
}
