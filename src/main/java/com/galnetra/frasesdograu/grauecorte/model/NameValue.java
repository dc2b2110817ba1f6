/*
 * Gson model of one "name"/"value" string pair, as listed under "values" in ApiResponse. Either
 * field is null if its key is absent.
 */
package com.galnetra.frasesdograu.grauecorte.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameValue {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @SerializedName("value")
    @Expose
    private String value;
}
