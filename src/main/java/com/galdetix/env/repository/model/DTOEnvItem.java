package com.galdetix.env.repository.model;

/**
 * One row of the env dialog; view type 0 is a plain choice, 1 the custom choice with a text box.
 */
public class DTOEnvItem extends DTOBaseModel {
    public String envName;
    public String env;
    public int viewType;
    public boolean selected;

    /**
     * Each setter returns this, so a row can be built in one chain, e.g. new
     * DTOEnvItem().setEnvName(name).setViewType(0).
     */
    public DTOEnvItem setEnvName(String envName) {
        this.envName = envName;
        return this;
    }

    public DTOEnvItem setEnv(String env) {
        this.env = env;
        return this;
    }

    public DTOEnvItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public DTOEnvItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}
