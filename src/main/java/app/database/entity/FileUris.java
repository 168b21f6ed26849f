/*
 * Holds the string prefix used to build file-scheme URI strings.
 */
package app.database.entity;

public final class FileUris {

    public static String FILE_URI_PREFIX = "file:///";
}
