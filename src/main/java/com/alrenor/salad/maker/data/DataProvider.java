/*
 * Builds the fixed catalogue of salad ingredients and store package deals as freshly allocated
 * lists of model objects. Each getter is static, keeps no state, and creates a new ArrayList and
 * new items on every call, so a caller may reorder or edit its copy without changing what later
 * calls return. Every ingredient carries a string as its sixth constructor argument that equals
 * the first argument of one PackageDeal from getPackageDealsData, which ties each category to its
 * bundle. The getters share nothing, so they can be called in any order.
 */
package com.alrenor.salad.maker.data;

import com.alrenor.salad.maker.model.Bowl;
import com.alrenor.salad.maker.model.Dressing;
import com.alrenor.salad.maker.model.Meat;
import com.alrenor.salad.maker.model.PackageDeal;
import com.alrenor.salad.maker.model.SideOrder;
import com.alrenor.salad.maker.model.Toppings;
import com.alrenor.salad.maker.model.Vegi;
import com.wiyun.engine.types.WYColor3B;

import java.util.ArrayList;

/**
 * Holds no fields; every member is a static factory method, so nothing here needs an instance or
 * any setup before use.
 */
public class DataProvider {

	/**
	 * Returns nine dressings in a fixed order, so index i holds "dressing_" followed by i+1: index
	 * 0 is "dressing_1" and index 8 is "dressing_9". Only this category passes a seventh argument,
	 * a WYColor3B built from three components written as two-digit hex values.
	 */
	public static ArrayList<Dressing> getDressingsData() {
		ArrayList<Dressing> dressingsList = new ArrayList<Dressing>();
		// The first and third strings repeat the item's own name, and the second is the same for
		// every dressing. The boolean differs from item to item, while the price stays 0.99f for
		// all nine.
		dressingsList.add(new Dressing("dressing_1", "Dressing", "dressing_1",
				false, 0.99f, "all_dresssings_package",
				WYColor3B.make(0xFF, 0xE6, 0x15)));
		// The package key must match the PackageDeal key character for character, including its
		// spelling with three s's; changing it on only one side breaks the match between these
		// dressings and their deal.
		dressingsList.add(new Dressing("dressing_2", "Dressing", "dressing_2",
				true, 0.99f, "all_dresssings_package", WYColor3B.make(0xFF,
						0x32, 0x40)));
		dressingsList.add(new Dressing("dressing_3", "Dressing", "dressing_3",
				true, 0.99f, "all_dresssings_package", WYColor3B.make(0xFF,
						0xA0, 0x00)));
		dressingsList.add(new Dressing("dressing_4", "Dressing", "dressing_4",
				true, 0.99f, "all_dresssings_package", WYColor3B.make(0xFF,
						0xC6, 0x28)));
		dressingsList.add(new Dressing("dressing_5", "Dressing", "dressing_5",
				false, 0.99f, "all_dresssings_package", WYColor3B.make(0xFF,
						0x0F, 0x00)));
		dressingsList.add(new Dressing("dressing_6", "Dressing", "dressing_6",
				true, 0.99f, "all_dresssings_package", WYColor3B.make(0x6A,
						0xA4, 0x05)));
		dressingsList.add(new Dressing("dressing_7", "Dressing", "dressing_7",
				true, 0.99f, "all_dresssings_package", WYColor3B.make(0xFF,
						0x00, 0x00)));
		dressingsList.add(new Dressing("dressing_8", "Dressing", "dressing_8",
				true, 0.99f, "all_dresssings_package", WYColor3B.make(0x93,
						0xFF, 0x43)));
		dressingsList.add(new Dressing("dressing_9", "Dressing", "dressing_9",
				false, 0.99f, "all_dresssings_package", WYColor3B.make(0xFF,
						0x89, 0x01)));
		// Bought one by one, the nine dressings total 9 × 0.99 = 8.91, against 1.99 for the
		// dressings deal.
		return dressingsList;
	}

