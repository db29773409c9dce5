/*
 * Holds one player's tournament result: name, icon id, type, score and rating points.
 */
package com.galranor.emister.objects;

public class EndOfTournamentObject {
    public String name;
    public int icon;
    public String type;
    public int score;
    public int ratePoints;
}
