package app.remoteconfig

class StringToListConverter {

    companion object
}
