package com.brarato.dortavia.challenge.api.model.challenge.details

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeDetailsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeDetailsDto>() {
    /**
     * The order of these names fixes the indices used in fromJson: challengeId is 0 and terms is
     * 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("challengeId", "title", "headerImage",
	"status", "info", "todoList", "terms")

    /**
     * Int::class.java resolves to the primitive int class, which Moshi's built-in int adapter
     * handles.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "challengeId")

    /**
     * One string adapter is shared by title, headerImage, status and terms. The "title" label only
     * names it in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val infoAdapter: JsonAdapter<ChallengeInfoDto> =
        moshi.adapter(ChallengeInfoDto::class.java, emptySet(), "info")

    private val toDoListAdapter: JsonAdapter<ToDoListDto> =
        moshi.adapter(ToDoListDto::class.java, emptySet(), "toDoList")

    /**
     * Each field starts as null so that fromJson can tell a key that never appeared from one that
     * was read.
     */
    override fun fromJson(reader: JsonReader): ChallengeDetailsDto {
        var challengeId: Int? = null
        var title: String? = null
        var headerImageUrl: String? = null
        var status: String? = null
        var info: ChallengeInfoDto? = null
        var toDoList: ToDoListDto? = null
        var termsUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, with both the Kotlin name and the JSON key
                // named. A repeated key overwrites the earlier value.
                0 ->
                    challengeId = intAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("challengeId", "challengeId", reader)
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    headerImageUrl = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("headerImageUrl", "headerImage", reader)
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("status", "status", reader)
                }
                4 -> {
                    info = infoAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("info", "info", reader)
                }
                5 -> {
                    toDoList = toDoListAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("toDoList", "todoList", reader)
                }
                6 -> {
                    termsUrl = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("termsUrl", "terms", reader)
                }
                -1 -> {
                    // An unknown key is skipped with its whole value, including nested objects or
                    // arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in constructor order. If both title and terms are absent,
        // only title is reported.
        return ChallengeDetailsDto(challengeId ?: throw MoshiErrors.missingProperty("challengeId", "challengeId", reader),
                title ?: throw MoshiErrors.missingProperty("title", "title", reader),
                headerImageUrl ?: throw MoshiErrors.missingProperty("headerImageUrl", "headerImage", reader),
                status ?: throw MoshiErrors.missingProperty("status", "status", reader),
                info ?: throw MoshiErrors.missingProperty("info", "info", reader),
                toDoList ?: throw MoshiErrors.missingProperty("toDoList", "todoList", reader),
                termsUrl ?: throw MoshiErrors.missingProperty("termsUrl", "terms", reader))

    }

    /**
     * Null is rejected rather than written, unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ChallengeDetailsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challengeId")
        intAdapter.toJson(writer, value.challengeId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("headerImage")
        stringAdapter.toJson(writer, value.headerImageUrl)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("todoList")
        toDoListAdapter.toJson(writer, value.toDoList)
        writer.name("terms")
        stringAdapter.toJson(writer, value.termsUrl)
        writer.endObject()
    }

    /**
     * The argument 41 is only a starting capacity for the builder, not a length limit.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("ChallengeDetailsDto").append(')') }
}