	/**
	 * Returns twelve bowls, bowl_1 to bowl_12 at indexes 0 to 11, all priced 0.99f and all keyed
	 * to "all_bowls_package"; only the boolean varies between entries.
	 */
	public static ArrayList<Bowl> getBowlData() {
		ArrayList<Bowl> bowlList = new ArrayList<Bowl>();
		// Bought singly, the twelve bowls total 12 × 0.99 = 11.88, against 1.99 for the bowl deal.
		bowlList.add(new Bowl("bowl_1", "Bowl", "bowl_1", false, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_2", "Bowl", "bowl_2", true, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_3", "Bowl", "bowl_3", true, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_4", "Bowl", "bowl_4", true, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_5", "Bowl", "bowl_5", false, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_6", "Bowl", "bowl_6", false, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_7", "Bowl", "bowl_7", true, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_8", "Bowl", "bowl_8", false, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_9", "Bowl", "bowl_9", true, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_10", "Bowl", "bowl_10", false, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_11", "Bowl", "bowl_11", true, 0.99f,
				"all_bowls_package"));
		bowlList.add(new Bowl("bowl_12", "Bowl", "bowl_12", true, 0.99f,
				"all_bowls_package"));
		return bowlList;
	}

	/**
	 * Returns fifteen vegi items, vegi_1 to vegi_15 at indexes 0 to 14, each at 0.99f and keyed to
	 * "all_vegi_package", the same key as the vegi deal's first argument.
	 */
	public static ArrayList<Vegi> getVegiData() {
		ArrayList<Vegi> vegiList = new ArrayList<Vegi>();
		// Fifteen items at 0.99f come to 14.85 when bought separately, so this category has the
		// widest gap to its 1.99 deal after toppings.
		vegiList.add(new Vegi("vegi_1", "Vegi", "vegi_1", false, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_2", "Vegi", "vegi_2", true, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_3", "Vegi", "vegi_3", true, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_4", "Vegi", "vegi_4", true, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_5", "Vegi", "vegi_5", false, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_6", "Vegi", "vegi_6", true, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_7", "Vegi", "vegi_7", true, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_8", "Vegi", "vegi_8", false, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_9", "Vegi", "vegi_9", true, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_10", "Vegi", "vegi_10", true, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_11", "Vegi", "vegi_11", false, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_12", "Vegi", "vegi_12", true, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_13", "Vegi", "vegi_13", true, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_14", "Vegi", "vegi_14", true, 0.99f,
				"all_vegi_package"));
		vegiList.add(new Vegi("vegi_15", "Vegi", "vegi_15", true, 0.99f,
				"all_vegi_package"));
		return vegiList;
	}

	/**
	 * Returns eighteen toppings, the largest ingredient list here; the model class, the category
	 * label and the package key all use the plural "Toppings" form, while each item name uses the
	 * singular "topping_".
	 */
	public static ArrayList<Toppings> getToppingsData() {
		ArrayList<Toppings> toppingsList = new ArrayList<Toppings>();
		// Eighteen toppings at 0.99f total 17.82 if bought one at a time.
		toppingsList.add(new Toppings("topping_1", "Toppings", "topping_1",
				false, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_2", "Toppings", "topping_2",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_3", "Toppings", "topping_3",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_4", "Toppings", "topping_4",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_5", "Toppings", "topping_5",
				false, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_6", "Toppings", "topping_6",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_7", "Toppings", "topping_7",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_8", "Toppings", "topping_8",
				false, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_9", "Toppings", "topping_9",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_10", "Toppings", "topping_10",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_11", "Toppings", "topping_11",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_12", "Toppings", "topping_12",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_13", "Toppings", "topping_13",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_14", "Toppings", "topping_14",
				false, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_15", "Toppings", "topping_15",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_16", "Toppings", "topping_16",
				true, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_17", "Toppings", "topping_17",
				false, 0.99f, "all_toppings_package"));
		toppingsList.add(new Toppings("topping_18", "Toppings", "topping_18",
				true, 0.99f, "all_toppings_package"));
		return toppingsList;
	}

	/**
	 * Returns twelve side orders keyed to "all_sideorders_package"; the item names are lower case
	 * ("sideorder_1") while the second argument is the mixed-case "SideOrder".
	 */
	public static ArrayList<SideOrder> getSideOrderData() {
		ArrayList<SideOrder> sideorderList = new ArrayList<SideOrder>();
		sideorderList.add(new SideOrder("sideorder_1", "SideOrder",
				"sideorder_1", false, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_2", "SideOrder",
				"sideorder_2", true, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_3", "SideOrder",
				"sideorder_3", true, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_4", "SideOrder",
				"sideorder_4", true, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_5", "SideOrder",
				"sideorder_5", false, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_6", "SideOrder",
				"sideorder_6", true, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_7", "SideOrder",
				"sideorder_7", true, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_8", "SideOrder",
				"sideorder_8", false, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_9", "SideOrder",
				"sideorder_9", true, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_10", "SideOrder",
				"sideorder_10", true, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_11", "SideOrder",
				"sideorder_11", false, 0.99f, "all_sideorders_package"));
		sideorderList.add(new SideOrder("sideorder_12", "SideOrder",
				"sideorder_12", true, 0.99f, "all_sideorders_package"));
		return sideorderList;
	}

