/*
 * Holds the string id of one special item as a shared constant.
 */
package data.campaign.ids;

public class Final_Items {

    public static final String FINAL_BLACK_UNION_NANOFORGE = "Final_Black_union_nanoforge";
}
