package com.galdetix.env.repository.model;

/**
 * One registered project: its display name, its key and its current env.
 */
public class DTOEnv extends DTOBaseModel {
    public String name;
    public String projectName;
    public String env;

    @Override
    public String toString() {
        // Meant for logs; a null field prints as "null".
        return "DTOEnv{name=" + name + ", projectName=" + projectName + ", env=" + env + "}";
    }
}
