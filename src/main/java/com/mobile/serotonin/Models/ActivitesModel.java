/*
 * Wraps the "data" array of a JSON answer as a list of Activites.
 */
package com.mobile.serotonin.Models;

import java.util.List;

public class ActivitesModel {

    private List<Activites> data;

    public List<Activites> getData() {
        return data;
    }
}
