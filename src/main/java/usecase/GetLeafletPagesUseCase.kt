package usecase

/** The leaflet presenter's pages use case (LeafletScreenFactory's parameter); no caller reads a member yet. */
class GetLeafletPagesUseCase
