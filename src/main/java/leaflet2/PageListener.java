package leaflet2;

public interface PageListener {
    /**
     * Receives the selected page number; this interface does not fix whether numbering starts at
     * zero or one.
     */
    void onPageSelected(int pageNumber);
}
