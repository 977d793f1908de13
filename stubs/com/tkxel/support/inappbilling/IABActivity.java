/*
 * Replaces the maker's support library, which cannot be had: written from the game's calls.
 */
package com.tkxel.support.inappbilling;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.model.PackageDeal;

import java.util.ArrayList;
import java.util.List;

/**
 * The store: the package deals with their text and price, each with a Buy button or marked
 * Purchased. The deal in the "item_id" extra and the all-items deal come first. A paid purchase
 * unlocks the deal's items, records the deal and saves the player.
 */
public class IABActivity extends Activity {

	private LinearLayout list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
		showDeals();
	}

	private void showDeals() {
		list.removeAllViews();
		String itemId = getIntent().getStringExtra("item_id");
		List<PackageDeal> deals = new ArrayList<PackageDeal>(SharedGameData.getInstance().packageDealsList);
		deals.sort((a, b) -> Integer.compare(rank(a, itemId), rank(b, itemId)));
		for (PackageDeal deal : deals) {
			TextView text = new TextView(this);
			text.setText(deal.getName() + "\n" + deal.getDescription() + "\n$" + deal.getPackagePrice());
			list.addView(text);
			if (deal.isLocked()) {
				Button buy = new Button(this);
				buy.setText("Buy");
				buy.setTag(deal.getId());
				buy.setOnClickListener(v -> buy(deal.getId()));
				list.addView(buy);
			} else {
				TextView purchased = new TextView(this);
				purchased.setText("Purchased");
				list.addView(purchased);
			}
		}
	}

	private static int rank(PackageDeal deal, String itemId) {
		if (deal.getId().equalsIgnoreCase(itemId)) return 0;
		return deal.getId().equalsIgnoreCase("all_items_package") ? 1 : 2;
	}

	private void buy(String dealId) {
		if (!BillingService.purchase(dealId)) {
			Toast.makeText(this, "The purchase was not completed.", Toast.LENGTH_SHORT).show();
			return;
		}
		SharedGameData data = SharedGameData.getInstance();
		switch (dealId) {
		case "all_items_package":
			data.unlockAllItems();
			break;
		case "all_meats_package":
			data.unlockAllMeats();
			break;
		case "all_toppings_package":
			data.unlockAllToppings();
			break;
		case "all_vegi_package":
			data.unlockAllVeggies();
			break;
		case "all_bowls_package":
			data.unlockAllBowls();
			break;
		case "all_sideorders_package":
			data.unlockAllSideOrders();
			break;
		case "all_dresssings_package":
			data.unlockAllDressings();
			break;
		}
		data.player.packageDealsIds.add(dealId);
		data.player.saveUserState();
		showDeals();
	}

}
