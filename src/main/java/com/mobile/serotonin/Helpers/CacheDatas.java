/*
 * Static fields that share values between screens; RemoveAll clears only the place list and leaves
 * mContent and currentMenuPage.
 */
package com.mobile.serotonin.Helpers;

import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.Place;

import java.util.List;

public class CacheDatas {
    public static List<Place> mPlace;
    public static Content mContent;
    public static int currentMenuPage=1;
    public static void RemoveAll(){
        mPlace=null;
    }
}
