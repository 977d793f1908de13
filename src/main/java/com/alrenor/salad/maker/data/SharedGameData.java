/*
 * Holds the game's one shared state: the item catalogues loaded from DataProvider, the Player and
 * the SoundsHandler, all created together on the first getInstance call. loadUserState reads the
 * saved player as JSON from the app's private files. It then replays the saved id lists onto the
 * catalogues by unlocking each item whose id appears there. When nothing usable was saved, it
 * instead seeds the player from the items the catalogues start unlocked. The unlockAll methods
 * work the other way: they unlock whole categories plus their package deal and rewrite the
 * matching player id list. Catalogue items and player id lists are linked only by ids compared
 * ignoring case.
 */
package com.alrenor.salad.maker.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alrenor.salad.maker.R;
import com.alrenor.salad.maker.handlers.SoundsHandler;
import com.alrenor.salad.maker.model.Bowl;
import com.alrenor.salad.maker.model.Dressing;
import com.alrenor.salad.maker.model.Meat;
import com.alrenor.salad.maker.model.PackageDeal;
import com.alrenor.salad.maker.model.Player;
import com.alrenor.salad.maker.model.SideOrder;
import com.alrenor.salad.maker.model.Toppings;
import com.alrenor.salad.maker.model.Vegi;
import com.alrenor.salad.maker.scenes.EndGameScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SharedGameData
{
	/**
	 * Set by getInstance on its first call and returned on every later call; because it is public,
	 * assigning it swaps the shared state for every caller.
	 */
	public static SharedGameData		instance;

	// Data holding variables of Game Items loaded from DataProvider
	public ArrayList<Dressing>			dressingsList;
	public ArrayList<Bowl>				bowlList;
	public ArrayList<Meat>				meatsList;
	public ArrayList<Toppings>			toppingsList;
	public ArrayList<SideOrder>			sideorderList;
	public ArrayList<Vegi>				vegiList;
	/**
	 * Package deals are unlocked by loadGameState and by the unlockAll methods, but
	 * setPlayerDefaultValues does not seed them into the player.
	 */
	public ArrayList<PackageDeal>		packageDealsList;

	// Player data
	public Player						player;

	// Sounds and Music Manager
	public SoundsHandler				soundsHandler;


	/**
	 * The end screen last shown, which MainActivity redraws on resume.
	 */
	public EndGameScene					endGameSceneReference;

	public boolean						isRedrawingRequired;

	/**
	 * Private, so instances come only from getInstance. Building the SoundsHandler preloads the
	 * sound effects, so the first getInstance call also does that audio work. The Player made here
	 * stays in use until loadUserState replaces it.
	 */
	private SharedGameData()
	{
		soundsHandler = new SoundsHandler();
		player = new Player();
		getData();

	}

	public static SharedGameData getInstance()
	{
		// The first caller pays for the whole setup, including sound preloading and loading all
		// seven catalogues.
		if (instance == null) instance = new SharedGameData();

		return instance;
	}

	private void getData()
	{
		// Load data of items
		dressingsList = DataProvider.getDressingsData();
		bowlList = DataProvider.getBowlData();
		meatsList = DataProvider.getMeatsData();
		toppingsList = DataProvider.getToppingsData();
		sideorderList = DataProvider.getSideOrderData();
		vegiList = DataProvider.getVegiData();
		packageDealsList = DataProvider.getPackageDealsData();
	}

	/**
	 * Registers two sprite sheets with ZwoptexManager, pairing each PNG texture with the raw
	 * resource that describes its frames under a name string. clearZwoptex must pass the same two
	 * names to unregister them. autoRelease is called on each texture only after addZwoptex has
	 * received it.
	 */
	public void loadTextures()
	{
		Texture2D ingredientsTexture = Texture2D.makePNG(R.drawable.texture_dressingmeatsideordertoppingvegi);

		Texture2D buttonGridTexture = Texture2D.makePNG(R.drawable.texture_buttongrid);

		ZwoptexManager.addZwoptex("texture_dressingmeatsideordertoppingvegi",
				R.raw.texture_dressingmeatsideordertoppingvegi, ingredientsTexture);

		ZwoptexManager.addZwoptex("texture_buttongrid", R.raw.texture_buttongrid, buttonGridTexture);

		ingredientsTexture.autoRelease();
		buttonGridTexture.autoRelease();

	}


	/**
	 * Uses exactly the names that loadTextures registered.
	 */
	public void clearZwoptex()
	{
		ZwoptexManager.removeZwoptex("texture_dressingmeatsideordertoppingvegi");
		ZwoptexManager.removeZwoptex("texture_buttongrid");
	}

	/**
	 * Restores the player from the file playerStateSaladMaker, with three outcomes. If there is no
	 * file, the defaults are set. A file that parses replaces the player and unlocks its saved
	 * items. An I/O or parse error is printed and skipped, so loadGameState does not run and the
	 * catalogues keep the lock flags DataProvider gave them.
	 */
	public void loadUserState()
	{
		final String inFileName = "playerStateSaladMaker";
		// getFileStreamPath only resolves the name inside the context's private files directory;
		// it does not create the file, so existence is checked next.
		File file = Director.getInstance().getContext().getFileStreamPath(inFileName);

		if (!file.exists())
		{
			setPlayerDefaultValues();
		}
		else
		{
			InputStream in = null;
			try
			{
				try
				{
					in = new BufferedInputStream(new FileInputStream(file));

					DataInputStream dis = new DataInputStream(in);
					String res = "";
					String thisLine = "";
					// Reads line by line while bytes remain. readLine drops line ends, so the
					// lines are joined with no separator; for example, the lines {"a": and 1}
					// become {"a":1}, which is still valid JSON.
					while (dis.available() != 0)
					{
						thisLine = dis.readLine();
						res += thisLine;

					}
					dis.close(); // dispose all the resources after using them.

					Gson gson = new Gson();
					// Replaces the Player created in the constructor with the deserialized one; a
					// file with no JSON value in it leaves that Player in place.
					Player savedPlayer = gson.fromJson(res, Player.class);
					if (savedPlayer != null) player = savedPlayer;
				}
				finally
				{
					// Closing the outer stream here also covers the path where reading throws
					// before dis.close is reached.
					if (in != null) in.close();
				}

				// Runs only after a successful read and parse, so the unlocks it applies come from
				// whichever player is now in place.
				loadGameState();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (JsonParseException e)
			{
				e.printStackTrace();
			}
		}
		// A saved file that parses to an empty player, or does not parse, is treated like a
		// missing file.
		if (player.isEmpty()) setPlayerDefaultValues();
	}




	/**
	 * For each of the seven categories, unlocks every catalogue item whose id equals any saved id,
	 * ignoring case; a saved "Tomato" unlocks item "tomato". It never locks anything, so items
	 * missing from the saved lists keep their current flag. Saved ids with no matching item are
	 * ignored. Each category costs items times saved ids comparisons.
	 */
	private void loadGameState()
	{
		for (int index = 0; index < meatsList.size(); index++)
		{
			for (int indexIds = 0; indexIds < player.meatIds.size(); indexIds++)
			{
				// break stops at the first matching id, so duplicate saved ids change nothing.
				if (player.meatIds.get(indexIds).equalsIgnoreCase(meatsList.get(index).getId()))
				{
					meatsList.get(index).setLocked(false);

					break;
				}
			}
		}

		for (int index = 0; index < toppingsList.size(); index++)
		{
			for (int indexIds = 0; indexIds < player.toppingsIds.size(); indexIds++)
			{
				if (player.toppingsIds.get(indexIds).equalsIgnoreCase(toppingsList.get(index).getId()))
				{
					toppingsList.get(index).setLocked(false);

					break;
				}
			}
		}

		for (int index = 0; index < bowlList.size(); index++)
		{
			for (int indexIds = 0; indexIds < player.bowlIds.size(); indexIds++)
			{
				if (player.bowlIds.get(indexIds).equalsIgnoreCase(bowlList.get(index).getId()))
				{
					bowlList.get(index).setLocked(false);

					break;
				}
			}
		}

		for (int index = 0; index < vegiList.size(); index++)
		{
			for (int indexIds = 0; indexIds < player.vegiIds.size(); indexIds++)
			{
				if (player.vegiIds.get(indexIds).equalsIgnoreCase(vegiList.get(index).getId()))
				{
					vegiList.get(index).setLocked(false);

					break;
				}
			}
		}

		for (int index = 0; index < sideorderList.size(); index++)
		{
			for (int indexIds = 0; indexIds < player.sideordersIds.size(); indexIds++)
			{
				if (player.sideordersIds.get(indexIds).equalsIgnoreCase(sideorderList.get(index).getId()))
				{
					sideorderList.get(index).setLocked(false);

					break;
				}
			}
		}

		for (int index = 0; index < dressingsList.size(); index++)
		{
			for (int indexIds = 0; indexIds < player.dressingsIds.size(); indexIds++)
			{
				if (player.dressingsIds.get(indexIds).equalsIgnoreCase(dressingsList.get(index).getId()))
				{
					dressingsList.get(index).setLocked(false);

					break;
				}
			}
		}

		// Package deals are restored the same way from player.packageDealsIds.
		for (int index = 0; index < packageDealsList.size(); index++)
		{
			for (int indexIds = 0; indexIds < player.packageDealsIds.size(); indexIds++)
			{
				if (player.packageDealsIds.get(indexIds).equalsIgnoreCase(packageDealsList.get(index).getId()))
				{
					packageDealsList.get(index).setLocked(false);

					break;
				}
			}
		}

	}

	/**
	 * Seeds the player's six item id lists, not package deals, with the ids of catalogue items
	 * that are currently unlocked, in catalogue order. It appends without clearing, so ids already
	 * in a list stay and the new ones follow them.
	 */
	public void setPlayerDefaultValues()
	{
		for (int index = 0; index < meatsList.size(); index++)
		{
			if (!meatsList.get(index).isLocked())
			{
				player.meatIds.add(meatsList.get(index).getId());
			}
		}

		for (int index = 0; index < toppingsList.size(); index++)
		{
			if (!toppingsList.get(index).isLocked())
			{
				player.toppingsIds.add(toppingsList.get(index).getId());
			}
		}

		for (int index = 0; index < bowlList.size(); index++)
		{
			if (!bowlList.get(index).isLocked())
			{
				player.bowlIds.add(bowlList.get(index).getId());
			}
		}

		for (int index = 0; index < vegiList.size(); index++)
		{
			if (!vegiList.get(index).isLocked())
			{
				player.vegiIds.add(vegiList.get(index).getId());
			}
		}

		for (int index = 0; index < sideorderList.size(); index++)
		{
			if (!sideorderList.get(index).isLocked())
			{
				player.sideordersIds.add(sideorderList.get(index).getId());
			}
		}

		for (int index = 0; index < dressingsList.size(); index++)
		{
			if (!dressingsList.get(index).isLocked())
			{
				player.dressingsIds.add(dressingsList.get(index).getId());
			}
		}


	}

	/**
	 * Unlocks the all_items_package deal, then runs each category unlock, and each of those also
	 * unlocks that category's own package deal. Afterwards every item in the six categories is
	 * unlocked, and each player id list holds exactly that category's ids. Package deals are
	 * matched by id ignoring case, and only the first match is unlocked.
	 */
	public void unlockAllItems()
	{
		// unlock the matching package deal
		for (int index = 0; index < packageDealsList.size(); index++)
		{
			if (packageDealsList.get(index).getId().equalsIgnoreCase("all_items_package"))
			{
				packageDealsList.get(index).setLocked(false);
				break;
			}
		}

		unlockAllMeats();
		unlockAllToppings();
		unlockAllVeggies();
		unlockAllBowls();
		unlockAllSideOrders();
		unlockAllDressings();

	}

	/**
	 * Unlocks the meats package deal, then rebuilds player.meatIds from scratch. Clearing first
	 * means the list ends with exactly one id per meat in catalogue order; with three meats it
	 * holds three ids, even if some were saved before. The category unlocks are all synchronized
	 * on the shared instance, so two of them never interleave.
	 */
	public synchronized void unlockAllMeats()
	{
		// unlock the matching package deal
		for (int index = 0; index < packageDealsList.size(); index++)
		{
			if (packageDealsList.get(index).getId().equalsIgnoreCase("all_meats_package"))
			{
				packageDealsList.get(index).setLocked(false);
				break;
			}
		}
		player.meatIds.clear();

		for (int i = 0; i < meatsList.size(); i++)
		{
			meatsList.get(i).setLocked(false);
			player.meatIds.add(meatsList.get(i).getId());
		}

	}

	/**
	 * Same steps as unlockAllMeats, applied to toppings, their package deal and
	 * player.toppingsIds.
	 */
	public synchronized void unlockAllToppings()
	{
		// unlock the matching package deal
		for (int index = 0; index < packageDealsList.size(); index++)
		{
			if (packageDealsList.get(index).getId().equalsIgnoreCase("all_toppings_package"))
			{
				packageDealsList.get(index).setLocked(false);
				break;
			}
		}
		player.toppingsIds.clear();

		for (int i = 0; i < toppingsList.size(); i++)
		{
			toppingsList.get(i).setLocked(false);
			player.toppingsIds.add(toppingsList.get(i).getId());
		}
	}

	public synchronized void unlockAllVeggies()
	{
		// unlock the matching package deal
		for (int index = 0; index < packageDealsList.size(); index++)
		{
			if (packageDealsList.get(index).getId().equalsIgnoreCase("all_vegi_package"))
			{
				packageDealsList.get(index).setLocked(false);
				break;
			}
		}
		player.vegiIds.clear();

		for (int i = 0; i < vegiList.size(); i++)
		{
			vegiList.get(i).setLocked(false);
			player.vegiIds.add(vegiList.get(i).getId());
		}

	}

	public synchronized void unlockAllBowls()
	{
		// unlock the matching package deal
		for (int index = 0; index < packageDealsList.size(); index++)
		{
			if (packageDealsList.get(index).getId().equalsIgnoreCase("all_bowls_package"))
			{
				packageDealsList.get(index).setLocked(false);
				break;
			}
		}
		player.bowlIds.clear();

		for (int i = 0; i < bowlList.size(); i++)
		{
			bowlList.get(i).setLocked(false);
			player.bowlIds.add(bowlList.get(i).getId());
		}
	}

	public synchronized void unlockAllSideOrders()
	{
		// unlock the matching package deal
		for (int index = 0; index < packageDealsList.size(); index++)
		{
			if (packageDealsList.get(index).getId().equalsIgnoreCase("all_sideorders_package"))
			{
				packageDealsList.get(index).setLocked(false);
				break;
			}
		}
		player.sideordersIds.clear();

		for (int i = 0; i < sideorderList.size(); i++)
		{
			sideorderList.get(i).setLocked(false);
			player.sideordersIds.add(sideorderList.get(i).getId());
		}
	}

	/**
	 * Same steps as unlockAllMeats, for dressings; the deal id is matched exactly as written here,
	 * ignoring case.
	 */
	public synchronized void unlockAllDressings()
	{
		// unlock the matching package deal
		for (int index = 0; index < packageDealsList.size(); index++)
		{
			if (packageDealsList.get(index).getId().equalsIgnoreCase("all_dresssings_package"))
			{
				packageDealsList.get(index).setLocked(false);
				break;
			}
		}
		player.dressingsIds.clear();

		for (int i = 0; i < dressingsList.size(); i++)
		{
			dressingsList.get(i).setLocked(false);
			player.dressingsIds.add(dressingsList.get(i).getId());
		}

	}

}
