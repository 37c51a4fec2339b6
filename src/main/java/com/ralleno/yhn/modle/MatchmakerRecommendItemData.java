/*
 * Holds one recommended user as Gson reads it from the list JSON, filling private fields by
 * matching key names. Only isGreat and isFocus have setters, so they alone change after parsing,
 * as greeting or following does.
 */
package com.ralleno.yhn.modle;

import java.util.List;

public class MatchmakerRecommendItemData {
	private String icon;
	/**
	 * Left null if the JSON has no images key, since Gson keeps defaults for absent keys.
	 */
	private List<MatchmakerRecommendImageItemData> images;
	private int otherId;
	private String nickName;
	private int year;
	private int sex;
	private String constellation;
	private double distance;
	private String description;
	private int isGreat;
	private int isFocus;
	private int isVip;

	public String getIcon() {
		return icon;
	}

	public List<MatchmakerRecommendImageItemData> getImages() {
		return images;
	}

	public int getOtherId() {
		return otherId;
	}

	public String getNickName() {
		return nickName;
	}

	public int getYear() {
		return year;
	}

	public int getSex() {
		return sex;
	}

	public String getConstellation() {
		return constellation;
	}

	public double getDistance() {
		return distance;
	}

	public String getDescription() {
		return description;
	}

	public int getIsGreat() {
		return isGreat;
	}

	public void setIsGreat(int isGreat) {
		this.isGreat = isGreat;
	}

	public int getIsFocus() {
		return isFocus;
	}

	public void setIsFocus(int isFocus) {
		this.isFocus = isFocus;
	}

	public int getIsVip() {
		return isVip;
	}
}
