package analytics

/** Sent when a main-screen cell is clicked; the cell's type goes as a parameter. */
class CellClickedEvent(cellType: String) : AnalyticsEvent() {
    override val name: String get() = "cell_clicked"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("cell_type", cellType))
}
