/*
 * Holds the string ids of several conditions as shared constants, so every lookup uses one
 * spelling.
 */
package data.campaign.ids;

public class Final_Conditions {

    public static final String DEIFICATION = "Deification";
    public static final String FINAL_UNITY = "Final_Unity";
    public static final String FINAL_GALACTIC_STAR = "Final_Galactic_star";
    public static final String FINAL_RUSTLE = "Final_rustle";
}
