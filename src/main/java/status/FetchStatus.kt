package status

/** A gallery page that tells its host while it loads (the host dims the pager). */
interface FetchStatus {
    fun setLoading(isLoading: Boolean)
}
