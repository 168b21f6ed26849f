/*
 * Read-only contract through which implementations expose one playback record.
 */
package app.database.entity;

public interface PlaybackInfo {

    long getTimestamp();

    long getPosition();

    String getStatus();

    boolean isChecked();

    /**
     * Boxed Long, unlike getPosition, so it can carry null.
     */
    Long getEndPosition();

    String getTitle();

    DataResult getSource();
}
