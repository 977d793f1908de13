/*
 * Holds a player's current salad choices and lists of item ids, and saves the whole object as
 * JSON. The constructor creates every list so none starts null, while the single-item fields start
 * null.
 */
package com.alrenor.salad.maker.model;

import android.content.Context;

import com.google.gson.Gson;
import com.wiyun.engine.nodes.Director;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Player {
	public String name = "";
	public ArrayList<Meat> usedMeatList;
	public ArrayList<Vegi> usedVegiList;
	public ArrayList<Toppings> usedToppingList;
	public Vegi usedMat;
	public Bowl usedBowl;
	public Dressing usedDressing;
	public SideOrder usedSideOrder;
	public boolean restoreTransactions;
	public boolean isFirstSessionOver;

	public ArrayList<String> meatIds;
	public ArrayList<String> toppingsIds;
	public ArrayList<String> vegiIds;
	public ArrayList<String> bowlIds;
	public ArrayList<String> sideordersIds;
	public ArrayList<String> dressingsIds;
	public ArrayList<String> packageDealsIds;

	public Player() {
		super();
		usedMeatList = new ArrayList<Meat>();
		usedVegiList = new ArrayList<Vegi>();
		usedToppingList = new ArrayList<Toppings>();

		meatIds = new ArrayList<String>();
		toppingsIds = new ArrayList<String>();
		vegiIds = new ArrayList<String>();
		bowlIds = new ArrayList<String>();
		sideordersIds = new ArrayList<String>();
		dressingsIds = new ArrayList<String>();
		packageDealsIds = new ArrayList<String>();
	}

	/**
	 * Gson serialises the fields, including the chosen items, into the private app file
	 * playerStateSaladMaker and replaces its contents; errors are only printed, so callers cannot
	 * tell that a save failed.
	 */
	public void saveUserState() {
		Gson gson = new Gson();
		String jsonString = gson.toJson(this);
		try (FileOutputStream os = Director.getInstance().getContext()
				.openFileOutput("playerStateSaladMaker", Context.MODE_PRIVATE)) {
			os.write((jsonString).getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True when any one of the six id lists for meats, toppings, vegi, bowls, side orders or
	 * dressings is empty; packageDealsIds is not checked.
	 */
	public boolean isEmpty(){
		if(meatIds.size() == 0 || toppingsIds.size() == 0 || vegiIds.size() == 0|| 
				bowlIds.size() == 0 || sideordersIds.size() == 0 || dressingsIds.size() == 0){
			return true;
		}else{
			return false;
		}
	}

}
