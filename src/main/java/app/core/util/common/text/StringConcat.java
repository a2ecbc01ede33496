package app.core.util.common.text;

public final class StringConcat {

    /**
     * Creates a new StringBuilder object that starts with the given string
     * @param string initial content
     * @return a new instance of String Builder
     */
    public static StringBuilder newBuilderWith(String string) {
        StringBuilder builder = new StringBuilder();
        // A null argument is appended as the four characters "null" rather than being skipped.
        builder.append(string);
        return builder;
    }
}