	/**
	 * Returns twelve meats keyed to "all_meats_package"; the getter name is plural while the model
	 * class and the second argument use the singular "Meat".
	 */
	public static ArrayList<Meat> getMeatsData() {
		ArrayList<Meat> meatList = new ArrayList<Meat>();
		meatList.add(new Meat("meat_1", "Meat", "meat_1", false, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_2", "Meat", "meat_2", true, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_3", "Meat", "meat_3", true, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_4", "Meat", "meat_4", true, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_5", "Meat", "meat_5", false, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_6", "Meat", "meat_6", true, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_7", "Meat", "meat_7", true, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_8", "Meat", "meat_8", false, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_9", "Meat", "meat_9", true, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_10", "Meat", "meat_10", true, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_11", "Meat", "meat_11", false, 0.99f,
				"all_meats_package"));
		meatList.add(new Meat("meat_12", "Meat", "meat_12", true, 0.99f,
				"all_meats_package"));
		return meatList;
	}

	/**
	 * Returns seven deals, one per ingredient category plus one covering everything; each deal's
	 * first argument is the key that the ingredient getters pass as their sixth argument, and its
	 * third argument follows a "store_unlock_" pattern.
	 */
	public static ArrayList<PackageDeal> getPackageDealsData() {
		ArrayList<PackageDeal> packageDealsList = new ArrayList<PackageDeal>();
		// "all_items_package" is the one deal key that no ingredient list here references. At
		// 9.99f it sits below the six category deals together, which total 6 × 1.99 = 11.94, a gap
		// of 1.95.
		packageDealsList
				.add(new PackageDeal(
						"all_items_package",
						"Unlock Everything",
						"store_unlock_everything",
						true,
						9.99f,
						"Make a Package Deal to unlock everything and enjoy making Salad of all kinds."));
		// The category deals from here on share price 1.99f and a true flag, and they follow the
		// same order as the getters above: dressings, bowls, vegi, toppings, side orders, meats.
		// This key keeps the three-s spelling that getDressingsData uses.
		packageDealsList
				.add(new PackageDeal(
						"all_dresssings_package",
						"Unlock All Dressings",
						"store_unlock_dressings",
						true,
						1.99f,
						"Make a Package Deal to unlock all dressings and enjoy more fun."));
		// The third argument here is "store_unlock_bowl", singular, while the first key is plural;
		// each must be kept as written wherever it is matched.
		packageDealsList
				.add(new PackageDeal(
						"all_bowls_package",
						"Unlock All Bowls",
						"store_unlock_bowl",
						true,
						1.99f,
						"Make a Package Deal to unlock all Bowls and enjoy more fun."));
		packageDealsList
				.add(new PackageDeal(
						"all_vegi_package",
						"Unlock All Vegi",
						"store_unlock_vegi",
						true,
						1.99f,
						"Make a Package Deal to unlock all Veggies and enjoy more fun."));
		packageDealsList
				.add(new PackageDeal(
						"all_toppings_package",
						"Unlock All Toppings",
						"store_unlock_toppings",
						true,
						1.99f,
						"Make a Package Deal to unlock all Toppings and enjoy more fun."));
		packageDealsList
				.add(new PackageDeal(
						"all_sideorders_package",
						"Unlock All SideOrders",
						"store_unlock_sideorder",
						true,
						1.99f,
						"Make a Package Deal to unlock all Side orders and enjoy more fun."));
		// The meat deal closes the list; a new ingredient category needs both its own getter
		// passing a key and a matching deal added here, or its items have no bundle to belong to.
		packageDealsList
				.add(new PackageDeal(
						"all_meats_package",
						"Unlock All Meat",
						"store_unlock_meat",
						true,
						1.99f,
						"Make a Package Deal to unlock all Meats and enjoy more fun."));
		// The returned list is new on every call, so appending or removing deals in a caller's
		// copy does not affect what the next call returns.
		return packageDealsList;
	}

}
