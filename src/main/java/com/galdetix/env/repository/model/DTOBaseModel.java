package com.galdetix.env.repository.model;

import java.io.Serializable;

/**
 * Subclasses are Serializable too, so every field they add must be serializable.
 */
public class DTOBaseModel implements Serializable {

    /**
     * A missing model is not valid.
     */
    public static boolean isValidate(DTOBaseModel model) {
        // Only checks for null: any non-null model, even one with empty fields, is valid.
        return model != null;
    }
}
