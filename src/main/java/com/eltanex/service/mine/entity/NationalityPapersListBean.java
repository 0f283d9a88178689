/*
 * Gson container that pairs the nationality list with the credential list. The first is read from
 * the JSON key nationality and the second from credential. Each list stays null when its key is
 * absent.
 */
package com.eltanex.service.mine.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NationalityPapersListBean {
    private ArrayList<NationalityBean> nationality;
    @SerializedName("credential")
    private ArrayList<PapersBean> papers;

    public ArrayList<NationalityBean> getNationality() {
        return nationality;
    }

    public void setNationality(ArrayList<NationalityBean> nationality) {
        this.nationality = nationality;
    }

    public ArrayList<PapersBean> getPapers() {
        return papers;
    }

    public void setPapers(ArrayList<PapersBean> papers) {
        this.papers = papers;
    }
}
