/*
 * Gson fills the picture name from each entry's "image" key.
 */
package com.ralleno.yhn.modle;

public class MatchmakerRecommendImageItemData {
	private String image;

	public String getImage() {
		return image;
	}
}
