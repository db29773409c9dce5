/*
 * Holds one leaderboard row: text fields for display plus int icon and place.
 */
package com.galranor.emister.objects;

public class TopPlayerObject {
    public String playerName;
    public String playerPlace;
    public String playerScore;
    public String winCount;

    public int iconId;
    public int place;
}
