/*
 * Phrase list item. Gson fills the id, title, user fields, text, like count, kind, review flag and
 * downloads from JSON. The selected, index and viewType fields carry no annotations and keep their
 * defaults unless code sets them. GrauFragment builds items by hand with setFrase and setViewType.
 */
package com.galnetra.frasesdograu.grauecorte.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Frase {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("userid")
    @Expose
    private Integer userId;
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("userimage")
    @Expose
    private String userImage;
    @SerializedName("original")
    @Expose
    private String original;
    @SerializedName("frase")
    @Expose
    private String frase;
    @SerializedName("like")
    @Expose
    private Integer like;
    @SerializedName("kind")
    @Expose
    private String kind;

    /**
     * This class has no setter for index, so it reads 0 unless it is assigned by other means.
     */
    public int getIndex() {
        return index;
    }

    private int index;

    @SerializedName("review")
    @Expose
    private Boolean review = false;
    @SerializedName("downloads")
    @Expose
    private Integer downloads;

    public Integer getDownloads() {
        return downloads;
    }

    public String getFrase() {
        return frase;
    }

    public Integer getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public Integer getLike() {
        return like;
    }

    public String getOriginal() {
        return original;
    }

    public Boolean getReview() {
        return review;
    }

    public String getTitle() {
        return title;
    }

    public String getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    /**
     * List selection state held only in memory, not read from JSON.
     */
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Defaults to 2. GrauFragment sets 1 for phrase items and 4 for the items inserted between
     * them.
     */
    private int viewType = 2;

    public int getViewType() {
        return viewType;
    }

    public void setFrase(String frase) {
        this.frase = frase;
    }

    /**
     * Returns this so that creation and type can be chained, as in new Frase().setViewType(4).
     */
    public Frase setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
