/*
 * Gson wrapper whose "status" key holds a list of Frase items, which is null when absent.
 */
package com.galnetra.frasesdograu.grauecorte.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusResponse {

    @SerializedName("status")
    @Expose
    private List<Frase> status = null;

    public List<Frase> getStatus() {
        return status;
    }
}
