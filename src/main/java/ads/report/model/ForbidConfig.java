/*
 * Pairs a numeric config id with a string tag id, and formats both for logging.
 */
package ads.report.model;

import app.text.TextBuilder;

public class ForbidConfig {
    public int configId; // 配置Id
    public String tagId;

    @Override
    public String toString() {
        // Prints the label mId for the configId field.
        return TextBuilder.newBuilder("ForbidConfig{mId=").append(configId).append
                (", tagId=").append(tagId).append('}').toString();
    }
}
