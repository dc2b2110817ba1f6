/*
 * Gson model of a reply with a numeric code, a message and a list of name/value pairs, mapped by
 * the @SerializedName keys. It has only getters, and fields stay null when their keys are absent.
 */
package com.galnetra.frasesdograu.grauecorte.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("values")
    @Expose
    private List<NameValue> values = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<NameValue> getValues() {
        return values;
    }
}
