package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * The Pro upgrade gate. Mode 1 runs the runnable that fits the store's answer for the sku; mode 0
 * starts its purchase, whose result asks the store again. A null runnable is skipped.
 */
public class UpgradeManager
{
	private static final int purchaseRequest = 7001;

	private final Activity activity;
	private String pendingSku;
	private Runnable pendingUpgraded;
	private Runnable pendingNotUpgraded;

	public UpgradeManager(Activity activity)
	{
		this.activity = activity;
	}

	/* Feature Gate */
	public void featureGate(int mode, String sku, Runnable upgraded, Runnable notUpgraded)
	{
		if (mode == 0)
		{
			pendingSku = sku;
			pendingUpgraded = upgraded;
			pendingNotUpgraded = notUpgraded;
			activity.startActivityForResult(BillingService.purchaseIntent(sku), purchaseRequest);
			return;
		}
		Runnable outcome = BillingService.isPurchased(sku) ? upgraded : notUpgraded;
		if (outcome != null)
			outcome.run();
	}

	/* Purchase Result */
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (requestCode == purchaseRequest && pendingSku != null)
			featureGate(1, pendingSku, pendingUpgraded, pendingNotUpgraded);
	}
}
